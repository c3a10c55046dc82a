/* Stand-in for the Qiyu customer-service SDK (not served; a customer-service service is not rebuilt): options of the SDK. */
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public UICustomization uiCustomization;
    public UnicornGifImageLoader gifImageLoader;
}
