/*
 * Static helpers around the app process and launcher. They find the current process name and
 * whether it is the main process, check foreground state, check and request the overlay
 * permission, and keep an icon badge count. The count lives in the "IconBadge" preferences.
 * Resetting it also clears push notifications, and on EMUI the number is pushed to the launcher
 * through its content provider.
 */
package com.dalranix.agent.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

public class AppUtils {

    /**
     * 获取进程名
     */
    private static String getProcessName() {
        String processName = null;
        BufferedReader reader = null;
        try {
            // The first line of /proc/<pid>/cmdline holds the process name; trim strips trailing
            // NUL and whitespace characters. Any IOException makes the result null.
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));
            processName = reader.readLine();
            processName = processName.trim();
        } catch (IOException e) {
            processName = null;
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return processName;
    }

    /**
     * 判断主进程
     */
    public static boolean inMainProcess(Context context) {
        String packageName = context.getApplicationInfo().processName;
        String processName = getProcessName();
        // The main process carries the applicationInfo process name; a null from getProcessName
        // compares unequal to a non-null name.
        return TextUtils.equals(packageName, processName);
    }

    /**
     * 检测是否在前台或者后台
     */
    public  static  boolean  isBackground(Context context) {
        ActivityManager activityManager = ( ActivityManager ) context.getSystemService(Context.ACTIVITY_SERVICE );
         List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // Only the entry whose process name equals the package name decides; if none matches, the
        // method returns false.
        for  (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
             if  (appProcess.processName.equals(context.getPackageName())) {
                 if  (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    Log.i("前台", appProcess.processName);
                     return  false ;
                } else  {
                    Log.i("后台", appProcess.processName);
                     return  true ;
                }
            }
        }
         return  false ;
    }

    /**
     * 检测是否有悬浮窗权限
     */
    public static boolean isHasFloatPerm(Context context) {
        // From API 23 the overlay permission is granted at runtime and Settings.canDrawOverlays
        // reports it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0才用动态权限
            return Settings.canDrawOverlays(context);
        }
        return isHasFloatPermBelowM(context);
    }

    private static boolean isHasFloatPermBelowM(Context context) {
        boolean result;
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOp is called through reflection with op code 24, the calling uid and the
            // package name; any reflection or call failure counts as not granted.
            Method method = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            result = (int) method.invoke(manager, 24, Binder.getCallingUid(),
                    context.getApplicationContext().getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    /**
     * 去设置
     */
    public static void openSettings(Activity context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Request code 11 comes back to the given activity's onActivityResult.
        context.startActivityForResult(intent, 11);
    }

    /**
     * 设置数字角标
     */
    public static void setIconBadgeNum(Context context, int num) {
        SharedPreferences settings = context.getSharedPreferences("IconBadge", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        int pushNum = settings.getInt("BadgeNum", 0);
        // Zero wipes the whole "IconBadge" file, not just the count.
        if (num == 0) {
            //清空所有
            pushNum = 0;
            editor.clear();
            editor.apply();
            PushServiceFactory.getCloudPushService().clearNotifications();
        } else {
            // Any nonzero num adds exactly one: with 3 stored, setIconBadgeNum(ctx, 5) stores and
            // shows 4.
            editor.putInt("BadgeNum", ++pushNum);
            editor.apply();
        }

        if (OSUtils.isEmui()) {
            try {
                Bundle localBundle = new Bundle();
                localBundle.putString("package", context.getPackageName());
                localBundle.putString("class", "com.dalranix.agent.ui.MainActivity");
                localBundle.putInt("badgenumber", pushNum);
                // Failures of the launcher call are swallowed, so the stored count and the icon
                // can differ.
                context.getContentResolver().call(Uri.parse("content://com.huawei.android" + ".launcher.settings/badge/"), "change_badge", null, localBundle);
            } catch (Exception e) {

            }
        }
    }
}
