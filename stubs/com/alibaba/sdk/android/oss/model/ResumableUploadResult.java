/* Stand-in for the Aliyun OSS Android SDK (not served): the answer of a finished resumable upload. */
package com.alibaba.sdk.android.oss.model;

public class ResumableUploadResult {
}
