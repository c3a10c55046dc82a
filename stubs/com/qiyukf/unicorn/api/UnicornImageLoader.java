/* Stand-in for the Qiyu customer-service SDK (not served; a customer-service service is not rebuilt): the image loader the app hands in. */
package com.qiyukf.unicorn.api;

public interface UnicornImageLoader {
    android.graphics.Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
