// Stand-in for Matisse (com.zhihu.matisse): where a camera shot would be stored (public folder or not,
// FileProvider authority). The platform picker that replaces Matisse's gallery takes no camera options.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
