/*
 * Stand-in for the Aliyun OSS Android SDK (not served). The endpoint's storage is this machine:
 * an object is the file <oss.root>/<bucket>/<objectKey> (system property "oss.root", default
 * <java.io.tmpdir>/oss). A resumable upload copies the local file in parts on a worker thread into
 * <object>.uploading, records the bytes done in the request's record folder after each part and
 * calls the progress callback, continues from that record on a later upload, and renames the
 * finished copy to the object. Completion and failure (ClientException) are called back on the
 * worker thread, as the SDK does.
 */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class OSSClient implements OSS {

    private static final int PART_SIZE = 256 * 1024;
    /** Time one part takes on the wire, so a running upload can be seen and cancelled. */
    private static final long PART_MILLIS = 30;

    private final File root = new File(System.getProperty("oss.root",
            new File(System.getProperty("java.io.tmpdir"), "oss").getPath()));
    private final OSSStsTokenCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider,
            ClientConfiguration conf) {
        this.credentialProvider = credentialProvider;
    }

    @Override
    public boolean doesObjectExist(String bucketName, String objectKey) {
        return new File(root, bucketName + "/" + objectKey).isFile();
    }

    @Override
    public OSSAsyncTask<ResumableUploadResult> asyncResumableUpload(ResumableUploadRequest request,
            OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> completedCallback) {
        OSSAsyncTask<ResumableUploadResult> task = new OSSAsyncTask<>();
        new Thread(() -> {
            try {
                upload(request, task);
                task.completed = true;
                completedCallback.onSuccess(request, new ResumableUploadResult());
            } catch (ClientException e) {
                task.completed = true;
                completedCallback.onFailure(request, e, null);
            }
        }).start();
        return task;
    }

    private void upload(ResumableUploadRequest request, OSSAsyncTask<ResumableUploadResult> task) throws ClientException {
        File source = new File(request.getUploadFilePath());
        if (!source.isFile()) {
            throw new ClientException("File does not exist: " + source);
        }
        File object = new File(root, request.getBucketName() + "/" + request.getObjectKey());
        File partial = new File(object.getPath() + ".uploading");
        File record = new File(request.getRecordDirectory(), Integer.toHexString(
                (request.getBucketName() + "/" + request.getObjectKey() + "|" + source).hashCode()) + ".record");
        long total = source.length();
        try {
            long done = record.isFile() && partial.isFile()
                    ? Math.min(Long.parseLong(new String(Files.readAllBytes(record.toPath())).trim()), partial.length()) : 0;
            object.getParentFile().mkdirs();
            try (RandomAccessFile in = new RandomAccessFile(source, "r");
                 RandomAccessFile out = new RandomAccessFile(partial, "rw")) {
                out.setLength(done);
                in.seek(done);
                out.seek(done);
                byte[] part = new byte[PART_SIZE];
                while (done < total) {
                    if (task.isCanceled()) {
                        throw new ClientException("Resumable upload is cancelled");
                    }
                    Thread.sleep(PART_MILLIS);
                    int n = in.read(part, 0, (int) Math.min(PART_SIZE, total - done));
                    out.write(part, 0, n);
                    done += n;
                    Files.write(record.toPath(), Long.toString(done).getBytes());
                    if (request.getProgressCallback() != null) {
                        request.getProgressCallback().onProgress(request, done, total);
                    }
                }
            }
            Files.move(partial.toPath(), object.toPath(), StandardCopyOption.REPLACE_EXISTING);
            record.delete();
        } catch (IOException | InterruptedException | NumberFormatException e) {
            throw new ClientException(e.toString());
        }
    }
}
