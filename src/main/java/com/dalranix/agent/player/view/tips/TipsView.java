/*
 * Keeps one tip code in tip and reuses the same three text views for every tip: showTip rewrites
 * the message, shows or hides the action and stop buttons and makes the overlay visible. The
 * action button's meaning follows the current code, so a tap acts on the tip on screen. Each hide
 * method clears only its own tip, so a late hide for one tip cannot remove another that has
 * replaced it.
 */
package com.dalranix.agent.player.view.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalranix.agent.R;

/**
 * Overlay showing one tip at a time: loading (with percent), buffering, network change (continue
 * or stop), error (retry) or replay. The action button calls back the matching listener method.
 */
public class TipsView extends LinearLayout {
    public interface OnTipClickListener {
        void onContinuePlay();

        void onStopPlay();

        void onRetryPlay();

        void onReplay();

        void onRefreshSts();
    }

    /**
     * Tip codes; NONE means the overlay is hidden.
     */
    private static final int NONE = 0, NET_LOADING = 1, BUFFER = 2, NET_CHANGE = 3, ERROR = 4, REPLAY = 5;
    private final TextView message, action, stop;
    private int tip = NONE;
    private OnTipClickListener listener;

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        message = new TextView(context);
        action = new TextView(context);
        stop = new TextView(context);
        stop.setText(R.string.player_stop);
        addView(message);
        addView(action);
        addView(stop);
        action.setOnClickListener(v -> {
            if (listener == null) return;
            // Loading and buffering tips hide the action button, so only these three codes reach
            // here.
            if (tip == NET_CHANGE) listener.onContinuePlay();
            else if (tip == ERROR) listener.onRetryPlay();
            else if (tip == REPLAY) listener.onReplay();
        });
        stop.setOnClickListener(v -> {
            if (listener != null) listener.onStopPlay();
        });
        // Starts hidden with no tip.
        hideAll();
    }

    public void setOnTipClickListener(OnTipClickListener l) {
        listener = l;
    }

    private void showTip(int type, String text, int actionText) {
        tip = type;
        message.setText(text);
        // 0 as actionText means the tip has no action button.
        action.setVisibility(actionText == 0 ? GONE : VISIBLE);
        if (actionText != 0) action.setText(actionText);
        // Stop is offered only with the network-change tip, beside continue.
        stop.setVisibility(type == NET_CHANGE ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }

    private void hideTip(int type) {
        // E.g. an error shown while buffering stays up when hideBufferLoadingTipView runs
        // afterwards.
        if (tip == type) hideAll();
    }

    public void hideAll() {
        tip = NONE;
        setVisibility(GONE);
    }

    public void showNetLoadingTipView() {
        showTip(NET_LOADING, getContext().getString(R.string.player_loading), 0);
    }

    public void hideNetLoadingTipView() {
        hideTip(NET_LOADING);
    }

    public void showBufferLoadingTipView() {
        showTip(BUFFER, getContext().getString(R.string.player_loading), 0);
    }

    public void hideBufferLoadingTipView() {
        hideTip(BUFFER);
    }

    public void updateLoadingPercent(int percent) {
        // Ignored unless a loading or buffering tip is up; a percent of 42 shows the loading text
        // followed by " 42%".
        if (tip == NET_LOADING || tip == BUFFER) {
            message.setText(getContext().getString(R.string.player_loading) + " " + percent + "%");
        }
    }

    public void showNetChangeTipView() {
        showTip(NET_CHANGE, getContext().getString(R.string.player_net_change), R.string.player_continue);
    }

    public void hideNetErrorTipView() {
        hideTip(NET_CHANGE);
    }

    public void showErrorTipView(int code, String msg) {
        // E.g. msg "timeout" with code 4001 shows "timeout (4001)".
        showTip(ERROR, msg + " (" + code + ")", R.string.player_retry);
    }

    public void hideErrorTipView() {
        hideTip(ERROR);
    }

    public boolean isErrorShow() {
        return tip == ERROR;
    }

    public void showReplayTipView() {
        // The replay tip shows only its button, with an empty message.
        showTip(REPLAY, "", R.string.player_replay);
    }
}
