// Stand-in for the old Aliyun OSS Android SDK: a failed object operation.
package com.alibaba.sdk.android.oss.model;

public class OSSException extends Exception {

    public OSSException(String bucketName, String objectKey, Exception cause) {
        super(bucketName + "/" + objectKey + ": " + cause.getMessage(), cause);
    }
}
