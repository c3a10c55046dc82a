package com.dalranix.agent.player.view.control;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.dalranix.agent.R;

/** The small strip left visible when the floating window is tucked at a screen edge. */
public class WindowAnchorView extends TextView {
    public WindowAnchorView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.DKGRAY);
        setTextColor(Color.WHITE);
        setText(R.string.player_anchor);
    }
}
