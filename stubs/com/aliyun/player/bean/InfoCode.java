/* Stand-in for the Aliyun player SDK (not served; a renderer and decoder): info event codes. */
package com.aliyun.player.bean;

public enum InfoCode { AutoPlayStart, BufferedPosition, CurrentPosition }
