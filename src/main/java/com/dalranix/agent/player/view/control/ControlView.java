/*
 * Builds the player's bottom bar in code and routes its input outward: button clicks go to
 * listeners set by the host, seek-bar drags go to OnSeekListener, and taps on the bar area are
 * turned by a GestureDetector into single and double taps for OnControlGestureListener. The host
 * pushes state in through setMediaInfo, setVideoPosition, setPlayState and the like. Showing and
 * hiding only toggle the children, so the bar still receives taps while its buttons are invisible,
 * and every hide also asks the quality listener to close its grid.
 */
package com.dalranix.agent.player.view.control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.dalranix.agent.R;
import com.dalranix.agent.player.constants.ScreenMode;
import com.dalranix.agent.player.interfaces.ViewAction;

import java.util.List;

/**
 * Control bar of the player: back, play/pause, seek bar, quality and screen-mode buttons. Taps on
 * the view go to the gesture listener; seek-bar drags to the seek listener.
 */
public class ControlView extends LinearLayout implements ViewAction {
    public enum PlayState { Playing, NotPlaying }

    public interface OnControlGestureListener {
        void onSingleTap();

        void onDoubleTap();
    }

    public interface OnSeekListener {
        void onProgressChanged(int progress);

        void onSeekStart(int progress);

        void onSeekEnd(int progress);
    }

    public interface OnQualityBtnClickListener {
        void onQualityBtnClick(View anchorView, List<TrackInfo> trackInfos, String listValue);

        void onHideQualityView();
    }

    private final TextView back, quality, screen;
    private final ImageView play;
    private final SeekBar seekBar;
    private OnControlGestureListener gestureListener;
    private OnSeekListener seekListener;
    private OnQualityBtnClickListener qualityListener;
    private MediaInfo mediaInfo;
    private String currentQuality;
    /**
     * Starts true to match the children, which are visible when added; reverseBarStatus flips on
     * this flag.
     */
    private boolean barShown = true;

    @SuppressLint("ClickableViewAccessibility")
    public ControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.BOTTOM);
        back = new TextView(context);
        back.setText(R.string.back);
        play = new ImageView(context);
        play.setImageResource(R.mipmap.ic_player_pause);
        seekBar = new SeekBar(context);
        quality = new TextView(context);
        screen = new TextView(context);
        screen.setText(R.string.player_full);
        addView(back);
        addView(play);
        // Zero width with weight 1 gives the seek bar all the width the buttons leave.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(quality);
        addView(screen);
        quality.setOnClickListener(v -> {
            // Until setMediaInfo has run there are no tracks to offer, so quality taps are
            // ignored.
            if (qualityListener != null && mediaInfo != null) {
                qualityListener.onQualityBtnClick(v, mediaInfo.getTrackInfos(), currentQuality);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                // Only user drags are forwarded, so setVideoPosition moving the bar during
                // playback does not come back as a seek.
                if (fromUser && seekListener != null) seekListener.onProgressChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
                // Start and end report the bar's progress at that moment, in the same unit as the
                // max taken from the media duration.
                if (seekListener != null) seekListener.onSeekStart(s.getProgress());
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
                if (seekListener != null) seekListener.onSeekEnd(s.getProgress());
            }
        });
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down keeps the rest of the gesture coming to this view,
                // because the touch listener returns the detector's result.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureListener != null) gestureListener.onSingleTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) gestureListener.onDoubleTap();
                return true;
            }
        });
        setOnTouchListener((v, e) -> detector.onTouchEvent(e));
        // Seek bar, quality and screen buttons start disabled; back and play stay usable.
        setOtherEnable(false);
    }

    public void setOnBackListener(OnClickListener l) {
        back.setOnClickListener(l);
    }

    public void setOnPlayStateClickListener(OnClickListener l) {
        play.setOnClickListener(l);
    }

    public void setOnScreenModeClickListener(OnClickListener l) {
        screen.setOnClickListener(l);
    }

    public void setOnControlGestureListener(OnControlGestureListener l) {
        gestureListener = l;
    }

    public void setOnSeekListener(OnSeekListener l) {
        seekListener = l;
    }

    public void setOnQualityBtnClickListener(OnQualityBtnClickListener l) {
        qualityListener = l;
    }

    /** Shows or hides the bar's children, leaving the view itself to receive taps. */
    public void reverseBarStatus() {
        if (barShown) hide(HideType.Normal);
        else show();
    }

    private void setBar(boolean shown) {
        barShown = shown;
        // INVISIBLE rather than GONE keeps each child's space, so nothing shifts when the bar
        // toggles.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(shown ? VISIBLE : INVISIBLE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        setBar(true);
    }

    @Override
    public void hide(HideType hideType) {
        setBar(false);
        // End also removes the whole view from layout; a later show sets it VISIBLE again.
        if (hideType == HideType.End) setVisibility(GONE);
        if (qualityListener != null) qualityListener.onHideQualityView();
    }

    public void setMediaInfo(MediaInfo info, String currentQuality) {
        mediaInfo = info;
        // Positions passed to setVideoPosition and returned by getVideoPosition share the unit of
        // getDuration.
        seekBar.setMax(info.getDuration());
        setCurrentQuality(currentQuality);
    }

    public void setCurrentQuality(String q) {
        currentQuality = q;
        quality.setText(q);
    }

    public void setScreenModeStatus(ScreenMode mode) {
        // The label names the mode a tap would switch to: in full screen it shows the small-screen
        // text.
        screen.setText(mode == ScreenMode.Full ? R.string.player_small : R.string.player_full);
    }

    public void setPlayState(PlayState state) {
        play.setImageResource(state == PlayState.Playing ? R.mipmap.ic_video_play : R.mipmap.ic_player_pause);
    }

    public void setVideoPosition(int position) {
        seekBar.setProgress(position);
    }

    public int getVideoPosition() {
        return seekBar.getProgress();
    }

    public void setVideoBufferPosition(int position) {
        seekBar.setSecondaryProgress(position);
    }

    /** Everything but the play button stays disabled until playback reports a position. */
    public void setOtherEnable(boolean enable) {
        seekBar.setEnabled(enable);
        quality.setEnabled(enable);
        screen.setEnabled(enable);
    }

    public void reset() {
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        // NotPlaying uses the pause icon, the same one the constructor sets, so reset restores the
        // starting look.
        setPlayState(PlayState.NotPlaying);
        setOtherEnable(false);
    }
}
