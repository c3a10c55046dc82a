/*
 * The start: launches MainActivity under Robolectric with the manifest's Application, then plays
 * Flutter's Dart side with the steps in the system property "calls", a JSON array of steps:
 *   ["<channel>", "<method>", arguments]  a method call from Dart (arguments optional, any JSON)
 *   ["listen", "<event channel>"]         Dart listens on an event channel
 *   ["grant", "<permission>"]             the user allows a permission ("overlay": draw over apps)
 *   ["wait", seconds]                     lets that much time pass
 *   ["notice", "<title>", {extras}]       the user taps a push notification with these extras
 * It prints each step, its reply and every message the app sends back to Dart. Run through
 * Maven: mvn -q test -Dtest=Start -Dcalls='[["dalranix_store_method","systemVersion"]]'
 */
package com.dalranix.agent;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        host.out = System.out::println;
        host.launch(new Intent(Intent.ACTION_MAIN));
        JSONArray steps = new JSONArray(System.getProperty("calls", "[]"));
        for (int i = 0; i < steps.length(); i++) {
            JSONArray step = steps.getJSONArray(i);
            System.out.println("> " + step);
            switch (step.getString(0)) {
                case "listen":
                    System.out.println("< " + host.call(step.getString(1), "listen", null));
                    break;
                case "grant":
                    if (step.getString(1).equals("overlay")) {
                        ShadowSettings.setCanDrawOverlays(true);
                    } else {
                        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(step.getString(1));
                    }
                    break;
                case "notice":
                    host.openNotice(step.getString(1), step.getJSONObject(2));
                    break;
                case "wait":
                    host.waitSeconds(step.getInt(1));
                    break;
                default:
                    System.out.println("< " + host.call(step.getString(0), step.getString(1), step.opt(2)));
            }
        }
    }
}
