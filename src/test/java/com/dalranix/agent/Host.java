/*
 * Plays the parts around the app that Flutter and Android play on a phone, for the start and the
 * tests: launches MainActivity under Robolectric, sends method calls from the Dart side into the
 * channel handlers, records every message the app sends to Dart, and acts as the system for the
 * activities and services the app starts (launching them, stopping services, handing activity
 * results back to the caller).
 */
package com.dalranix.agent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.dalranix.agent.ui.MainActivity;
import com.dalranix.agent.ui.PushPopActivity;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class Host {

    /** Every message the app sent to Dart, as "channel message". */
    public final List<String> toDart = new ArrayList<>();
    public final List<Activity> activities = new ArrayList<>();
    public final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    public Consumer<String> out = line -> { };
    private final Map<Activity, Integer> forResult = new HashMap<>();

    public Host() throws IOException {
        // The app's process is this JVM: its pid and the name AppUtils reads for it from /proc.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        try (BufferedReader reader = Files.newBufferedReader(Paths.get("/proc/self/cmdline"))) {
            RuntimeEnvironment.getApplication().getApplicationInfo().processName = reader.readLine().trim();
        }
        DartExecutor.setDartSide((channel, message) -> {
            toDart.add(channel + " " + message);
            out.accept("dart <- " + channel + " " + message);
        });
    }

    public MainActivity main() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i) instanceof MainActivity) {
                return (MainActivity) activities.get(i);
            }
        }
        return null;
    }

    public Host launch(Intent intent) {
        activities.add(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
        settle();
        return this;
    }

    /**
     * Sends one call from Dart and returns the reply envelope, "notImplemented", "(no reply)" when
     * the handler never answered, or "(no handler)" when nothing listens on the channel.
     */
    public String call(String channel, String method, Object args) throws JSONException {
        String[] reply = {"(no reply)"};
        String message = new JSONObject().put("method", method)
                .put("args", args == null ? JSONObject.NULL : args).toString();
        boolean handled = main().getFlutterEngine().getDartExecutor().handleMessageFromDart(channel, message,
                r -> reply[0] = r == null ? "notImplemented" : r);
        settle();
        return handled ? reply[0] : "(no handler)";
    }

    /**
     * Opens a tapped notification as the push service would: PushPopActivity restarts MainActivity
     * with the notice and ends the process, whose exit is stopped here; MainActivity then starts.
     */
    public void openNotice(String title, JSONObject ext) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PushPopActivity.class)
                .putExtra("title", title).putExtra("ext", ext.toString());
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Robolectric.buildActivity(PushPopActivity.class, intent).setup();
        } catch (RuntimeException e) {
            Throwable cause = e;
            while (!(cause instanceof SecurityException)) {
                if ((cause = cause.getCause()) == null) {
                    throw e;
                }
            }
            out.accept("process <- " + cause.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        launch(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The views added to the window manager, such as the app's overlays. */
    public List<View> overlays() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** Lets the given time pass, on the clock and on the main looper. */
    public void waitSeconds(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
        }
    }

    /** Runs what is queued on the main looper and does the system's part for started components. */
    public void settle() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (boolean changed = true; changed; ) {
            shadowOf(Looper.getMainLooper()).idle();
            changed = false;
            for (Intent stopped; (stopped = app.getNextStoppedService()) != null; changed = true) {
                ServiceController<? extends Service> service = services.remove(stopped.getComponent());
                if (service != null) {
                    service.destroy();
                }
            }
            for (Intent started; (started = app.getNextStartedService()) != null; changed = true) {
                ServiceController<? extends Service> service = services.get(started.getComponent());
                if (service == null) {
                    service = Robolectric.buildService(load(started, Service.class), started).create();
                    services.put(started.getComponent(), service);
                }
                service.withIntent(started).startCommand(0, 1);
            }
            for (ShadowActivity.IntentForResult next;
                 (next = shadowOf(activities.get(0)).getNextStartedActivityForResult()) != null; changed = true) {
                ComponentName component = next.intent.getComponent();
                if (component == null || !component.getPackageName().equals(BuildConfig.APPLICATION_ID)) {
                    out.accept("system <- " + next.intent);
                    continue;
                }
                Activity activity = Robolectric.buildActivity(load(next.intent, Activity.class), next.intent).setup().get();
                activities.add(activity);
                if (next.requestCode >= 0) {
                    forResult.put(activity, next.requestCode);
                }
            }
            for (Activity activity : new ArrayList<>(forResult.keySet())) {
                if (activity.isFinishing()) {
                    ShadowActivity shadow = shadowOf(activity);
                    shadowOf(main()).callOnActivityResult(forResult.remove(activity), shadow.getResultCode(),
                            shadow.getResultIntent());
                    changed = true;
                }
            }
        }
    }

    private static <T> Class<? extends T> load(Intent intent, Class<T> type) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(type);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
