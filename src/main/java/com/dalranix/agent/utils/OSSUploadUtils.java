/*
 * Uploads a local file to OSS object storage with resumable upload and streams progress to Flutter
 * over an event channel. One shared instance is used. setContext and initEventChannel need to run
 * before an upload: the upload reads the context for its record folder, and progress only reaches
 * Flutter while a listener holds the sink. Each upload builds a new client from credentials in the
 * request JSON and keeps its task for cancel. It reports progress, completion or failure as events
 * posted to the main thread.
 */
package com.dalranix.agent.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.dalranix.agent.ui.AgentStoreApp;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

import java.io.File;

import org.json.JSONObject;

public class OSSUploadUtils {

    private static final String TAG = "OSSUploadUtils";

    /**
     * 事件通道名称
     */
    private static final String UPLOAD_CHANNEL_NAME = "dalranix/break-point-upload";

    /**
     * 主线程Handler
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Must be set through setContext before breakPointUpload, which uses it to find the external
     * files folder.
     */
    private Context context;

    /**
     * 事件通道，把OSS上传进度发送给flutter
     */
    private EventChannel eventChannel;
    /**
     * 回调
     */
    private EventChannel.EventSink eventSink;

    private OSS oss;
    /**
     * Holds only the latest upload's task; each upload replaces it, so cancel reaches only the
     * most recent one.
     */
    private OSSAsyncTask<ResumableUploadResult> asyncTask;

    /**
     * 单例
     */
    private static volatile OSSUploadUtils instance = null;
    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads.
     */
    public static OSSUploadUtils getInstance() {
        if (instance == null) {
            synchronized (OSSUploadUtils.class) {
                if (instance == null)
                    instance = new OSSUploadUtils();
            }
        }
        return instance;
    }

    /**
     * Builds the client from temporary STS credentials passed in by the caller, bound to the given
     * endpoint and the application context.
     */
    private void initOSS(String securityToken, String accessKeyId, String accessKeySecret,
                         String uploadDomain) {
        //1.创建OSSCredentialProvider
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                accessKeyId,
                accessKeySecret,
                securityToken
        );
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(60 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        oss = new OSSClient(AgentStoreApp.appContext, uploadDomain, credentialProvider, conf);
    }

    /**
     * 上传进度回调
     */
    private void setEventCallback() {
        EventChannel.StreamHandler streamHandler = new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink sink) {
                eventSink = sink;
                // Flutter gets a zero-progress event, {"currentSize":0,"totalSize":100}, as soon
                // as it subscribes.
                String p = "{\"currentSize\":" + 0 + ",\"totalSize\":" + 100 + "}";
                sink.success(p);
            }

            @Override
            public void onCancel(Object arguments) {
                // Once cleared, later progress, completion and error events are dropped.
                eventSink = null;
            }
        };
        eventChannel.setStreamHandler(streamHandler);
    }

    /**
     * OSS 断点续传
     */
    public synchronized void breakPointUpload(JSONObject jo) {
        // 存储桶
        final String bucketName = jo.optString("bucket");
        // 文件（夹）名
        final String folderPath = jo.optString("directory");
        // 上传的本地文件路径
        String localFilePath = jo.optString("localFilePath");

        // optString turns missing keys into empty strings, so a missing field only shows up once
        // OSS is contacted.
        String securityToken = jo.optString("securityToken");
        String accessKeyId = jo.optString("accessKeyId");
        String accessKeySecret = jo.optString("accessKeySecret");
        String uploadDomain = jo.optString("uploadDomain");

        // 设置断点续传记录文件的保存路径
        String recordDirectory = context.getExternalFilesDir(null).getAbsolutePath() + "/oss_record/";
        // The SDK keeps its resumable record in this folder, so a repeated upload of the same file
        // can continue where it stopped.
        File record = new File(recordDirectory);
        // 要保证文件夹是存在的，如果不存在则主动创建
        if (!record.exists()) {
            record.mkdirs();
        }

        initOSS(securityToken, accessKeyId, accessKeySecret, uploadDomain);

        File file = new File(localFilePath);
        // The object key is directory plus file name: directory "video" with localFilePath
        // "/data/a.mp4" gives "video/a.mp4".
        String fileName = file.getName();

        try {
            // Blocking network check whose result is only logged; failures are caught so the
            // upload still goes ahead.
            boolean isHasFile = oss.doesObjectExist(bucketName, folderPath + "/" + fileName);
            Log.d(TAG, "ws>>>isHostFileExits=" + isHasFile);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 创建断点上传请求，参数中给出断点记录文件的保存位置，需是一个文件夹的绝对路径
        final ResumableUploadRequest request = new ResumableUploadRequest(bucketName, folderPath + "/" + fileName,
                localFilePath, recordDirectory);
        // 设置上传过程回调
        request.setProgressCallback((request1, currentSize, totalSize) ->
                handler.post(() -> {
                    // Progress arrives on an SDK thread and is posted to the main looper, where
                    // the Flutter sink is used; with no listener it is dropped.
                    if (eventSink != null) {
                        String p = "{\"currentSize\":" + currentSize + ",\"totalSize\":" + totalSize + "}";
                        eventSink.success(p);
                    }
                }));
        // 异步断点上传
        asyncTask = oss.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            // 上传成功回调
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                Log.d(TAG, "ws>>>onSuccess");
                if (eventSink != null) {
                    handler.post(() -> {
                        eventSink.endOfStream();
                    });
                }
            }

            // 上传失败回调
            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                Log.d(TAG, "ws>>>onFailure");

                // Client errors are checked before service errors; the exception message is sent
                // as both the error code and the message.
                handler.post(() -> {
                    if (clientException != null) {
                        // 本地异常
                        clientException.printStackTrace();
                        if (eventSink != null) {
                            eventSink.error(clientException.getMessage(), clientException.getMessage(), null);
                        }
                    } else if (serviceException != null) {
                        // 服务异常，可以获取ErrorCode、RequestId等信息
                        serviceException.printStackTrace();

                        if (eventSink != null) {
                            eventSink.error(serviceException.getMessage(), serviceException.getMessage(), null);
                        }
                    }
                });
            }
        });

    }

    /**
     * 异步进行OSS断点续传
     */
    public void breakPointUploadAsync(JSONObject jsonObject) {
        // A separate thread keeps the blocking existence check and the client setup off the
        // caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                breakPointUpload(jsonObject);
            }
        }).start();
    }

    /**
     * 取消上传
     */
    public void cancel() {
        // Does nothing when no upload was started or the latest one already finished or was
        // cancelled.
        if (asyncTask != null && !asyncTask.isCompleted() && !asyncTask.isCanceled()) {
            asyncTask.cancel();
        }
    }

    /**
     * 初始化进度回调通道
     */
    public void initEventChannel(BinaryMessenger messenger) {
        Log.d("resumableUpload", "ws>>>initEventChannel");
        // Must run before Flutter listens, since the handler set here is what captures the sink.
        eventChannel = new EventChannel(messenger, UPLOAD_CHANNEL_NAME);
        setEventCallback();
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
