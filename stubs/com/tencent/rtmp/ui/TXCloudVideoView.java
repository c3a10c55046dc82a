/* Stand-in for the live SDK's TXCloudVideoView (not served): a plain View the players render into. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.view.View;

public class TXCloudVideoView extends View {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public void onDestroy() {
    }
}
