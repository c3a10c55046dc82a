/* Stand-in for the Aliyun OSS Android SDK (not served): a local failure (missing file, I/O error, cancel). */
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }
}
