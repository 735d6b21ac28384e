// Stand-in for the old Aliyun OSS Android SDK: an object in a bucket. There is no OSS service on the host:
// upload() stores the file's bytes under the app's files folder, oss/<bucket>/<key>, and with the MD5 check
// enabled reads the stored copy back and compares digests.
package com.alibaba.sdk.android.oss.storage;

import android.app.ActivityThread;

import com.alibaba.sdk.android.oss.model.OSSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class OSSFile {
    private final OSSBucket bucket;
    private final String objectKey;
    private String uploadFilePath;
    private String contentType;
    private boolean checkMd5sum;

    public OSSFile(OSSBucket bucket, String objectKey) {
        this.bucket = bucket;
        this.objectKey = objectKey;
    }

    public void setUploadFilePath(String filePath, String contentType) throws FileNotFoundException {
        if (!new File(filePath).isFile()) {
            throw new FileNotFoundException(filePath);
        }
        this.uploadFilePath = filePath;
        this.contentType = contentType;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void enableUploadCheckMd5sum() {
        checkMd5sum = true;
    }

    public void upload() throws FileNotFoundException, OSSException {
        File target = new File(ActivityThread.currentApplication().getFilesDir(), "oss/" + bucket.getBucketName() + "/" + objectKey);
        try {
            target.getParentFile().mkdirs();
            byte[] sent = copy(new FileInputStream(uploadFilePath), new FileOutputStream(target));
            if (checkMd5sum && !Arrays.equals(sent, copy(new FileInputStream(target), null))) {
                throw new IOException("md5 mismatch for " + contentType + " " + uploadFilePath);
            }
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException | NoSuchAlgorithmException e) {
            throw new OSSException(bucket.getBucketName(), objectKey, e);
        }
    }

    /** Copies in to out (if any) and returns the MD5 digest of the bytes read. */
    private static byte[] copy(InputStream in, OutputStream out) throws IOException, NoSuchAlgorithmException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        try (InputStream digesting = new DigestInputStream(in, md5)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = digesting.read(buffer)) > 0; ) {
                if (out != null) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            if (out != null) {
                out.close();
            }
        }
        return md5.digest();
    }
}
