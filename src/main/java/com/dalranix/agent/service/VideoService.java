package com.dalranix.agent.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalranix.agent.widget.FloatVideoView;

/**
 * Shows the course video in a floating window (openPip). The window's close button stops the
 * service; on destroy the current progress is sent to Flutter and the window removed (removePip).
 */
public class VideoService extends Service {
    private FloatVideoView mFloatView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && mFloatView == null) {
            mFloatView = new FloatVideoView(this, intent.getBooleanExtra("isHorizontal", true));
            mFloatView.setCloseListener(v -> stopSelf());
            // currentTime arrives in seconds; the player positions are in milliseconds.
            mFloatView.show(intent.getStringExtra("url"), intent.getStringExtra("userId"),
                    intent.getIntExtra("courseId", 0), intent.getIntExtra("seriesId", 0), "",
                    intent.getIntExtra("currentTime", 0) * 1000L);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mFloatView != null) {
            mFloatView.sendViewingProgress();
            mFloatView.remove();
            mFloatView = null;
        }
        super.onDestroy();
    }
}
