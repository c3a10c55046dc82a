/* Stand-in for the Qiyu customer-service SDK (not served; a customer-service service is not rebuilt): the GIF loader the app hands in. */
package com.qiyukf.unicorn.api;

public interface UnicornGifImageLoader {
    void loadGifImage(String uri, android.widget.ImageView imageView, String mimeType);
}
