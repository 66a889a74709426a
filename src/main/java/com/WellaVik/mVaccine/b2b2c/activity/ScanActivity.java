/*
 * Runs one device scan session on screen: onCreate reads the launch intent extras into flags,
 * binds the views and the shared AppScanStore, then starts a ScanWorkerThread or finishes at once.
 * runScan blocks with sleep loops, so it runs off the main thread, and it waits on resultState,
 * which dialog buttons set on the main thread. The engine listener updates counters and package
 * lists from the scan, then posts message codes to messageHandler, which does all dialog, toast
 * and label work. Results reach the caller through setResult codes, either directly or by relaying
 * the result of ResultLogActivity, started with request code 777.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.WellaVik.mVaccine.b2b2c.util.AppNameUtil;
import com.WellaVik.mVaccine.b2b2c.util.AppScanStore;
import com.WellaVik.mVaccine.b2b2c.util.ProgressWheel;
import com.WellaVik.mVaccine.b2b2c.util.ConfigEntry;
import com.WellaVik.mVaccine.b2b2c.util.ScanUtils;
import com.WellaVik.mVaccine.b2b2c.util.ToastHelper;
import com.WellaVik.mVaccine.b2b2c.util.XorStringDecoder;
import com.WellaVik.mVaccine.b2b2c.util.WorkerThread;
import com.WellaVik.mVaccine.b2b2c.util.XorStringDecoder2;
import com.solrelia.smartmedic.core.SmartMedicJni;
import com.solrelia.smartmedic.core.SmartMedicScanner;
import com.solrelia.smartmedic.core.MalwareScanner;
import com.solrelia.smartmedic.core.AppStorage;

import app.license.core.LicenseStore;
import app.support.io.CoreException;
import app.support.io.DebugLogger;
import app.support.io.DetectionEngine;
import app.support.io.DeviceCompat;
import app.support.io.DisplayScanner;
import app.support.io.PreferenceWriter;
import app.text.util.codec.StringCodec;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class ScanActivity extends Activity {

    /**
     * Static, so it outlives a single activity instance. onCreate creates it only when null but
     * calls init on every start, and onDestroy releases it. Detections are written here by the
     * listener and by onCreate, and handler cases 97 and 16 read them back.
     */
    static AppScanStore sharedStore;
    /**
     * Tag for most Log and DebugLogger calls in this class; the lifecycle log calls in onPause,
     * onRestart, onResume and onStart pass their own tag instead.
     */
    static String logTag = "";
    static ReentrantLock sharedLock = new ReentrantLock();

    /**
     * Replaced by a new scanner at the start of each runScan call. confirmStop halts and aborts
     * it, and runScan polls isBusy on it until the scan goes idle.
     */
    SmartMedicScanner engine;
    private boolean fullScan;
    ProgressWheel progressWheel;
    /**
     * Used as a set, with the package as both key and value. putString fills it for packages that
     * had a detection, and putFloat skips those packages so the same app is not added to
     * resultList twice.
     */
    private Map seenPackages;
    private boolean checkEnabled;
    private TextView versionView;
    private boolean showUpdateProgress;
    private boolean showAppLabel;
    /**
     * Detections whose text carried the warning marker. putInt clears it to zero at each phase
     * start, and the count is shown only in extended mode.
     */
    private int warningCount;
    private String targetPackage;
    private AlertDialog confirmDialog;
    /**
     * Copied into SmartMedicJni.scanMode, together with scanFlags, just before the pre-check in
     * runScan.
     */
    private int scanMode;
    private String targetDetection;
    private boolean autoStart;
    DetectionEngine scanKit;
    /**
     * A null or empty extra is stored as an empty string in onCreate. The value is passed to
     * ResultLogActivity and to ScanUtils.saveResults.
     */
    private String reportPath;
    private int detectedCount;
    private String sourceTag;
    private TextView warningView;
    private boolean showDialogs;
    private boolean showProgress;
    boolean showWaitDialog;
    /**
     * runScan starts the engine only when this is true. It comes from an intent extra and is also
     * set by the OK button of dialog case 4.
     */
    private boolean userConfirmed;
    private boolean includeSystem;
    private TextView statusView;
    private ArrayList resultList;
    private int scanFlags;
    private int totalItems;
    private Button stopButton;
    boolean checkPatterns;
    private boolean skipScan;
    private int scannedCount;
    private TextView countView;
    private boolean enableX;
    boolean checkEngine;
    private String lastPackage;
    private long startTime;
    /**
     * Created by message 10 (horizontal, not shown) or 12 (spinner, shown). A progress Bundle
     * shows it the first time one arrives, and message 11 dismisses it.
     */
    private ProgressDialog progressDialog;

    private boolean checkSignature = false;
    private boolean checkOther = false;
    private boolean checkMalware = false;
    private boolean showLogs = true;
    private boolean showHeader = true;
    private boolean extendedMode = false;
    String updateSource = "";
    int updateMode = 1;
    private int threadCount = 1;
    private String extraText = "";
    boolean updateNeeded = false;
    boolean patternsMissing = false;
    boolean engineMissing = false;
    /**
     * Set true by putInt and false by setName, so it is true only while the engine is inside a
     * phase. The stop button acts only while it is true.
     */
    private boolean scanRunning = false;
    /**
     * Blocks a second stop dialog while one is open or a stop has been confirmed. The No button of
     * the stop dialog clears it again.
     */
    private boolean stopRequested = false;
    /**
     * Set when the user confirms a stop. setName then skips posting 97, so message 16 alone opens
     * the results. putInt clears it at each new phase, and its value is passed to
     * ResultLogActivity.
     */
    private boolean forceResult = false;
    /**
     * Written on the main thread by dialog buttons and polled by the worker thread in runScan,
     * hence volatile. 0 means the worker keeps waiting, 1 means the scan proceeds, and 2 means
     * runScan returns without scanning.
     */
    private volatile int resultState = 0;
    /**
     * True while the stop dialog is open. The auto-detect loop in runScan keeps waiting but does
     * not interrupt the engine during that time.
     */
    private volatile boolean stopping = false;
    String patternVersion = "";
    String lastReport = "";
    private String extraId = "";
    String foundAppLabel = "";
    /**
     * Ensures the overlay dialog is built at most once for this activity instance, even when
     * show() was skipped because the activity was finishing.
     */
    boolean overlayShown = false;
    Dialog overlayDialog = null;
    private TextView overlayCountdown = null;
    /**
     * Counts the countdown ticks of message 100. Once the count passes 3 the activity finishes
     * unless the overlay was dismissed first.
     */
    int tickCount = 0;
    boolean overlayDismissed = false;
    private Button overlayButton = null;
    boolean overlayEnabled = false;
    boolean autoDetect = false;
    boolean hideButton = false;
    private boolean forceRescan = false;
    private String rescanPath = "";
    boolean verbose = false;
    String updateAction = "";
    private boolean autoFlag = true;
    private boolean debugFlag = false;

    /**
     * Built in a field initializer, so it is bound to the thread that constructs the activity,
     * which is the main thread. The worker thread and engine callbacks post here so that every
     * view and dialog change happens on that thread. A message whose obj is a Bundle is a progress
     * report. A message without obj, as sent by sendEmptyMessage, is dispatched by its what code.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = (Bundle) msg.obj;
            if(bundle != null) {
                // Only bundles carrying the percent key are handled; any other bundle is ignored.
                // A dialog created by message 10 stays hidden until the first percent value
                // arrives here.
                if(bundle.containsKey(XorStringDecoder.decode(""))) {
                    int percent = bundle.getInt(XorStringDecoder.decode(""));
                    if(!isFinishing() && progressDialog != null) {
                        if(!progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                        progressDialog.setProgress(percent);
                    }
                }
            } else {

                switch (msg.what) {
                    // Posted by putString and by the first branch of putInt. It refreshes every
                    // label, captures the engine's version, report and status once, and may raise
                    // the overlay dialog.
                    case 0:
                        // With hideButton set, the button stays disabled; onCreate has already
                        // removed it from the layout in that case.
                        if (!hideButton) {
                            stopButton.setEnabled(true);
                            stopButton.setFocusable(true);
                            stopButton.setClickable(true);
                            stopButton.setSoundEffectsEnabled(true);
                        }
                        updateProgress();
                        String pkg = "";
                        if(lastPackage != null) {
                            // long package names are shortened to their head and tail
                            if(lastPackage.length() > 28 && lastPackage.length() >= 15) {
                                pkg = (new StringBuilder()).insert(0, lastPackage.substring(0, 10)).append(XorStringDecoder.decode("")).append(lastPackage.substring(lastPackage.length() - 15)).toString();
                            } else {
                                pkg = lastPackage;
                            }
                        }

                        // Each label is a string resource looked up by name through
                        // resolveResourceId, followed by the live value.
                        statusView.setText((new StringBuilder()).insert(0, getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).append(pkg).toString());
                        countView.setText((new StringBuilder()).insert(0, getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).append(scannedCount).toString());
                        versionView.setText((new StringBuilder()).insert(0, getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).append(scanKit.getVersion()).toString());

                        {
                            String detectionText;
                            if(extendedMode) {
                                detectionText = (new StringBuilder()).insert(0, getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).append(detectedCount).append(XorStringDecoder.decode("")).append(warningCount).append(XorStringDecoder.decode("")).toString();
                            } else {
                                detectionText = (new StringBuilder()).insert(0, getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).append(detectedCount).toString();
                            }
                            warningView.setText(detectionText);
                        }

                        // Each of these three values is filled only while it is still an empty
                        // string. The first update captures it and later updates leave it alone; a
                        // null value is never replaced.
                        if(patternVersion != null && patternVersion.length() == 0) {
                            patternVersion = scanKit.getVersion();
                        }
                        if(lastReport != null && lastReport.length() == 0) {
                            lastReport = scanKit.getReport();
                        }
                        if(extendedMode && extraId != null && extraId.length() == 0) {
                            extraId = scanKit.getStatus();
                        }

                        // Elapsed time is in whole seconds, truncated. The percentage uses integer
                        // division and falls back to 0 when totalItems is 0, which avoids a
                        // division by zero. For example, 45 of 300 items gives (45*100)/300 = 15.
                        int elapsed = (int)((System.currentTimeMillis() - startTime) / 1000L);
                        int percent = totalItems > 0 ? (scannedCount * 100) / totalItems : 0;
                        // For example, at 5 seconds with 15% done the overlay opens. At 2 seconds,
                        // or at 95% done, it does not.
                        if(overlayEnabled && !overlayShown && elapsed > 3 && percent < 90) {
                            if(showDialogs) {
                                overlayDialog = new Dialog(ScanActivity.this);
                                overlayDialog.setContentView(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")));
                                overlayDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                // Clearing the dim flag and setting FLAG_NOT_TOUCH_MODAL lets
                                // touches outside the dialog reach the scan screen behind it.
                                overlayDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

                                // Set before show(), so later updates do not build a second dialog
                                // even when show() is skipped.
                                overlayShown = true;
                                if (!isFinishing()) overlayDialog.show();
                                overlayCountdown = overlayDialog.findViewById(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")));
                                // Starts the countdown chain, in which each message 100 schedules
                                // the next one a second later.
                                messageHandler.sendEmptyMessageDelayed(100, 1000L);
                                overlayButton = overlayDialog.findViewById(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")));
                                overlayButton.setEnabled(true);
                                overlayButton.setFocusable(true);
                                overlayButton.setClickable(true);
                                overlayButton.setSoundEffectsEnabled(true);
                                overlayButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Setting this makes the next pending message 100 return
                                        // at once. That stops both the countdown and the automatic
                                        // finish.
                                        overlayDismissed = true;
                                        overlayDialog.dismiss();
                                        overlayDialog = null;
                                    }
                                });
                            } else {
                                // With dialogs turned off, the overlay is only recorded as
                                // dismissed. No dialog is built and no countdown is scheduled on
                                // this path.
                                overlayDismissed = true;
                            }
                        }
                        break;

                    // Posted by putFloat and by the second branch of putInt. Unlike case 0, it
                    // enables the stop button regardless of hideButton, uses fixed prefix strings
                    // instead of resources, and never opens the overlay.
                    case 1:
                        stopButton.setEnabled(true);
                        stopButton.setFocusable(true);
                        stopButton.setClickable(true);
                        stopButton.setSoundEffectsEnabled(true);
                        updateProgress();
                        String pkg1 = "";
                        if(lastPackage != null) {
                            if(lastPackage.length() > 28 && lastPackage.length() >= 15) {
                                pkg1 = new StringBuilder().insert(0, lastPackage.substring(0, 10)).append(XorStringDecoder.decode("")).append(lastPackage.substring(lastPackage.length() - 15)).toString();
                            } else {
                                pkg1 = lastPackage;
                            }
                        }
                        statusView.setText(new StringBuilder().insert(0, XorStringDecoder.decode("")).append(pkg1).toString());
                        countView.setText(new StringBuilder().insert(0, XorStringDecoder.decode("")).append(scannedCount).toString());
                        String w1;
                        if(extendedMode) {
                            w1 = new StringBuilder().insert(0, XorStringDecoder.decode("")).append(detectedCount).append(XorStringDecoder.decode("")).append(warningCount).append(XorStringDecoder.decode("")).toString();
                        } else {
                            w1 = new StringBuilder().insert(0, XorStringDecoder.decode("")).append(detectedCount).toString();
                        }
                        warningView.setText(w1);
                        versionView.setText(new StringBuilder().insert(0, XorStringDecoder.decode("")).append(scanKit.getVersion()).toString());
                        break;

                    // Posted by the listener's setEnabled callback and has no effect.
                    case 2:
                        break;

                    case 3:
                        stopButton.setEnabled(true);
                        break;

                    // Posted by runScan when the pre-check returns 4. When showAppLabel is set,
                    // the message begins with the app label found by the check. OK finishes with
                    // result 1200.
                    case 93:
                        String msg93;
                        if(showAppLabel) {
                            msg93 = (new StringBuilder()).insert(0, foundAppLabel).append(XorStringDecoder.decode("")).append(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).toString();
                        } else {
                            msg93 = getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")));
                        }

                        AlertDialog dialog93 = (new AlertDialog.Builder(ScanActivity.this)).setTitle(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).setMessage(msg93).setCancelable(false).setPositiveButton(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode(""))), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setResult(1200);
                                finish();
                            }
                        }).create();
                        if(!isFinishing() && dialog93 != null) {
                            dialog93.show();
                        }
                        break;

                    // Posted by runScan when the scan has not been confirmed and skipScan is off.
                    // It ends the session with result 1000.
                    case 5:
                        ToastHelper.showMessage(getBaseContext(), 5);
                        setResult(1000);
                        finish();
                        break;

                    // Toast posted by runScan before the pre-check when showProgress is set.
                    case 15:
                        ToastHelper.showMessage(getBaseContext(), 15);
                        break;

                    // Reached when the pre-check is positive and checkSignature is set. The only
                    // way out is OK, which finishes with result 1200.
                    case 98:
                        AlertDialog dialog98 = (new AlertDialog.Builder(ScanActivity.this)).setTitle(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).setMessage(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).setCancelable(false).setPositiveButton(XorStringDecoder.decode(""), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setResult(1200);
                                finish();
                            }
                        }).create();
                        if(!isFinishing() && dialog98 != null) {
                            dialog98.show();
                        }
                        break;

                    // Posted when AppStorage.verifyInstallation fails. OK finishes with result
                    // 1240.
                    case 92:
                        String msg92 = getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")));
                        AlertDialog dialog92 = (new AlertDialog.Builder(ScanActivity.this)).setTitle(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).setMessage(msg92).setCancelable(false).setPositiveButton(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode(""))), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setResult(1240);
                                finish();
                            }
                        }).create();
                        if(!isFinishing() && dialog92 != null) {
                            dialog92.show();
                        }
                        break;

                    // Ends the session with result 1100 and shows nothing.
                    case 99:
                        setResult(1100);
                        finish();
                        break;

                    // Toast posted by updateEngineFiles when the last response code differs from
                    // its expected pattern code.
                    case 13:
                        ToastHelper.showMessage(getBaseContext(), 13);
                        break;

                    // Reached for a positive pre-check when checkOther is set and checkSignature
                    // is not. Both buttons set result 1210. Only the positive button finishes the
                    // activity; the negative button lets the scan go on while keeping 1210 as the
                    // pending result.
                    case 96:
                        AlertDialog dialog96 = (new AlertDialog.Builder(ScanActivity.this)).setTitle(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).setMessage(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).setCancelable(false).setPositiveButton(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode(""))), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setResult(1210);
                                finish();
                                // The worker thread in runScan sees 2 and returns before any scan
                                // starts. finish() only schedules the close, so writing the state
                                // after it still reaches the worker.
                                resultState = 2;
                            }
                        }).setNegativeButton(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode(""))), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setResult(1210);
                                // A value of 1 releases runScan's wait loop, so the full scan runs
                                // next.
                                resultState = 1;
                            }
                        }).create();
                        if(!isFinishing() && dialog96 != null) {
                            dialog96.show();
                        }
                        break;

                    // Posted by updateEngineFiles after each update step. The dialog object is
                    // kept, so a later progress Bundle can show it again.
                    case 11:
                        if(progressDialog != null && !isFinishing()) {
                            progressDialog.dismiss();
                        }
                        break;

                    // Posted by runScan when autoStart is set and DisplayScanner reports displays.
                    // OK finishes with result 1250.
                    case 200:
                        String msg200 = getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")));
                        AlertDialog dialog200 = (new AlertDialog.Builder(ScanActivity.this)).setTitle(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).setMessage(msg200).setCancelable(false).setPositiveButton(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode(""))), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setResult(1250);
                                finish();
                            }
                        }).create();
                        if(!isFinishing() && dialog200 != null) {
                            dialog200.show();
                        }
                        break;

                    // Posted by setName when a phase ends, and by onCreate when a target detection
                    // is supplied. An optional rescan runs on its own WorkerThread with a fresh
                    // package list, and the results screen opens only if the store holds at least
                    // one entry.
                    case 97:
                        if (forceRescan && rescanPath != null && !rescanPath.equalsIgnoreCase("")) {
                            PackageManager packageManager = getPackageManager();
                            ArrayList packages = sharedStore.loadPackages();
                            sharedStore.populate(packageManager, packages);
                            WorkerThread t = new WorkerThread(getApplicationContext(), rescanPath, packages);
                            t.start();
                        }
                        // The store contents replace resultList. An empty list ends the session
                        // with result 1000 and does not open the results screen.
                        PackageManager packageManager97 = getApplicationContext().getPackageManager();
                        ArrayList packages97 = sharedStore.loadPackages();
                        sharedStore.populate(packageManager97, packages97);
                        resultList = packages97;
                        DebugLogger.log(logTag, (new StringBuilder()).insert(0, XorStringDecoder.decode("")).append(resultList.size()).toString());
                        if(resultList != null && resultList.size() >= 1) {
                            openResultLog(forceResult);
                        } else {
                            setResult(1000);
                            finish();
                        }
                        break;

                    // Posted by runScan when the pre-check returns 3. OK finishes with result
                    // 1200.
                    case 94:
                        String msg94 = getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")));
                        AlertDialog dialog94 = (new AlertDialog.Builder(ScanActivity.this)).setTitle(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).setMessage(msg94).setCancelable(false).setPositiveButton(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode(""))), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setResult(1200);
                                finish();
                            }
                        }).create();
                        if(!isFinishing() && dialog94 != null) {
                            dialog94.show();
                        }
                        break;

                    // Toast posted by updateEngineFiles when the last response code differs from
                    // its expected engine code.
                    case 9:
                        ToastHelper.showMessage(getBaseContext(), 9);
                        break;

                    // Posted after the user confirms a stop. It works like case 97 but skips the
                    // rescan and ends with result 1230 when nothing was stored.
                    case 16:
                        PackageManager packageManager16 = getApplicationContext().getPackageManager();
                        ArrayList packages16 = sharedStore.loadPackages();
                        sharedStore.populate(packageManager16, packages16);
                        resultList = packages16;
                        if(resultList != null && resultList.size() >= 1) {
                            openResultLog(forceResult);
                        } else {
                            setResult(1230);
                            finish();
                        }
                        break;

                    case 14:
                        ToastHelper.showMessage(getBaseContext(), 14);
                        break;

                    // The dialog is created here but not shown. It appears when the first progress
                    // Bundle arrives and goes away on message 11.
                    case 10:
                        progressDialog = new ProgressDialog(ScanActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setMessage(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode(""))));
                        break;

                    // Unlike case 10, the spinner has no percent value, so it is shown at once.
                    case 12:
                        progressDialog = new ProgressDialog(ScanActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode(""))));
                        if(!isFinishing() && progressDialog != null) {
                            progressDialog.show();
                        }
                        break;
                    // OK sets userConfirmed, the flag runScan checks before it starts the engine.
                    case 4:
                        AlertDialog dialog4 = (new AlertDialog.Builder(ScanActivity.this)).setTitle(XorStringDecoder.decode("")).setMessage(XorStringDecoder.decode("")).setCancelable(false).setPositiveButton(XorStringDecoder.decode(""), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                userConfirmed = true;
                            }
                        }).create();
                        if(!isFinishing() && dialog4 != null) {
                            dialog4.show();
                        }
                        break;

                    // Reached for a positive pre-check when checkMalware is set and neither
                    // checkSignature nor checkOther is set. OK sets result 1220 but keeps the
                    // activity open and lets the scan proceed.
                    case 95:
                        AlertDialog dialog95 = (new AlertDialog.Builder(ScanActivity.this)).setTitle(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).setMessage(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).setCancelable(false).setPositiveButton(getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode(""))), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setResult(1220);
                                resultState = 1;
                            }
                        }).create();
                        if(!isFinishing() && dialog95 != null) {
                            dialog95.show();
                        }
                        break;

                    case 100:
                        // countdown of the overlay dialog, one tick per second
                        tickCount++;
                        // A dismissed overlay ends the chain here, with no further tick scheduled.
                        if(overlayDismissed) {
                            return;
                        }

                        // The count is incremented before these checks. Ticks 1, 2 and 3 show 2, 1
                        // and 0 seconds left, and tick 4, about four seconds after the overlay
                        // opened, finishes with result 1000.
                        if (tickCount > 3) {
                            setResult(1000);
                            finish();
                            return;
                        }
                        // If the dialog or its countdown view is missing, no further tick is
                        // posted, so the countdown stops without finishing the activity.
                        if(overlayDialog != null && overlayCountdown != null) {
                            overlayCountdown.setText((new StringBuilder()).insert(0, 3 - tickCount).append(getResources().getString(resolveResourceId(XorStringDecoder.decode(""), XorStringDecoder.decode("")))).toString());
                            messageHandler.sendEmptyMessageDelayed(100, 1000L);
                            return;
                        }
                }
            }
        }
    };

    /**
     * Called from the stop button only while a phase is running and no stop is pending. The engine
     * is halted before the question is asked. Yes aborts the engine and shows the partial results
     * through message 16. No clears both flags and starts a ScanStopThread with this activity.
     */
    private void confirmStop() {
        stopRequested = true;
        // While this is true, the auto-detect wait loop in runScan keeps waiting and does not call
        // interruptScan.
        stopping = true;
        if (ToastHelper.debug) Log.d(logTag, XorStringDecoder2.decode(""));
        // Halting is skipped when no engine exists yet or no phase is running.
        if(engine != null && scanRunning) {
            if (ToastHelper.debug) {Log.d(logTag, ConfigEntry.decode("") + engine);}
            if (ToastHelper.debug) {Log.d(logTag, XorStringDecoder2.decode("") + scanRunning);}
            engine.halt();
        }
        confirmDialog = new AlertDialog.Builder(this)
        .setTitle(getString(resolveResourceId(ConfigEntry.decode(""), XorStringDecoder2.decode(""))))
        .setMessage(getString(resolveResourceId(ConfigEntry.decode(""), XorStringDecoder2.decode(""))))
        .setCancelable(false)
        .setPositiveButton(getString(resolveResourceId(ConfigEntry.decode(""), XorStringDecoder2.decode(""))), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The field is assigned before show(), so it is set whenever a button can be
                // clicked.
                confirmDialog.dismiss();
                if(engine != null) {
                    engine.abort();
                }
                stopping = false;
                // Makes setName skip posting 97, leaving message 16 as the only route to the
                // results, and marks the results screen as forced.
                forceResult = true;
                messageHandler.sendEmptyMessage(16);
            }
        })
        .setNegativeButton(getString(resolveResourceId(ConfigEntry.decode(""), XorStringDecoder2.decode(""))), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
                stopRequested = false;
                stopping = false;
                new ScanStopThread(ScanActivity.this).start();
            }
        }).create();
        if(!isFinishing() && confirmDialog != null) {
            confirmDialog.show();
        }
    }

    /**
     * Sends the forced flag, the report path and the include-system flag. The fixed request code
     * 777 lets onActivityResult recognise the reply and pass its result code on.
     */
    private void openResultLog(boolean forced) {
        if (ToastHelper.debug) {Log.d(logTag, ConfigEntry.decode(""));}
        Intent intent = new Intent(this, ResultLogActivity.class);
        intent.putExtra(XorStringDecoder2.decode(""), forced);
        intent.putExtra(ConfigEntry.decode(""), reportPath);
        intent.putExtra(XorStringDecoder2.decode(""), includeSystem);

        startActivityForResult(intent, 777);
    }

    /**
     * Blocks on sleep loops and posts message codes at each decision: a new engine, an optional
     * display check, the listener, configuration, installation check, optional pre-check, waiting
     * for a dialog answer, the scan itself, waiting for idle, and then finishScan when skipScan is
     * set. Every early return leaves the outcome to a dialog or message that has already been
     * posted.
     */
    final void runScan() {
        engine = new SmartMedicScanner(this);

        // The display check runs only on KitKat or later and only when autoStart is set. Any
        // reported display ends the run through message 200.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && autoStart && DisplayScanner.findSuspiciousDisplays(getApplicationContext()).size() > 0) {
            DebugLogger.log(logTag, ConfigEntry.decode(""));
            messageHandler.sendEmptyMessage(200);
            return;
        }

        // The engine calls these methods with scan progress. They change the counters and lists,
        // then post codes to messageHandler and never touch views directly. The name field holds
        // the phase name given by the last putInt.
        engine.setListener(new PreferenceWriter() {
            String name;
            @Override
            public void setName(String s) {
                if(ToastHelper.debug) {
                    Log.d(logTag, XorStringDecoder.decode("") + s);
                }
                if(ToastHelper.debug) {
                    Log.d(logTag, StringCodec.decode("") + System.currentTimeMillis());
                }
                scanRunning = false;

                DebugLogger.log(logTag, XorStringDecoder.decode("") + forceResult + StringCodec.decode("") + this.name);

                // For a phase name matching the first marker, posting 97 depends on skipScan being
                // off. Any other name posts only if it matches the second marker.
                if(!forceResult && (this.name.equals("") ? !skipScan : this.name.equals(""))) {
                    messageHandler.sendEmptyMessage(97);
                }

                engine.halt();
            }

            @Override
            public void setEnabled(boolean enabled) {
                messageHandler.sendEmptyMessage(2);
            }

            @Override
            public void putString(String pkg, String detection) {
                // Every callback counts as scanned, including packages that ScanUtils.isExcluded
                // then skips, so scannedCount can exceed the number of reported packages.
                lastPackage = pkg;
                scannedCount++;

                if(ScanUtils.isExcluded(getApplicationContext().getPackageManager(), pkg)) {
                    return;
                }

                if(pkg == null && detection == null) {
                    return;
                }

                DebugLogger.log(logTag, (new StringBuilder()).insert(0, XorStringDecoder.decode("")).append(pkg).append(StringCodec.decode("")).append(detection).append(XorStringDecoder.decode("")).toString());
                // A non-empty detection counts once. If it contains the warning marker, it also
                // counts as a warning and the marker text is removed before storing. The store
                // keeps only the first detection per package.
                if(detection.length() > 0) {
                    detectedCount++;
                    if(detection.contains(StringCodec.decode(""))) {
                        warningCount++;
                        detection = detection.replace(XorStringDecoder.decode(""), "");
                    }

                    if(!sharedStore.isStored(pkg)) {
                        sharedStore.store("", pkg, detection, StringCodec.decode(""));
                    }

                    if(seenPackages == null) {
                        seenPackages = new HashMap<>();
                    }

                    seenPackages.put(pkg, pkg);
                }

                messageHandler.sendEmptyMessage(0);
            }

            @Override
            public void putFloat(String pkg, float score) {

                lastPackage = pkg;
                scannedCount++;
                if(score > 41.0F) {
                    detectedCount++;
                    if(seenPackages == null || !seenPackages.containsKey(pkg)) {
                        Map item = new HashMap<>();
                        item.put(StringCodec.decode(""), "");
                        item.put(XorStringDecoder.decode(""), pkg);
                        item.put(StringCodec.decode(""), String.valueOf(score));
                        item.put(XorStringDecoder.decode(""), StringCodec.decode(""));
                        fillAppInfo(item);
                        // resultList must already exist; putInt creates it at the start of a
                        // phase.
                        resultList.add(item);
                        ScanUtils.saveResults(getApplicationContext(), resultList, reportPath, false);
                    }
                }

                messageHandler.sendEmptyMessage(1);

            }

            @Override
            public void putInt(String name, int total) {
                if(ToastHelper.debug) {
                    Log.d(logTag, XorStringDecoder.decode("") + name + StringCodec.decode("") + total + XorStringDecoder.decode(""));
                }
                scanRunning = true;
                forceResult = false;
                this.name = name;

                totalItems = total;
                scannedCount = 0;
                detectedCount = 0;
                warningCount = 0;
                lastPackage = null;
                // The first phase name starts fresh lists and posts 0. The second keeps any
                // existing list, or creates one, and posts 1.
                if(name.equals("")) {
                    resultList = new ArrayList<>();
                    seenPackages = new HashMap<>();
                    messageHandler.sendEmptyMessage(0);
                    return;
                }
                if(name.equals("")) {
                    if(resultList == null) resultList = new ArrayList<>();
                    messageHandler.sendEmptyMessage(1);
                }
            }
        });

        // sourceTag was chosen in onCreate from the enableX extra.
        engine.configure(sourceTag);

        DebugLogger.log(logTag, XorStringDecoder2.decode(""));
        if(!AppStorage.verifyInstallation(getApplicationContext(), true)) {
            messageHandler.sendEmptyMessage(92);
            return;
        }

        resultState = 0;
        // onCreate turns checkOther on when checkEnabled is set without any of the three checks.
        // When none of these checks applies, resultState is set to 1 at once and no dialog is
        // awaited.
        if (checkEnabled && (checkSignature || checkOther || checkMalware)) {
            if (showProgress) {
                messageHandler.sendEmptyMessage(15);
            }
            // runCheck fills this array. Slot 0 is later treated as a package name for the app
            // label lookup.
            String[] found = new String[2];
            SmartMedicJni.scanMode = scanMode;
            SmartMedicJni.scanFlags = scanFlags;
            String scanResult = engine.runCheck(fullScan, found);

            // When ToastHelper.verbose is off, one result string is swapped for another before the
            // comparisons below.
            if (!ToastHelper.verbose && ConfigEntry.decode("").equals(scanResult)) {
                scanResult = XorStringDecoder2.decode("");
            }

            // For this result, the reported package is turned into an app label. If no label is
            // found, the result is replaced by another constant. An empty or null name leaves the
            // label empty.
            if (ConfigEntry.decode("").equals(scanResult)) {
                this.foundAppLabel = found[0];
                if (ToastHelper.debug) {
                    Log.d(logTag, (new StringBuilder()).insert(0, XorStringDecoder2.decode("")).append(found[0]).toString());
                }

                String name = this.foundAppLabel;
                if (name != null && !name.equals("")) {
                    if ((this.foundAppLabel = AppNameUtil.getAppLabel(this, name)) == null) {
                        scanResult = ConfigEntry.decode("");
                    }
                } else {
                    this.foundAppLabel = "";
                }
            }

            // The result must be a numeric string; anything else throws NumberFormatException and
            // ends runScan. Codes 3 and 4 take precedence, then checkSignature, then checkOther,
            // then checkMalware. For example, a result of 2 with both checkSignature and
            // checkOther set posts only 98.
            if (Integer.parseInt(scanResult) > 0) {

                if (Integer.parseInt(scanResult) == 3) {
                    messageHandler.sendEmptyMessage(94);
                    return;
                }
                if (Integer.parseInt(scanResult) == 4) {
                    messageHandler.sendEmptyMessage(93);
                    return;
                }
                if (checkSignature) {
                    messageHandler.sendEmptyMessage(98);
                    return;
                }

                if (checkOther) {

                    messageHandler.sendEmptyMessage(96);

                } else if (checkMalware) {

                    messageHandler.sendEmptyMessage(95);
                }

            } else {

                // A zero or negative result needs no dialog, so the scan proceeds at once.
                resultState = 1;
            }
        } else {
            resultState = 1;
        }

        // wait until a dialog answer sets the result state
        for (; resultState == 0; ) {
            // Checked once per second. Interrupts and other exceptions are swallowed so that the
            // loop keeps waiting.
            try {
                Thread.sleep(1000L);
            } catch (Exception ex) {

            }
        }

        DebugLogger.log(logTag, XorStringDecoder2.decode(""));

        // Set by the positive button of dialog 96, which is already finishing the activity.
        if(resultState == 2) {
            return;
        }

        // Message 5 ends the activity. The engine is not started below in that case, because
        // userConfirmed is still false.
        if (!userConfirmed && !skipScan) {
            messageHandler.sendEmptyMessage(5);
        }

        // Read by handler case 0 to time the overlay dialog.
        startTime = System.currentTimeMillis();
        if(ToastHelper.debug) {
            Log.d(ConfigEntry.decode(""), (new StringBuilder()).insert(0, XorStringDecoder2.decode("")).append(startTime).toString());
        }

        if(userConfirmed) {
            if (!extendedMode) {
                engine.startScan();
            } else {
                // Extended mode starts threadCount threads. With autoDetect, the loop checks every
                // 500 ms and calls interruptScan whenever the engine is busy and no stop dialog is
                // open. It keeps looping while stopping is true.
                engine.startThreads(threadCount);
                if (autoDetect) {
                    engine.startAsync();

                    while (engine.isBusy() || stopping) {
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }

                        if (engine.isBusy() && !stopping) {
                            engine.interruptScan();
                        }
                    }
                    System.currentTimeMillis();
                } else {
                    engine.startAsync();
                }
            }
        }

        // wait until the engine is idle
        for (; engine.isBusy(); ) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        // finishScan is called only after the engine reports idle.
        if(skipScan) {
            engine.finishScan();
        }
    }

    /**
     * Initial label texts, shown before the first update message replaces them.
     */
    private void applyLabels() {
        statusView.setText(getString(resolveResourceId(XorStringDecoder2.decode(""), ConfigEntry.decode(""))));
        countView.setText(getString(resolveResourceId(XorStringDecoder2.decode(""), ConfigEntry.decode(""))));
        warningView.setText(getString(resolveResourceId(XorStringDecoder2.decode(""), ConfigEntry.decode(""))));
    }

    /**
     * Does nothing unless debugFlag is set. When it runs and a license file exists with a valid
     * license whose ID lacks the marker, it turns off checkEnabled, so runScan skips the
     * pre-check. Any exception is printed and checkEnabled is left unchanged.
     */
    final void checkLicenseFile() {
        if (!debugFlag) {
            return;
        }

        DebugLogger.log(logTag, ConfigEntry.decode(""));
        try {

            // The path is the app files directory followed by the app key and a suffix; the key
            // and suffix are appended without a separator.
            File lasFile = new File((new StringBuilder()).insert(0, getFilesDir().getAbsolutePath()).append("").append(AppStorage.getAppKey()).append(XorStringDecoder2.decode("")).toString());
            if (lasFile.exists()) {

                LicenseStore licenseStore = LicenseStore.getInstance(this.getApplicationContext());
                // A negative result or an invalid license leaves checkEnabled as it was.
                if (licenseStore.checkLicense(ScanUtils.computeHash(lasFile)) < 0) {
                    return;
                }
                if (!licenseStore.isValid()) {
                    return;
                }
                String signature = licenseStore.getLicenseId();
                DebugLogger.log(logTag, (new StringBuilder()).insert(0, ConfigEntry.decode("")).append(signature).toString());

                // Only the license ID is upper-cased, so the containment test ignores case on the
                // ID side alone.
                if (signature != null && signature.length() > 0 && checkEnabled && !signature.toUpperCase().contains(XorStringDecoder2.decode(""))) {
                    checkEnabled = false;
                    return;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Holds AppNameUtil.updateLock for the whole body, so concurrent callers run one at a time.
     * The finally block releases the lock even on runtime exceptions. Each update step is
     * bracketed by 10 and 11 messages, so a progress dialog is created for the step and dismissed
     * afterwards.
     */
    final void updateEngineFiles() {
        AppNameUtil.updateLock.lock();
        try {
            DebugLogger.log(logTag, ConfigEntry.decode(""));
            if(showUpdateProgress && updateNeeded) {
                messageHandler.sendEmptyMessage(10);
            }

            // messageHandler is handed to scanKit before any update step runs.
            scanKit.attachHandler(messageHandler);
            if(extendedMode) {
                messageHandler.sendEmptyMessage(10);
                scanKit.isSafe();
                messageHandler.sendEmptyMessage(11);
            }

            // A CoreException is printed and the step still posts 11, so the dialog is dismissed
            // either way.
            if(patternsMissing) {
                try {
                    scanKit.isReady();
                } catch (CoreException ex) {
                    ex.printStackTrace();
                }
                messageHandler.sendEmptyMessage(11);
            }

            if(engineMissing) {
                try {
                    scanKit.checkDebugger();
                } catch (CoreException ex) {
                    ex.printStackTrace();
                }
                messageHandler.sendEmptyMessage(11);
            }

            if(showUpdateProgress && updateNeeded) {
                messageHandler.sendEmptyMessage(11);
            }

            // These response code checks run only when no update was needed. A failure here, such
            // as a null response code, is printed rather than thrown.
            try {
                if(!updateNeeded && showUpdateProgress && checkPatterns) {
                    String code = AppStorage.getLastResponseCode();
                    String warnCode = XorStringDecoder2.decode("");
                    if(!code.equals(warnCode)) {
                        messageHandler.sendEmptyMessage(13);
                    }
                }
                if(!updateNeeded && showUpdateProgress && checkEngine) {
                    String code = AppStorage.getLastResponseCode();
                    String warnCode = ConfigEntry.decode("");
                    if(!code.equals(warnCode)) {
                        messageHandler.sendEmptyMessage(9);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } finally {
            AppNameUtil.updateLock.unlock();
        }
        DebugLogger.log(logTag, XorStringDecoder2.decode(""));
    }

    /**
     * getIdentifier takes the name first and the type second, the reverse of this method's
     * parameter order. It returns 0 when no resource matches, and getString or setContentView with
     * 0 then throws Resources.NotFoundException.
     */
    public int resolveResourceId(String type, String name) {return getResources().getIdentifier(name, type, getPackageName());}

    /**
     * Reads the package name from the map and adds the APK source path, the file size in bytes
     * taken from the stream channel, and the app label. If any step fails, for example for a
     * package that is no longer installed, the map is returned with whatever was added before the
     * failure.
     */
    Map fillAppInfo(Map item) {
        String pkg = (String)item.get(XorStringDecoder2.decode(""));

        try {
            ApplicationInfo applicationInfo = getPackageManager().getPackageInfo(pkg, 0).applicationInfo;
            item.put(ConfigEntry.decode(""), applicationInfo.sourceDir);
            // The try-with-resources block closes the stream even when reading the size fails.
            try (FileInputStream apkStream = new FileInputStream(applicationInfo.sourceDir)) {
                item.put(XorStringDecoder2.decode(""), String.valueOf(apkStream.getChannel().size()));
            }
            item.put(ConfigEntry.decode(""), applicationInfo.loadLabel(getPackageManager()).toString());
            return item;
        } catch (Exception ex) {
            ex.printStackTrace();
            return item;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(ToastHelper.debug) {
            Log.d(logTag, ConfigEntry.decode("") + resultCode);
        }

        if(ToastHelper.debug) {
            Log.d(logTag, XorStringDecoder2.decode("") + requestCode);
        }

        // Only the results screen reply is handled. Its result code becomes this activity's result
        // code, so the caller sees the outcome chosen there.
        if(requestCode == 777) {
            setResult(resultCode);
            finish();
        }

    }

    /**
     * super is not called, so the back key does not close the scan screen; it only logs.
     */
    @Override
    public void onBackPressed() {
        if(ToastHelper.debug) {
            Log.d(logTag, ConfigEntry.decode(""));
        }
    }

    /**
     * Inflates the layout for the new orientation and binds the views again. The new stop button
     * starts disabled until the next 0 or 1 message enables it, and the labels show layout
     * defaults until then. updateProgress finds the wheel again on each call, so it follows the
     * new layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(resolveResourceId(ConfigEntry.decode(""), XorStringDecoder2.decode("")));
        } else if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(resolveResourceId(ConfigEntry.decode(""), XorStringDecoder2.decode("")));
        }

        if(ToastHelper.debug) {
            Log.d(logTag, ConfigEntry.decode("") + hideButton);
        }

        statusView = findViewById(resolveResourceId(XorStringDecoder2.decode(""), ConfigEntry.decode("")));
        countView = findViewById(resolveResourceId(XorStringDecoder2.decode(""), ConfigEntry.decode("")));
        warningView = findViewById(resolveResourceId(XorStringDecoder2.decode(""), ConfigEntry.decode("")));
        versionView = findViewById(resolveResourceId(XorStringDecoder2.decode(""), ConfigEntry.decode("")));
        stopButton = findViewById(resolveResourceId(XorStringDecoder2.decode(""), ConfigEntry.decode("")));
        stopButton.setEnabled(false);
        stopButton.setFocusable(false);
        stopButton.setClickable(false);
        stopButton.setSoundEffectsEnabled(false);
        // The same guard as in onCreate: a click acts only while a phase is running and no stop is
        // pending.
        stopButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (scanRunning && !stopRequested) {
                            confirmStop();
                        }
                    }
                }
        );
        if(hideButton) {
            stopButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Orientation is read from the system resources configuration rather than from this
        // activity's own resources.
        int orientation = Resources.getSystem().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_PORTRAIT) {
            setContentView(resolveResourceId(ConfigEntry.decode(""), XorStringDecoder2.decode("")));
        } else if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setContentView(resolveResourceId(ConfigEntry.decode(""), XorStringDecoder2.decode("")));
        }
        // The store is created only once per process but initialised on every onCreate, because
        // onDestroy releases it without setting the field to null.
        if(sharedStore == null) {
            sharedStore = AppScanStore.create(getApplicationContext(), ConfigEntry.decode(""), null, 1);
        }
        sharedStore.init();
        AppNameUtil.loaded = true;
        Intent intent = getIntent();
        DeviceCompat.autoMode = autoFlag = intent.getBooleanExtra(XorStringDecoder2.decode(""), true);
        DeviceCompat.debugMode = debugFlag;

        try {
            DeviceCompat.init(ScanActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without the native library loaded, the session ends with result 1000 before any view is
        // bound.
        if(!SmartMedicJni.nativeLoaded) {
            setResult(1000);
            finish();
            return;
        }

        scanKit = new MalwareScanner(ScanActivity.this);

        stopButton = findViewById(resolveResourceId(ConfigEntry.decode(""), XorStringDecoder2.decode("")));
        stopButton.setEnabled(false);
        stopButton.setFocusable(false);
        stopButton.setClickable(false);
        stopButton.setSoundEffectsEnabled(false);
        stopButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        if (scanRunning && !stopRequested) {
                            confirmStop();
                        }
                    }
                }
        );
        statusView = findViewById(resolveResourceId(ConfigEntry.decode(""), XorStringDecoder2.decode("")));
        countView = findViewById(resolveResourceId(ConfigEntry.decode(""), XorStringDecoder2.decode("")));
        warningView = findViewById(resolveResourceId(ConfigEntry.decode(""), XorStringDecoder2.decode("")));
        versionView = findViewById(resolveResourceId(ConfigEntry.decode(""), XorStringDecoder2.decode("")));
        intent.getBooleanExtra(ConfigEntry.decode(""), false);
        showUpdateProgress = intent.getBooleanExtra(XorStringDecoder2.decode(""), true);
        checkPatterns = intent.getBooleanExtra(ConfigEntry.decode(""), true);
        checkEngine = intent.getBooleanExtra(XorStringDecoder2.decode(""), true);
        checkEnabled = intent.getBooleanExtra(ConfigEntry.decode(""), true);
        scanMode = intent.getIntExtra(XorStringDecoder2.decode(""), 0);
        userConfirmed = intent.getBooleanExtra(ConfigEntry.decode(""), false);
        skipScan = intent.getBooleanExtra(XorStringDecoder2.decode(""), false);
        enableX = intent.getBooleanExtra(ConfigEntry.decode(""), false);
        showWaitDialog = intent.getBooleanExtra(XorStringDecoder2.decode(""), true);
        showProgress = intent.getBooleanExtra(ConfigEntry.decode(""), false);
        checkSignature = intent.getBooleanExtra(XorStringDecoder2.decode(""), false);
        checkOther = intent.getBooleanExtra(ConfigEntry.decode(""), false);
        checkMalware = intent.getBooleanExtra(XorStringDecoder2.decode(""), false);
        reportPath = intent.getStringExtra(ConfigEntry.decode(""));
        includeSystem = intent.getBooleanExtra(XorStringDecoder2.decode(""), true);
        fullScan = intent.getBooleanExtra(ConfigEntry.decode(""), true);
        showAppLabel = intent.getBooleanExtra(XorStringDecoder2.decode(""), true);
        showLogs = intent.getBooleanExtra(ConfigEntry.decode(""), true);
        showHeader = intent.getBooleanExtra(XorStringDecoder2.decode(""), true);
        extendedMode = intent.getBooleanExtra(ConfigEntry.decode(""), false);
        overlayEnabled = intent.getBooleanExtra(XorStringDecoder2.decode(""), false);
        showDialogs = intent.getBooleanExtra(ConfigEntry.decode(""), true);
        forceRescan = intent.getBooleanExtra(XorStringDecoder2.decode(""), false);
        rescanPath = intent.getStringExtra(ConfigEntry.decode(""));
        verbose = intent.getBooleanExtra(XorStringDecoder2.decode(""), false);
        updateAction = intent.getStringExtra(ConfigEntry.decode(""));
        autoDetect = intent.getBooleanExtra(XorStringDecoder2.decode(""), true);
        updateSource = intent.getStringExtra(ConfigEntry.decode(""));
        updateMode = intent.getIntExtra(XorStringDecoder2.decode(""), 1);
        threadCount = intent.getIntExtra(ConfigEntry.decode(""), 1);
        scanFlags = intent.getIntExtra(XorStringDecoder2.decode(""), 0);
        autoStart = intent.getBooleanExtra(ConfigEntry.decode(""), false);
        String extraData = intent.getStringExtra(XorStringDecoder2.decode(""));
        extraText = extraData;
        // Only a non-null extra is passed to scanKit as its status.
        if(extraData != null) {
            scanKit.setStatus(extraData);
        }
        Context applicationContext = getApplicationContext();
        boolean legacy = DeviceCompat.isLegacy(getApplicationContext());
        // When DeviceCompat does not report a legacy device, its own check is used. Otherwise a
        // marker file in the data directory decides. In either case, finding the marker turns
        // extended mode off.
        if(!legacy) {
            boolean hasLegacyFile = DeviceCompat.hasLegacyFile(getApplicationContext());
            if(hasLegacyFile) {
                extendedMode = false;
                DebugLogger.log(logTag, XorStringDecoder2.decode(""));
            }

        } else {
            File legacyFile = new File((new StringBuilder()).insert(0, ScanUtils.getDataDirectory(applicationContext)).append(ConfigEntry.decode("")).toString());
            if(legacyFile.exists()) {
                extendedMode = false;
                DebugLogger.log(logTag, XorStringDecoder2.decode(""));
            }
        }

        // With extended mode, the overlay and autoDetect all set, the overlay is turned off;
        // autoDetect is already true.
        if(extendedMode && overlayEnabled && autoDetect) {
            autoDetect = true;
            overlayEnabled = false;
        }

        if(extendedMode) {
            ToastHelper.enabled = true;
        }
        hideButton = intent.getBooleanExtra(ConfigEntry.decode(""), false);
        ToastHelper.noticeEnabled = showLogs;
        ToastHelper.longNoticeEnabled = showHeader;
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, XorStringDecoder2.decode("")).append(showUpdateProgress).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, ConfigEntry.decode("")).append(checkPatterns).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, XorStringDecoder2.decode("")).append(checkEngine).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, ConfigEntry.decode("")).append(checkEnabled).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, XorStringDecoder2.decode("")).append(scanMode).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, ConfigEntry.decode("")).append(userConfirmed).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, XorStringDecoder2.decode("")).append(skipScan).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, ConfigEntry.decode("")).append(enableX).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, XorStringDecoder2.decode("")).append(showWaitDialog).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, ConfigEntry.decode("")).append(showProgress).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, XorStringDecoder2.decode("")).append(includeSystem).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, ConfigEntry.decode("")).append(fullScan).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, XorStringDecoder2.decode("")).append(showAppLabel).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, ConfigEntry.decode("")).append(showLogs).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, XorStringDecoder2.decode("")).append(showHeader).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, ConfigEntry.decode("")).append(forceRescan).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, XorStringDecoder2.decode("")).append(rescanPath).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, ConfigEntry.decode("")).append(extendedMode).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, XorStringDecoder2.decode("")).append(overlayEnabled).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, ConfigEntry.decode("")).append(autoDetect).toString());
        DebugLogger.log(logTag, (new StringBuilder()).insert(0, XorStringDecoder2.decode("")).append(autoFlag).toString());
        // Normalises a null report path to an empty string so later calls receive a non-null
        // value.
        if(reportPath == null || reportPath.equals("")) {
            reportPath = "";
        }

        if(hideButton) {
            stopButton.setVisibility(View.GONE);
        }

        // Guarantees that an enabled pre-check has at least one mode, which is checkOther.
        if(checkEnabled && !checkSignature && !checkOther && !checkMalware) {
            checkOther = true;
        }

        applyLabels();
        String tag;
        if(enableX) {
            tag = "";
        } else {
            tag = "";
        }

        sourceTag = tag;
        targetPackage = intent.getStringExtra(ConfigEntry.decode(""));
        targetDetection = intent.getStringExtra(XorStringDecoder2.decode(""));
        // A supplied target detection skips the scan. It is stored for the target package unless
        // that package is already stored, and message 97 goes straight to the results.
        if(targetDetection != null && !"".equals(targetDetection)) {
            if(!sharedStore.isStored(targetPackage)) {
                sharedStore.store("", targetPackage, targetDetection, ConfigEntry.decode(""));
            }

            messageHandler.sendEmptyMessage(97);
            return;
        }

        progressWheel = findViewById(resolveResourceId(XorStringDecoder2.decode(""), ConfigEntry.decode("")));
        progressWheel.setText(XorStringDecoder2.decode(""));

        // A new scan starts only when AppNameUtil reports no scan in progress and no cancellation.
        // Otherwise a toast is shown and the activity finishes with result 1000.
        if(!AppNameUtil.scanInProgress && !AppNameUtil.cancelled) {
            new ScanWorkerThread(this).start();
            return;
        }

        Toast.makeText(this, getString(resolveResourceId(ConfigEntry.decode(""), XorStringDecoder2.decode(""))), Toast.LENGTH_SHORT).show();
        setResult(1000);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Each dialog that may still be showing is dismissed before the window goes away.
        if(confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        if(overlayDialog != null) {
            overlayDialog.dismiss();
        }
        // The static reference stays set after release, which is why onCreate calls init again on
        // a later start.
        if(sharedStore != null) {
            sharedStore.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if(ToastHelper.debug) {
            Log.d("", XorStringDecoder2.decode(""));
        }
        super.onPause();
        // Passing 0 for both animations turns off the transition animation when the screen is
        // left.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onRestart() {
        if(ToastHelper.debug) {
            Log.d("", XorStringDecoder2.decode(""));
        }
        super.onRestart();
    }

    @Override
    protected void onResume() {
        if(ToastHelper.debug) {
            Log.d("", ConfigEntry.decode(""));
        }
        super.onResume();
    }

    @Override
    protected void onStart() {
        if(ToastHelper.debug) {
            Log.d("", ConfigEntry.decode(""));
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        if(ToastHelper.debug) {
            Log.d(logTag, XorStringDecoder2.decode(""));
        }
        super.onStop();
    }

    /**
     * Uses float division, so a totalItems of 0 raises no exception. For example, 45 of 300 gives
     * 0.15, which is 54 degrees on the wheel and 15 percent truncated. The wheel is looked up
     * again on every call so it follows a layout inflated again after rotation.
     */
    public void updateProgress() {
        progressWheel = findViewById(resolveResourceId(XorStringDecoder2.decode(""), ConfigEntry.decode("")));
        float degrees = ((float)scannedCount / totalItems) * 360.0F;
        int percent = (int) (((float) scannedCount / totalItems) * 100.0F);
        if(ToastHelper.debug) {
            Log.d(logTag, percent + XorStringDecoder2.decode(""));
            Log.d(logTag, (float)scannedCount + ConfigEntry.decode(""));
            Log.d(logTag, (float)totalItems + XorStringDecoder2.decode(""));
        }
        progressWheel.setProgress(degrees);
        progressWheel.setText(percent + ConfigEntry.decode(""));
    }
}
