/* Stand-in for the Qiyu customer-service SDK (not served; a customer-service service is not rebuilt): look of the session screen. */
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
}
