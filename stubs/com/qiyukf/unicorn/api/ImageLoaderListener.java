/* Stand-in for the Qiyu customer-service SDK (not served; a customer-service service is not rebuilt): gets an image an image loader decoded, or hears that it failed. */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
