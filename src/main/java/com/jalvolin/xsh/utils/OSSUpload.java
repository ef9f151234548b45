/*
 * Builds one OSS client at construction and puts local files into the fixed bucket through it. The
 * constructor sets timeouts and retries, makes a credential provider and asks endpoint() where to
 * connect; endpoint() reads the saved settings in order and falls back to a built-in domain.
 * uploadFile only wraps the path and key into a put request and hands it to the client
 * asynchronously, so callers learn the outcome through their callback.
 */
package com.jalvolin.xsh.utils;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jalvolin.xsh.application.MFApplication;

/**
 * Uploads pictures to the app's OSS bucket. Keys are "<folder>/yyyyMM/dd/<name>", and an object is
 * served back at <endpoint>/example-bucket/<key>. The endpoint is the "ossEndpoint" setting, or the
 * backend's "baseUrl" setting when that is empty, or the app's built-in domain.
 */
public class OSSUpload {
    /**
     * Every upload goes to this one bucket; only the object key varies per file.
     */
    public static final String BUCKET = "example-bucket";
    /** Shared uploader for callers that create it once (OssUploadFunction). */
    public static OSSUpload instance;
    /**
     * Made once in the constructor with the endpoint of that moment, so changed endpoint settings
     * only take effect in a new OSSUpload.
     */
    public OSS ossClient;

    public OSSUpload() {
        ClientConfiguration conf = new ClientConfiguration();
        // Connecting and reading each give up after 15 seconds, and a failed request is retried at
        // most twice.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxErrorRetry(2);
        // The endpoint is a plain host of our own, so no HTTP DNS lookup is wanted.
        conf.setHttpDnsEnable(false);
        OSSCredentialProvider credentials = new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET");
        ossClient = new OSSClient(MFApplication.instance, endpoint(), credentials, conf);
    }

    public static String endpoint() {
        // The OSS setting wins; the backend address is read only when it is empty.
        String endpoint = (String) SPUtils.get("ossEndpoint", "");
        if (TextUtils.isEmpty(endpoint)) {
            endpoint = (String) SPUtils.get("baseUrl", "");
        }
        // With both settings empty, for example on first run, the built-in domain is returned.
        return TextUtils.isEmpty(endpoint) ? "https://api.service.example" : endpoint;
    }

    /** Uploads the local file under objectKey; the callback runs on the uploader's thread. */
    public void uploadFile(String localPath, String objectKey, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, localPath);
        // Returns at once; success or failure reaches the caller only through the callback.
        ossClient.asyncPutObject(request, callback);
    }
}
