/*
 * Shows a video player in a draggable system overlay window that snaps to a screen edge and can be
 * tucked almost off screen, leaving only a small anchor strip visible. show() fills in the course
 * data, prepares the player and adds the view to the WindowManager. Touches pass through a
 * GestureDetector that moves the window, toggles the controls or restores the player from the
 * anchor. While playback runs, a Timer records the position each second into SharedPreferences and
 * sends batches to Flutter through MjlFlutterPlugin. remove() detaches the window, stops the
 * timer, flushes the remaining times and destroys the player.
 */
package com.dalranix.agent.widget;

import android.animation.LayoutTransition;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.core.view.ViewCompat;

import com.aliyun.player.IPlayer;
import com.dalranix.agent.R;
import com.dalranix.agent.player.utils.ScreenUtils;
import com.dalranix.agent.player.view.control.WindowAnchorView;
import com.dalranix.agent.player.view.control.WindowControlView;
import com.dalranix.agent.player.widget.VideoPlayerView;
import com.dalranix.agent.plugin.MjlFlutterPlugin;
import com.dalranix.agent.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class FloatVideoView extends RelativeLayout {

  private static final String TAG = FloatVideoView.class.getSimpleName();

  /**
   * Message codes handled by handlerTimerMessage: ADD records one position sample, CANCEL flushes
   * the stored samples, and GONE_VIEW auto-hides the controls.
   */
  private final int ADD = 0;
  private final int CANCEL = 1;
  /**
   * 控制栏 消失
   */
  private final int GONE_VIEW = 2;

  /**
   * Key of the string set of recorded play times, stored in the "ClassVideo" preferences file.
   */
  private final String VIDEO_INFO = "ClassVideoInfo";

  private WindowManager mWindowManager;

  private WindowManager.LayoutParams mWindowParams;

  private VideoPlayerView mPlayerView;

  private WindowControlView mControlView;

  private WindowAnchorView mAnchor;

  private Context mContext;

  private GestureDetector mGestureDetector;

  // 触摸事件时，屏幕的坐标
  private int curX, curY;
  private ValueAnimator windowAnimation;
  /**
   * True while the player is hidden and only the anchor strip shows at a screen edge; it changes
   * how taps, drags and finger-up are handled.
   */
  private boolean showAnchor;
  private int screenWidth;
  private TimerTask mTimerTask;
  /**
   * Set to null by cancelTimer and remove(); startTimer builds a new Timer each time because a
   * cancelled Timer cannot be scheduled again.
   */
  private Timer mTimer = new Timer();
  private TimerHandler mTimeHandler;

  private SharedPreferences mVideoInfoSpf;
  private SharedPreferences.Editor mSpfEditor;

  // 初始参数
  private String mUserId;
  private int mCourseId;
  private int mSeriesId;
  private String mMarquee;
  private String mVideoUrl;

  private boolean isHorizontal = true;
  private OnVideoClickListener mVideoClickListener;
  private final VideoPlayerView.OnPlayStateChangedListener mPlayStateChangedListener =
      new VideoPlayerView.OnPlayStateChangedListener() {
        @Override
        public void onStateChanged(int state) {
          // States that end playback call cancelTimer(true) so the recorded times are flushed to
          // Flutter.
          switch (state) {
            case IPlayer.paused:
              mControlView.mImgBtn.setImageResource(R.mipmap.ic_player_pause);
              Log.d(TAG, "paused");
              cancelTimer(true);
              break;
            case IPlayer.prepared:
              // Prepared also shows the play button, then continues into the started case so the
              // position timer runs as well.
              mControlView.mImgBtn.setVisibility(VISIBLE);
              // fall through
            case IPlayer.started:
              Log.d(TAG, "started");
              mControlView.mImgBtn.setImageResource(R.mipmap.ic_video_play);
              startTimer();
              break;

            case IPlayer.completion:
              Log.d(TAG, "completion");
              if (!showAnchor) {
                mControlView.setVisibility(VISIBLE);
              }
              mControlView.mImgBtn.setImageResource(R.mipmap.ic_player_pause);
              cancelTimer(true);
              break;

            case IPlayer.stopped:
              Log.d(TAG, "stopped");
              cancelTimer(true);
              break;

            case -1:
            case IPlayer.error:
              mControlView.mImgBtn.setVisibility(GONE);
              Log.d(TAG, "error");
              cancelTimer(true);
              break;

            default:
              break;

          }
        }
      };

  /**
   * Stops the current task and timer. When sendTimes is true it calls handleMessage directly with
   * CANCEL, so the stored times are sent at once on the calling thread instead of being queued.
   */
  private void cancelTimer(boolean sendTimes) {
    if (mTimerTask != null) {
      mTimerTask.cancel();
      mTimerTask = null;
    }
    if (mTimer != null) {
      mTimer.cancel();
      mTimer.purge();
      mTimer = null;
    }

    if (sendTimes) {
      Message message = Message.obtain();
      message.what = CANCEL;
      if (mTimeHandler != null) {
        mTimeHandler.handleMessage(message);
      }
    }
  }

  public void setCloseListener(OnClickListener onClickListener) {
    mControlView.setOnCloseListener(onClickListener);
  }

  public interface OnVideoClickListener {
    /**
     * 点击PIP图标
     *
     * @param videoUrl 视频url
     * @param userId 用户id
     * @param courseId 课程id
     * @param seriesId 系列id
     * @param marquee 跑马灯
     * @param currentPosition 当前位置
     */
    void videoClick(String videoUrl, String userId, int courseId, int seriesId, String marquee,
        long currentPosition);

  }

  public FloatVideoView(Context context, boolean isHorizontal) {
    super(context);
    init(context, isHorizontal);
  }

  public FloatVideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, true);
  }

  public FloatVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, true);
  }

  /**
   * Scales a size given for a 1080-pixel-wide layout to this screen's width, truncating toward
   * zero; for example, on a 720-wide screen convertWidth(660) gives 440.
   */
  public int convertWidth(int size) {
    return (int) (size / 1080f * screenWidth);
  }

  /**
   * Runs on finger-up after a drag. It clamps the window vertically inside the screen and picks a
   * horizontal target from the window's center. If the center is past either edge, the window is
   * parked with only convertWidth(98) pixels left on screen and the anchor is shown. Otherwise it
   * snaps to whichever side ScreenUtils.isInRight reports. For example, on a 1080 screen a
   * 730-wide window at x=800 has its center at 1165, so it parks at x=982.
   */
  private void handleScrollEnd(MotionEvent event) {
    int targetX = mWindowParams.x;
    int targetY = mWindowParams.y;

    if (targetY < 0) {
      curY = 0;
    } else if (targetY + mWindowParams.height > ScreenUtils.getHeight(mContext)) {
      curY = ScreenUtils.getHeight(mContext) - mWindowParams.height;
    } else {
      curY = targetY;
    }

    if (targetX + mWindowParams.width / 2 > ScreenUtils.getWidth(mContext)) {
      curX = ScreenUtils.getWidth(mContext) - convertWidth(98);
      showAnchor();
    } else if (targetX + mWindowParams.width / 2 < 0) {
      curX = -mWindowParams.width + convertWidth(98);
      showAnchor();
    } else if (ScreenUtils.isInRight(mContext, targetX + mWindowParams.width / 2)) {
      curX = ScreenUtils.getWidth(mContext) - mWindowParams.width;
      showPlayer();
    } else {
      curX = 0;
      showPlayer();
    }

    playWindowTranslation(curX, curY);
  }

  /**
   * 播放窗口位移动画
   * <p>
   * 只需要赋值窗口最终的位置即可，具体的处理由方法内部完成
   *
   * @param targetX 目标位置x
   * @param targetY 目标位置y
   */
  private void playWindowTranslation(int targetX, int targetY) {
    // 起始位置
    final int startX = mWindowParams.x;
    final int startY = mWindowParams.y;

    // Only one window animation may run at a time, because a second one would fight over
    // mWindowParams.
    if (windowAnimation != null && windowAnimation.isRunning()) {
      windowAnimation.cancel();
    }

    windowAnimation = ValueAnimator.ofFloat(0, 1);
    windowAnimation.setDuration(300);
    windowAnimation.addUpdateListener(animator -> {
      final float percent = animator.getAnimatedFraction();

      // Each frame sets x and y linearly by the animated fraction, so the window lands exactly on
      // the target when the fraction reaches 1.
      if (targetX != startX) {
        mWindowParams.x = (int) (startX + (targetX - startX) * percent);
      }

      if (targetY != startY) {
        mWindowParams.y = (int) (startY + (targetY - startY) * percent);
      }

      mWindowManager.updateViewLayout(this, mWindowParams);

      // Clearing the field at the end lets onTouchEvent and onSingleTapUp accept touches again;
      // they ignore input while it is non-null.
      if (percent == 1f) {
        windowAnimation = null;
      }
    });

    windowAnimation.start();
  }

  private void init(Context context, boolean isHorizontal) {
    // The screen width is read once here, so convertWidth keeps using the width from construction
    // time.
    screenWidth = ScreenUtils.getWidth(context);
    // The handler is bound to the constructing thread's Looper.
    mTimeHandler = new TimerHandler(Looper.myLooper(), this);
    setLayoutTransition(new LayoutTransition());

    mContext = context;
    this.isHorizontal = isHorizontal;
    // 滚动手势监听器
    mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {

      @Override
      public boolean onDown(MotionEvent e) {
        // Raw screen coordinates are kept so onScroll can work out how far the finger moved
        // between events.
        curX = (int) e.getRawX();
        curY = (int) e.getRawY();
        return super.onDown(e);
      }

      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        if (windowAnimation != null) {
          return false;
        }

        // A tap on the anchor brings the player back at the nearer screen edge and keeps the
        // current vertical position.
        if (showAnchor) {
          if (ScreenUtils.isInRight(mContext, mWindowParams.x + mWindowParams.width / 2)) {
            curX = ScreenUtils.getWidth(mContext) - mWindowParams.width;
          } else {
            curX = 0;
          }

          showPlayer();

          playWindowTranslation(curX, mWindowParams.y);
        } else {
          // A tap on the player toggles the controls. Showing them schedules a GONE_VIEW in 5
          // seconds, and any earlier pending hide is removed first so the delay restarts.
          mTimeHandler.removeMessages(GONE_VIEW);
          Message message = Message.obtain();
          message.what = GONE_VIEW;
          if (mControlView.getVisibility() == VISIBLE) {
            mControlView.setVisibility(GONE);
          } else {
            mControlView.setVisibility(VISIBLE);
            mTimeHandler.sendMessageDelayed(message, 5000);
          }
        }

        return true;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        final int eventX = (int) e2.getRawX();
        final int eventY = (int) e2.getRawY();

        // 不断更新坐标
        int dx = eventX - curX;
        int dy = eventY - curY;

        // 更新一次触摸事件时的屏幕坐标值
        curX = eventX;
        curY = eventY;

        // Dragging the anchor turns it back into the player at once; showPlayer clears showAnchor,
        // so finger-up then snaps the window.
        if (showAnchor) {
          showPlayer();
        }

        mWindowParams.x += dx;
        mWindowParams.y += dy;

        mWindowManager.updateViewLayout(FloatVideoView.this, mWindowParams);

        return true;
      }
    });

    mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    mWindowParams = new WindowManager.LayoutParams();

    // TYPE_APPLICATION_OVERLAY is required from Android O; older releases use TYPE_SYSTEM_ALERT.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else {
      mWindowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }

    // Not focusable, so key input stays with the app underneath. No-limits lets the window sit
    // partly off screen, which the anchor parking in handleScrollEnd depends on.
    mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

    mWindowParams.format = PixelFormat.TRANSLUCENT;

    // The padding is added on both sides. On a 1080-wide screen it is 35, so a horizontal window
    // is 730 by 443 pixels.
    int padding = convertWidth(35);
    setPadding(padding, padding, padding, padding);

    if (isHorizontal) {
      mWindowParams.width = convertWidth(660) + 2 * padding;
      mWindowParams.height = convertWidth(373) + 2 * padding;
    } else {
      mWindowParams.width = convertWidth(373) + 2 * padding;
      mWindowParams.height = convertWidth(660) + 2 * padding;
    }

    mWindowParams.gravity = Gravity.TOP | Gravity.START;
    // 开始位置，屏幕右侧垂直居中
    mWindowParams.x = ScreenUtils.getWidth(mContext) - mWindowParams.width;
    mWindowParams.y = ScreenUtils.getHeight(mContext) / 2 - mWindowParams.height / 2;

    mPlayerView = new VideoPlayerView(mContext);
    mPlayerView.setInFloat(true);
    mPlayerView.setLoop(false);

    mPlayerView.setOnPlayStateChangedListener(mPlayStateChangedListener);

    // The player and the controls overlay each other and fill the padded area.
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    addView(mPlayerView, params);

    mControlView = new WindowControlView(mContext);
    mControlView.setVisibility(GONE);
    mControlView.setPlayerListener(view -> {
      // The play button resumes, pauses or replays depending on the state, and any press restarts
      // the 5-second auto-hide of the controls.
      int playerState = mPlayerView.getPlayerState();
      if (playerState == IPlayer.started) {
        mPlayerView.pause();
      } else if (playerState == IPlayer.paused || playerState == IPlayer.prepared) {
        mPlayerView.start();
      } else if (playerState == IPlayer.completion) {
        mPlayerView.rePlay();
      }
      mTimeHandler.removeMessages(GONE_VIEW);
      Message message = Message.obtain();
      message.what = GONE_VIEW;
      mTimeHandler.sendMessageDelayed(message, 5000);
    });
    addView(mControlView, params);

    mAnchor = new WindowAnchorView(mContext);
    mAnchor.setVisibility(GONE);
    // The anchor fills the width with wrap-content height and is centered vertically.
    LayoutParams anchorParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    anchorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    addView(mAnchor, anchorParams);

    mVideoInfoSpf = mContext.getSharedPreferences("ClassVideo", Context.MODE_PRIVATE);
    mSpfEditor = mVideoInfoSpf.edit();
  }

  private void showPlayer() {
    showAnchor = false;

    mPlayerView.setVisibility(VISIBLE);
    mControlView.setVisibility(VISIBLE);

    // The DISAPPEARING transition is turned off while the anchor is hidden, so it vanishes at once
    // instead of animating, and is then turned back on.
    LayoutTransition layoutTransition = getLayoutTransition();
    layoutTransition.disableTransitionType(LayoutTransition.DISAPPEARING);

    mAnchor.setVisibility(GONE);

    layoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING);

    Message msg = Message.obtain();
    msg.what = GONE_VIEW;
    // Schedules the controls to auto-hide after 5 seconds; GONE_VIEW only hides them if the video
    // is still playing.
    mTimeHandler.sendMessageDelayed(msg, 5000);
  }

  private void showAnchor() {
    showAnchor = true;

    mPlayerView.setVisibility(GONE);
    mControlView.setVisibility(GONE);

    LayoutTransition layoutTransition = getLayoutTransition();
    // 禁用出现动画
    layoutTransition.disableTransitionType(LayoutTransition.APPEARING);

    mAnchor.setAlpha(0);
    mAnchor.setVisibility(VISIBLE);
    ViewCompat.animate(mAnchor).alpha(1f).setDuration(500).start();

    // 启用动画
    layoutTransition.enableTransitionType(LayoutTransition.APPEARING);
  }

  @Override
  @SuppressLint("ClickableViewAccessibility")
  public boolean onTouchEvent(MotionEvent event) {
    if (windowAnimation != null) {
      return false;
    }

    boolean consume = mGestureDetector.onTouchEvent(event);

    if (!showAnchor && !consume && event.getAction() == MotionEvent.ACTION_UP) {
      handleScrollEnd(event);
    }

    return consume;
  }

  public void pause() {
    if (mPlayerView == null) {
      return;
    }

    if (mPlayerView.getPlayerState() == IPlayer.started) {
      mPlayerView.pause();
    }
  }

  /**
   * The layout transition is cleared before removeAllViews so the children are removed without
   * animation. The handler is set to null so any later ticks or cancels find no handler and do
   * nothing. The stored times are flushed before the player is destroyed.
   */
  public void remove() {
    if (mWindowManager != null) {
      if (isAttachedToWindow()) {
        setLayoutTransition(null);
        removeAllViews();
        mWindowManager.removeView(this);
      }
    }
    if (mTimer != null) {
      mTimer.cancel();
      mTimer.purge();
      mTimer = null;
    }

    if (mTimerTask != null) {
      mTimerTask.cancel();
      mTimerTask = null;
    }

    if (mTimeHandler != null) {
      mTimeHandler.removeCallbacksAndMessages(null);
      mTimeHandler = null;
    }
    Set<String> videoTimesSet = mVideoInfoSpf.getStringSet(VIDEO_INFO, new ArraySet<>());
    postInfo2Flutter(videoTimesSet);
    mPlayerView.onDestroy();
  }

  /**
   * Sends the course id and the current position in milliseconds to Flutter, or 0 once playback
   * has completed. View.post delivers the message on the UI thread.
   */
  public void sendViewingProgress() {
    long currentTimeMs;
    if (mPlayerView.getPlayerState() == IPlayer.completion) {
      currentTimeMs = 0L;
    } else {
      currentTimeMs = mPlayerView.getCurrentPosition();
    }
    Map<String, String> map = new HashMap<>();
    map.put("courseId", String.valueOf(mCourseId));
    map.put("currentTimeMs", String.valueOf(currentTimeMs));
    post(new Runnable() {
      @Override
      public void run() {
        MjlFlutterPlugin.sendMessage("uploadVideoProgress", new JSONObject(map).toString());
      }
    });
  }

  public void setVideoClickListener(OnVideoClickListener mVideoClickListener) {
    this.mVideoClickListener = mVideoClickListener;
    // The PIP button passes the values stored by show() plus the live position, so it should be
    // used only after show() has set them.
    mControlView.setPipListener(v -> {
      if (FloatVideoView.this.mVideoClickListener != null) {
        FloatVideoView.this.mVideoClickListener.videoClick(mVideoUrl, mUserId, mCourseId, mSeriesId,
            mMarquee, mPlayerView.getCurrentPosition());
      }
    });
  }

  /**
   * The course values are stored before the player prepares, so later log entries and PIP clicks
   * use them. If adding the window throws, only a toast is shown.
   */
  public void show(String videoUrl, String userId, int courseId, int seriesId, String marquee,
      long currentPosition) {
    if (AppUtils.isHasFloatPerm(mContext)) {
      this.mUserId = userId;
      this.mCourseId = courseId;
      this.mVideoUrl = videoUrl;
      this.mSeriesId = seriesId;
      this.mMarquee = marquee;

      mPlayerView.setMarquee(marquee);
      mPlayerView.setInitSeekPosition(currentPosition);
      mPlayerView.prepareUrl(videoUrl);
      // 显示窗口
      try {
        mWindowManager.addView(FloatVideoView.this, mWindowParams);
      } catch (Exception e) {
        Toast.makeText(mContext, "无悬浮窗权限", Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(mContext, "无悬浮窗权限", Toast.LENGTH_SHORT).show();
    }
  }

  // 定时向Flutter发送当前播放时间
  private void startTimer() {
    // Cancelling first means only one Timer ever runs. A handler set to null by remove() is
    // recreated on the current thread's Looper.
    cancelTimer(false);
    if (mTimeHandler == null) {
      mTimeHandler = new TimerHandler(Looper.myLooper(), this);
      mTimeHandler.removeCallbacksAndMessages(null);
    }

    mTimerTask = new TimerTask() {
      @Override
      public void run() {
        Message message = Message.obtain();
        message.what = ADD;
        if (mTimeHandler != null) {
          mTimeHandler.sendMessage(message);
        }
      }
    };
    mTimer = new Timer();
    // The first tick runs at once and the rest run every 1000 ms on the Timer's own thread, each
    // sending ADD to the handler, which records the sample on its Looper's thread.
    mTimer.schedule(mTimerTask, 0, 1000);
  }

  @SuppressLint("MutatingSharedPrefs")
  private void handlerTimerMessage(@NonNull Message msg) {
    Set<String> videoTimesSet = new ArraySet<>(mVideoInfoSpf.getStringSet(VIDEO_INFO, new ArraySet<>()));
    switch (msg.what) {
      case ADD:
        long currentPosition = mPlayerView.getCurrentPosition();
        float currentTime = currentPosition * 0.001f;
        String timeStr = String.format(Locale.getDefault(), "%.4f", currentTime);
        if (videoTimesSet.size() < 9) {
          videoTimesSet.add(timeStr);
          mSpfEditor.putStringSet(VIDEO_INFO, videoTimesSet);
          mSpfEditor.apply();
        } else {
          videoTimesSet.add(timeStr);
          postInfo2Flutter(videoTimesSet);
        }
        break;
      case GONE_VIEW:
        if (mControlView.getVisibility() == VISIBLE && mPlayerView.isPlaying()) {
          mControlView.setVisibility(GONE);
        }
        break;
      case CANCEL:
        postInfo2Flutter(videoTimesSet);
        break;

      default:
        break;
    }
  }

  /**
   * An empty set returns early and leaves preferences untouched. Otherwise every key in the
   * ClassVideo file is cleared. One log entry is built per time string, all sharing the user,
   * course, series, the http.agent user agent and the current timestamp. The JSON is sent to
   * Flutter on the UI thread.
   */
  private void postInfo2Flutter(Set<String> videoTimesSet) {
    if (videoTimesSet.size() == 0) {
      return;
    }
    mSpfEditor.clear();
    mSpfEditor.apply();

    Map<String, Object> videoInfoMap = new HashMap<>();
    videoInfoMap.put("__topic__", "edu-live");
    videoInfoMap.put("__source__", "Android");
    List<Map<String, String>> logsList = new ArrayList<>();
    for (String timeStr : videoTimesSet) {
      Map<String, String> logsMap = new HashMap<>();
      logsMap.put("userId", mUserId);
      logsMap.put("courseId", String.valueOf(mCourseId));
      logsMap.put("seriesId", String.valueOf(mSeriesId));
      logsMap.put("userAgent", System.getProperty("http.agent"));
      logsMap.put("currentPlayTime", timeStr);
      logsMap.put("timestamp", String.valueOf(System.currentTimeMillis()));
      logsList.add(logsMap);
    }
    videoInfoMap.put("__logs__", logsList);
    post(new Runnable() {
      @Override
      public void run() {
        JSONObject obj = new JSONObject(videoInfoMap);
        MjlFlutterPlugin.sendMessage("videoLogUpload", obj.toString());
      }
    });
  }

  /**
   * Holds the view only weakly, so queued or timer-driven messages do not keep it alive; once it
   * has been collected, messages are ignored.
   */
  public static class TimerHandler extends Handler {

    public WeakReference<FloatVideoView> weakReference;

    public TimerHandler(@NonNull Looper looper, FloatVideoView floatVideoView) {
      super(looper);
      weakReference = new WeakReference<>(floatVideoView);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
      FloatVideoView floatVideoView = weakReference.get();
      if (floatVideoView != null) {
        floatVideoView.handlerTimerMessage(msg);
      }
    }
  }

}
