/* Stand-in for the Aliyun OSS Android SDK (not served): a failure answered by the storage service. */
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
}
