/*
 * Target of the "pushscheme://com.tencent.qcloud.tim/detail" push intent that MainActivity builds;
 * it opens the app's task.
 */
package com.dalranix.agent.ui;

import android.app.Activity;

public class IMPushActivity extends Activity {
}
