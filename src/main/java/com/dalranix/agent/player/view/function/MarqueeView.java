/*
 * Scrolls one line of text using TextView's built-in marquee, which moves only while the view is
 * selected.
 */
package com.dalranix.agent.player.view.function;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/** A one-line text that scrolls across the video while started. */
public class MarqueeView extends TextView {
    private boolean started;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee without limit.
        setMarqueeRepeatLimit(-1);
    }

    public void startFlip() {
        started = true;
        setSelected(true);
    }

    /**
     * Stops scrolling but leaves started set, so isStart stays true after pause.
     */
    public void pause() {
        setSelected(false);
    }

    public boolean isStart() {
        return started;
    }
}
