/*
 * Each setQuality call rebuilds the grid with one text item per video-definition track, marking
 * the current definition as selected. A tap hides the grid and reports only a track other than the
 * current one. The grid starts hidden; showAtTop aligns it with the anchor's x and raises it above
 * its siblings, and setNumColumns widens it in full screen.
 */
package com.dalranix.agent.player.view.quality;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import com.aliyun.player.nativeclass.TrackInfo;
import com.dalranix.agent.player.constants.ScreenMode;

import java.util.List;

/** Grid of the video-definition tracks; tapping one reports it and hides the grid. */
public class QualityView extends GridLayout {
    public interface OnQualityClickListener {
        void onQualityClick(TrackInfo track);
    }

    private OnQualityClickListener listener;

    public QualityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setOnQualityClickListener(OnQualityClickListener l) {
        listener = l;
    }

    public void setQuality(List<TrackInfo> tracks, String current) {
        removeAllViews();
        for (TrackInfo t : tracks) {
            // Tracks of any other type are left out of the grid.
            if (t.getType() != TrackInfo.Type.TYPE_VOD) continue;
            TextView item = new TextView(getContext());
            item.setText(t.getVodDefinition());
            // Selection comes from an exact string match with current; a null current selects
            // nothing.
            item.setSelected(t.getVodDefinition().equals(current));
            item.setOnClickListener(v -> {
                hide();
                // Tapping the already selected definition just closes the grid with no callback.
                if (listener != null && !v.isSelected()) listener.onQualityClick(t);
            });
            addView(item);
        }
    }

    /** Shows the grid above the anchor button. */
    public void showAtTop(View anchor) {
        setVisibility(VISIBLE);
        setX(anchor.getX());
        bringToFront();
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setNumColumns(ScreenMode mode) {
        // Four columns in full screen, two otherwise.
        setColumnCount(mode == ScreenMode.Full ? 4 : 2);
    }
}
