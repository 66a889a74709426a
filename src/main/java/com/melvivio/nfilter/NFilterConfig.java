/*
 * Holds the options, keys, views and listeners a keypad is built from as plain fields with
 * accessors, without validation or synchronization. Many setter names write one shared field and
 * several getter names read one field, so the last write through any of those names wins. Arrays,
 * maps and views are stored and returned by reference, so changes made by the caller are visible
 * here. A two-key XOR decoder is reachable through three static names. clearListeners, or its
 * other name clear, resets only the two listeners.
 */
package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.command.view.NFilterExceptionListener;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;

import java.util.HashMap;

public class NFilterConfig {
    /**
     * Written by setEnabledFlag and read by isEnabledFlag; it is separate from the enabled field
     * behind setEnabled and isEnabled.
     */
    private boolean enabledFlag;
    /**
     * Starts null, unlike keyData and seedBytes, so getKeyBytes returns null until setKeyBytes
     * runs.
     */
    private byte[] keyBytes;
    private long startTime;
    private View anchorView;
    /**
     * Starts false and changes only through setValid.
     */
    private boolean valid;
    /**
     * Both listeners start null and return to null through clearListeners or clear.
     */
    private NFilterExceptionListener exceptionListener;
    private NFilterOnClickListener clickListener;
    /**
     * Starts as a non-null empty array. Written by setEntryBytes, setInputBytes, submitBytes,
     * setPlainData and setSharedData; read by getEntryBytes, getDerivationParameter,
     * getSharedData, getPlainData, getPayloadKey and getEncryptKey.
     */
    private byte[] entryBytes = "".getBytes();
    private String inputText = "";
    /**
     * Written by setSeedBytes, setSessionSecret, setRandomSeed and setShuffleSeed, and read
     * through getSeedBytes; setSeed writes keyData instead.
     */
    private byte[] seedBytes = "".getBytes();
    /**
     * Defaults to 64, with minLength at 0; nothing here checks that the minimum stays below the
     * maximum or that either value is non-negative.
     */
    private int maxLength = 64;
    /**
     * Defaults to 1. setInputType, setInputMode and setInputKind write it; getInputType,
     * getInputMode and getLanguageMode all read it.
     */
    private int inputType = 1;
    private int repeatCount = 1;
    /**
     * Defaults to 10; setMaxCount and setRowCount both write it.
     */
    private int maxCount = 10;
    private int minLength = 0;
    private int digits = 0;
    /**
     * Separate from hideKeys, which the masking accessors read.
     */
    private boolean hideInput = false;
    private boolean visibleFlag = true;
    private boolean vibrate = false;
    private int retryCount = 0;
    /**
     * Starts at a fixed nonzero constant, not 0; setTimeout, setTimestampMs and setSessionTime all
     * overwrite it.
     */
    private long timeout = 2986451623921606016L;
    private String inputPrefix = "";
    private boolean autoFocus = true;
    private boolean confirmOnEnter = true;
    private boolean flagB = true;
    private boolean cancelable = true;
    private boolean showCursor = true;
    private boolean hidden = false;
    private boolean dark = false;
    private String title = "";
    private int keyboardType = 0;
    private boolean hasCover = false;
    private String defaultText = null;
    private int threshold = 0;
    private String pattern = null;
    private boolean closeOnTouch = false;
    private boolean secure = false;
    private boolean loaded = false;
    private int mode = 0;
    private String prefix = null;
    private String suffix = null;
    private String subtitle = null;
    private int index = 0;
    private boolean readyFlag = true;
    private boolean focusable = true;
    private boolean flagA = false;
    private int inputCount = 0;
    private int offset = 0;
    private int position = 0;
    private int pageCount = 0;
    /**
     * Starts null; setDigitOrder and setPointerIds write it, and getDigitOrder and getAlignRules
     * return the same array the caller passed in.
     */
    private int[] digitOrder = null;
    private boolean flagD = false;
    private float scale = 0.0F;
    private int rows = 0;
    private int columns = 0;
    private int keyCount = 0;
    private String label = null;
    /**
     * Starts null; setExtraMap, the map form of setKeyLabels, setKeyMap and setCustomEntry write
     * it, and getExtraMap and getKeyMap read it.
     */
    private HashMap<Integer, String> extraMap = null;
    private String deviceName = null;
    /**
     * Both arrays start with two null entries. A setter swaps in the whole array, so their length
     * can change. labels is written by setLabels, setLabelsArray, setButtonLabels, setAmounts and
     * setInitialKeys.
     */
    private String[] labels = new String[2];
    /**
     * Written by setHints, setValuesArray, setButtonValues, setBudgets and the String-array form
     * of setKeyLabels.
     */
    private String[] hints = new String[2];
    private boolean resetPending = false;
    private boolean hasOverlay = false;
    private boolean flagC = true;
    private boolean dismissed = false;
    /**
     * Defaults to true, while enabledFlag starts false.
     */
    private boolean enabled = true;
    private String titleText = null;
    private String errorText = null;
    private boolean flagZ = false;
    private String hint = null;
    private String message = null;
    /**
     * Filled from ViewUtils.decodeString when the object is built; setDeviceId replaces it.
     */
    private String deviceId = ViewUtils.decodeString("");
    /**
     * A Boolean, so it can hold null. setBoxedFlag and setPending both write it, and a caller that
     * unboxes a null from getBoxedFlag gets a NullPointerException.
     */
    private Boolean boxedFlag = Boolean.FALSE;
    /**
     * Written by setKeyData, setSeed and setPublicKeyBytes; read by getKeyData.
     */
    private byte[] keyData = "".getBytes();
    private View overlayView = null;
    /**
     * Read alike through getKeypadType and getType.
     */
    private long keypadType = 0L;
    /**
     * One array behind getPayload, getInputId, getTargetId and getKeypadId; setPayload is its only
     * writer in this class.
     */
    private byte[] payload = "".getBytes();
    /**
     * Written by setKeyName and read by getRemoteKey.
     */
    private String remoteKey = "";
    /**
     * One view behind getKeypadView, getContainerView, getRootView, getKeypadLayout and
     * getFilterView.
     */
    private View keypadView = null;
    private View parentView = null;
    /**
     * There are three separate secure flags: secure (setSecure, isSecure), secureInput
     * (setUseSecureInput, isSecureEntry) and secureText (setSecureText, setSecureFlag,
     * setSecureEnabled, isSecureFlag, isSecureMode). Setting one leaves the other two unchanged.
     */
    private boolean secureInput = false;
    /**
     * setHideKeys and setPasswordMode write it; isMasked, isMaskInput and isAsteriskMode all read
     * it.
     */
    private boolean hideKeys = false;
    /**
     * Written by setLocked and read back as isFixedScale.
     */
    private boolean locked = false;
    private boolean showTitle = false;
    private int timeoutMs = 0;
    /**
     * setUseCustomKeys and setCustomized write it; isCustomLayout reads it.
     */
    private boolean customKeys = false;
    private boolean dualMode = false;
    private int scrollPosition = 0;
    private String prompt = null;
    private String description = null;
    /**
     * This int is read through getKeypadPolicy; getKeypadMode returns the string keypadModeName
     * instead.
     */
    private int keypadMode = 0;
    /**
     * Read back through getTheme.
     */
    private String themeName = null;
    /**
     * Read back through getDelayType.
     */
    private int delayMs = 0;
    private String labelText = null;
    private float alpha = 0F;
    /**
     * Written by setBackgroundColor, setColor and the first argument of setColors; read by
     * getBackgroundColor.
     */
    private int fillColor = 0;
    private int highlightColor = 0;
    private String serialNumber = null;
    private String sessionData = null;
    private String staticLabel = null;
    /**
     * Read back as getLayoutName; getLayoutType reads resultMode instead.
     */
    private String viewIdName = "";
    private boolean secureText = false;
    /**
     * Read by both isRandomized and isShuffleEnabled; it is separate from the int shuffleMode.
     */
    private boolean randomize = false;
    private boolean playSound = false;
    private boolean enableAnimation = false;
    private boolean rotateEnabled = false;
    private boolean multiLine = false;
    /**
     * Read back through getLanguage; getLanguageMode reads inputType, not this field.
     */
    private String locale = null;
    private boolean uppercase = false;
    /**
     * The int and String overloads of setColorScheme write this field and colorSchemeName
     * respectively, chosen by the static type of the argument.
     */
    private int colorScheme = 0;
    private String colorSchemeName = null;
    private boolean landscapeMode = false;
    private String placeholder = null;
    private boolean reverseOrder = false;
    private boolean useDefaultView = false;
    private boolean resizable = false;
    /**
     * setVibrateOnKey and setEnableHaptics write it, and isVibrateOnTouch reads it; the vibrate
     * field behind isVibrate is separate.
     */
    private boolean vibrateOnKey = false;
    private String requestCode = null;
    private String callbackTarget = null;
    private String accessKey = null;
    private int offsetX = 0;
    private int offsetY = 0;
    private boolean animate = false;
    /**
     * setPadding and setInnerPadding share this field, and getPadding reads it; margin is kept
     * apart.
     */
    private int padding = 0;
    private int margin = 0;
    private int borderWidth = 0;
    private boolean checkable = false;
    private String fieldName = null;
    private boolean fullscreen = false;
    private int styleId = 0;
    private int gravity = 0;
    private String checksum = null;
    private boolean clickable = false;
    private boolean dimmed = false;
    private String tag = null;
    private String note = null;
    private boolean readOnly = false;
    private byte[] iconData = null;
    /**
     * setSecretKey and setPublicKey both write this one String; the byte keys live in keyData and
     * subKey.
     */
    private String secretKey = null;
    private int sessionFlags = 0;
    private int cipherMode = 0;
    /**
     * The boolean setAutoSubmit writes autoSubmitFlag, while getAutoSubmit returns the separate
     * int autoSubmit, so the two do not round-trip.
     */
    private boolean autoSubmitFlag = false;
    private int autoSubmit = 0;
    /**
     * Starts as an empty literal with activityMode false. Each of setConfigValue, setLayoutType
     * and setIdentifier sets both, and no method turns activityMode back to false.
     */
    private String resultMode = "";
    private boolean activityMode = false;
    /**
     * setCaptionText, setExtraText, setFooterText and setCaption all write this one field.
     */
    private String captionText = null;
    private boolean allowEmpty = false;
    /**
     * Read alike by isTalkbackViaSpeaker and isUseTalkbackViaSpeaker.
     */
    private boolean useSpeaker = false;
    private int extraCount = 0;
    /**
     * setExtraLimit and setKeyLimit share it.
     */
    private int extraLimit = 0;
    private boolean dataFlag = false;
    /**
     * setRequireConfirm and setExchange both write it; isSubKeyEnabled reads it.
     */
    private boolean subKeyEnabled = false;
    /**
     * Written by setIv, setIvParam and setEncryptKey, and read by getSubKey; getEncryptKey reads
     * entryBytes, not this field.
     */
    private byte[] subKey = "".getBytes();
    /**
     * setUserId and setSessionId share it.
     */
    private String userId = null;
    /**
     * setReuseSession and setReuseEngine share it.
     */
    private boolean reuseSession = false;
    private String deviceLabel = null;
    private boolean confirmOnExit = false;
    private boolean lockOrientation = false;
    private String requestUrl = null;
    private String requestTag = null;
    private int keypadSize = 0;
    private String inputExt = null;
    /**
     * Written by setEncrypt and setEncrypted and read by isEncrypted; encryptMode is a separate
     * flag with its own accessors.
     */
    private boolean encryptedResult = false;
    private String primaryText = null;
    private String secondaryText = null;
    private String hintColor = null;
    private boolean blocked = false;
    private boolean showHints = false;
    private int inputMask = 0;
    private int headerColor = 0;
    private String balance = null;
    /**
     * setCaptionSecondParam, setCaptionThirdParam, setCaptionFourthParam and setSecondParam write
     * this one flag, so only the last of them to run counts.
     */
    private boolean captionFlags = false;
    /**
     * setShowAppLabel and setShowResult share it.
     */
    private boolean showAppLabel = false;
    private boolean encryptMode = false;
    private int digitCount = 0;
    /**
     * setNumericPad and setNumericOnly share it.
     */
    private boolean numericPad = false;
    private boolean retainValue = false;
    private float fontSize = 0F;
    private boolean echoEnabled = false;
    private String customFont = null;
    private int widthPercent = 0;
    private int leftMargin = 0;
    private int rightMargin = 0;
    private int bottomMargin = 0;
    private boolean sizeOption = false;
    /**
     * Defaults to true. setShowKeypad and setEnlargeEnabled write it, and isKeyPreviewEnabled and
     * isTooltipEnabled both return it.
     */
    private boolean enlarge = true;
    private boolean adjustsTopMargin = false;
    private String actionButtonSize = null;
    private String[] buttonImages = null;
    private int buttonSize = 0;
    private int changeMode = 0;
    private String clearButtonSize = null;
    private String closeButtonSize = null;
    private String cmButtonSize = null;
    private int configLayoutHeight = 0;
    private String[] confirmButtonResources = null;
    private String confirmLabel = null;
    private String customKeyLabel = null;
    private String customLabel = null;
    private String deleteButtonMode = "";
    private String[] deleteButtonResources = null;
    private int deleteMode = 0;
    private int deleteOption = 0;
    private byte[] encData = null;
    private String enterButtonSize = null;
    private String eventButtonSize = null;
    private int footerHeight = 0;
    private int functionRowHeight = 0;
    private String helpButtonSize = null;
    private String keyBackground = null;
    private int keyHeight = 0;
    private String keyImageSuffix = null;
    private String keyType = null;
    private String keyboardBackgroundValue = null;
    private int keyboardMode = 0;
    private String keypadButtonSize = null;
    private int keypadHeight = 0;
    private String keypadModeName = "";
    private int layoutCode = 0;
    private String noHeadsetDescription = null;
    private String primaryFooterButtonSize = null;
    private String removeButtonSize = null;
    private String resetButtonSize = null;
    private String secondaryFooterButtonSize = null;
    private long seedValue = 0L;
    private String selectButtonSize = null;
    private String shiftButtonSize = null;
    private int shuffleMode = 0;
    private String tertiaryFooterButtonSize = null;
    private int tooltipOffset = 0;
    private int topBarHeight = 0;
    private int topHeight = 0;
    private String viewMode = "";
    private boolean autoDismiss = false;
    private boolean autoRefresh = false;
    private boolean autoReturnEnabled = false;
    private boolean cancelTouchOnRelease = false;
    private boolean compactPayload = false;
    private boolean customBackground = false;
    private boolean customKeyBackground = false;
    private boolean datasafe = false;
    private boolean dummyKeyEnabled = false;
    private boolean fixedLayout = false;
    private boolean fixedSize = false;
    private boolean gestureEnabled = false;
    private boolean hashEnabled = false;
    private boolean internalLayout = false;
    private boolean keepLayoutSize = false;
    private boolean offscreenStart = false;
    private boolean overlay = false;
    private boolean overlayMode = false;
    private boolean plainMode = false;
    private boolean plainTextEnabled = false;
    private boolean residentMode = false;
    private boolean sendHash = false;
    private boolean showCancel = false;
    private boolean showDialog = false;
    private boolean showSelected = false;
    private boolean skipDigest = false;
    private boolean soundDisabled = false;
    private boolean soundMuted = false;
    private boolean touchAllowed = false;
    private boolean touchInput = false;
    private boolean touchInputMode = false;
    private boolean omitsTag = false;

    // 문자열 끝에서부터 두 개의 키를 번갈아 XOR 하여 복원한다.
    public static String decodeString(String encoded) {
        // Keys alternate by position from the end: the last character uses 0x5f and the one before
        // it 0xc. So index 0 gets 0xc in a string of length 4 and 0x5f in one of length 3.
        int length = encoded.length();
        char[] decoded = new char[length];
        int index = length - 1;
        while(index >= 0) {
            char current = encoded.charAt(index);
            int next = index - 1;
            decoded[index] = ((char)(current ^ 0x5f));
            if(next < 0) {
                break;
            }

            index = next - 1;
            decoded[next] = ((char)(encoded.charAt(next) ^ 0xc));
        }

        return new String(decoded);
    }

    /**
     * decode and decryptString are further names for decodeString and give identical results.
     */
    public static String decode(String encoded) {
        return decodeString(encoded);
    }

    public static String decryptString(String encoded) {
        return decodeString(encoded);
    }

    public void setDeviceName(String name) {
        deviceName = name;
    }

    public Boolean getBoxedFlag() {
        return boxedFlag;
    }

    public void setPageCount(int count) {
        pageCount = count;
    }

    public void setPlaceholderFlag(boolean value) {
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    /**
     * Stores the caller's array reference, so later changes to that array show through
     * getKeyBytes.
     */
    public void setKeyBytes(byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }

    public HashMap<Integer, String> getExtraMap() {
        return extraMap;
    }

    public void setOverlayView(View v) {
        overlayView = v;
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    /**
     * Resets only the two listeners; every other field keeps its value.
     */
    public void clearListeners() {
        clickListener = null;
        exceptionListener = null;
    }

    public void setLabel(String value) {
        label = value;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes what every entryBytes
     * getter returns.
     */
    public byte[] getEntryBytes() {
        return entryBytes;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setEnabledFlag(boolean isEnabled) {
        enabledFlag = isEnabled;
    }

    public void setFlagB(boolean value) {
        flagB = value;
    }

    public void setReserved(int reserved) {
    }

    public void setSeedBytes(byte[] seedBytes) {
        this.seedBytes = seedBytes;
    }

    public boolean isReady() {
        return readyFlag;
    }

    /**
     * Sets both grid sizes in one call; setRowCount does not touch rows, it writes maxCount.
     */
    public void setGridSize(int rows, int cols) {
        this.rows = rows;
        columns = cols;
    }

    public void setLabels(String[] labels) {
        this.labels = labels;
    }

    public int getMode() {
        return mode;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isFlagB() {
        return flagB;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setAnchorView(View v) {
        anchorView = v;
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }

    public void setInputCount(int inputCount) {
        this.inputCount = inputCount;
    }

    public void setExceptionListener(NFilterExceptionListener listener) {
        exceptionListener = listener;
    }

    public String[] getHints() {
        return hints;
    }

    public void setPlaceholderText(String value) {
    }

    public void setClickListener(NFilterOnClickListener listener) {
        clickListener = listener;
    }

    public int getMinLength() {
        return minLength;
    }

    public boolean isEnabledFlag() {
        return enabledFlag;
    }

    /**
     * Accepts null, which getBoxedFlag then returns unchanged.
     */
    public void setBoxedFlag(Boolean value) {
        this.boxedFlag = value;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getOffset() {
        return offset;
    }

    public void setHint(String value) {
        hint = value;
    }

    public void setShowCursor(boolean showCursor) {
        this.showCursor = showCursor;
    }

    public String getPattern() {
        return pattern;
    }

    public void setExtraMap(HashMap<Integer, String> map) {
        extraMap = map;
    }

    public boolean isFlagZ() {
        return flagZ;
    }

    public void setDigits(int value) {
        digits = value;
    }

    public void setHideInput(boolean hideInput) {
        this.hideInput = hideInput;
    }

    public int getInputType() {
        return inputType;
    }

    public void setPattern(String value) {
        pattern = value;
    }

    public void setKeyData(byte[] keyData) {
        this.keyData = keyData;
    }

    public String getInputText() {
        return inputText;
    }

    public void setSecure(boolean val) {
        secure = val;
    }

    public void setDigitOrder(int[] order) {
        digitOrder = order;
    }

    public void setKeyboardType(int type) {
        keyboardType = type;
    }

    public boolean hasOverlay() {
        return hasOverlay;
    }

    public void setHints(String[] hints) {
        this.hints = hints;
    }

    public void setPrefix(String value) {
        prefix = value;
    }

    public String getSuffix() {
        return suffix;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setKeyCount(int count) {
        keyCount = count;
    }

    public byte[] getSeedBytes() {
        return seedBytes;
    }

    public void setEntryBytes(byte[] entryBytes) {
        this.entryBytes = entryBytes;
    }

    public void setInputText(String value) {
        inputText = value;
    }

    public int[] getDigitOrder() {
        return digitOrder;
    }

    public boolean isFocusable() {
        return focusable;
    }

    public void setResetPending(boolean val) {
        resetPending = val;
    }

    public String[] getLabels() {
        return labels;
    }

    public byte[] getKeyData() {
        return keyData;
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public int getDigits() {
        return digits;
    }

    public void setEnabled(boolean val) {
        enabled = val;
    }

    public String getErrorText() {
        return errorText;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public boolean hasCover() {
        return hasCover;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getInputCount() {
        return inputCount;
    }

    public void setFocusable(boolean value) {
        focusable = value;
    }

    public void setPlaceholderName(String value) {
    }

    public int getRows() {
        return rows;
    }

    public String getPrefix() {
        return prefix;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setPlaceholderFlag2(boolean value) {
    }

    public String getTitle() {
        return title;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getPosition() {
        return position;
    }

    public boolean isCloseOnTouch() {
        return closeOnTouch;
    }

    public void setCount(int value) {
    }

    public void setTitle(String value) {
        title = value;
    }

    public void setSubtitle(String value) {
        subtitle = value;
    }

    public void setFlagA(boolean flagA) {
        this.flagA = flagA;
    }

    public void setTitleText(String value) {
        titleText = value;
    }

    public void setPlaceholderMode(boolean value) {
    }

    public void setVisibleFlag(boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
    }

    public void setFlagZ(boolean flagZ) {
        this.flagZ = flagZ;
    }

    public void setLoaded(boolean value) {
        loaded = value;
    }

    public boolean isResetPending() {
        return resetPending;
    }

    public boolean isFlagC() {
        return flagC;
    }

    public void setReady(boolean ready) {
        readyFlag = ready;
    }

    public boolean isSecure() {
        return secure;
    }

    public int getColumns() {
        return columns;
    }

    public String getMessage() {
        return message;
    }

    public boolean isDismissed() {
        return dismissed;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setMessage(String value) {
        message = value;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setPlaceholderText2(String value) {
    }

    public void setFlagD(boolean flagD) {
        this.flagD = flagD;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isVisibleFlag() {
        return visibleFlag;
    }

    public void setPlaceholderName2(String value) {
    }

    public void setCloseOnTouch(boolean closeOnTouch) {
        this.closeOnTouch = closeOnTouch;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public boolean isFlagD() {
        return flagD;
    }

    public void setDark(boolean dark) {
        this.dark = dark;
    }

    public boolean isDark() {
        return dark;
    }

    public void setHasOverlay(boolean value) {
        hasOverlay = value;
    }

    public int getIndex() {
        return index;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getHint() {
        return hint;
    }

    public void setPlaceholderName3(String value) {
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setSuffix(String value) {
        suffix = value;
    }

    public void setInputPrefix(String inputPrefix) {
        this.inputPrefix = inputPrefix;
    }

    public boolean isValid() {
        return valid;
    }

    public void setConfirmOnEnter(boolean confirmOnEnter) {
        this.confirmOnEnter = confirmOnEnter;
    }

    public void setFlagC(boolean flagC) {
        this.flagC = flagC;
    }

    public String getInputPrefix() {
        return inputPrefix;
    }

    public boolean isShowCursor() {
        return showCursor;
    }

    public boolean isFlagA() {
        return flagA;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getKeyboardType() {
        return keyboardType;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public void setErrorText(String value) {
        errorText = value;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setPlaceholderText3(String value) {
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public void setHasCover(boolean hasCover) {
        this.hasCover = hasCover;
    }

    public float getScale() {
        return scale;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    public boolean isHideInput() {
        return hideInput;
    }

    public int getKeyCount() {
        return keyCount;
    }

    public boolean isConfirmOnEnter() {
        return confirmOnEnter;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getThreshold() {
        return threshold;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public View getOverlayView() {
        return overlayView;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public NFilterExceptionListener getExceptionListener() {
        return exceptionListener;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public NFilterOnClickListener getClickListener() {
        return clickListener;
    }

    public String getLabel() {
        return label;
    }

    public void setKeypadType(long value) {
        keypadType = value;
    }

    public long getKeypadType() {
        return keypadType;
    }

    /**
     * Returns the same value as getKeypadType.
     */
    public long getType() {
        return keypadType;
    }

    public void setPayload(byte[] value) {
        payload = value;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * getInputId, getTargetId and getKeypadId return the same payload array as getPayload.
     */
    public byte[] getInputId() {
        return payload;
    }

    public byte[] getTargetId() {
        return payload;
    }

    public byte[] getKeypadId() {
        return payload;
    }

    public void setKeyName(String value) {
        remoteKey = value;
    }

    public String getRemoteKey() {
        return remoteKey;
    }

    public void setKeypadView(View value) {
        keypadView = value;
    }

    public View getKeypadView() {
        return keypadView;
    }

    /**
     * This getter and the next three return keypadView, the same view as getKeypadView.
     */
    public View getContainerView() {
        return keypadView;
    }

    public View getRootView() {
        return keypadView;
    }

    public View getKeypadLayout() {
        return keypadView;
    }

    public View getFilterView() {
        return keypadView;
    }

    public void setParentView(View value) {
        parentView = value;
    }

    public View getParentView() {
        return parentView;
    }

    public void setUseSecureInput(boolean value) {
        secureInput = value;
    }

    /**
     * Reads secureInput, which only setUseSecureInput writes, not the secure or secureText flags.
     */
    public boolean isSecureEntry() {
        return secureInput;
    }

    public void setHideKeys(boolean value) {
        hideKeys = value;
    }

    /**
     * Has the same effect as setHideKeys. For example, setHideKeys(true) followed by
     * setPasswordMode(false) leaves isMasked false.
     */
    public void setPasswordMode(boolean value) {
        hideKeys = value;
    }

    public boolean isMasked() {
        return hideKeys;
    }

    public boolean isMaskInput() {
        return hideKeys;
    }

    public boolean isAsteriskMode() {
        return hideKeys;
    }

    public void setLocked(boolean value) {
        locked = value;
    }

    /**
     * Reads locked, the flag setLocked writes.
     */
    public boolean isFixedScale() {
        return locked;
    }

    public void setShowTitle(boolean value) {
        showTitle = value;
    }

    public void setTimeoutMs(int value) {
        timeoutMs = value;
    }

    public void setUseCustomKeys(boolean value) {
        customKeys = value;
    }

    public void setCustomized(boolean value) {
        customKeys = value;
    }

    public boolean isCustomLayout() {
        return customKeys;
    }

    public void setDualMode(boolean value) {
        dualMode = value;
    }

    public boolean isAltLayout() {
        return dualMode;
    }

    public void setScrollPosition(int value) {
        scrollPosition = value;
    }

    public void setPrompt(String value) {
        prompt = value;
    }

    public void setDescription(String value) {
        description = value;
    }

    public String getDescription() {
        return description;
    }

    public void setKeypadMode(int value) {
        keypadMode = value;
    }

    /**
     * Returns the int keypadMode that setKeypadMode writes.
     */
    public int getKeypadPolicy() {
        return keypadMode;
    }

    public void setThemeName(String value) {
        themeName = value;
    }

    public String getTheme() {
        return themeName;
    }

    public void setDelayMs(int value) {
        delayMs = value;
    }

    /**
     * Returns delayMs, the value setDelayMs stores.
     */
    public int getDelayType() {
        return delayMs;
    }

    public void setLabelText(String value) {
        labelText = value;
    }

    public void setAlpha(float value) {
        alpha = value;
    }

    public void setBackgroundColor(int value) {
        fillColor = value;
    }

    /**
     * Same as setBackgroundColor; a later setColors call overwrites either one.
     */
    public void setColor(int value) {
        fillColor = value;
    }

    public int getBackgroundColor() {
        return fillColor;
    }

    public void setSerialNumber(String value) {
        serialNumber = value;
    }

    public void setSessionData(String value) {
        sessionData = value;
    }

    public void setStaticLabel(String value) {
        staticLabel = value;
    }

    public void setViewIdName(String value) {
        viewIdName = value;
    }

    /**
     * Returns viewIdName, set by setViewIdName.
     */
    public String getLayoutName() {
        return viewIdName;
    }

    public void setSecureText(boolean value) {
        secureText = value;
    }

    /**
     * setSecureFlag and setSecureEnabled write the same field as setSecureText.
     */
    public void setSecureFlag(boolean value) {
        secureText = value;
    }

    public void setSecureEnabled(boolean value) {
        secureText = value;
    }

    public boolean isSecureFlag() {
        return secureText;
    }

    public boolean isSecureMode() {
        return secureText;
    }

    public void setRandomize(boolean value) {
        randomize = value;
    }

    public boolean isRandomized() {
        return randomize;
    }

    /**
     * Same result as isRandomized.
     */
    public boolean isShuffleEnabled() {
        return randomize;
    }

    public void setPlaySound(boolean value) {
        playSound = value;
    }

    public void setEnableAnimation(boolean value) {
        enableAnimation = value;
    }

    public void setRotateEnabled(boolean value) {
        rotateEnabled = value;
    }

    public void setMultiLine(boolean value) {
        multiLine = value;
    }

    public void setLocale(String value) {
        locale = value;
    }

    /**
     * Returns locale, the value setLocale stores.
     */
    public String getLanguage() {
        return locale;
    }

    public void setUppercase(boolean value) {
        uppercase = value;
    }

    public boolean isUppercase() {
        return uppercase;
    }

    public void setColorScheme(int value) {
        colorScheme = value;
    }

    public void setLandscapeMode(boolean value) {
        landscapeMode = value;
    }

    public void setPlaceholder(String value) {
        placeholder = value;
    }

    public void setReverseOrder(boolean value) {
        reverseOrder = value;
    }

    public boolean isReversed() {
        return reverseOrder;
    }

    public void setUseDefaultView(boolean value) {
        useDefaultView = value;
    }

    public void setResizable(boolean value) {
        resizable = value;
    }

    public void setVibrateOnKey(boolean value) {
        vibrateOnKey = value;
    }

    /**
     * Same field as setVibrateOnKey.
     */
    public void setEnableHaptics(boolean value) {
        vibrateOnKey = value;
    }

    public boolean isVibrateOnTouch() {
        return vibrateOnKey;
    }

    public void setRequestCode(String value) {
        requestCode = value;
    }

    public void setCallbackTarget(String value) {
        callbackTarget = value;
    }

    public void setAccessKey(String value) {
        accessKey = value;
    }

    public void setOffsetX(int value) {
        offsetX = value;
    }

    public void setOffsetY(int value) {
        offsetY = value;
    }

    public void setAnimate(boolean value) {
        animate = value;
    }

    public void setPadding(int value) {
        padding = value;
    }

    /**
     * Same field as setPadding.
     */
    public void setInnerPadding(int value) {
        padding = value;
    }

    public int getPadding() {
        return padding;
    }

    public void setMargin(int value) {
        margin = value;
    }

    /**
     * Reads margin, which setMargin writes, not padding.
     */
    public int getKeyMargin() {
        return margin;
    }

    public void setBorderWidth(int value) {
        borderWidth = value;
    }

    public void setCheckable(boolean value) {
        checkable = value;
    }

    public void setFieldName(String value) {
        fieldName = value;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFullscreen(boolean value) {
        fullscreen = value;
    }

    public void setStyleId(int value) {
        styleId = value;
    }

    public void setGravity(int value) {
        gravity = value;
    }

    public void setChecksum(String value) {
        checksum = value;
    }

    public void setClickable(boolean value) {
        clickable = value;
    }

    public void setDimmed(boolean value) {
        dimmed = value;
    }

    /**
     * Same field as setDimmed.
     */
    public void setDimBackground(boolean value) {
        dimmed = value;
    }

    public void setTag(String value) {
        tag = value;
    }

    public void setNote(String value) {
        note = value;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    public void setIconData(byte[] value) {
        iconData = value;
    }

    public void setSecretKey(String value) {
        secretKey = value;
    }

    /**
     * Writes secretKey, the same String that setSecretKey writes; setPublicKeyBytes is the one
     * that writes keyData.
     */
    public void setPublicKey(String value) {
        secretKey = value;
    }

    public void setSessionFlags(int value) {
        sessionFlags = value;
    }

    public void setCipherMode(int value) {
        cipherMode = value;
    }

    public void setAutoSubmit(boolean value) {
        autoSubmitFlag = value;
    }

    /**
     * Returns the int autoSubmit, which is unaffected by setAutoSubmit.
     */
    public int getAutoSubmit() {
        return autoSubmit;
    }

    public String getResultMode() {
        return resultMode;
    }

    public boolean isActivityMode() {
        return activityMode;
    }

    public void setCaptionText(String value) {
        captionText = value;
    }

    /**
     * This and the next two setters write captionText, like setCaptionText.
     */
    public void setExtraText(String value) {
        captionText = value;
    }

    public void setFooterText(String value) {
        captionText = value;
    }

    public void setCaption(String value) {
        captionText = value;
    }

    public void setAllowEmpty(boolean value) {
        allowEmpty = value;
    }

    public void setUseSpeaker(boolean value) {
        useSpeaker = value;
    }

    public boolean isTalkbackViaSpeaker() {
        return useSpeaker;
    }

    /**
     * Same result as isTalkbackViaSpeaker.
     */
    public boolean isUseTalkbackViaSpeaker() {
        return useSpeaker;
    }

    public void setExtraCount(int value) {
        extraCount = value;
    }

    public void setExtraLimit(int value) {
        extraLimit = value;
    }

    /**
     * Same field as setExtraLimit.
     */
    public void setKeyLimit(int value) {
        extraLimit = value;
    }

    public void setDataFlag(boolean value) {
        dataFlag = value;
    }

    public void setRequireConfirm(boolean value) {
        subKeyEnabled = value;
    }

    /**
     * Same field as setRequireConfirm.
     */
    public void setExchange(boolean value) {
        subKeyEnabled = value;
    }

    public boolean isSubKeyEnabled() {
        return subKeyEnabled;
    }

    public void setIv(byte[] value) {
        subKey = value;
    }

    public void setIvParam(byte[] value) {
        subKey = value;
    }

    /**
     * Writes subKey, which getSubKey reads; getEncryptKey does not see this value.
     */
    public void setEncryptKey(byte[] value) {
        subKey = value;
    }

    public byte[] getSubKey() {
        return subKey;
    }

    /**
     * Writes enlarge, so it also changes isKeyPreviewEnabled and isTooltipEnabled.
     */
    public void setShowKeypad(boolean value) {
        enlarge = value;
    }

    public void setUserId(String value) {
        userId = value;
    }

    /**
     * Same field as setUserId.
     */
    public void setSessionId(String value) {
        userId = value;
    }

    public void setReuseSession(boolean value) {
        reuseSession = value;
    }

    /**
     * Same field as setReuseSession.
     */
    public void setReuseEngine(boolean value) {
        reuseSession = value;
    }

    public void setDeviceLabel(String value) {
        deviceLabel = value;
    }

    public void setConfirmOnExit(boolean value) {
        confirmOnExit = value;
    }

    public void setLockOrientation(boolean value) {
        lockOrientation = value;
    }

    public void setRequestUrl(String value) {
        requestUrl = value;
    }

    public void setRequestTag(String value) {
        requestTag = value;
    }

    public void setKeypadSize(int value) {
        keypadSize = value;
    }

    public void setInputExt(String value) {
        inputExt = value;
    }

    public void setEncrypt(boolean value) {
        encryptedResult = value;
    }

    /**
     * Same field as setEncrypt.
     */
    public void setEncrypted(boolean value) {
        encryptedResult = value;
    }

    public boolean isEncrypted() {
        return encryptedResult;
    }

    public void setPrimaryText(String value) {
        primaryText = value;
    }

    public void setSecondaryText(String value) {
        secondaryText = value;
    }

    public void setHintColor(String value) {
        hintColor = value;
    }

    public void setBlocked(boolean value) {
        blocked = value;
    }

    public void setShowHints(boolean value) {
        showHints = value;
    }

    public boolean isShowHints() {
        return showHints;
    }

    public void setInputMask(int value) {
        inputMask = value;
    }

    public void setHeaderColor(int value) {
        headerColor = value;
    }

    public void setBalance(String value) {
        balance = value;
    }

    /**
     * This setter and the next three all overwrite captionFlags.
     */
    public void setCaptionSecondParam(boolean value) {
        captionFlags = value;
    }

    public void setCaptionThirdParam(boolean value) {
        captionFlags = value;
    }

    public void setCaptionFourthParam(boolean value) {
        captionFlags = value;
    }

    public void setSecondParam(boolean value) {
        captionFlags = value;
    }

    public void setShowAppLabel(boolean value) {
        showAppLabel = value;
    }

    /**
     * Same field as setShowAppLabel.
     */
    public void setShowResult(boolean value) {
        showAppLabel = value;
    }

    public void setEncryptMode(boolean value) {
        encryptMode = value;
    }

    public boolean isEncryptMode() {
        return encryptMode;
    }

    public void setDigitCount(int value) {
        digitCount = value;
    }

    public void setNumericPad(boolean value) {
        numericPad = value;
    }

    /**
     * Same field as setNumericPad.
     */
    public void setNumericOnly(boolean value) {
        numericPad = value;
    }

    public void setRetainValue(boolean value) {
        retainValue = value;
    }

    public void setFontSize(float value) {
        fontSize = value;
    }

    public void setEchoEnabled(boolean value) {
        echoEnabled = value;
    }

    public void setCustomFont(String value) {
        customFont = value;
    }

    public int getWidthPercent() {
        return widthPercent;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public boolean isSizeOptionEnabled() {
        return sizeOption;
    }

    public void setEnlargeEnabled(boolean value) {
        enlarge = value;
    }

    /**
     * Writes fillColor, the field setBackgroundColor and setColor also write, together with
     * highlightColor.
     */
    public void setColors(int fill, int highlight) {
        fillColor = fill;
        highlightColor = highlight;
    }

    /**
     * The String overload stores colorSchemeName and leaves the int colorScheme alone.
     */
    public void setColorScheme(String value) {
        colorSchemeName = value;
    }

    /**
     * The overload is picked by argument type: this map form fills extraMap, while the array form
     * below fills hints, not labels.
     */
    public void setKeyLabels(HashMap<Integer, String> map) {
        setExtraMap(map);
    }

    /**
     * Stores into hints, shared with setHints and setValuesArray.
     */
    public void setKeyLabels(String[] values) {
        setHints(values);
    }

    /** Set by the keypad activities only: the way results go back (activity result). */
    public void setConfigValue(String value) {
        resultMode = value;
        activityMode = true;
    }

    /** Set by the keypad activities only: the way results go back (activity result). */
    public void setLayoutType(String value) {
        resultMode = value;
        activityMode = true;
    }

    /** Set by the keypad activities only: the way results go back (activity result). */
    public void setIdentifier(String value) {
        resultMode = value;
        activityMode = true;
    }

    /**
     * Returns resultMode, the value the three result-mode setters store.
     */
    public String getLayoutType() {
        return resultMode;
    }

    /**
     * Writes keyData through setKeyData, not seedBytes.
     */
    public void setSeed(byte[] keyData) {
        setKeyData(keyData);
    }

    /**
     * Same as setSeed; both end in setKeyData.
     */
    public void setPublicKeyBytes(byte[] keyData) {
        setKeyData(keyData);
    }

    /**
     * setSessionSecret, setRandomSeed and setShuffleSeed all delegate to setSeedBytes.
     */
    public void setSessionSecret(byte[] seedBytes) {
        setSeedBytes(seedBytes);
    }

    public void setRandomSeed(byte[] seedBytes) {
        setSeedBytes(seedBytes);
    }

    public void setShuffleSeed(byte[] seedBytes) {
        setSeedBytes(seedBytes);
    }

    /**
     * Delegates to setTimeout, as setSessionTime does, so a timestamp and a timeout share one
     * field and the last call wins.
     */
    public void setTimestampMs(long timeout) {
        setTimeout(timeout);
    }

    public void setSessionTime(long timeout) {
        setTimeout(timeout);
    }

    /**
     * Writes maxCount, the same limit setMaxCount sets, not the rows value from setGridSize.
     */
    public void setRowCount(int maxCount) {
        setMaxCount(maxCount);
    }

    /**
     * Writes boxedFlag; the cancelable field is untouched.
     */
    public void setPending(Boolean cancelable) {
        setBoxedFlag(cancelable);
    }

    /**
     * Same as setDigitOrder.
     */
    public void setPointerIds(int[] order) {
        setDigitOrder(order);
    }

    /**
     * Returns the same array as getDigitOrder, or null before either setter runs.
     */
    public int[] getAlignRules() {
        return getDigitOrder();
    }

    /**
     * setKeyMap and setCustomEntry both delegate to setExtraMap.
     */
    public void setKeyMap(HashMap<Integer, String> map) {
        setExtraMap(map);
    }

    public void setCustomEntry(HashMap<Integer, String> map) {
        setExtraMap(map);
    }

    /**
     * Same map as getExtraMap.
     */
    public HashMap<Integer, String> getKeyMap() {
        return getExtraMap();
    }

    /**
     * This setter and the next three all replace labels through setLabels.
     */
    public void setLabelsArray(String[] labels) {
        setLabels(labels);
    }

    public void setButtonLabels(String[] labels) {
        setLabels(labels);
    }

    public void setAmounts(String[] labels) {
        setLabels(labels);
    }

    public void setInitialKeys(String[] labels) {
        setLabels(labels);
    }

    /**
     * This setter and the next two replace hints through setHints.
     */
    public void setValuesArray(String[] hints) {
        setHints(hints);
    }

    public void setButtonValues(String[] hints) {
        setHints(hints);
    }

    public void setBudgets(String[] hints) {
        setHints(hints);
    }

    /**
     * setInputMode and setInputKind both delegate to setInputType.
     */
    public void setInputMode(int inputType) {
        setInputType(inputType);
    }

    public void setInputKind(int inputType) {
        setInputType(inputType);
    }

    /**
     * Same value as getInputType and getLanguageMode.
     */
    public int getInputMode() {
        return getInputType();
    }

    /**
     * Returns scale, which starts at 0.0 until setScale runs.
     */
    public float getSizeRatio() {
        return getScale();
    }

    /**
     * Same listener as getClickListener; it is null after clear.
     */
    public NFilterOnClickListener getOnClickListener() {
        return getClickListener();
    }

    /**
     * Same as clearListeners.
     */
    public void clear() {
        clearListeners();
    }

    /**
     * setInputBytes and submitBytes both store into entryBytes.
     */
    public void setInputBytes(byte[] entryBytes) {
        setEntryBytes(entryBytes);
    }

    public void submitBytes(byte[] entryBytes) {
        setEntryBytes(entryBytes);
    }

    /**
     * This getter, the next three and getEncryptKey all return entryBytes.
     */
    public byte[] getDerivationParameter() {
        return getEntryBytes();
    }

    public byte[] getSharedData() {
        return getEntryBytes();
    }

    public byte[] getPlainData() {
        return getEntryBytes();
    }

    public byte[] getPayloadKey() {
        return getEntryBytes();
    }

    /**
     * Reads entryBytes, so it returns what setEntryBytes and its other names stored, not what
     * setEncryptKey put in subKey.
     */
    public byte[] getEncryptKey() {
        return getEntryBytes();
    }

    public boolean adjustsTopMargin() {
        return adjustsTopMargin;
    }

    public String getActionButtonSize() {
        return actionButtonSize;
    }

    public String[] getButtonImages() {
        return buttonImages;
    }

    public int getButtonSize() {
        return buttonSize;
    }

    public int getChangeMode() {
        return changeMode;
    }

    public String getClearButtonSize() {
        return clearButtonSize;
    }

    public String getCloseButtonSize() {
        return closeButtonSize;
    }

    public String getCmButtonSize() {
        return cmButtonSize;
    }

    public int getConfigLayoutHeight() {
        return configLayoutHeight;
    }

    public String[] getConfirmButtonResources() {
        return confirmButtonResources;
    }

    public String getConfirmLabel() {
        return confirmLabel;
    }

    public String getCustomKeyLabel() {
        return customKeyLabel;
    }

    public String getCustomLabel() {
        return customLabel;
    }

    public String getDeleteButtonMode() {
        return deleteButtonMode;
    }

    public String[] getDeleteButtonResources() {
        return deleteButtonResources;
    }

    public int getDeleteMode() {
        return deleteMode;
    }

    public int getDeleteOption() {
        return deleteOption;
    }

    public byte[] getEncData() {
        return encData;
    }

    public String getEnterButtonSize() {
        return enterButtonSize;
    }

    public String getEventButtonSize() {
        return eventButtonSize;
    }

    public int getFooterHeight() {
        return footerHeight;
    }

    public int getFunctionRowHeight() {
        return functionRowHeight;
    }

    public String getHelpButtonSize() {
        return helpButtonSize;
    }

    public String getKeyBackground() {
        return keyBackground;
    }

    public int getKeyHeight() {
        return keyHeight;
    }

    public String getKeyImageSuffix() {
        return keyImageSuffix;
    }

    public String getKeyType() {
        return keyType;
    }

    public String getKeyboardBackgroundValue() {
        return keyboardBackgroundValue;
    }

    public int getKeyboardMode() {
        return keyboardMode;
    }

    public String getKeypadButtonSize() {
        return keypadButtonSize;
    }

    public int getKeypadHeight() {
        return keypadHeight;
    }

    /**
     * Returns the string keypadModeName, not the int keypadMode that setKeypadMode writes and
     * getKeypadPolicy reads.
     */
    public String getKeypadMode() {
        return keypadModeName;
    }

    /**
     * Returns inputType, the same value as getInputType.
     */
    public int getLanguageMode() {
        return inputType;
    }

    public int getLayoutCode() {
        return layoutCode;
    }

    public String getNoHeadsetDescription() {
        return noHeadsetDescription;
    }

    public String getPrimaryFooterButtonSize() {
        return primaryFooterButtonSize;
    }

    public String getRemoveButtonSize() {
        return removeButtonSize;
    }

    public String getResetButtonSize() {
        return resetButtonSize;
    }

    public String getSecondaryFooterButtonSize() {
        return secondaryFooterButtonSize;
    }

    public long getSeedValue() {
        return seedValue;
    }

    public String getSelectButtonSize() {
        return selectButtonSize;
    }

    public String getShiftButtonSize() {
        return shiftButtonSize;
    }

    public int getShuffleMode() {
        return shuffleMode;
    }

    public String getTertiaryFooterButtonSize() {
        return tertiaryFooterButtonSize;
    }

    public int getTooltipOffset() {
        return tooltipOffset;
    }

    public int getTopBarHeight() {
        return topBarHeight;
    }

    public int getTopHeight() {
        return topHeight;
    }

    public String getViewMode() {
        return viewMode;
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    public boolean isAutoReturnEnabled() {
        return autoReturnEnabled;
    }

    public boolean isCancelTouchOnRelease() {
        return cancelTouchOnRelease;
    }

    public boolean isCompactPayload() {
        return compactPayload;
    }

    public boolean isCustomBackground() {
        return customBackground;
    }

    public boolean isCustomKeyBackground() {
        return customKeyBackground;
    }

    public boolean isDatasafe() {
        return datasafe;
    }

    public boolean isDummyKeyEnabled() {
        return dummyKeyEnabled;
    }

    public boolean isFixedLayout() {
        return fixedLayout;
    }

    public boolean isFixedSize() {
        return fixedSize;
    }

    public boolean isGestureEnabled() {
        return gestureEnabled;
    }

    public boolean isHashEnabled() {
        return hashEnabled;
    }

    public boolean isInternalLayout() {
        return internalLayout;
    }

    public boolean isKeepLayoutSize() {
        return keepLayoutSize;
    }

    /**
     * Reads enlarge, the same flag isTooltipEnabled returns.
     */
    public boolean isKeyPreviewEnabled() {
        return enlarge;
    }

    public boolean isOffscreenStart() {
        return offscreenStart;
    }

    public boolean isOverlay() {
        return overlay;
    }

    public boolean isOverlayMode() {
        return overlayMode;
    }

    public boolean isPlainMode() {
        return plainMode;
    }

    public boolean isPlainTextEnabled() {
        return plainTextEnabled;
    }

    public boolean isResidentMode() {
        return residentMode;
    }

    public boolean isSendHash() {
        return sendHash;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public boolean isShowSelected() {
        return showSelected;
    }

    public boolean isSkipDigest() {
        return skipDigest;
    }

    public boolean isSoundDisabled() {
        return soundDisabled;
    }

    public boolean isSoundMuted() {
        return soundMuted;
    }

    public boolean isTooltipEnabled() {
        return enlarge;
    }

    public boolean isTouchAllowed() {
        return touchAllowed;
    }

    public boolean isTouchInput() {
        return touchInput;
    }

    public boolean isTouchInputMode() {
        return touchInputMode;
    }

    public boolean omitsTag() {
        return omitsTag;
    }

    /**
     * Writes entryBytes, so getPlainData, getSharedData and the other entryBytes getters return
     * this array.
     */
    public void setPlainData(byte[] value) {
        setEntryBytes(value);
    }

    public void setSharedData(byte[] value) {
        setEntryBytes(value);
    }

    // Options of the layout and the keys are plain fields here, read as they are set; nothing to derive.
    public void initLayoutOptions() {
    }

    public void initKeyOptions() {
    }
}
