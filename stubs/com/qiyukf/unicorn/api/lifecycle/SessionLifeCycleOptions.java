/* Stand-in for the Qiyu customer-service SDK (not served; a customer-service service is not rebuilt): what the user may do with a session. */
package com.qiyukf.unicorn.api.lifecycle;

public class SessionLifeCycleOptions {
    public boolean canCloseSession;
    public boolean canQuitQueue;
    public String quitQueuePrompt;

    public SessionLifeCycleOptions setCanCloseSession(boolean canCloseSession) {
        this.canCloseSession = canCloseSession;
        return this;
    }

    public SessionLifeCycleOptions setCanQuitQueue(boolean canQuitQueue) {
        this.canQuitQueue = canQuitQueue;
        return this;
    }

    public SessionLifeCycleOptions setQuitQueuePrompt(String quitQueuePrompt) {
        this.quitQueuePrompt = quitQueuePrompt;
        return this;
    }
}
