/*
 * Lays three controls over the floating video window in one FrameLayout, each placed by the
 * gravity in its layout params: play/pause centred, close at the top end and PIP at the top start.
 * The setters only attach click listeners; what each button does is up to the caller.
 */
package com.dalranix.agent.player.view.control;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalranix.agent.R;

/** Controls over the floating window: a centre play/pause button, a close and a PIP button. */
public class WindowControlView extends FrameLayout {
    /**
     * Public, so outside code can change the centre image directly; it starts with the pause icon.
     */
    public final ImageView mImgBtn;
    private final TextView close, pip;

    public WindowControlView(Context context) {
        super(context);
        mImgBtn = new ImageView(context);
        mImgBtn.setImageResource(R.mipmap.ic_player_pause);
        close = new TextView(context);
        close.setText(R.string.player_close);
        pip = new TextView(context);
        pip.setText(R.string.player_pip);
        addView(mImgBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        addView(pip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void setPlayerListener(OnClickListener l) {
        mImgBtn.setOnClickListener(l);
    }

    public void setOnCloseListener(OnClickListener l) {
        close.setOnClickListener(l);
    }

    public void setPipListener(OnClickListener l) {
        pip.setOnClickListener(l);
    }
}
