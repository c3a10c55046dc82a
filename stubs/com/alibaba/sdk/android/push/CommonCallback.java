/* Stand-in for the Alibaba cloud push SDK (not served; a push service is not rebuilt): answer of an asynchronous push call. */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
