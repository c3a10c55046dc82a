package com.dalranix.agent.player.interfaces;

/** A view that can be shown and hidden; End hides it because playback ended. */
public interface ViewAction {
    enum HideType { Normal, End }

    void show();

    void hide(HideType hideType);
}
