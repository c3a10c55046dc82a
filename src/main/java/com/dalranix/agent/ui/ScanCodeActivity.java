/*
 * Scans a QR code with a ZBarView and returns its text to the caller. Camera and recognition start
 * in onStart when the camera permission is present. Otherwise the permission is requested with
 * code 101, and onRequestPermissionsResult either starts them or closes the screen. onStop
 * releases them again. A successful scan vibrates, stops the camera and finishes with result code
 * 102 and a "scanResult" extra, which MainActivity.onActivityResult forwards to Flutter.
 */
package com.dalranix.agent.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dalranix.agent.R;
import com.dalranix.agent.helper.MethodHelper;
import com.dalranix.agent.utils.StatusBarUtils;

public class ScanCodeActivity extends AppCompatActivity implements QRCodeView.Delegate {

    private ZBarView mZBarView;
    private LinearLayout mLeftLayout;

    /**
     * Result code 102 is the value MainActivity checks for; leaving through the back bar finishes
     * without setting a result.
     */
    private void finishForResult(String result) {
        Intent intent = new Intent();
        intent.putExtra("scanResult", result);
        setResult(MethodHelper.SCAN_CODE_RESPONSE, intent);
        finish();
    }

    private void initData() {
        // Registers this activity for scan success, camera error and ambient brightness callbacks.
        mZBarView.setDelegate(this);

        mLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void vibrate() {
        // Vibrates for 200 ms; API 26 and above need a VibrationEffect, older versions take the
        // duration directly.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                vibrator.vibrate(200);
            }
        }
    }

    public boolean hasPermission(String permission) {

        // Below API 23 permissions are granted at install time, so only newer versions are checked
        // at runtime.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        StatusBarUtils.setTextDark(this, false);
        StatusBarUtils.setDrawable(this, ContextCompat.getDrawable(this, R.drawable.shape_solid_gradient_blue));
        mLeftLayout = findViewById(R.id.left_layout);
        mZBarView = findViewById(R.id.zbar_view);
        initData();
    }

    @Override
    public void onDestroy() {
        if (mZBarView != null) {
            mZBarView.onDestroy(); // 销毁二维码扫描控件
        }
        super.onDestroy();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request issued in onStart with code 101 is handled; a denied or cancelled
        // request (empty grantResults) shows a toast and closes the screen.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //获取权限成功后执行操作
                mZBarView.startCamera();
                mZBarView.startSpotAndShowRect();
            } else {
                Toast.makeText(this, "相机权限已被拒绝", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    public void onRestart() {
        super.onRestart();
        // Only shows a toast when the permission is missing; onStart, which runs after onRestart,
        // asks for it again.
        if (hasPermission(Manifest.permission.CAMERA)) {
        } else {
            showErrorToast();
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // Camera and recognition are stopped before finishing so no further results arrive after
        // the first.
        mZBarView.stopCamera();
        mZBarView.stopSpot();
        finishForResult(result);
    }


    public void onStart() {
        super.onStart();
        if (hasPermission(Manifest.permission.CAMERA)) {
            mZBarView.startCamera();
            mZBarView.startSpotAndShowRect();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 101);
        }
    }

    @Override
    public void onStop() {
        // Flashlight, recognition and preview are released on every stop; onStart starts the
        // camera and recognition again.
        if (mZBarView != null) {
            mZBarView.closeFlashlight(); // 关闭闪光灯
            mZBarView.stopSpot(); // 停止识别
            mZBarView.stopCamera(); // 关闭摄像头预览
        }
        super.onStop();
    }

    private void showErrorToast() {
        String message = "相机权限尚未被允许";
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 环境过暗时打开闪光灯
        if (isDark) {
            mZBarView.openFlashlight(); // 打开闪光灯
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Toast.makeText(this, "打开相机出错", Toast.LENGTH_SHORT).show();
    }

}
