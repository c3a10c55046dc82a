/* Stand-in for the Aliyun OSS Android SDK (not served): told on the worker thread the bytes done after each part. */
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {

    void onProgress(T request, long currentSize, long totalSize);
}
