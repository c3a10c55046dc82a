/*
 * Effect resources of the beauty engine: copyRes copies the "xmagic" assets folder into the folder
 * set with setResPath, and parseRes turns the filter images found in its "lut" folder into filter
 * properties (id = file name without extension), in name order.
 */
package com.dalranix.liveroom.beautymodel;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.tencent.xmagic.XmagicProperty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XmagicResParser {
    private static final String TAG = "XmagicResParser";
    private static String resPath;
    private static final List<XmagicProperty<?>> lutProperties = new ArrayList<>();

    public static void setResPath(String path) {
        resPath = path;
    }

    public static String getResPath() {
        return resPath;
    }

    public static List<XmagicProperty<?>> getLutProperties() {
        return lutProperties;
    }

    public static void copyRes(Context context) {
        copy(context.getAssets(), "xmagic", new File(resPath));
    }

    /** An asset path with no children is a file; anything else is copied folder by folder. */
    private static void copy(AssetManager assets, String path, File dest) {
        try {
            String[] names = assets.list(path);
            if (names != null && names.length > 0) {
                for (String name : names) copy(assets, path + "/" + name, new File(dest, name));
                return;
            }
            dest.getParentFile().mkdirs();
            try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "copy " + path + " failed", e);
        }
    }

    public static void parseRes(Context context) {
        lutProperties.clear();
        File[] files = new File(resPath, "lut").listFiles((dir, name) -> name.endsWith(".png"));
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            String id = f.getName().substring(0, f.getName().length() - 4);
            lutProperties.add(new XmagicProperty<>(XmagicProperty.Category.LUT, id, f.getAbsolutePath(), null,
                    new XmagicProperty.XmagicPropertyValues(0f, 100f, 100f, 0f, 1f)));
        }
    }
}
