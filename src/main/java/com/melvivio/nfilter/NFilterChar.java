/*
 * Hosts a full-screen character keypad screen that reads its options from the launch intent,
 * builds the keypad views and shows each key press as masked text. Setup runs as a chain of
 * numbered handler messages handled in handleMessage: onCreate sends 2 (readIntentExtras), which
 * sends 1 (setupWindowView), which sends 4 (buildSettings), which sends 3 (startKeypad); message 5
 * runs setupKeypadViews, which sends 6 to apply the orientation layout and then falls through to
 * masking. Each step sends the next message only at its end, so a step that throws or returns
 * early stops the rest of the chain. Key results arrive through onClick, which stores the
 * encrypted outputs in fields that the static accessors at the bottom expose. A delayed message
 * 100 later turns the last readable character into a bullet.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.method.KeyListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.SecurityHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Implements KeyListener only to swallow key events, and MessageCallback so the numbered setup and
 * masking messages land in handleMessage.
 */
@SuppressWarnings("deprecation")
public class NFilterChar extends Activity implements NFilterOnClickListener, KeyListener, MessageCallback {

    /**
     * Screen geometry chosen in buildSettings; the orientation methods and onConfigurationChanged
     * read and resize it, so they must not run before buildSettings has set it.
     */
    private DisplayLayout displayLayout = null;

    private String hintText = "";

    private String displayText = "";

    private Intent intent = null;

    private String packageName = "";

    /**
     * Created or reloaded in buildSettings; applyLandscapeLayout and applyPortraitLayout call
     * setUpKeypad on it again after each resize.
     */
    public SecureKeypadBase controller = null;

    private boolean compactMode = true;
    private boolean secureFlag = false;

    private boolean locked = false;
    private boolean showSettingsIcon = false;

    private boolean verifyEnabled = false;
    private boolean skipMasking = false;

    private String labelColor = null;
    private String panelColor = null;
    private String backgroundColor = null;

    private String messageText = "";
    private String messageColor = null;
    private int messageTextSize = 0;
    private String iconSpec = null;
    private boolean mirrored = false;

    /**
     * Masking mode used by onClick: 0 shows the decoded input, 2 shows only bullets, and any other
     * value shows bullets with the last character readable.
     */
    private int inputMode = 1;
    private int labelSize = 0;
    private int labelSizeUnit = 0;
    private int inputSize = 0;
    private int fixedHeight = 0;
    private int inputGravity = Gravity.LEFT;
    private String plainText = "";
    private boolean securityCheck = false;
    private boolean replaceDots = false;
    private boolean hasIcon = false;
    private boolean showBitmap = false;
    private Bitmap bitmap = null;
    private String localeName = null;
    private boolean useCustomSize = false;
    private int customWidth = 0;
    private int customHeight = 0;
    private boolean changeLocale = false;
    private boolean dataFlag = false;
    private String titleText = null;
    private String headerText = null;
    private String footerText = null;
    private int extraCount = 0;
    private int extraLimit = 0;
    private boolean allowEmpty = false;
    private boolean editable = false;
    private String typefaceAsset = "";
    private int panelWidth = 0;
    private int rightMarginPx = 0;
    private int leftMarginPx = 0;
    private int panelGravity = Gravity.CENTER_HORIZONTAL;
    private boolean smallDisplay = true;
    private boolean vibrate = true;
    private int timeout = 0;
    private boolean useSpeaker = false;
    private byte[] seed = null;
    private String secretKey = null;
    private int sessionFlags = 0;
    private int cipherMode = 0;
    private String sessionSecret = null;
    private boolean useHardwareKeys = true;
    private boolean isPassword = false;
    private boolean enableHaptics = false;
    /**
     * Kept when the intent carries no value, because readIntentExtras overwrites it with the
     * getLongExtra default, not with this initializer.
     */
    private long sessionTime = 4634733121445232331L;
    private boolean autoSubmit = false;
    /**
     * Default of 64 matches the fallback readIntentExtras uses when the extra is blank.
     */
    private int maxLength = 64;
    private HashMap<Integer, String> keyLabels = null;
    private String customTitle = null;
    private String[] buttonLabels = new String[2];
    private String[] buttonValues = new String[2];
    private boolean maskLastChar = false;
    private boolean showKeypad = true;
    private boolean autoFocus = false;
    private boolean reuseSession = true;
    private String deviceName = null;
    private String userId = null;
    private boolean confirmOnExit = false;
    private boolean lockOrientation = false;
    private int minHeight = 0;
    private String requestUrl = null;
    private String requestTag = null;
    /**
     * Created in the constructor so that onCreate can send message 2 before any other setup runs.
     */
    public Handler handler = null;
    private boolean requireConfirm = false;
    private byte[] iv = null;

    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private BroadcastReceiver cancelReceiver = new CharCancelReceiver(this);

    /**
     * Null until initKeypadView runs; setupKeypadViews, the orientation methods and onClick all
     * dereference it, so they depend on message 3 having run first.
     */
    private KeyboardController keypadLayout = null;

    /**
     * This and the fields below hold the outputs of the latest onClick and are replaced on every
     * key press.
     */
    private String encodedValue = null;
    private String resultLabel = null;
    private String resultText = "";
    private int inputCount = 0;
    private byte[] payload = null;
    private String plainData = null;
    private String encryptedHex = null;
    private String encryptedKey = null;

    /**
     * Assigned only in the non-compact orientation paths, where it is hidden and then handed to a
     * posted runnable.
     */
    private View keypadRoot = null;

    /**
     * The handler is created here rather than in onCreate because onCreate sends its first message
     * through it.
     */
    public NFilterChar() {
        handler = new WeakHandler(this);
    }

    private void startKeypad() {
        initKeypadView();
    }

    /**
     * Copies the layout options read from the intent onto a new KeyboardController, then calls
     * requestBind. Optional values are copied only when set (non-null, non-zero or positive), so
     * the controller keeps its own defaults otherwise. The early return keeps a second message 3
     * from creating a second controller.
     */
    private void initKeypadView() {

        if (keypadLayout != null) return;

        keypadLayout = new KeyboardController(this, packageName);

        keypadLayout.captionText = hintText;

        NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + labelSize + MessageText.decode("") + fixedHeight + NFilterConfig.decode("") + inputGravity);

        keypadLayout.labelSize = labelSize;
        keypadLayout.labelSizeUnit = labelSizeUnit;
        keypadLayout.inputSize = inputSize;
        keypadLayout.fixedHeight = fixedHeight;
        keypadLayout.inputGravity = inputGravity;
        keypadLayout.hasIcon = hasIcon;
        keypadLayout.showBitmap = showBitmap;
        keypadLayout.bitmap = bitmap;
        keypadLayout.editable = editable;
        keypadLayout.messageText = messageText;
        keypadLayout.messageColor = messageColor;
        if (messageTextSize != 0) keypadLayout.messageTextSize = messageTextSize;
        keypadLayout.locked = locked;
        keypadLayout.mirrored = mirrored;

        if (labelColor != null) keypadLayout.labelColor = labelColor;
        if (backgroundColor != null) keypadLayout.backgroundColor = backgroundColor;
        if (panelColor != null) keypadLayout.panelColor = panelColor;
        if (!iconSpec.equals("")) keypadLayout.iconSpec = iconSpec;

        if (titleText != null) keypadLayout.buttonSizeSpec = titleText;
        if (headerText != null) keypadLayout.textSizeSpec = headerText;
        if (footerText != null) keypadLayout.editSizeSpec = footerText;
        if (panelWidth > 0) keypadLayout.panelWidth = panelWidth;
        if (rightMarginPx > 0) keypadLayout.rightMarginPx = rightMarginPx;
        if (leftMarginPx > 0) keypadLayout.leftMarginPx = leftMarginPx;
        if (panelGravity > 0) keypadLayout.panelGravity = panelGravity;
        if (minHeight > 0) keypadLayout.minHeight = minHeight;
        keypadLayout.requestBind();
    }

    /**
     * Stores the package name that getResourceId and the identifier lookups search. It must run
     * before any of those lookups, because packageName starts out as an empty string.
     */
    private void checkPackageName() {
        try {
            packageName = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
            if (packageName.equals("") && packageName.equals(null)) {
                NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode(""));
            }
        } catch (PackageManager.NameNotFoundException nnfe) {
            NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + nnfe);
        }
    }

    /**
     * Looks up a resource by name, using the enum constant's name as the resource type; Android
     * returns 0 when no resource matches.
     */
    private int getResourceId(String loadId, ResourceKind type) {
        return getResources().getIdentifier(loadId, type.name(), packageName);
    }

    /**
     * @brief Intent Extras를 변수에 저장
     */
    private void readIntentExtras() {
        // Kept in a field so that code holding the activity can reach it through getLaunchIntent.
        intent = getIntent();

        localeName = intent.getStringExtra(MessageText.decode(""));
        changeLocale = intent.getBooleanExtra(NFilterConfig.decode(""), false);

        seed = intent.getByteArrayExtra(MessageText.decode(""));
        // emptyIfNull turns a missing extra into an empty string, so later equals checks on these
        // fields do not hit a null.
        secretKey = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decode("")));
        iv = intent.getByteArrayExtra(MessageText.decode(""));

        if (intent.getByteArrayExtra(NFilterConfig.decode("")) == null) {
            NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + intent.getByteArrayExtra(MessageText.decode("")));
        }

        if (intent.getStringExtra(NFilterConfig.decode("")) == null) {
            NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + intent.getStringExtra(MessageText.decode("")));
        }


        sessionFlags = intent.getIntExtra(NFilterConfig.decode(""), 0);
        cipherMode = intent.getIntExtra(MessageText.decode(""), 0);
        sessionSecret = intent.getStringExtra(NFilterConfig.decode(""));
        useHardwareKeys = intent.getBooleanExtra(MessageText.decode(""), true);
        intent.getBooleanExtra(NFilterConfig.decode(""), true);

        isPassword = intent.getBooleanExtra(MessageText.decode(""), false);
        useCustomSize = intent.getBooleanExtra(NFilterConfig.decode(""), false);
        customWidth = intent.getIntExtra(MessageText.decode(""), 0);
        customHeight = intent.getIntExtra(NFilterConfig.decode(""), 0);

        locked = intent.getBooleanExtra(MessageText.decode(""), false);
        mirrored = intent.getBooleanExtra(NFilterConfig.decode(""), false);
        secureFlag = intent.getBooleanExtra(MessageText.decode(""), false);

        hintText = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decode("")));
        displayText = StringUtils.emptyIfNull(intent.getStringExtra(MessageText.decode("")));
        verifyEnabled = intent.getBooleanExtra(NFilterConfig.decode(""), false);
        // Verification runs while the extras are still being read, before any view exists.
        if (verifyEnabled) {
            new AppRestarter(this).verifyAndRedirect(true);
        }
        editable = intent.getBooleanExtra(MessageText.decode(""), false);
        messageText = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decode("")));
        messageColor = StringUtils.emptyIfNull(intent.getStringExtra(MessageText.decode("")));
        messageTextSize = intent.getIntExtra(NFilterConfig.decode(""), 0);

        String maxLengthString = StringUtils.emptyIfNull(intent.getStringExtra(MessageText.decode(""))).trim();
        // A blank or missing value gives 64 and "12" gives 12. A non-numeric value throws, and the
        // catch in handleMessage then stops setup because message 1 is never sent.
        maxLength = !maxLengthString.equals("") ? Integer.parseInt(maxLengthString) : 64;
        compactMode = intent.getBooleanExtra(NFilterConfig.decode(""), true);
        enableHaptics = intent.getBooleanExtra(MessageText.decode(""), false);

        // Must be read before showSettingsIcon, because runSecurityCheck receives this flag two
        // lines later.
        securityCheck = intent.getBooleanExtra(NFilterConfig.decode(""), false);

        showSettingsIcon = intent.getBooleanExtra(MessageText.decode(""), false);
        if (showSettingsIcon) {
            runSecurityCheck(securityCheck);
        }


        String modeString = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decode("")));
        NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + modeString);
        // Parsed only when present, so inputMode keeps its initial value of 1 otherwise. Like
        // maxLength, a non-numeric value ends the setup chain.
        if (!modeString.equals("")) inputMode = Integer.parseInt(modeString);

        labelColor = StringUtils.emptyIfNull(intent.getStringExtra(MessageText.decode("")));
        NFilterLOG.log(NFilterConfig.decode(""), MessageText.decode("") + labelColor);

        backgroundColor = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decode("")));
        NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + backgroundColor);

        panelColor = StringUtils.emptyIfNull(intent.getStringExtra(MessageText.decode("")));
        NFilterLOG.log(NFilterConfig.decode(""), MessageText.decode("") + panelColor);

        iconSpec = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decode("")));
        NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + iconSpec);

        labelSize = intent.getIntExtra(MessageText.decode(""), 0);
        labelSizeUnit = intent.getIntExtra(NFilterConfig.decode(""), 0);
        inputSize = intent.getIntExtra(MessageText.decode(""), 0);
        fixedHeight = intent.getIntExtra(NFilterConfig.decode(""), 0);
        inputGravity = intent.getIntExtra(MessageText.decode(""), Gravity.LEFT);
        hasIcon = intent.getBooleanExtra(NFilterConfig.decode(""), false);
        showBitmap = intent.getBooleanExtra(MessageText.decode(""), false);
        bitmap = intent.getParcelableExtra(NFilterConfig.decode(""));
        plainText = StringUtils.emptyIfNull(intent.getStringExtra(MessageText.decode("")));
        NFilterLOG.log(NFilterConfig.decode(""), MessageText.decode("") + plainText);
        // The default here, not the field initializer, is what a missing extra produces.
        sessionTime = intent.getLongExtra(NFilterConfig.decode(""), 2986451623921606016L);
        autoSubmit = intent.getBooleanExtra(MessageText.decode(""), false);
        replaceDots = intent.getBooleanExtra(NFilterConfig.decode(""), false);
        dataFlag = intent.getBooleanExtra(MessageText.decode(""), false);

        titleText = intent.getStringExtra(NFilterConfig.decode(""));
        headerText = intent.getStringExtra(MessageText.decode(""));
        footerText = intent.getStringExtra(NFilterConfig.decode(""));
        extraCount = intent.getIntExtra(MessageText.decode(""), 0);
        extraLimit = intent.getIntExtra(NFilterConfig.decode(""), 0);

        NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + titleText);
        NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + headerText);
        NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + footerText);

        allowEmpty = intent.getBooleanExtra(MessageText.decode(""), false);

        // May be null, since this extra is not passed through emptyIfNull; setupKeypadViews checks
        // for null before using it.
        typefaceAsset = intent.getStringExtra(NFilterConfig.decode(""));

        panelWidth = intent.getIntExtra(MessageText.decode(""), 0);
        rightMarginPx = intent.getIntExtra(NFilterConfig.decode(""), 0);
        leftMarginPx = intent.getIntExtra(MessageText.decode(""), 0);
        // The fallback differs from the field's initial value; a missing extra yields
        // Gravity.CENTER_VERTICAL.
        panelGravity = intent.getIntExtra(NFilterConfig.decode(""), Gravity.CENTER_VERTICAL);
        timeout = intent.getIntExtra(MessageText.decode(""), 0);
        smallDisplay = intent.getBooleanExtra(NFilterConfig.decode(""), true);
        vibrate = intent.getBooleanExtra(MessageText.decode(""), true);
        useSpeaker = intent.getBooleanExtra(NFilterConfig.decode(""), false);

        // Unchecked cast from the serializable extra; a missing extra gives null.
        keyLabels = (HashMap<Integer, String>) intent.getSerializableExtra(MessageText.decode(""));
        customTitle = intent.getStringExtra(NFilterConfig.decode(""));
        buttonLabels = intent.getStringArrayExtra(MessageText.decode(""));
        buttonValues = intent.getStringArrayExtra(NFilterConfig.decode(""));
        showKeypad = intent.getBooleanExtra(MessageText.decode(""), true);
        autoFocus = intent.getBooleanExtra(NFilterConfig.decode(""), false);
        maskLastChar = intent.getBooleanExtra(MessageText.decode(""), false);
        reuseSession = intent.getBooleanExtra(NFilterConfig.decode(""), true);
        deviceName = StringUtils.emptyIfNull(intent.getStringExtra(MessageText.decode("")));
        userId = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decode("")));
        confirmOnExit = intent.getBooleanExtra(MessageText.decode(""), false);
        lockOrientation = intent.getBooleanExtra(NFilterConfig.decode(""), false);
        minHeight = intent.getIntExtra(MessageText.decode(""), 0);
        requestUrl = StringUtils.emptyIfNull(intent.getStringExtra(NFilterConfig.decode("")));
        requestTag = StringUtils.emptyIfNull(intent.getStringExtra(MessageText.decode("")));
        requireConfirm = intent.getBooleanExtra(NFilterConfig.decode(""), false);

        // Hands control to setupWindowView through message 1 once every option has been read.
        handler.sendEmptyMessage(1);
    }

    /**
     * Applies the locale first so that the layout inflated by setContentView uses it, then
     * resolves package-scoped resource ids and inflates the keypad layout. A layoutId of 0 is only
     * logged; setContentView still receives it.
     */
    private void setupWindowView() {
        if (changeLocale) {
            // set Locale
            setLocale(localeName);
        }
        checkPackageName();

        // load the view of it's keypad
        int layoutId = getResourceId(MessageText.decode(""), ResourceKind.layout);
        if (layoutId == 0) {
            NFilterLOG.log(NFilterConfig.decode(""), MessageText.decode(""));
        }

        NFilterLOG.log(NFilterConfig.decode(""), MessageText.decode("") + layoutId);

        setContentView(layoutId);

        NFilterLOG.log(NFilterConfig.decode(""), MessageText.decode("") + layoutId + NFilterConfig.decode(""));
        // Makes the container visible with a transparent, non-clickable background and hides one
        // child inside it.
        View view = findViewById(getResources().getIdentifier(MessageText.decode(""), NFilterConfig.decode(""), packageName));
        view.setVisibility(View.VISIBLE);
        view.setBackgroundColor(Color.TRANSPARENT);
        view.setClickable(false);

        view.findViewById(getResources().getIdentifier(MessageText.decode(""), NFilterConfig.decode(""), packageName)).setVisibility(View.GONE);

        // Passes control to buildSettings through message 4.
        handler.sendEmptyMessage(4);
    }

    /**
     * Turns the intent options into an NFilterConfig, picks the DisplayLayout constructor, chooses
     * a key grid from the OS type and layout name, and then creates or reloads the controller.
     * Message 3 is sent only when setUpKeypad returns true.
     */
    private void buildSettings() {

        NFilterConfig settings = new NFilterConfig();
        // Empty catch blocks let a missing seed or key leave that setting unset instead of failing
        // the whole step.
        try {
            if (seed.length != 0 || seed != null)
                settings.setSeed(seed);
        } catch (Exception e) {
        }

        try {
            if (!secretKey.equals("") || secretKey != null)
                settings.setSecretKey(secretKey);
        } catch (Exception e) {
        }

        // A null session secret becomes an empty byte array, so the settings never receive null
        // here.
        if (sessionSecret != null)
            settings.setSessionSecret(sessionSecret.getBytes());
        else
            settings.setSessionSecret("".getBytes());
        settings.setPasswordMode(isPassword);
        settings.setSecureFlag(secureFlag);

        settings.setMaxLength(maxLength);
        settings.setSessionFlags(sessionFlags);
        settings.setEnableHaptics(enableHaptics);
        settings.setCipherMode(cipherMode);
        settings.setAutoSubmit(autoSubmit);
        settings.setConfigValue(MessageText.decode(""));
        settings.setSessionTime(sessionTime);

        NFilterLOG.log(NFilterConfig.decode(""), MessageText.decode("") + inputMode);
        settings.setInputMode(inputMode);

        settings.setTitleText(titleText);
        settings.setCaptionText(headerText);
        settings.setCaptionText(footerText);

        settings.setAllowEmpty(allowEmpty);

        settings.setVibrate(vibrate);
        settings.setUseSpeaker(useSpeaker);
        if (timeout != 0) settings.setTimeout(timeout);
        if (extraCount != 0) settings.setExtraCount(extraCount);
        if (extraLimit != 0) settings.setExtraLimit(extraLimit);
        settings.setKeyLabels(keyLabels);
        settings.setDeviceName(customTitle);
        settings.setButtonLabels(buttonLabels);
        settings.setButtonValues(buttonValues);
        settings.setDataFlag(dataFlag);
        settings.setRequireConfirm(requireConfirm);
        // An IV is passed on only when confirmation is required and the array is not empty.
        if (requireConfirm && iv.length > 0) {
            settings.setIv(iv);
        }
        settings.setShowKeypad(showKeypad);
        settings.setAutoFocus(autoFocus);
        settings.setUserId(userId);
        settings.setReuseSession(reuseSession);
        settings.setDeviceLabel(deviceName);
        settings.setConfirmOnExit(confirmOnExit);
        settings.setLockOrientation(lockOrientation);
        settings.setRequestUrl(requestUrl);
        settings.setRequestTag(requestTag);

        // Custom width and height take priority; otherwise a non-zero panelWidth selects the
        // width-only constructor, and zero selects the default one.
        if (useCustomSize) {
            displayLayout = new DisplayLayout(this, useCustomSize, customWidth, customHeight);
        } else if (panelWidth == 0) {
            displayLayout = new DisplayLayout(this);
        } else {
            displayLayout = new DisplayLayout(this, panelWidth);
        }

        int os = NFilterUtils.getOsType(Build.VERSION.SDK_INT);

        // Sum of width and height. For example 1200 plus 1000 gives 2200, which passes the 2080
        // test below and selects the larger grid.
        int size = displayLayout.getWidth() + displayLayout.getHeight();

        // When the OS type is 3, 4 or 5 and the layout name matches one of two names, the else
        // branch applies an 11 by 8 grid and hides the keypad. Otherwise the grid is 11 by 5 with
        // hardware keys or 11 by 4 without, and 11 by 4 for the other named layout.
        if (!(os == 3 || os == 4 || os == 5)
                || !(displayLayout.getLayoutName().equals(NFilterConfig.decode("")) || displayLayout.getLayoutName().equals(MessageText.decode("")))) {
            if (!displayLayout.getLayoutName().equals(NFilterConfig.decode(""))) {
                if (useHardwareKeys) {
                    displayLayout.setGrid(11, 5);
                } else {
                    settings.setKeypadSize(15);
                    displayLayout.setGrid(11, 4);
                }
            } else {
                displayLayout.setGrid(11, 4);
            }
        } else {
            displayLayout.setGrid(11, 8);

            if (!smallDisplay && size > 2080) {
                displayLayout.setGrid(22, 16);
            }
            settings.setShowKeypad(false);
        }

        // An existing controller is reloaded only when reuseSession is false; in every other case
        // a new ButtonController replaces it.
        if (!reuseSession && controller != null) {
            controller.reloadKeypad(displayLayout);
        } else {
            controller = new ButtonController(this, packageName, settings);
        }

        if (!controller.setUpKeypad(displayLayout)) {
            return;
        }

        // Listeners are attached only after setUpKeypad succeeds; message 3 then builds the
        // keyboard views.
        controller.addClickListener();
        handler.sendEmptyMessage(3);
    }

    /**
     * @brief setting properties for Keypad View
     */
    private void setupKeypadViews() {
        if (typefaceAsset != null)
            if (!typefaceAsset.equals("")) {
                // A name matching the decoded constant selects the system default typeface; any
                // other non-empty name is loaded from the app assets, and an empty or null name
                // leaves the typeface unchanged.
                if (MessageText.decode("").equalsIgnoreCase(typefaceAsset)) {
                    keypadLayout.labelView.setTypeface(Typeface.DEFAULT);
                } else {
                    Typeface typeFace = Typeface.createFromAsset(getAssets(), typefaceAsset);
                    keypadLayout.labelView.setTypeface(typeFace);
                }
            }

        keypadLayout.labelView.setText(displayText);

        // The right button confirms and returns the result; the left button cancels.
        keypadLayout.rightButton.setOnClickListener(new ResultConfirmListener(this));
        keypadLayout.leftButton.setOnClickListener(new CharCancelListener(this));

        // The settings icon is shown and wired to the dialog only when the intent requested it.
        if (showSettingsIcon) {
            int dialogId = getResources().getIdentifier(NFilterConfig.decode(""), MessageText.decode(""), packageName);
            int dialogTheme = getResources().getIdentifier(NFilterConfig.decode(""), MessageText.decode(""), packageName);
            ImageView settingsIcon = (ImageView) findViewById(getResources().getIdentifier(NFilterConfig.decode(""), MessageText.decode(""), packageName));
            settingsIcon.setVisibility(View.VISIBLE);
            settingsIcon.setOnClickListener(new DialogOpenClickListener3(this, dialogId, dialogTheme));
        }

        // Message 6 applies the orientation layout and then falls through to masking.
        handler.sendEmptyMessage(6);
    }

    /**
     * Landscape mirror of the grid choice in buildSettings. Outside the OS type 3 to 5 and
     * named-layout case, the keypad is collapsed, and the message is also hidden for one layout
     * name. Inside that case, compact mode uses an 11 by 5 grid (22 by 16 on large screens) with
     * the editor shown, while non-compact mode uses 11 by 11 (22 by 22), hides two views and
     * defers their placement to CharPopupRunnable.
     */
    private void applyLandscapeLayout() {

        int os = NFilterUtils.getOsType(Build.VERSION.SDK_INT);

        int size = displayLayout.getWidth() + displayLayout.getHeight();

        NFilterLOG.log(NFilterConfig.decode(""), MessageText.decode("") + os);

        if (!(os == 3 || os == 4 || os == 5)
                || !(displayLayout.getLayoutName().equals(NFilterConfig.decode("")) || displayLayout.getLayoutName().equals(MessageText.decode("")))) {
            if (displayLayout.getLayoutName().equals(NFilterConfig.decode(""))) {
                keypadLayout.collapse();
                keypadLayout.hideMessage();
            } else {
                keypadLayout.collapse();
            }
        } else {
            if (compactMode) {
                displayLayout.setGrid(11, 5);
                if (!smallDisplay && size > 2080) {
                    displayLayout.setGrid(22, 16);
                }
                keypadLayout.showEditor(displayLayout.getComputedSize());
            } else {
                displayLayout.setGrid(11, 11);
                if (!smallDisplay && size > 2080) {
                    displayLayout.setGrid(22, 22);
                }
                View window = findViewById(getResources().getIdentifier(NFilterConfig.decode(""), MessageText.decode(""), packageName));
                window.setVisibility(View.INVISIBLE);

                keypadRoot = findViewById(getResources().getIdentifier(NFilterConfig.decode(""), MessageText.decode(""), packageName));
                keypadRoot.setVisibility(View.INVISIBLE);
                // post queues the runnable on the view's message queue, so it runs after this
                // method returns and the views are still invisible at that point.
                keypadRoot.post(new CharPopupRunnable(this));
            }
        }

        // Rebuilds the keys for the grid just set.
        controller.setUpKeypad(displayLayout);
    }

    /**
     * Portrait counterpart: in the OS type 3 to 5 named-layout case it expands the keypad in
     * compact mode or defers placement to WindowLocationRunnable. Otherwise it picks layoutSmall
     * for one layout name at medium density and layoutWide for the rest.
     */
    private void applyPortraitLayout() {

        int os = NFilterUtils.getOsType(Build.VERSION.SDK_INT);

        NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + os);

        if ((os == 3 || os == 4 || os == 5)
                && (displayLayout.getLayoutName().equals(MessageText.decode("")) || displayLayout.getLayoutName().equals(NFilterConfig.decode("")))) {
            if (compactMode) {
                keypadLayout.expand(displayLayout.getComputedSize());
            } else {
                View window = findViewById(getResources().getIdentifier(MessageText.decode(""), NFilterConfig.decode(""), packageName));
                window.setVisibility(View.INVISIBLE);

                keypadRoot = findViewById(getResources().getIdentifier(MessageText.decode(""), NFilterConfig.decode(""), packageName));
                keypadRoot.setVisibility(View.INVISIBLE);
                keypadRoot.post(new WindowLocationRunnable(this));
            }
        } else if (displayLayout.getLayoutName().equals(MessageText.decode("")) && displayLayout.getDensityDpi() == DisplayMetrics.DENSITY_MEDIUM) {
            keypadLayout.layoutSmall(displayLayout.getComputedSize());
        } else {
            keypadLayout.layoutWide(displayLayout.getComputedSize());
        }
        // Runs after the branch above, so for this layout name layoutSmall always wins, even when
        // another layout was just applied.
        if (displayLayout.getLayoutName().equals(NFilterConfig.decode(""))) {
            keypadLayout.layoutSmall(displayLayout.getComputedSize());
        }

        controller.setUpKeypad(displayLayout);
    }

    /**
     * @param newConfig curret screen info
     * @override recalate view scaling
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode(""));

        // Sizes are refreshed before the orientation methods read getComputedSize and the grid.
        if (useCustomSize) {
            displayLayout.setOrientationMode("", newConfig.orientation);
        } else {
            displayLayout.refreshLayout(MessageText.decode(""));
        }

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_UNDEFINED:
                break;

            case Configuration.ORIENTATION_LANDSCAPE:
                applyLandscapeLayout();
                break;

            case Configuration.ORIENTATION_PORTRAIT:
                applyPortraitLayout();
                break;
            default:
                break;
        }

        super.onConfigurationChanged(newConfig);

        NFilterLOG.log(NFilterConfig.decode(""), MessageText.decode(""));

        // Notifies the keyboard controller after the layout work and the superclass call are done.
        keypadLayout.handler.sendEmptyMessage(8);
    }

    @Override
    public void onDestroy() {
        /**
         * remove receiver & handler & recycle view
         * */
        ViewUtils.recycleView(getWindow().getDecorView());

        // References are cleared after the views are recycled, so any late message that reaches
        // these fields finds null.
        displayLayout = null;
        keypadLayout = null;
        controller = null;
        handler = null;
        unregisterCancelReceiver();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Returns the launch intent with a code extra and RESULT_CANCELED, so the caller sees a
        // cancel.
        Intent intent = getIntent();
        intent.putExtra(NFilterConfig.decode(""), 110);
        setResult(RESULT_CANCELED, intent);
        super.onBackPressed();
    }

    private void registerCancelReceiver() {
        final IntentFilter filter = new IntentFilter(NFilterConfig.decode(""));
        registerReceiver(cancelReceiver, filter);
    }

    private void unregisterCancelReceiver() {
        unregisterReceiver(cancelReceiver);
    }

    @Override
    public boolean onKeyOther(View v, Editable content, KeyEvent event) {
        return true;
    }

    @Override
    public int getInputType() {
        // Input type 0 equals InputType.TYPE_NULL, which asks the system not to attach a
        // text-editing keyboard.
        return 0;
    }

    @Override
    public boolean onKeyDown(View v, Editable content, int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public boolean onKeyUp(View v, Editable content, int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public void clearMetaKeyState(View v, Editable content, int meta) {
    }

    /**
     * @override Create Activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays; it is added
        // only above API level 10.
        if (Build.VERSION.SDK_INT > 10)
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // The message is handled after onCreate returns, so requestWindowFeature below still runs
        // before setContentView in setupWindowView, as Android requires.
        handler.sendEmptyMessage(2);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        registerCancelReceiver();
    }

    @Override
    public void onResume() {
        getWindow().getDecorView().invalidate();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Zero resources turn off the exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * Replaces the process default locale and updates the base context resources, so strings and
     * layouts resolved afterwards use it.
     */
    public void setLocale(String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    public Object getSystemService(String name) {

        // From API 21 on, and unless protection is disabled for this context, every system service
        // returned to callers is first passed through SecurityHelper.wrapService.
        if (Build.VERSION.SDK_INT >= 21 && !NFilterUtils.getInstance().isProtectionDisabled(this)) {
            return SecurityHelper.wrapService(super.getSystemService(name), name);
        }

        return super.getSystemService(name);
    }

    /**
     * Reads a stored flag and, when it is set, shows a confirm dialog for any network parameters
     * found. If reading the flag throws, the caller's wish decides: true is saved and used, false
     * is used without saving.
     */
    public void runSecurityCheck(boolean wantsSecurityCheck) {
        try {
            FileStore fileStore = null;
            boolean enableCheck = false;
            try {
                fileStore = new FileStore(this);
                enableCheck = fileStore.readFlag();
                NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + enableCheck);
            } catch (Exception e) {
                NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode(""));
                if (wantsSecurityCheck) {
                    enableCheck = true;
                    fileStore.saveFlag(enableCheck);
                    NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + enableCheck);
                } else {
                    enableCheck = false;
                    NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + enableCheck);
                }
            }
            NFilterLOG.log(MessageText.decode(""), NFilterConfig.decode("") + enableCheck);

            if (enableCheck) {
                NetworkParamsProvider netParams = new NetworkParamsProvider();
                Map<String, String> networkParams = netParams.connectedParams(this);
                // A null parameter map means no dialog is shown.
                if (networkParams != null) {
                    DialogHelper dialogHelper = new DialogHelper(this, "");
                    dialogHelper.showConfirmDialog(networkParams);
                }
            }
        } finally {
        }
    }

    @Override
    public void finish() {
        // Drops any pending masking message before the activity closes, and resets shared static
        // state.
        handler.removeMessages(100);
        NFilter.resetStatics();
        super.finish();
    }

    @Override
    public void handleMessage(Message msg) {
        // Dispatches the setup chain described above. Each step catches its own exception and only
        // prints it, and because the next message is sent at the end of each step, a failure
        // silently ends setup there.
        switch (msg.what) {
            case 1:
                try {
                    setupWindowView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    buildSettings();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    startKeypad();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    readIntentExtras();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    setupKeypadViews();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    onConfigurationChanged(getResources().getConfiguration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // falls through to masking the last character
            case 100:
                // replace the last visible character with a bullet
                try {
                    // Example: "••c" becomes "•••" by dropping the last character and appending a
                    // bullet, and the cursor moves to the end; empty text is left as is.
                    String text = keypadLayout.editText.getText().length() != 0 ? keypadLayout.editText.getText().toString() : "";
                    if (text.length() != 0) {
                        text = text.substring(0, text.length() - 1);
                        text += Character.toString('\u2022');
                        keypadLayout.editText.setText(text);
                        keypadLayout.editText.setSelection(text.length());
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                }
                break;
        }
    }

    /**
     * Called for each key press. It stores the result fields from the transfer object and builds
     * the masked text for the edit field from the decoded input, the input count and inputMode. It
     * then schedules the delayed mask and zeroes the decoded bytes.
     */
    @Override
    public void onClick(NFilterTO nFilterTO) {

        inputCount = nFilterTO.getCode();
        encodedValue = nFilterTO.getDetail();
        plainData = nFilterTO.getMessage();
        skipMasking = nFilterTO.isSuccess();
        payload = nFilterTO.getPayload();

        String maskText = "";
        byte[] byteResult = null;
        if (encodedValue != null) {
            // A new key press cancels the pending mask from the previous one before rebuilding the
            // text.
            handler.removeMessages(100);
            byteResult = NFilterUtils.getInstance().toBytes(encodedValue);
            // Mode 2, or a press flagged as successful, gives one bullet per character: a count of
            // 3 shows "•••".
            if (2 == inputMode || skipMasking) {
                for (int i = 0; i < inputCount; i++) {
                    maskText += Character.toString('\u2022');
                }
            } else {
                if (inputMode == 0) {
                    maskText = new String(byteResult);
                } else if (inputCount == 1) {
                    // With maskLastChar, a single character equal to the decoded constant is shown
                    // as a bullet instead of itself.
                    if (maskLastChar) {
                        if (new String(byteResult).contentEquals(MessageText.decode(""))) {
                            maskText += Character.toString('\u2022');
                        } else {
                            maskText += new String(byteResult);
                        }
                    } else {
                        maskText += new String(byteResult);
                    }
                } else if (inputMode != 0) {
                    // only the last entered character stays readable
                    for (int i = 0; i < inputCount; i++) {
                        if (maskLastChar) {
                            String lastChar = new String(byteResult, inputCount - 1, 1);
                            maskText += (lastChar.contentEquals(NFilterConfig.decode("")) || i != inputCount - 1) ? Character.toString('\u2022') : new String(byteResult, inputCount - 1, 1);
                        } else {
                            maskText += (i != inputCount - 1) ? Character.toString('\u2022') : new String(byteResult, inputCount - 1, 1);
                        }
                    }
                } else {
                    maskText += new String(byteResult, inputCount - 1, 1);
                }
            }
        } else {
            // No decoded value means bullets only, one per counted character.
            for (int i = 0; i < inputCount; i++) {
                maskText += Character.toString('\u2022');
            }
        }

        resultLabel = nFilterTO.getLabel();
        resultText = nFilterTO.getToken();
        encryptedHex = nFilterTO.getTitle();
        // The encrypted key is captured only when confirmation is required, so otherwise it keeps
        // its previous value.
        if (requireConfirm) {
            encryptedKey = nFilterTO.getName();
        }

        if (replaceDots) {
            maskText = maskText.replace(MessageText.decode(""), NFilterConfig.decode(""));
        }

        keypadLayout.editText.setText(maskText);
        // The cursor goes to inputCount, which assumes the masked text has at least that many
        // characters.
        keypadLayout.editText.setSelection(inputCount);

        // Two seconds later message 100 turns the readable last character into a bullet; it is
        // skipped for mode 0 and for an empty input.
        if (inputCount != 0 && inputMode != 0) {
            handler.sendEmptyMessageDelayed(100, 2000);
        }
        // wipe the decoded input
        if (byteResult != null) {
            for (int i = 0; i < byteResult.length; i++) {
                byteResult[i] = 0;
            }
        }

    }

    /**
     * The static accessors from here down let code that holds the activity instance read its
     * private state.
     */
    public static String getEncodedValue(NFilterChar activity) {
        return activity.encodedValue;
    }

    public static boolean isVerifyEnabled(NFilterChar activity) {
        return activity.verifyEnabled;
    }

    public static String getResultText(NFilterChar activity) {
        return activity.resultText;
    }

    public static boolean isRequireConfirm(NFilterChar activity) {
        return activity.requireConfirm;
    }

    public static String getEncryptedKey(NFilterChar activity) {
        return activity.encryptedKey;
    }

    public static String getEncryptedHex(NFilterChar activity) {
        return activity.encryptedHex;
    }

    public static String getAppPackageName(NFilterChar activity) {
        return activity.packageName;
    }

    public static int getInputCount(NFilterChar activity) {
        return activity.inputCount;
    }

    public static Intent getLaunchIntent(NFilterChar activity) {
        return activity.intent;
    }

    public static View getKeypadRoot(NFilterChar activity) {
        return activity.keypadRoot;
    }

    public static DisplayLayout getDisplayLayout(NFilterChar activity) {
        return activity.displayLayout;
    }

    public static KeyboardController getKeypadLayout(NFilterChar activity) {
        return activity.keypadLayout;
    }

    public static String getPlainText(NFilterChar activity) {
        return activity.plainText;
    }

    public static boolean isSecureFlag(NFilterChar activity) {
        return activity.secureFlag;
    }

    public static byte[] getPayload(NFilterChar activity) {
        return activity.payload;
    }

    public static String getPlainData(NFilterChar activity) {
        return activity.plainData;
    }

    public static String getResultLabel(NFilterChar activity) {
        return activity.resultLabel;
    }
}
