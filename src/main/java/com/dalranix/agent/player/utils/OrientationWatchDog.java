/*
 * Buckets the degrees from an OrientationEventListener into portrait, landscape and reverse
 * landscape, and calls the listener only when the bucket changes. last keeps the previous bucket
 * between callbacks. After destroy, startWatch and stopWatch do nothing because the event listener
 * is dropped. Every callback passes fromUser as false.
 */
package com.dalranix.agent.player.utils;

import android.content.Context;
import android.view.OrientationEventListener;

/** Reports when the device turns to portrait, landscape or reverse landscape (not user-initiated). */
public class OrientationWatchDog {
    public interface OnOrientationListener {
        void changedToLandForwardScape(boolean fromUser);

        void changedToLandReverseScape(boolean fromUser);

        void changedToPortrait(boolean fromUser);
    }

    private OrientationEventListener eventListener;
    private OnOrientationListener listener;
    private int last = -1; // 0 portrait, 1 landscape, 2 reverse landscape

    public OrientationWatchDog(Context context) {
        eventListener = new OrientationEventListener(context.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int deg) {
                if (deg == ORIENTATION_UNKNOWN) return;
                // Under 30 or over 330 is portrait, 241 to 299 landscape, 61 to 119 reverse
                // landscape; angles in between keep last. E.g. 270 gives 1, 90 gives 2, and 45
                // after portrait stays 0.
                int now = deg < 30 || deg > 330 ? 0 : deg > 240 && deg < 300 ? 1 : deg > 60 && deg < 120 ? 2 : last;
                // An in-between angle before any bucket is known leaves now at -1 and is ignored.
                if (now == last || now < 0) return;
                last = now;
                if (listener == null) return;
                if (now == 0) listener.changedToPortrait(false);
                else if (now == 1) listener.changedToLandForwardScape(false);
                else listener.changedToLandReverseScape(false);
            }
        };
    }

    public void setOnOrientationListener(OnOrientationListener l) {
        listener = l;
    }

    public void startWatch() {
        if (eventListener != null) eventListener.enable();
    }

    public void stopWatch() {
        if (eventListener != null) eventListener.disable();
    }

    public void destroy() {
        stopWatch();
        eventListener = null;
    }
}
