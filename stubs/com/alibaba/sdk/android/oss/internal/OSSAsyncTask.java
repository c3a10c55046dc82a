/* Stand-in for the Aliyun OSS Android SDK (not served): the handle of a running task; cancel asks its worker to stop before the next part. */
package com.alibaba.sdk.android.oss.internal;

public class OSSAsyncTask<T> {

    private volatile boolean canceled;
    /** Set by the client when the task has called back. */
    public volatile boolean completed;

    public void cancel() { canceled = true; }

    public boolean isCanceled() { return canceled; }

    public boolean isCompleted() { return completed; }
}
