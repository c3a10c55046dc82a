/* Stand-in for the Aliyun player SDK (not served; a renderer and decoder): an error code. */
package com.aliyun.player.bean;

public class ErrorCode {
    private final int value;

    public ErrorCode(int value) { this.value = value; }

    public int getValue() { return value; }
}
