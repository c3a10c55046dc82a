/*
 * Callback a WMLivePlayerView calls when its player fails, with the preview URL as the state.
 */
package com.dalranix.liveroom;

public interface PlayerState {
    void state(String state);
}
