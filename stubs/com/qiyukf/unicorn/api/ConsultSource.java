/* Stand-in for the Qiyu customer-service SDK (not served; a customer-service service is not rebuilt): where a session was started from and how it is routed. */
package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;

public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;
    public boolean forbidUseCleanTopStart;
    public boolean robotFirst;
    public long faqGroupId;
    public long groupId;
    public long staffId;
    public SessionLifeCycleOptions sessionLifeCycleOptions;
    public ProductDetail productDetail;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
