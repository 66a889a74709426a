package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.command.view.NFilterExceptionListener;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;

import java.util.HashMap;

public class NFilterConfig {
    private boolean enabledFlag;
    private byte[] keyBytes;
    private long startTime;
    private View anchorView;
    private boolean valid;
    private NFilterExceptionListener exceptionListener;
    private NFilterOnClickListener clickListener;
    private byte[] entryBytes = "".getBytes();
    private String inputText = "";
    private byte[] seedBytes = "".getBytes();
    private int maxLength = 64;
    private int inputType = 1;
    private int repeatCount = 1;
    private int maxCount = 10;
    private int minLength = 0;
    private int digits = 0;
    private boolean hideInput = false;
    private boolean visibleFlag = true;
    private boolean vibrate = false;
    private int retryCount = 0;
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
    private int[] digitOrder = null;
    private boolean flagD = false;
    private float scale = 0.0F;
    private int rows = 0;
    private int columns = 0;
    private int keyCount = 0;
    private String label = null;
    private HashMap<Integer, String> extraMap = null;
    private String deviceName = null;
    private String[] labels = new String[2];
    private String[] hints = new String[2];
    private boolean resetPending = false;
    private boolean hasOverlay = false;
    private boolean flagC = true;
    private boolean dismissed = false;
    private boolean enabled = true;
    private String titleText = null;
    private String errorText = null;
    private boolean flagZ = false;
    private String hint = null;
    private String message = null;
    private String deviceId = ViewUtils.decodeString("");
    private Boolean boxedFlag = Boolean.FALSE;
    private byte[] keyData = "".getBytes();
    private View overlayView = null;

    // 문자열 끝에서부터 두 개의 키를 번갈아 XOR 하여 복원한다.
    public static String decodeString(String encoded) {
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

    public void setDeviceName(String name) {
        deviceName = name;
    }

    public Boolean getBoxedFlag() {
        return boxedFlag;
    }

    public void setPageCount(int count) {
        pageCount = count;
    }

    public void setPlaceholderFlag(boolean cur) {
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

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

    public void clearListeners() {
        clickListener = null;
        exceptionListener = null;
    }

    public void setLabel(String cur) {
        label = cur;
    }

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

    public void setPlaceholderText(String cur) {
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

    public void setBoxedFlag(Boolean cancelable) {
        this.boxedFlag = cancelable;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public int getOffset() {
        return offset;
    }

    public void setHint(String cur) {
        hint = cur;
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

    public void setPattern(String cur) {
        pattern = cur;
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

    public void setPrefix(String cur) {
        prefix = cur;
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

    public void setInputText(String cur) {
        inputText = cur;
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

    public void setPlaceholderName(String cur) {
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

    public void setPlaceholderFlag2(boolean cur) {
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

    public void setCount(int cur) {
    }

    public void setTitle(String cur) {
        title = cur;
    }

    public void setSubtitle(String cur) {
        subtitle = cur;
    }

    public void setFlagA(boolean flagA) {
        this.flagA = flagA;
    }

    public void setTitleText(String cur) {
        titleText = cur;
    }

    public void setPlaceholderMode(boolean cur) {
    }

    public void setVisibleFlag(boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
    }

    public void setFlagZ(boolean flagZ) {
        this.flagZ = flagZ;
    }

    public void setLoaded(boolean cur) {
        loaded = cur;
    }

    public boolean isResetPending() {
        return resetPending;
    }

    public boolean isFlagC() {
        return flagC;
    }

    public void setReady(boolean readFlag) {
        readyFlag = readFlag;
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

    public void setMessage(String cur) {
        message = cur;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setPlaceholderText2(String cur) {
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

    public void setPlaceholderName2(String cur) {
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

    public void setPlaceholderName3(String cur) {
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

    public void setSuffix(String cur) {
        suffix = cur;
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

    public void setErrorText(String cur) {
        errorText = cur;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setPlaceholderText3(String cur) {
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
}
