/*
 * Wraps an AliPlayer in a RelativeLayout that inflates its own layout and connects a texture
 * surface, a control bar, a quality picker, a marquee and a tips overlay to that player. init()
 * builds these pieces in a fixed order, creates the player, and registers small listener classes
 * that hold the view weakly and pass each player callback to a private handler here. Those
 * handlers keep mPlayerState, the seek flags and the cached positions in step with the player, and
 * they drive the overlay and control bar from that state. The host loads media with prepareAuth or
 * prepareUrl and must forward onResume, onStop and onDestroy from its own lifecycle. It can also
 * listen for play-state and orientation changes through the two nested interfaces.
 */
package com.dalranix.agent.player.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.dalranix.agent.R;
import com.dalranix.agent.player.constants.ScreenMode;
import com.dalranix.agent.player.constants.SpeedValue;
import com.dalranix.agent.player.interfaces.ViewAction;
import com.dalranix.agent.player.utils.NetWatchdog;
import com.dalranix.agent.player.utils.OrientationWatchDog;
import com.dalranix.agent.player.utils.ScreenUtils;
import com.dalranix.agent.player.view.control.ControlView;
import com.dalranix.agent.player.view.function.MarqueeView;
import com.dalranix.agent.player.view.quality.QualityView;
import com.dalranix.agent.player.view.tips.TipsView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The view is its own audio-focus listener, so requestFocusAudio can register this instance and
 * onAudioFocusChange can pause playback when focus is lost.
 */
public class VideoPlayerView extends RelativeLayout implements AudioManager.OnAudioFocusChangeListener {

    private final static String TAG = VideoPlayerView.class.getSimpleName();
    /**
     * Duration threshold that seekAutoAccurate compares with getDuration(). Media no longer than
     * this value is seeked accurately; longer media uses the inaccurate mode.
     */
    private static final int ACCURATE = 300000;

    /**
     * Created once in initPlayer and set to null only in onDestroy. Most public methods check it
     * before touching the player.
     */
    private AliPlayer                 mPlayer;
    private NetWatchdog mNetWatchdog;
    private OrientationWatchDog mOrientationWatchDog;
    /**
     * Comes from the application context. onDestroy abandons focus through it and then clears it.
     */
    private AudioManager              am;
    private ControlView               mControlView;
    private MarqueeView               mMarqueeView;
    private QualityView               mQualityView;
    private TipsView                  mTipsView;
    private OnOrientationChangeListener mOnOrientationChangeListener;

    /**
     * Current player state as reported by the player.
     */
    private int    mPlayerState                = IPlayer.idle;
    /**
     * Position to seek to once the video is prepared.
     */
    private long   mSeekToPosition;
    /**
     * Whether a seek is in progress.
     */
    private boolean inSeek                     = false;
    /**
     * Latest value from BufferedPosition info events, passed on to the control bar. reset() sets
     * it back to 0.
     */
    private long mVideoBufferedPosition;
    private long   mSourceDuration;
    /**
     * Last known play position. CurrentPosition info events update it, and seeks set it ahead of
     * time, so getCurrentPosition reports a seek target at once.
     */
    private long   mCurrentPosition;
    /**
     * Tracks of the prepared media. When the media reports none, it becomes an empty list so the
     * SD search can run without a null check.
     */
    private List<TrackInfo> trackList;
    /**
     * Stored by setVideoAuth and read only when the user taps continue-play on the tips overlay.
     * prepareAuth does not store its argument here.
     */
    private VidAuth                     mVideoAuth;
    private MediaInfo                   mVideoMediaInfo;
    /**
     * Video height divided by width, set on prepare. It falls back to 0.5625 when that ratio is
     * not positive.
     */
    private double                      mProportion;
    /**
     * Lower bound for the small-mode height: 0.5625 of the screen width. For example, 640 on a
     * 1138-pixel-wide screen.
     */
    private double mMinVideoHeight;
    /**
     * When true, a switch to 4G keeps playback running and shows a toast instead of pausing.
     */
    private boolean                     mIsOperatorPlay;
    private TextureView                 mTextureView;
    private boolean                     isCompleted                 = false;
    private boolean mInBackground              = false;
    private OnPlayStateChangedListener onPlayStateChangedListener;
    private ScreenMode mCurrentScreenMode = ScreenMode.Small;
    /**
     * In float mode the loading, buffering and replay tips are suppressed, the control bar stays
     * hidden and the marquee is gone.
     */
    private boolean                     isInFloat;
    /**
     * Holds either the result of the last focus request or the last focus change reported to
     * onAudioFocusChange.
     */
    private int                         audioFocus;
    private float currentSpeed;  //current playback speed

    public VideoPlayerView(Context context) {
        super(context);
        init();
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * A call with fromUser false is ignored completely: the mode does not change and the listener
     * is not notified. A user request goes full screen in normal landscape and then reports the
     * new mode.
     */
    private void changedToLandForwardScape(boolean fromUser) {
        if(!fromUser){
            return;
        }
        changeScreenMode(ScreenMode.Full,false);
        if(mOnOrientationChangeListener!=null){
            mOnOrientationChangeListener.orientationChange(fromUser,mCurrentScreenMode);
        }
    }

    /**
     * Same rule as the forward case, except the full-screen switch asks for reverse landscape.
     */
    private void changedToLandReverseScape(boolean fromUser) {
        if(!fromUser){
            return;
        }
        changeScreenMode(ScreenMode.Full,true);
        if(mOnOrientationChangeListener!=null){
            mOnOrientationChangeListener.orientationChange(fromUser,mCurrentScreenMode);
        }
    }

    /**
     * The listener is always notified, even when the mode stays the same, and it receives the mode
     * after any change.
     */
    private void changedToPortrait(boolean fromUser) {
        if(mCurrentScreenMode == ScreenMode.Full) {
            //only leave full screen when the user asked for it
            if(fromUser) {
                changeScreenMode(ScreenMode.Small, false);
            }
        }

        if(mOnOrientationChangeListener!=null){
            mOnOrientationChangeListener.orientationChange(fromUser,mCurrentScreenMode);
        }
    }

    /**
     * This runs last in init, so the control bar starts hidden until onPlayerPrepared shows it.
     */
    private void hideGestureAndControlViews() {
        if (mControlView != null)
            mControlView.hide(ViewAction.HideType.Normal);
    }

    /**
     * Order matters. The layout must be inflated before the init* methods look up their views. The
     * player is created after the view listeners exist, and those listeners call into mPlayer only
     * after user input or player events.
     */
    private void init() {

        // Audio focus is requested through this manager each time the player enters the started
        // state.
        am = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_video_player, this);

        initSurfaceView();
        initControlView();
        initQualityView();
        initMarqueeView();

        initTipsView();
        initPlayer();
        initNetWatchdog();
        initOrientationWatchdog();
        hideGestureAndControlViews();
    }

    /**
     * Binds the control bar's back, play, screen-mode, gesture, seek and quality callbacks to this
     * view's playback and screen-mode methods.
     */
    private void initControlView() {
        mControlView = findViewById(R.id.video_control_view);
        mControlView.setOnBackListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back leaves full screen first. Only from small mode does it finish the hosting
                // Activity, and only when the context is an Activity.
                if (mCurrentScreenMode == ScreenMode.Full) {
                    changeScreenMode(ScreenMode.Small, false);
                } else if (mCurrentScreenMode == ScreenMode.Small) {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            }
        });
        mControlView.setOnPlayStateClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles from the state reported by the player. In idle, stopped, error or
                // completion states the tap does nothing.
                if (mPlayerState == IPlayer.started) {
                    pause();
                } else if (mPlayerState == IPlayer.paused || mPlayerState == IPlayer.prepared) {
                    start();
                }
            }
        });

        mControlView.setOnScreenModeClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // From small mode this goes to normal landscape. From any other mode it returns to
                // portrait. Both paths pass fromUser true, so the orientation rules always act on
                // the tap.
                if(mCurrentScreenMode == ScreenMode.Small){
                    changedToLandForwardScape(true);
                }else {
                    changedToPortrait(true);
                }
            }
        });

        mControlView.setOnControlGestureListener(new ControlView.OnControlGestureListener() {
            @Override
            public void onSingleTap() {
                if (mControlView != null) {
                    mControlView.reverseBarStatus();
                }
            }

            @Override
            public void onDoubleTap() {
                // A double tap does the same as the screen-mode button.
                if(mCurrentScreenMode == ScreenMode.Small){
                    changedToLandForwardScape(true);
                }else {
                    changedToPortrait(true);
                }
            }
        });

        mControlView.setOnSeekListener(new ControlView.OnSeekListener() {

            @Override
            public void onProgressChanged(int progress) {

            }

            @Override
            public void onSeekStart(int progress) {
                // While the user drags, inSeek stops CurrentPosition events from moving the bar
                // under the finger.
                inSeek = true;
                mCurrentPosition = progress;

            }

            @Override
            public void onSeekEnd(int progress) {
                if (mControlView != null) {
                    mControlView.setVideoPosition(progress);
                }
                // After completion no seek is sent. The bar simply moves to the chosen point and
                // inSeek is cleared.
                if (isCompleted) {
                    inSeek = false;
                } else {
                    // Otherwise seekTo keeps inSeek true until the seek-complete callback clears
                    // it.
                    seekTo(progress);
                }
            }
        });
        mControlView.setOnQualityBtnClickListener(new ControlView.OnQualityBtnClickListener() {
            @Override
            public void onQualityBtnClick(View anchorView, List<TrackInfo> trackInfos, String listValue) {

                // The quality popup is filled with the tracks and current label supplied by the
                // control bar, then anchored at the tapped button.
                mQualityView.setQuality(trackInfos, listValue);
                mQualityView.showAtTop(anchorView);
            }

            @Override
            public void onHideQualityView() {
                mQualityView.hide();
            }
        });
    }

    private void initNetWatchdog() {
        Context context = getContext();
        // The watchdog does not watch yet; onResume starts it and onStop stops it. The listener
        // holds this view only weakly.
        mNetWatchdog = new NetWatchdog(context);
        mNetWatchdog.setNetChangeListener(new MyNetChangeListener(this));

    }

    private void initOrientationWatchdog() {
        Context context = getContext();
        // Same lifecycle as the network watchdog: it is started in onResume, stopped in onStop and
        // destroyed in onDestroy.
        mOrientationWatchDog = new OrientationWatchDog(context);
        mOrientationWatchDog.setOnOrientationListener(new InnerOrientationListener(this));
    }

    /**
     * Configures the player before any source is set, so the cache and frame settings apply to the
     * first prepare.
     */
    private void initPlayer() {
        mPlayer = AliPlayerFactory.createAliPlayer(getContext().getApplicationContext());
        // Autoplay is on, but onPlayerPrepared still calls start() or seekTo() explicitly once
        // preparation finishes.
        mPlayer.setAutoPlay(true);

        mPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);

        //cache played videos in the app's external downloads directory
        String sdDir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+"/dalranix/video_cache";
        Log.i(TAG, "sdDir-->" + sdDir);
        // Caches up to 150 MB of played media under the dalranix/video_cache folder in the app's
        // external downloads directory.
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.mEnable = true;
        cacheConfig.mMaxSizeMB =  150;
        cacheConfig.mMaxDurationS =  60 * 1000L;
        cacheConfig.mDir = sdDir;
        mPlayer.setCacheConfig(cacheConfig);

        // The config is read, changed and written back, so the other settings in it are kept.
        // clearFrameWhenStop lets callers change the same flag later.
        PlayerConfig config = mPlayer.getConfig();
        config.mClearFrameWhenStop = true;
        mPlayer.setConfig(config);

        // Each listener is a static nested class that holds this view through a WeakReference. The
        // player's callbacks therefore do not keep the view alive; once the view is collected, its
        // events are dropped.
        mPlayer.setOnPreparedListener(new VideoPlayerPreparedListener(this));
        mPlayer.setOnErrorListener(new VideoPlayerErrorListener(this));
        mPlayer.setOnLoadingStatusListener(new VideoPlayerLoadingStatusListener(this));
        mPlayer.setOnStateChangedListener(new VideoPlayerStateChangedListener(this));
        mPlayer.setOnCompletionListener(new VideoPlayerCompletionListener(this));
        mPlayer.setOnInfoListener(new VideoPlayerInfoListener(this));
        mPlayer.setOnRenderingStartListener(new VideoPlayerRenderingStartListener(this));
        mPlayer.setOnTrackChangedListener(new VideoPlayerTrackChangedListener(this));
        mPlayer.setOnSeekCompleteListener(new VideoPlayerOnSeekCompleteListener(this));
    }


    private void initQualityView() {
        // Picking a quality pauses playback and asks the player to switch tracks. The result
        // arrives in onTrackChangeSuccess, which resumes, or in onTrackChangeFail, which stops.
        mQualityView = findViewById(R.id.video_quality_view);
        mQualityView.setOnQualityClickListener(new QualityView.OnQualityClickListener() {
            @Override
            public void onQualityClick(TrackInfo track) {
                pause();
                mPlayer.selectTrack(track.getIndex());
            }
        });
    }

    private void initSurfaceView() {
        mTextureView = findViewById(R.id.video_container);
        // The player draws into a Surface that wraps this texture. It is attached each time a
        // texture becomes available and detached when the texture is destroyed.
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                if (mPlayer != null) {
                    mPlayer.setSurface(new Surface(surfaceTexture));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                if (mPlayer != null) {
                    mPlayer.surfaceChanged();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                if (mPlayer != null) {
                    mPlayer.setSurface(null);
                }
                // Returning true lets TextureView release the SurfaceTexture.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

            }
        });
    }

    private void initMarqueeView() {
        mMarqueeView = findViewById(R.id.video_marquee_view);
    }

    private void initTipsView() {
        mTipsView = findViewById(R.id.tips_view);
        // Maps the tips overlay buttons to continue, stop-and-exit, retry and replay. The refresh
        // callback does nothing.
        mTipsView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onContinuePlay() {
                Log.d(TAG, "playerState = " + mPlayerState);
                mTipsView.hideAll();
                // Autoplay is switched on again before re-preparing. Only a VidAuth stored by
                // setVideoAuth is reloaded, so a URL source is not prepared again here.
                mPlayer.setAutoPlay(true);
                if (mVideoAuth != null) {
                    prepareAuth(mVideoAuth);
                }

            }

            @Override
            public void onStopPlay() {
                mTipsView.hideAll();
                // Stops the player before finishing the hosting Activity.
                stop();
                Context context = getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onRetryPlay() {
                reTry();
            }

            @Override
            public void onReplay() {
                rePlay();
            }

            @Override
            public void onRefreshSts() {

            }
        });

    }

    /**
     * Seeks accurately for videos up to ACCURATE ms long, inaccurately for longer ones.
     */
    private void seekAutoAccurate(long position) {
        // Example: a duration of 240000 is at most 300000, so the seek is Accurate; 600000 gives
        // Inaccurate. Callers must make sure mPlayer is non-null; seekTo checks it
        // first.
        if (getDuration() <= ACCURATE) {
            mPlayer.seekTo(position, IPlayer.SeekMode.Accurate);
        } else {
            mPlayer.seekTo(position, IPlayer.SeekMode.Inaccurate);
        }
    }

    private void on4GToWifi() {
        Log.d(TAG, "on4GToWifi");
        // The network-error tip is hidden only while no error tip is showing.
        if (mTipsView.isErrorShow()) {
            return;
        } else {
            if (mTipsView != null) {
                mTipsView.hideNetErrorTipView();
            }
        }
    }

    private void onNetDisconnected() {
        // This only logs; a lost connection changes nothing in the view.
        Log.d(TAG, "onNetDisconnected");
    }

    /**
     * Runs after prepareAuth, prepareUrl or rePlay has prepared a source. It chooses a track,
     * sizes the view, passes the media info to the control bar, shows the overlays for the current
     * mode, and then starts or seeks.
     */
    private void onPlayerPrepared() {
        if (mPlayer == null) {
            return;
        }
        mVideoMediaInfo = mPlayer.getMediaInfo();
        if (mVideoMediaInfo == null) {
            return;
        }

        double videoWidth = mPlayer.getVideoWidth();
        double videoHeight = mPlayer.getVideoHeight();
        // Example: a 1920x1080 video gives 1080/1920 = 0.5625; a 1080x1920 video gives 1.777.
        mProportion = videoHeight / videoWidth;
        //the view is at least 16:9 of the screen width
        mMinVideoHeight = ScreenUtils.getWidth(getContext()) * 0.5625;
        // A zero height gives a ratio of 0, which falls back to the 16:9 value.
        if (mProportion <= 0.0) {
            mProportion = 0.5625;
        }

        trackList = mVideoMediaInfo.getTrackInfos();
        if (trackList == null) {
            trackList = new ArrayList<>();
        }
        //prefer the SD track if there is one
        TrackInfo sdTrack = null;
        // Uses the first track whose definition is SD. When the list has none, the player keeps
        // its current track.
        if (trackList.size() > 0) {
            for (TrackInfo trackInfo : trackList) {
                if (trackInfo.vodDefinition.equals("SD")) {
                    sdTrack = trackInfo;
                    break;
                }
            }
        }
        if (sdTrack != null) {
            mPlayer.selectTrack(sdTrack.getIndex());
        }
        // Example: a screen 1080 wide with a 0.5625 ratio gives 607.5. That equals the minimum and
        // is cast to 607. A 1.777 ratio gives about 1920. The layout params are changed in place.
        ViewGroup.LayoutParams surfaceViewLayoutParams = getLayoutParams();
        surfaceViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        double height = ScreenUtils.getWidth(getContext()) * mProportion;
        if (height < mMinVideoHeight) {
            height = mMinVideoHeight;
        }
        surfaceViewLayoutParams.height = (int) height;

        // The player's duration is copied into the media info, narrowed to int.
        mSourceDuration = mPlayer.getDuration();
        mVideoMediaInfo.setDuration((int) mSourceDuration);
        // The quality label is SD when an SD track was chosen. Otherwise it is the current video
        // track's definition, or FD when the player reports no current track.
        if (sdTrack != null) {
            mControlView.setMediaInfo(mVideoMediaInfo, "SD");
        } else {
            TrackInfo currentTrack = mPlayer.currentTrack(TrackInfo.Type.TYPE_VOD);
            if (currentTrack == null) {
                mControlView.setMediaInfo(mVideoMediaInfo, "FD");
            } else {
                mControlView.setMediaInfo(mVideoMediaInfo, currentTrack.getVodDefinition());
            }
        }
        if (mTipsView != null) {
            mTipsView.hideAll();
        }
        // In float mode the marquee is removed and the controls stay hidden. Otherwise the marquee
        // starts and the control bar is shown.
        if (isInFloat) {
            mMarqueeView.setVisibility(GONE);
        } else {
            mMarqueeView.startFlip();
        }
        mControlView.setScreenModeStatus(mCurrentScreenMode);
        if (isInFloat) {
            mControlView.hide(ViewAction.HideType.Normal);
        } else {
            mControlView.show();
        }
        Log.i(TAG, "mSeekToPosition-->" + mSeekToPosition);
        // A pending position from setInitSeekPosition or an earlier seekTo is applied through
        // seekTo, which also starts playback. With no pending position, playback starts at once.
        if(mSeekToPosition != 0){
            seekTo((int) mSeekToPosition);
        }else{
            mPlayer.start();
        }
    }

    /**
     * The failed track and error are not used. The loading tip is hidden and the player stops.
     */
    private void onTrackChangeFail(TrackInfo track, ErrorInfo errorInfo) {
        if (mTipsView != null) {
            mTipsView.hideNetLoadingTipView();
        }
        stop();
    }

    /**
     * Only video-definition track changes update the quality label and resume playback; other
     * track types are ignored.
     */
    private void onTrackChangeSuccess(TrackInfo track) {
        if (track.getType() == TrackInfo.Type.TYPE_VOD) {
            mControlView.setCurrentQuality(track.getVodDefinition());
            start();
            if (mTipsView != null) {
                mTipsView.hideNetLoadingTipView();
            }
        }
    }

    /**
     * Skipped while an error tip is showing. If operator play is allowed, playback continues and a
     * toast is shown. If not, playback pauses and, outside float mode, the network-change tip
     * replaces the control bar.
     */
    private void onWifiTo4G() {
        Log.d(TAG, "onWifiTo4G");
        if (mTipsView.isErrorShow()) {
            return;
        }
        if (mIsOperatorPlay) {
            Toast.makeText(getContext(), "\u8fd0\u8425\u5546\u7f51\u7edc\u4e0b\u64ad\u653e", Toast.LENGTH_SHORT).show();
        } else {
            pause();
        }
        if (mTipsView != null && !isInFloat && !mIsOperatorPlay) {
            mTipsView.showNetChangeTipView();
            mControlView.hide(ViewAction.HideType.Normal);
        }

    }

    private void requestFocusAudio(){
        // Asks only when the stored value is not AUDIOFOCUS_GAIN. A granted request returns
        // AUDIOFOCUS_REQUEST_GRANTED, which has the same value 1, so later starts skip the request
        // until a focus change overwrites the field.
        if(audioFocus != AudioManager.AUDIOFOCUS_GAIN){
            audioFocus = am.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Clears the completion and seek flags and the cached positions, empties the overlays and the
     * control bar, and then stops the player.
     */
    private void reset() {
        isCompleted = false;
        inSeek = false;
        mCurrentPosition = 0;
        mVideoBufferedPosition = 0;
        if (mTipsView != null) {
            mTipsView.hideAll();
        }
        if (mControlView != null) {
            mControlView.reset();
        }
        stop();

    }

    /**
     * Called from onResume. It resumes playback unless NetWatchdog reports a 4G connection, in
     * which case it pauses instead.
     */
    private void resumePlayerState() {
        if (mPlayer == null) {
            return;
        }
        if (NetWatchdog.is4GConnected(getContext())) {
            pause();
        } else {
            start();
        }
    }

    /**
     * Called from onStop. The player is only paused, never released, so onResume can continue from
     * the same position.
     */
    private void savePlayerState() {
        if (mPlayer == null) {
            return;
        }
        pause();
    }

    /**
     * In float mode nothing is shown. Otherwise the control bar is hidden in its end style and the
     * replay tip offers rePlay.
     */
    private void sourceVideoPlayerCompletion() {
        isCompleted = true;
        inSeek = false;
        if (mTipsView != null && !isInFloat) {
            mControlView.hide(ViewAction.HideType.End);
            mTipsView.showReplayTipView();
        }
    }

    /**
     * Clears any other tips first so the error tip is the only one showing. The player is stopped
     * inside showErrorTipView.
     */
    private void sourceVideoPlayerError(ErrorInfo errorInfo) {
        if (mTipsView != null) {
            mTipsView.hideAll();
        }
        showErrorTipView(errorInfo.getCode().getValue(), errorInfo.getMsg());
    }

    /**
     * Handles three info codes: autoplay start, buffered position and current position. Every
     * other code is ignored.
     */
    private void sourceVideoPlayerInfo(InfoBean bean) {
        if (bean.getCode() == InfoCode.AutoPlayStart) {
            if (mControlView != null) {
                mControlView.setPlayState(ControlView.PlayState.Playing);
            }
        } else if (bean.getCode() == InfoCode.BufferedPosition) {
            mVideoBufferedPosition = bean.getExtraValue();
            mControlView.setVideoBufferPosition((int) mVideoBufferedPosition);

        } else if (bean.getCode() == InfoCode.CurrentPosition) {
            mCurrentPosition = bean.getExtraValue();
            if (mControlView != null) {
                // Controls other than play stay disabled until the first position report arrives.
                mControlView.setOtherEnable(true);
            }
            // The bar follows playback only while playing and not seeking, so a drag or pending
            // seek is not overwritten by older positions.
            if (mControlView != null && !inSeek && mPlayerState == IPlayer.started) {
                mControlView.setVideoPosition((int) mCurrentPosition);
            }
        }
    }

    private void sourceVideoPlayerLoadingBegin() {
        // The buffering tip is suppressed in float mode.
        if (mTipsView != null && !isInFloat) {
            mTipsView.showBufferLoadingTipView();
        }
    }

    private void sourceVideoPlayerLoadingEnd() {
        if (mTipsView != null) {
            mTipsView.hideBufferLoadingTipView();
        }
        // A leftover error tip is cleared only when loading ends with playback running.
        if (isPlaying()) {
            mTipsView.hideErrorTipView();
        }
    }

    private void sourceVideoPlayerLoadingProgress(int percent) {
        if (mTipsView != null) {
            mTipsView.updateLoadingPercent(percent);
            // A 100 percent report hides the buffering tip even if onLoadingEnd does not follow.
            if (percent == 100) {
                mTipsView.hideBufferLoadingTipView();
            }
        }
    }

    private void sourceVideoPlayerOnVideoRenderingStart() {
    }

    private void sourceVideoPlayerSeekComplete() {
        // Ends the seek window opened by onSeekStart or seekTo, so position events move the bar
        // again.
        inSeek = false;
    }

    /**
     * This is the only place mPlayerState is written, and start, pause and the play button all
     * decide from it. Entering started marks the bar as playing and requests audio focus before
     * the external listener is told.
     */
    private void sourceVideoPlayerStateChanged(int playerState) {
        mPlayerState = playerState;
        if (playerState == IPlayer.started) {
            if (mControlView != null) {
                mControlView.setPlayState(ControlView.PlayState.Playing);
            }
            requestFocusAudio();
        }
        if(onPlayStateChangedListener != null){
            onPlayStateChangedListener.onStateChanged(playerState);
        }
    }

    /**
     * mPlayerState is not changed here; it waits for the state callback.
     */
    private void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
        if (mControlView != null) {
            mControlView.setPlayState(ControlView.PlayState.NotPlaying);
        }
    }

    /**
     * Updates the mode, the control bar and the quality grid. When hosted by an Activity, it also
     * sets the orientation and this view's layout size.
     */
    public void changeScreenMode(ScreenMode targetMode,boolean isLandscapeReverse) {
        Log.d(TAG, "mIsFullScreenLocked = false \uff0c targetMode = " + targetMode);
        if (targetMode != mCurrentScreenMode) {
            mCurrentScreenMode = targetMode;
        }
        if (mControlView != null) {
            mControlView.setScreenModeStatus(targetMode);
        }
        if (mQualityView != null) {

            mQualityView.setNumColumns(targetMode);
        }
        Context context = getContext();
        // Orientation and size change only when the context is an Activity. Otherwise only the
        // control and quality views learn the new mode.
        if (context instanceof Activity) {

            if (targetMode == ScreenMode.Full) {

                if(isLandscapeReverse){
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }else{
                    ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                // Full screen fills the parent in both directions.
                ViewGroup.LayoutParams surfaceViewLayoutParams = getLayoutParams();
                surfaceViewLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                surfaceViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else if (targetMode == ScreenMode.Small) {

                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ViewGroup.LayoutParams surfaceViewLayoutParams = getLayoutParams();
                surfaceViewLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Small mode uses the same formula as onPlayerPrepared: screen width times the
                // height/width ratio, never below mMinVideoHeight.
                double height = ScreenUtils.getWidth(getContext()) * mProportion;
                if (height < mMinVideoHeight) {
                    height = mMinVideoHeight;
                }
                surfaceViewLayoutParams.height = (int) height;

            }
        }
    }

    /**
     * Maps the four SpeedValue choices to 1.0, 1.25, 1.5 and 2.0. Any other value keeps the
     * previous speed, which is then sent to the player again.
     */
    public void changeSpeed(SpeedValue speed) {
        if (speed == SpeedValue.One) {
            currentSpeed = 1.0f;
        } else if (speed == SpeedValue.OneQuartern) {
            currentSpeed = 1.25f;
        } else if (speed == SpeedValue.OneHalf) {
            currentSpeed = 1.5f;
        } else if (speed == SpeedValue.Twice) {
            currentSpeed = 2.0f;
        }
        mPlayer.setSpeed(currentSpeed);
    }

    public void clearFrameWhenStop(boolean isClear) {
        // Has no effect before initPlayer has run or after onDestroy.
        if (mPlayer != null) {
            PlayerConfig config = mPlayer.getConfig();
            config.mClearFrameWhenStop = isClear;
            mPlayer.setConfig(config);
        }
    }

    /**
     * Returns the cached position, not a fresh query to the player. It returns 0 once the player
     * has been released.
     */
    public long getCurrentPosition() {
        if (mPlayer == null) {
            return 0;
        }
        return mCurrentPosition;
    }

    /**
     * Queries the player directly and narrows its long duration to int. It returns 0 when there is
     * no player.
     */
    public int getDuration() {
        if (mPlayer != null) {
            return (int) mPlayer.getDuration();
        }
        return 0;
    }

    public int getPlayerState() {
        return mPlayerState;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // The field is updated even when there is no pause, so requestFocusAudio asks again after
        // any change away from AUDIOFOCUS_GAIN.
        audioFocus = focusChange;
        // A loss that allows ducking does not pause, and regaining focus does not resume.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            pause();
        }

    }

    /**
     * Based on the last reported player state, not on a query to the player.
     */
    public boolean isPlaying() {
        return mPlayerState == IPlayer.started;
    }

    /**
     * Stops playback, abandons audio focus, detaches the display and surface, releases the player,
     * and shuts down both watchdogs. After this, the methods that check mPlayer do nothing.
     */
    public void onDestroy() {
        stop();
        if (am != null) {
            am.abandonAudioFocus(this);
            am = null;
        }
        if (mPlayer != null) {
            // The player is detached from any display and surface before it is released.
            mPlayer.setDisplay(null);
            mPlayer.setSurface(null);
            mPlayer.release();
            mPlayer = null;
        }
        mTextureView = null;
        mControlView = null;
        if (mNetWatchdog != null) {
            mNetWatchdog.stopWatch();
        }
        mNetWatchdog = null;
        mTipsView = null;
        mVideoMediaInfo = null;
        if(mOrientationWatchDog!=null){
            mOrientationWatchDog.destroy();
        }
        mOrientationWatchDog = null;
    }

    /**
     * Sets the background flag back to false, starts both watchdogs, and then resumes or holds
     * playback depending on the network.
     */
    public void onResume() {
        mInBackground = false;
        if (mNetWatchdog != null) {
            mNetWatchdog.startWatch();
        }
        if(mOrientationWatchDog!=null){
            mOrientationWatchDog.startWatch();
        }
        resumePlayerState();

    }

    /**
     * Marks the view as backgrounded, stops both watchdogs so no network or orientation events
     * arrive while hidden, and pauses playback.
     */
    public void onStop() {
        mInBackground = true;
        if (mNetWatchdog != null) {
            mNetWatchdog.stopWatch();
        }
        if(mOrientationWatchDog!=null){
            mOrientationWatchDog.stopWatch();
        }
        savePlayerState();

    }

    public void pause() {
        // The control bar shows not-playing even when the player is missing or cannot pause. The
        // player itself is paused only from started or prepared.
        if (mControlView != null) {
            mControlView.setPlayState(ControlView.PlayState.NotPlaying);
        }
        if (mPlayer == null) {
            return;
        }
        if (mPlayerState == IPlayer.started || mPlayerState == IPlayer.prepared) {
            mPlayer.pause();
        }
        if (mMarqueeView != null) {
            mMarqueeView.pause();
        }
    }

    /**
     * Shows the loading tip, sets the source and prepares. The prepared callback then runs
     * onPlayerPrepared.
     */
    public void prepareAuth(VidAuth vidAuth) {
        if (mTipsView != null) {
            mTipsView.showNetLoadingTipView();
        }
        if (mPlayer != null) {
            mPlayer.setDataSource(vidAuth);
            mPlayer.prepare();
        }
    }
    /**
     * Same flow as prepareAuth, with the source built from the given URL.
     */
    public void prepareUrl(String url){
        if (mTipsView != null) {
            mTipsView.showNetLoadingTipView();
        }
        if (mPlayer != null) {
            UrlSource urlSource = new UrlSource();
            urlSource.setUri(url);
            mPlayer.setDataSource(urlSource);
            mPlayer.prepare();
        }
    }

    public void rePlay() {
        // The pending seek is cleared so the next prepare starts from the beginning; the current
        // source is prepared again.
        mSeekToPosition = 0;
        isCompleted = false;
        inSeek = false;
        if (mTipsView != null) {
            mTipsView.hideAll();
        }
        if (mControlView != null) {
            mControlView.reset();
        }
        if (mPlayer != null) {
            if (mTipsView != null) {
                mTipsView.showNetLoadingTipView();
            }
            mPlayer.prepare();
        }

    }
    /**
     * Retries from the bar's position: the error stopped the player, so the source is prepared
     * again and onPlayerPrepared seeks to that position.
     */
    public void reTry() {
        isCompleted = false;
        inSeek = false;
        // The position is read before reset() clears the bar, and restored afterwards.
        int currentPosition = mControlView.getVideoPosition();
        Log.d(TAG, " currentPosition = " + currentPosition);
        if (mTipsView != null) {
            mTipsView.hideAll();
        }
        if (mControlView != null) {
            mControlView.reset();
            mControlView.setVideoPosition(currentPosition);
        }
        if (mPlayer != null) {
            if (mTipsView != null) {
                mTipsView.showNetLoadingTipView();
            }
            mSeekToPosition = currentPosition;
            mPlayer.prepare();
        }
    }

    public void seekTo(int position) {
        // The target is recorded even when there is no player, so a later prepare seeks there.
        // rePlay clears it.
        mSeekToPosition = position;
        if (mPlayer == null) {
            return;
        }
        inSeek = true;
        mCurrentPosition = position;
        seekAutoAccurate(position);
        // Playback starts right after the seek is sent, and the bar shows playing without waiting
        // for a state change.
        mPlayer.start();
        if (mControlView != null) {
            mControlView.setPlayState(ControlView.PlayState.Playing);
        }

    }

    /**
     * Takes effect only if set before the prepare callback fires.
     */
    public void setInitSeekPosition(long seekPosition){
        this.mSeekToPosition = seekPosition;
    }

    public void setLoop(boolean isLoop) {
        if (mPlayer != null) {
            mPlayer.setLoop(isLoop);
        }
    }

    /**
     * Stops playback, hides the control bar outside float mode, and shows the given code and
     * message.
     */
    public void showErrorTipView(int errorCode, String errorMsg) {
        stop();
        if (mControlView != null) {
            mControlView.setPlayState(ControlView.PlayState.NotPlaying);
        }
        if (mTipsView != null) {
            if (!isInFloat) {
                mControlView.hide(ViewAction.HideType.End);
            }
            mTipsView.showErrorTipView(errorCode, errorMsg);
        }
    }

    /**
     * Always marks the bar as playing. The player itself is started only from paused or prepared,
     * and outside float mode the control bar is shown.
     */
    public void start() {
        if (mControlView != null) {
            mControlView.setPlayState(ControlView.PlayState.Playing);
        }
        if (mPlayer == null) {
            return;
        }
        if (!isInFloat) {
            mControlView.show();
        }
        if (mPlayerState == IPlayer.paused || mPlayerState == IPlayer.prepared) {
            mPlayer.start();
        }
        // The marquee resumes only if it had already been started.
        if (mMarqueeView != null && mMarqueeView.isStart()) {
            mMarqueeView.startFlip();
        }
    }

    /**
     * Read by the prepare, loading, completion, error, network-change and start paths to decide
     * whether overlays and controls appear.
     */
    public void setInFloat(boolean inFloat) {
        isInFloat = inFloat;
    }

    /**
     * Sets the text for the marquee; onPlayerPrepared starts it moving unless the view is in float
     * mode.
     */
    public void setMarquee(String val) {
        mMarqueeView.setText(val);
    }

    public void setOnOrientationChangeListener(OnOrientationChangeListener mOnOrientationChangeListener) {
        this.mOnOrientationChangeListener = mOnOrientationChangeListener;
    }

    public void setOnPlayStateChangedListener(OnPlayStateChangedListener onPlayStateChangedListener) {
        this.onPlayStateChangedListener = onPlayStateChangedListener;
    }

    /**
     * Read by onWifiTo4G to decide between pausing and a toast.
     */
    public void setOperatorPlay(boolean operatorPlay) {
        mIsOperatorPlay = operatorPlay;
    }

    /**
     * Only stores the auth for the continue-play tip. It does not load anything.
     */
    public void setVideoAuth(VidAuth auth) {
        mVideoAuth = auth;
    }


    /**
     * Calls onPlayerPrepared only while the view is still reachable.
     */
    public static class VideoPlayerPreparedListener implements IPlayer.OnPreparedListener {

        private WeakReference<VideoPlayerView> weakReference;

        public VideoPlayerPreparedListener(VideoPlayerView videoPlayerView) {
            weakReference = new WeakReference<>(videoPlayerView);
        }

        @Override
        public void onPrepared() {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.onPlayerPrepared();
            }
        }
    }

    /**
     * Forwards player errors to sourceVideoPlayerError after logging.
     */
    public static class VideoPlayerErrorListener implements IPlayer.OnErrorListener {
        private WeakReference<VideoPlayerView> weakReference;

        public VideoPlayerErrorListener(VideoPlayerView videoPlayerView) {
            weakReference = new WeakReference<>(videoPlayerView);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            Log.d(TAG, "\u539f\u89c6\u9891\u9519\u8bef\u76d1\u542c");
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.sourceVideoPlayerError(errorInfo);
            }
        }
    }

    /**
     * Forwards the start, percent progress and end of loading; the network speed argument is not
     * passed on.
     */
    public static class VideoPlayerLoadingStatusListener implements IPlayer.OnLoadingStatusListener {
        private WeakReference<VideoPlayerView> weakReference;

        public VideoPlayerLoadingStatusListener(VideoPlayerView videoPlayerView) {
            weakReference = new WeakReference<>(videoPlayerView);
        }

        @Override
        public void onLoadingBegin() {
            Log.d(TAG, "\u64ad\u653e\u5668\u5f00\u59cb\u52a0\u8f7d");
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.sourceVideoPlayerLoadingBegin();
            }
        }

        @Override
        public void onLoadingProgress(int percent, float netSpeed) {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.sourceVideoPlayerLoadingProgress(percent);
            }
        }

        @Override
        public void onLoadingEnd() {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.sourceVideoPlayerLoadingEnd();
            }
        }

    }

    /**
     * Every state change is passed on, so mPlayerState always mirrors the last value the player
     * reported.
     */
    public static class VideoPlayerStateChangedListener implements IPlayer.OnStateChangedListener {
        private WeakReference<VideoPlayerView> weakReference;

        public VideoPlayerStateChangedListener(VideoPlayerView videoPlayerView) {
            weakReference = new WeakReference<>(videoPlayerView);
        }

        @Override
        public void onStateChanged(int newState) {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.sourceVideoPlayerStateChanged(newState);
            }
        }
    }

    /**
     * Forwards the end of playback to sourceVideoPlayerCompletion.
     */
    public static class VideoPlayerCompletionListener implements IPlayer.OnCompletionListener {
        private WeakReference<VideoPlayerView> weakReference;

        public VideoPlayerCompletionListener(VideoPlayerView videoPlayerView) {
            weakReference = new WeakReference<>(videoPlayerView);
        }

        @Override
        public void onCompletion() {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.sourceVideoPlayerCompletion();
            }
        }
    }

    /**
     * Forwards every info event; sourceVideoPlayerInfo picks out the codes it handles.
     */
    public static class VideoPlayerInfoListener implements IPlayer.OnInfoListener {

        private WeakReference<VideoPlayerView> weakReference;

        public VideoPlayerInfoListener(VideoPlayerView videoPlayerView) {
            weakReference = new WeakReference<>(videoPlayerView);
        }

        @Override
        public void onInfo(InfoBean infoBean) {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.sourceVideoPlayerInfo(infoBean);
            }
        }
    }

    /**
     * Forwards to a handler that does nothing.
     */
    public static class VideoPlayerRenderingStartListener implements IPlayer.OnRenderingStartListener {
        private WeakReference<VideoPlayerView> weakReference;

        public VideoPlayerRenderingStartListener(VideoPlayerView videoPlayerView) {
            weakReference = new WeakReference<>(videoPlayerView);
        }

        @Override
        public void onRenderingStart() {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.sourceVideoPlayerOnVideoRenderingStart();
            }
        }

    }

    /**
     * Forwards the success or failure of a track switch started from the quality picker or on
     * prepare.
     */
    public static class VideoPlayerTrackChangedListener implements IPlayer.OnTrackChangedListener {
        private WeakReference<VideoPlayerView> weakReference;

        public VideoPlayerTrackChangedListener(VideoPlayerView videoPlayerView) {
            weakReference = new WeakReference<>(videoPlayerView);
        }

        @Override
        public void onChangedSuccess(TrackInfo trackInfo) {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.onTrackChangeSuccess(trackInfo);
            }
        }

        @Override
        public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.onTrackChangeFail(trackInfo, errorInfo);
            }
        }
    }

    /**
     * Clears the seek flag through sourceVideoPlayerSeekComplete.
     */
    public static class VideoPlayerOnSeekCompleteListener implements IPlayer.OnSeekCompleteListener {
        private WeakReference<VideoPlayerView> weakReference;

        public VideoPlayerOnSeekCompleteListener(VideoPlayerView videoPlayerView) {
            weakReference = new WeakReference<>(videoPlayerView);
        }

        @Override
        public void onSeekComplete() {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.sourceVideoPlayerSeekComplete();
            }
        }
    }

    /**
     * Receives each IPlayer state value after the view has updated its own state and control bar.
     */
    public interface OnPlayStateChangedListener{
        void onStateChanged(int playerState);
    }

    /**
     * targetMode is the mode after the event, or the unchanged mode when none occurred.
     */
    public interface OnOrientationChangeListener{
        void orientationChange(boolean fromUser, ScreenMode targetMode);
    }

    /**
     * Routes network changes from NetWatchdog to the view; it holds the view weakly like the
     * player listeners.
     */
    public static class MyNetChangeListener implements NetWatchdog.NetChangeListener {

        private WeakReference<VideoPlayerView> weakReference;

        public MyNetChangeListener(VideoPlayerView videoPlayerView) {
            weakReference = new WeakReference<>(videoPlayerView);
        }

        @Override
        public void on4GToWifi() {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.onNetDisconnected();
            }
        }

        @Override
        public void onWifiTo4G() {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.onWifiTo4G();
            }
        }
    }

    /**
     * Routes OrientationWatchDog events, and their fromUser flag, to the view's orientation
     * handlers.
     */
    public static class InnerOrientationListener implements OrientationWatchDog.OnOrientationListener {

        private WeakReference<VideoPlayerView> weakReference;

        public InnerOrientationListener(VideoPlayerView videoPlayerView) {
            weakReference = new WeakReference<>(videoPlayerView);
        }

        @Override
        public void changedToLandForwardScape(boolean fromUser) {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.changedToLandForwardScape(fromUser);
            }
        }

        @Override
        public void changedToLandReverseScape(boolean fromUser) {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.changedToLandReverseScape(fromUser);
            }
        }

        @Override
        public void changedToPortrait(boolean fromUser) {
            VideoPlayerView videoPlayerView = weakReference.get();
            if (videoPlayerView != null) {
                videoPlayerView.changedToPortrait(fromUser);
            }
        }
    }

}
