/*
 * Stand-in for Flutter's FlutterActivity (the Flutter embedding is not served). onCreate builds a
 * FlutterEngine for this activity and hands it to configureFlutterEngine, as the real embedding
 * does once the engine is attached. There is no Dart VM: the engine's DartExecutor routes channel
 * messages to whatever plays the Dart side.
 */
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {

    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
