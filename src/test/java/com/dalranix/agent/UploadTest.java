package com.dalranix.agent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private static final String CH = "dalranix/break-point-upload";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private Host host;
    private File root;

    @Before
    public void setUp() throws Exception {
        root = tmp.newFolder("oss");
        // Set before the host launches, so an OSSClient created afterwards stores objects under
        // this folder.
        System.setProperty("oss.root", root.getPath());
        host = new Host().launch(new Intent(Intent.ACTION_MAIN));
        // Listening first makes the upload events reach toDart.
        host.call(CH, "listen", null);
    }

    private File file(int size) throws Exception {
        byte[] data = new byte[size];
        // Seeding with the size gives fixed random content, so a misplaced part would fail
        // assertStored.
        new Random(size).nextBytes(data);
        File f = tmp.newFile("clip" + size + ".mp4");
        Files.write(f.toPath(), data);
        return f;
    }

    private void upload(File f) throws Exception {
        host.call("dalranix_store_method", "break_point_upload", new JSONObject().put("bucket", "b")
                .put("directory", "video").put("localFilePath", f.getPath()).put("accessKeyId", "id")
                .put("accessKeySecret", "secret").put("securityToken", "token").put("uploadDomain", "oss.test"));
    }

    /** currentSize of each progress event sent so far (after the zero event of listen). */
    private List<Long> progress() throws Exception {
        List<Long> sizes = new ArrayList<>();
        for (String m : host.toDart) {
            // The prefix keeps events whose first element is a JSON object string; error events
            // such as ["File does not exist…",null] are skipped.
            if (m.startsWith(CH + " [\"{")) {
                sizes.add(new JSONObject(new JSONArray(m.substring(CH.length() + 1)).getString(0)).getLong("currentSize"));
            }
        }
        // Needs at least the listen event to be present; with no events, subList(1, 0) throws.
        return sizes.subList(1, sizes.size());
    }

    private void assertStored(File f) throws Exception {
        assertArrayEquals(Files.readAllBytes(f.toPath()),
                Files.readAllBytes(new File(root, "b/video/" + f.getName()).toPath()));
    }

    @Test
    public void uploadSendsProgressThenEndAndStoresObject() throws Exception {
        File f = file(600 * 1024);
        upload(f);
        host.waitSeconds(2);
        // 600 KiB is 614400 bytes, and parts are 262144 bytes each, so the progress events land at
        // 262144, 524288 and then 614400 after a last part of 90112 bytes.
        assertEquals(List.of(262144L, 524288L, 614400L), progress());
        assertEquals(CH + " null", host.toDart.get(host.toDart.size() - 1));
        assertStored(f);
    }

    @Test
    public void missingFileSendsErrorEvent() throws Exception {
        upload(new File(tmp.getRoot(), "gone.mp4"));
        host.waitSeconds(1);
        String last = host.toDart.get(host.toDart.size() - 1);
        assertTrue(last, last.startsWith(CH + " [\"File does not exist") && last.endsWith("gone.mp4\",null]"));
    }

    @Test
    public void cancelStopsUploadAndNextUploadResumes() throws Exception {
        // 10 MiB is 40 parts at about 30 ms each, long enough to cancel partway through.
        File f = file(10 * 1024 * 1024);
        upload(f);
        // Polls for at most 200 × 10 ms for the first progress event, settling each time so posted
        // events are delivered.
        for (int i = 0; i < 200 && progress().isEmpty(); i++) {
            Thread.sleep(10);
            host.settle();
        }
        host.call("dalranix_store_method", "cancel_break_point_upload", null);
        host.waitSeconds(1);
        String last = host.toDart.get(host.toDart.size() - 1);
        assertTrue(last, last.contains("cancelled"));
        // The partial copy stays under ".uploading" until the finish, so no object exists after a
        // cancel.
        assertFalse(new File(root, "b/video/" + f.getName()).exists());
        long stopped = progress().get(progress().size() - 1);
        host.toDart.clear();
        // Clearing toDart and listening again restores the zero event that progress() skips.
        host.call(CH, "listen", null);
        upload(f);
        host.waitSeconds(3);
        // The resumed upload starts from the recorded byte count, so its first event is one part
        // past where the cancel stopped.
        assertEquals(stopped + 262144L, (long) progress().get(0));
        assertEquals(CH + " null", host.toDart.get(host.toDart.size() - 1));
        assertStored(f);
    }
}
