/* Stand-in for the live SDK's result codes (not served): the codes the app and the live stand-ins use. */
package com.tencent.live2;

public class V2TXLiveCode {
    public static final int V2TXLIVE_OK = 0;
    public static final int V2TXLIVE_ERROR_FAILED = -1;
    public static final int V2TXLIVE_ERROR_INVALID_PARAMETER = -2;
    public static final int V2TXLIVE_WARNING_NETWORK_BUSY = 1101;
}
