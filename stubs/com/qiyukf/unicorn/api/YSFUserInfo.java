/* Stand-in for the Qiyu customer-service SDK (not served; a customer-service service is not rebuilt): identity of the user in a session. */
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
