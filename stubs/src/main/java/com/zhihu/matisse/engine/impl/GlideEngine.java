// Stand-in for Matisse (com.zhihu.matisse): the Glide thumbnail loader of Matisse's gallery. The platform
// picker that replaces the gallery draws its own thumbnails, so nothing is loaded here.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
