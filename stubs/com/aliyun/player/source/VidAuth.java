/* Stand-in for the Aliyun player SDK (not served; a renderer and decoder): a vid/playAuth media source. */
package com.aliyun.player.source;

public class VidAuth {
}
