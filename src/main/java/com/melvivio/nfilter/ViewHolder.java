package com.melvivio.nfilter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.SecurityHelper;

public class ViewHolder extends SecureKeypadBase {
    private ViewGroup keypadContainer;
    private LinearLayout digitLayout;
    private LinearLayout keypadLayout;
    private String digest;
    private boolean flag;
    private boolean maskInput;
    private int unitHeight;
    private int topOffset;
    private View parentView;
    private int pendingIndex;
    public int digitCount;
    public int count;
    public boolean shuffleEnabled;
    public String[] entries;
    public byte[] entryBytes;
    public char[] charBuffer;

    public ViewHolder(final Context hostContext, final NFilterConfig config) {
        super(hostContext, config);
        NFilterKeyManager.decodeString("");
        SecurityHelper.decode("");
        NFilterKeyManager.decodeString("");
        SecurityHelper.decode("");
        NFilterKeyManager.decodeString("");
        SecurityHelper.decode("");
        NFilterKeyManager.decodeString("");
        SecurityHelper.decode("");
        NFilterKeyManager.decodeString("");
        SecurityHelper.decode("");
        this.keypadContainer = null;
        this.digitLayout = null;
        this.keypadLayout = null;
        this.flag = false;
        this.maskInput = false;
        this.unitHeight = 0;
        this.topOffset = 0;
        this.parentView = null;
        this.pendingIndex = -1;
        this.charBuffer = null;
        this.entries = null;
        this.entryBytes = null;
        this.count = 0;
        this.digitCount = 18;
        this.shuffleEnabled = false;
        this.digest = NFilterUtils.encodeBytes(NFilterKeyManager.decodeString("").getBytes());
        this.digitCount = config.getMaxLength();
        this.buttons = new ImageButton[10];
        this.entries = new String[this.digitCount];
        this.entryBytes = new byte[this.digitCount];
        this.charBuffer = new char[this.digitCount];
        this.shuffleEnabled = config.isShuffleEnabled();
        this.maskInput = config.isMaskInput();
        this.parentView = config.getParentView();
        if (config.isActivityMode()) {
            this.topOffset = NFilterUtils.getStatusBarHeight(this.activity);
        }
        else {
            this.topOffset = 0;
        }
    }
    
    // Returns the position of the given digit in the layout, or -1 if it is not there.
    private int findDigitIndex(final Integer value, final int[] array) {
        NFilterLOG.debug(NFilterKeyManager.decodeString(""), new StringBuilder().insert(0, SecurityHelper.decode("")).append(value).toString());
        int i = 0;
        while (true) {
            if (i >= array.length) {
                i = -1;
                break;
            }
            if (value.intValue() == array[i]) {
                break;
            }
            i++;
        }
        NFilterLOG.debug(NFilterKeyManager.decodeString(""), new StringBuilder().insert(0, SecurityHelper.decode("")).append(i).toString());
        return i;
    }
    
    @SuppressLint({ "NewApi" })
    private void showKeypad() {
        this.keypadLayout = (LinearLayout) this.findViewByName(SecurityHelper.decode(""));
        if (this.keypadLayout != null) {
            this.keypadLayout.setVisibility(View.INVISIBLE);
            this.keypadLayout.postDelayed((Runnable)new TopOffsetTask(this), 100L);
        }
    }
    
    private void applyLayout(final int[] array, final boolean b) {
        if (array == null) {
            return;
        }
        this.layoutDigitButtons(array);
        if (b) {
            for (int i = 0; i < this.count; ++i) {
                this.entries[i] = null;
                this.entryBytes[i] = -1;
                this.charBuffer[i] = '\0';
            }
            this.count = 0;
        }
        this.notifyListeners(0L);
    }
    
    private void layoutDigitButtons(final int[] array) {
        NFilterLOG.debug(NFilterKeyManager.decodeString(""), SecurityHelper.decode(""));
        final String prefix = NFilterKeyManager.decodeString("");
        for (int i = 0; i < 10; ++i) {
            KeypadMode fixedMode = KeypadMode.c;
            int n;
            if (fixedMode.name().equals(this.settings.getKeypadMode())) {
                if (i == 9) {
                    n = 0;
                }
                else {
                    n = i + 1;
                }
            }
            else {
                n = array[i];
            }
            int identifier = this.resources.getIdentifier(prefix + n + SecurityHelper.decode(""), NFilterKeyManager.decodeString(""), this.packageName);
            if (identifier <= 0) {
                NFilterLOG.debug(SecurityHelper.decode(""), new StringBuilder().insert(0, NFilterKeyManager.decodeString("")).append(prefix).append(n).toString());
            }
            else {
                if (this.buttons[i] == null) {
                    this.buttons[i] = (ImageButton) this.findViewByName(new StringBuilder().insert(0, SecurityHelper.decode("")).append(i + 1).toString());
                }
                if (this.buttons[i] == null) {
                    NFilterLOG.debug(NFilterKeyManager.decodeString(""), SecurityHelper.decode(""));
                    continue;
                }
                if (fixedMode.name().equals(this.settings.getKeypadMode())) {
                    this.buttons[i].setTag((Object)n);
                    NFilterLOG.debug(NFilterKeyManager.decodeString(""), new StringBuilder().insert(0, SecurityHelper.decode("")).append(array[i]).toString());
                }
                else {
                    this.buttons[i].setTag((Object)i);
                    NFilterLOG.debug(NFilterKeyManager.decodeString(""), new StringBuilder().insert(0, SecurityHelper.decode("")).append(i).toString());
                }
                this.buttons[i].setContentDescription((CharSequence) String.valueOf(n));
                if (this.settings.isTouchInput()) {
                    this.buttons[i].setOnTouchListener((View.OnTouchListener)new KeyTouchListener3(this, array));
                }
                else {
                    this.buttons[i].setOnClickListener((View.OnClickListener)new KeyClickListener3(this, array));
                }
                try {
                    this.buttons[i].setImageDrawable(this.resources.getDrawable(identifier));
                }
                catch (Exception ex) {
                    Log.i(NFilterKeyManager.decodeString(""), new StringBuilder().insert(0, SecurityHelper.decode("")).append(ex).toString());
                    NFilterLOG.debug(NFilterKeyManager.decodeString(""), new StringBuilder().insert(0, SecurityHelper.decode("")).append(i).toString());
                }
            }
        }
    }
    
    @Override
    public void deleteLastInput() {
        if (this.count - 1 == -1) {
            return;
        }
        this.entries[this.count - 1] = null;
        this.charBuffer[this.count - 1] = '\0';
        this.entryBytes[this.count - 1] = -1;
        if (this.count > 0) {
            --this.count;
        }
        if (this.settings.getDeleteOption() != 0) {
            this.flag = true;
        }
        String s = "";
        for (int i = 0; i < this.count; ++i) {
            if (!this.entries[i].equals(null)) {
                s = new StringBuilder().insert(0, s).append(this.entries[i]).toString();
            }
            else {
                NFilterLOG.debug(NFilterKeyManager.decodeString(""), SecurityHelper.decode(""));
            }
        }
        this.keyboard.reset();
        this.settings.setInputBytes(s.getBytes());
        this.notifyListeners(0L);
    }
    
    @Override
    public void reloadKeypad(final DisplayLayout displayLayout) {
        this.showAndReveal();
    }
    
    @Override
    public boolean setUpKeypad(final DisplayLayout displayLayout) {
        if (!this.prepareKeypad()) {
            return false;
        }
        final int identifier = this.resources.getIdentifier(NFilterKeyManager.decodeString(""), SecurityHelper.decode(""), this.packageName);
        NFilterLOG.debug(NFilterKeyManager.decodeString(""), new StringBuilder().insert(0, SecurityHelper.decode("")).append(identifier).append(NFilterKeyManager.decodeString("")).append(this.settings.isActivityMode()).toString());
        this.keypadContainer = (ViewGroup)((!this.settings.isActivityMode()) ? this.parentView.findViewById(identifier) : this.activity.findViewById(identifier));
        if (this.keypadContainer != null) {
            this.keypadContainer.setVisibility(View.INVISIBLE);
        }
        this.unitHeight = NFilterUtils.getScreenSize(this.context)[1];
        this.showAndReveal();
        this.bindButtons();
        this.applyLayout(this.loadDigitOrder(), true);
        return true;
    }
    
    private int[] loadDigitOrder() {
        final int[] array = new int[10];
        final byte[] order = this.keyboard.randomDigits(10);
        if (order == null) {
            // Retry with a fresh engine when no order could be generated.
            for (int n = 0; n < 5; ++n) {
                this.keyboard = new NFilterKeyManager(this.activity);
                final byte[] retried = this.keyboard.randomDigits(10);
                if (retried != null) {
                    for (int n2 = 0; n2 < retried.length; ++n2) {
                        array[n2] = (retried[n2] & 0xFF);
                    }
                    break;
                }
            }
        }
        else {
            for (int k = 0; k < order.length; ++k) {
                array[k] = (order[k] & 0xFF);
            }
        }
        return array;
    }
    
    private String buildCode(final String anotherString, final int n) {
        final StringBuffer sb = new StringBuffer();
        NFilterUtils.getInstance().setMaxLength(this.digitCount);
        this.charBuffer[this.count - 1] = anotherString.charAt(1);
        for (char c : this.charBuffer) {
            if (c != '\0') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    
    private void bindButtons() {
        final ImageButton keyButton = (ImageButton) this.findViewByName(NFilterKeyManager.decodeString(""));
        if (keyButton != null) {
            keyButton.setOnClickListener(new ShuffleClickListener3(this));
        }
        final ImageButton extraButton = (ImageButton) this.findViewByName(SecurityHelper.decode(""));
        if (extraButton != null) {
            extraButton.setOnClickListener(new DoneClickListener(this));
            if (this.reversed) {
                extraButton.setVisibility(View.GONE);
            }
        }
        final ImageButton closeButton = (ImageButton) this.findViewByName(NFilterKeyManager.decodeString(""));
        if (closeButton != null) {
            closeButton.setContentDescription((CharSequence)SecurityHelper.decode(""));
            closeButton.setSoundEffectsEnabled(!this.settings.isSoundDisabled());
            final int resourceId = this.getResourceId(this.settings.getButtonImages()[0], ResourceKind.DRAWABLE);
            if (resourceId > 0) {
                closeButton.setImageResource(resourceId);
            }
            final int resourceId2 = this.getResourceId(this.settings.getButtonImages()[1], ResourceKind.DRAWABLE);
            if (resourceId2 > 0) {
                closeButton.setBackgroundResource(resourceId2);
            }
            closeButton.setLayoutParams((LinearLayout.LayoutParams) closeButton.getLayoutParams());
            closeButton.setOnClickListener(new DeleteClickListener4(this));
            closeButton.setOnLongClickListener(new DeleteLongClickListener4(this));
            closeButton.setOnTouchListener(new DeleteReleaseListener4(this));
            if (this.reversed) {
                closeButton.setVisibility(View.VISIBLE);
            }
            else {
                closeButton.setVisibility(View.GONE);
            }
        }
    }
    
    private void onDigitSelected(final View view, final int[] array) {
        this.flag = false;
        if (this.digitCount == this.count) {
            return;
        }
        byte[] random = this.keyboard.randomValues(1, 10);
        int seed = random[0] & 0xFF;
        int slot = random[1] & 0xFF;
        // The pressed value is hidden among generated dummy digits.
        int[] digits = this.keyboard.dummyDigits(seed);

        if (KeypadMode.c.name().equals(this.settings.getKeypadMode())) {
            digits[slot] = this.findDigitIndex((Integer) view.getTag(), array);
            NFilterLOG.debug(NFilterKeyManager.decodeString(""), new StringBuilder().insert(0, SecurityHelper.decode("")).append((Integer) view.getTag()).toString());
            NFilterLOG.debug(NFilterKeyManager.decodeString(""), new StringBuilder().insert(0, SecurityHelper.decode("")).append(view.getTag().toString()).toString());
        }
        else {
            digits[slot] = (Integer) view.getTag();
        }
        String outputStr = "";
        String digitStr = "";
        for (int k = 0; k < digits.length; ++k) {
            digitStr += digits[k] + "";
        }
        String padding = "";
        for (int k = 0; k < count; ++k) {
            padding += NFilterKeyManager.decodeString("");
        }
        if (KeypadMode.c.name().equals(this.settings.getKeypadMode())) {
            entryBytes[count] = NFilterUtils.getInstance().encodeInput((padding + (Integer) view.getTag()).getBytes())[count];
        } else {
            entryBytes[count] = NFilterUtils.getInstance().encodeInput((padding + array[(Integer) view.getTag()]).getBytes())[count];
        }
        entries[count] = digitStr;
        count = count + 1;
        for (int k = 0; k < count; ++k) {
            if (!entries[k].equals(null)) {
                outputStr = outputStr + entries[k];
            } else {
                NFilterLOG.debug(SecurityHelper.decode(""), NFilterKeyManager.decodeString(""));
            }
        }
        settings.setInputBytes(outputStr.getBytes());
        notifyListeners(0L);
    }

    private void scheduleReveal() {
        keypadContainer.postDelayed(new VisibilityRunnable(this), 200L);
    }

    private void showAndReveal() {
        showKeypad();
        scheduleReveal();
    }
    
    private void notifyListeners(final long n) {
        if (this.listeners == null) {
            return;
        }
        for (int size = this.listeners.size(), i = 0; i < size; ++i) {
            final NFilterOnClickListener nFilterOnClickListener = this.listeners.elementAt(i);
            final NFilterTO nFilterTO = new NFilterTO();
            nFilterTO.setFieldName(this.settings.getFieldName());
            nFilterTO.setKeypadType(-2516352365369848050L);
            nFilterTO.setEventCode(n);
            if (this.count > 0) {
                if (n == 0) {
                    final byte[] array = new byte[this.count];
                    for (int j = 0; j < this.count; ++j) {
                        array[j] = this.entryBytes[j];
                    }
                    final byte[] scrambled = NFilterUtils.getInstance().scramble(array);
                    final String scrambledText = NFilterUtils.getInstance().bytesToString(scrambled);
                    try {
                        nFilterTO.setEncryptedData(CryptoHelper.getInstance().encryptData(this.encrypt(this.keyboard.getKey()), scrambled));
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (this.maskInput) {
                        nFilterTO.setPlainText(NFilterUtils.encodeBytes(array));
                    }
                    nFilterTO.setLength(this.count);
                    if (this.shuffleEnabled) {
                        nFilterTO.setDummyText(scrambledText);
                    }
                    nFilterTO.setDeleted(this.flag);
                    final String suffix = this.keyboard.buildSuffix(this.settings.getEncryptKey());
                    if (this.settings.isSkipDigest()) {
                        nFilterTO.setEncryptedText(new StringBuilder().insert(0, this.keyboard.getPrefix()).append(suffix).toString());
                        NFilterLOG.debug(SecurityHelper.decode(""), new StringBuilder().insert(0, NFilterKeyManager.decodeString("")).append(this.keyboard.getPrefix()).toString());
                        NFilterLOG.debug(SecurityHelper.decode(""), new StringBuilder().insert(0, NFilterKeyManager.decodeString("")).append(suffix).toString());
                    }
                    else {
                        nFilterTO.setEncryptedText(new StringBuilder().insert(0, this.keyboard.getPrefix()).append(this.digest).append(suffix).toString());
                        NFilterLOG.debug(SecurityHelper.decode(""), new StringBuilder().insert(0, NFilterKeyManager.decodeString("")).append(this.keyboard.getPrefix()).toString());
                        NFilterLOG.debug(SecurityHelper.decode(""), new StringBuilder().insert(0, NFilterKeyManager.decodeString("")).append(new String(NFilterUtils.decode(this.digest))).toString());
                        NFilterLOG.debug(SecurityHelper.decode(""), new StringBuilder().insert(0, NFilterKeyManager.decodeString("")).append(suffix).toString());
                    }
                    nFilterTO.setMaskedText(this.buildCode(NFilterUtils.getInstance().convertText(new String(array)), this.count));
                    for (int k = 0; k < scrambled.length; ++k) {
                        scrambled[k] = 0;
                    }
                }
            }
            else {
                nFilterTO.setPlainText(null);
                nFilterTO.setEncryptedText("");
                nFilterTO.setMaskedText("");
                nFilterTO.setLength(0);
            }
            nFilterOnClickListener.onClick(nFilterTO);
        }
    }

    @Override
    public View findViewByName(String str) {
        if (!this.settings.isActivityMode()) {
            return this.keypadContainer.findViewById(this.getResourceId(str, ResourceKind.ID));
        }
        return super.findViewByName(str);
    }

    public static void handleKeyUp(ViewHolder viewHolder, View view, int[] iArr) {
        viewHolder.onDigitSelected(view, iArr);
    }

    public static void selectIndex(ViewHolder viewHolder, int[] iArr, boolean z) {
        viewHolder.applyLayout(iArr, z);
    }

    public static int[] currentIndex(ViewHolder viewHolder) {
        return viewHolder.loadDigitOrder();
    }

    public static int getUnitHeight(ViewHolder viewHolder) {
        return viewHolder.unitHeight;
    }

    public static int getTopOffset(ViewHolder viewHolder) {
        return viewHolder.topOffset;
    }

    public static void notifyListenersOf(ViewHolder viewHolder, long j) {
        viewHolder.notifyListeners(j);
    }

    public static ViewGroup getKeypadContainer(ViewHolder viewHolder) {
        return viewHolder.keypadContainer;
    }

    public static int getSelectedIndex(ViewHolder viewHolder) {
        return viewHolder.pendingIndex;
    }

    public static LinearLayout getKeypadLayout(ViewHolder viewHolder) {
        return viewHolder.keypadLayout;
    }

    public static int setSelectedIndex(ViewHolder viewHolder, int i) {
        int i2 = i;
        viewHolder.pendingIndex = i2;
        return i2;
    }

    public static LinearLayout getDigitLayout(ViewHolder viewHolder) {
        return viewHolder.digitLayout;
    }
}
