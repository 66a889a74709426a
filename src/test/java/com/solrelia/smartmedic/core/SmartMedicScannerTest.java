/*
 * Robolectric tests of how SmartMedicScanner reports through a PreferenceWriter listener, and of
 * MalwareScanner's update step. Recorder turns each listener call into a string: putInt gives the
 * phase with the app count, putString one scanned app, setName the end, and putFloat a score. A
 * full scan must produce one phase entry, one entry per installed application and one end entry.
 * An abort raised inside the listener must stop the scan before the end entry. The last test
 * checks that checkHooks sees a target file only once it exists, and that download progress
 * reaches an attached handler as a percentage.
 */
package com.solrelia.smartmedic.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.support.io.PreferenceWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmartMedicScannerTest {

    static class Recorder implements PreferenceWriter {
        final List<String> calls = new ArrayList<>();
        SmartMedicScanner scanner;

        @Override public void setName(String name) { calls.add("end " + name); }
        @Override public void setEnabled(boolean flag) { }
        @Override public void putFloat(String key, float value) { calls.add("score " + key); }
        @Override public void putInt(String key, int value) { calls.add("phase " + key + " " + value); }
        /**
         * Aborting inside the first per-app report lets the second test stop a scan midway. The
         * first test leaves scanner null, so its scan runs to the end.
         */
        @Override public void putString(String key, String value) {
            calls.add("app " + key + " " + value);
            if (scanner != null) {
                scanner.abort();
            }
        }
    }

    @Test
    public void scanReportsThePhaseEachAppAndTheEndUnderTheTag() {
        SmartMedicScanner scanner = new SmartMedicScanner(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        scanner.setListener(recorder);
        scanner.configure("apps");
        // The assertions right after this call rely on startScan reporting synchronously on the
        // calling thread.
        scanner.startScan();

        int apps = RuntimeEnvironment.getApplication().getPackageManager().getInstalledApplications(0).size();
        assertEquals("phase apps " + apps, recorder.calls.get(0));
        // With 3 installed apps, for example, the list holds the phase entry, three app entries
        // and the end entry. That makes 5 entries in all, with the end at index 4.
        assertEquals(apps + 2, recorder.calls.size());
        assertEquals("end apps", recorder.calls.get(apps + 1));
        assertFalse(scanner.isBusy());
    }

    @Test
    public void abortedScanStopsWithoutReportingTheEnd() {
        SmartMedicScanner scanner = new SmartMedicScanner(RuntimeEnvironment.getApplication());
        Recorder recorder = new Recorder();
        recorder.scanner = scanner;
        scanner.setListener(recorder);
        scanner.startScan();
        // Only the last entry is checked, so the test holds whether or not the phase was reported
        // before the abort.
        assertFalse(recorder.calls.get(recorder.calls.size() - 1).startsWith("end"));
    }

    @Test
    public void updateStepFindsMissingPatternFilesAndPostsDownloadProgress() throws Exception {
        MalwareScanner update = new MalwareScanner(RuntimeEnvironment.getApplication());
        update.addTarget("pattern.dat");
        // checkHooks is false while the added target is absent from the files folder, and true
        // once it has been created there.
        assertFalse(update.checkHooks());
        File pattern = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pattern.dat");
        pattern.getParentFile().mkdirs();
        assertTrue(pattern.createNewFile());
        assertTrue(update.checkHooks());

        List<Integer> progress = new ArrayList<>();
        update.attachHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                progress.add(((Bundle) msg.obj).getInt("p"));
            }
        });
        // 512 of 2048 is expected to arrive as 25, which the handler reads from the message's
        // Bundle under the key "p".
        MalwareScanner.postProgress("p", 512, 2048);
        // Running the main looper's queue delivers the posted message before the assertion.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(25), progress);
    }
}
