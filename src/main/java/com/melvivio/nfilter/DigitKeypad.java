/*
 * Runs a ten-button numeric keypad whose digit positions come from a random order supplied by the
 * keyboard engine, and records each press both as a string of dummy digits with the pressed value
 * hidden in it and as one encoded byte. setUpKeypad finds the container, wires the shuffle, done
 * and delete buttons, loads an order and lays out the digit buttons. The button listeners call
 * back through the static accessors into onDigitSelected, deleteLastInput and applyLayout.
 * entries, entryBytes and charBuffer are parallel arrays sized to the configured maximum length,
 * and inputCount counts the filled slots from index 0. After each change notifyListeners sends
 * every registered listener an NFilterTO describing the current input.
 */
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

public class DigitKeypad extends SecureKeypadBase {
    private ViewGroup keypadContainer;
    private LinearLayout digitLayout;
    private LinearLayout keypadLayout;
    private String digest;
    private boolean deleted;
    private boolean maskInput;
    private int unitHeight;
    private int topOffset;
    private View parentView;
    /**
     * Starts at -1 and is read or written only through the static getSelectedIndex and
     * setSelectedIndex accessors.
     */
    private int selectedIndex;
    /**
     * Maximum number of digits; onDigitSelected ignores presses once inputCount reaches it.
     */
    public int digitCount;
    public int inputCount;
    public boolean shuffleEnabled;
    /**
     * One string per entered digit: the generated dummy digits, with the pressed value's position
     * written into a random slot.
     */
    public String[] entries;
    /**
     * One encoded byte per entered digit, parallel to entries; -1 marks a cleared slot.
     */
    public byte[] entryBytes;
    public char[] charBuffer;

    public DigitKeypad(final Context hostContext, final NFilterConfig config) {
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
        this.deleted = false;
        this.maskInput = false;
        this.unitHeight = 0;
        this.topOffset = 0;
        this.parentView = null;
        this.selectedIndex = -1;
        this.charBuffer = null;
        this.entries = null;
        this.entryBytes = null;
        this.inputCount = 0;
        // The default of 18 is replaced by config.getMaxLength() a few lines below, and that value
        // sizes all three input arrays.
        this.digitCount = 18;
        this.shuffleEnabled = false;
        // Computed once here and placed between prefix and suffix in the encrypted text unless the
        // settings skip the digest.
        this.digest = NFilterUtils.encodeBytes(NFilterKeyManager.decodeString("").getBytes());
        this.digitCount = config.getMaxLength();
        // Holds the ten digit buttons, filled in on first use by layoutDigitButtons.
        this.buttons = new ImageButton[10];
        this.entries = new String[this.digitCount];
        this.entryBytes = new byte[this.digitCount];
        this.charBuffer = new char[this.digitCount];
        this.shuffleEnabled = config.isShuffleEnabled();
        this.maskInput = config.isMaskInput();
        this.parentView = config.getParentView();
        // In activity mode the status bar height is added to the top position that TopOffsetTask
        // applies.
        if (config.isActivityMode()) {
            this.topOffset = NFilterUtils.getStatusBarHeight(this.activity);
        }
        else {
            this.topOffset = 0;
        }
    }
    
    // Returns the position of the given digit in the layout, or -1 if it is not there.
    private int findDigitIndex(final Integer value, final int[] order) {
        NFilterLOG.debug(NFilterKeyManager.decodeString(""), new StringBuilder().insert(0, SecurityHelper.decode("")).append(value).toString());
        // Linear scan where the first match wins, e.g. value 7 in order {3, 7, 5, ...} returns 1.
        int i = 0;
        while (true) {
            if (i >= order.length) {
                i = -1;
                break;
            }
            if (value.intValue() == order[i]) {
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
            // The layout stays hidden until TopOffsetTask, run 100 ms later, sets its top position
            // and makes it visible.
            this.keypadLayout.setVisibility(View.INVISIBLE);
            this.keypadLayout.postDelayed(new TopOffsetTask(this), 100L);
        }
    }
    
    private void applyLayout(final int[] order, final boolean clearInput) {
        // A null order changes neither the buttons nor the input and sends no notification.
        if (order == null) {
            return;
        }
        this.layoutDigitButtons(order);
        if (clearInput) {
            // Only the filled slots 0 to inputCount-1 are reset, to null, -1 and NUL.
            for (int i = 0; i < this.inputCount; ++i) {
                this.entries[i] = null;
                this.entryBytes[i] = -1;
                this.charBuffer[i] = '\0';
            }
            this.inputCount = 0;
        }
        // Listeners get event code 0 even when the input was kept.
        this.notifyListeners(0L);
    }
    
    private void layoutDigitButtons(final int[] order) {
        NFilterLOG.debug(NFilterKeyManager.decodeString(""), SecurityHelper.decode(""));
        final String prefix = NFilterKeyManager.decodeString("");
        // In fixed mode c the buttons show 1 to 9 and then 0 at index 9, ignoring order; in other
        // modes button i shows order[i].
        for (int i = 0; i < 10; ++i) {
            KeypadMode fixedMode = KeypadMode.c;
            int digit;
            if (fixedMode.name().equals(this.settings.getKeypadMode())) {
                if (i == 9) {
                    digit = 0;
                }
                else {
                    digit = i + 1;
                }
            }
            else {
                digit = order[i];
            }
            int identifier = this.resources.getIdentifier(prefix + digit + SecurityHelper.decode(""), NFilterKeyManager.decodeString(""), this.packageName);
            // Without a drawable for the digit, the button gets no tag, description or listener in
            // this pass.
            if (identifier <= 0) {
                NFilterLOG.debug(SecurityHelper.decode(""), new StringBuilder().insert(0, NFilterKeyManager.decodeString("")).append(prefix).append(digit).toString());
            }
            else {
                if (this.buttons[i] == null) {
                    // Buttons are looked up once by a name ending in i+1 and then cached in the
                    // buttons array.
                    this.buttons[i] = (ImageButton) this.findViewByName(new StringBuilder().insert(0, SecurityHelper.decode("")).append(i + 1).toString());
                }
                if (this.buttons[i] == null) {
                    NFilterLOG.debug(NFilterKeyManager.decodeString(""), SecurityHelper.decode(""));
                    continue;
                }
                // Fixed mode tags the button with the digit itself; other modes tag it with its
                // position i, so the digit is read back through order when pressed.
                if (fixedMode.name().equals(this.settings.getKeypadMode())) {
                    this.buttons[i].setTag(digit);
                    NFilterLOG.debug(NFilterKeyManager.decodeString(""), new StringBuilder().insert(0, SecurityHelper.decode("")).append(order[i]).toString());
                }
                else {
                    this.buttons[i].setTag(i);
                    NFilterLOG.debug(NFilterKeyManager.decodeString(""), new StringBuilder().insert(0, SecurityHelper.decode("")).append(i).toString());
                }
                this.buttons[i].setContentDescription(String.valueOf(digit));
                // Touch and click listeners both get the same order array that was used for this
                // layout.
                if (this.settings.isTouchInput()) {
                    this.buttons[i].setOnTouchListener(new KeyTouchListener3(this, order));
                }
                else {
                    this.buttons[i].setOnClickListener(new KeyClickListener3(this, order));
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
        // With no input there is nothing to delete and listeners are not notified.
        if (this.inputCount - 1 == -1) {
            return;
        }
        this.entries[this.inputCount - 1] = null;
        this.charBuffer[this.inputCount - 1] = '\0';
        this.entryBytes[this.inputCount - 1] = -1;
        if (this.inputCount > 0) {
            --this.inputCount;
        }
        // The deleted flag is raised only when a delete option is configured; the next digit press
        // clears it.
        if (this.settings.getDeleteOption() != 0) {
            this.deleted = true;
        }
        String input = "";
        // Rebuilds the stored input from the remaining dummy strings in the same joined form that
        // onDigitSelected writes.
        for (int i = 0; i < this.inputCount; ++i) {
            if (!this.entries[i].equals(null)) {
                input = new StringBuilder().insert(0, input).append(this.entries[i]).toString();
            }
            else {
                NFilterLOG.debug(NFilterKeyManager.decodeString(""), SecurityHelper.decode(""));
            }
        }
        // The keyboard engine is reset before listeners see the shortened input.
        this.keyboard.reset();
        this.settings.setInputBytes(input.getBytes());
        this.notifyListeners(0L);
    }
    
    @Override
    public void reloadKeypad(final DisplayLayout displayLayout) {
        this.showAndReveal();
    }
    
    @Override
    public boolean setUpKeypad(final DisplayLayout displayLayout) {
        // When preparation fails, no views are looked up or changed.
        if (!this.prepareKeypad()) {
            return false;
        }
        final int identifier = this.resources.getIdentifier(NFilterKeyManager.decodeString(""), SecurityHelper.decode(""), this.packageName);
        NFilterLOG.debug(NFilterKeyManager.decodeString(""), new StringBuilder().insert(0, SecurityHelper.decode("")).append(identifier).append(NFilterKeyManager.decodeString("")).append(this.settings.isActivityMode()).toString());
        // Outside activity mode the container is searched under the configured parent view, and
        // findViewByName then searches inside it.
        this.keypadContainer = (ViewGroup)((!this.settings.isActivityMode()) ? this.parentView.findViewById(identifier) : this.activity.findViewById(identifier));
        if (this.keypadContainer != null) {
            // Hidden here; VisibilityRunnable, posted 200 ms later by scheduleReveal, handles
            // revealing it.
            this.keypadContainer.setVisibility(View.INVISIBLE);
        }
        // The second element of getScreenSize is stored as unitHeight, of which TopOffsetTask uses
        // 27%.
        this.unitHeight = NFilterUtils.getScreenSize(this.context)[1];
        this.showAndReveal();
        this.bindButtons();
        // A fresh random order is applied and any previous input cleared.
        this.applyLayout(this.loadDigitOrder(), true);
        return true;
    }
    
    private int[] loadDigitOrder() {
        final int[] digitOrder = new int[10];
        final byte[] order = this.keyboard.randomDigits(10);
        if (order == null) {
            // Retry with a fresh engine when no order could be generated.
            for (int attempt = 0; attempt < 5; ++attempt) {
                // The keyboard field itself is replaced, so later calls use whichever engine was
                // created last.
                this.keyboard = new NFilterKeyManager(this.activity);
                final byte[] retried = this.keyboard.randomDigits(10);
                if (retried != null) {
                    for (int k = 0; k < retried.length; ++k) {
                        // Masking with 0xFF reads each byte as 0 to 255, e.g. byte -3 becomes 253
                        // rather than -3.
                        digitOrder[k] = (retried[k] & 0xFF);
                    }
                    break;
                }
            }
        }
        else {
            for (int k = 0; k < order.length; ++k) {
                digitOrder[k] = (order[k] & 0xFF);
            }
        }
        return digitOrder;
    }
    
    /**
     * Puts the second character of text into the newest slot, then joins all non-NUL characters in
     * slot order; it needs inputCount of at least 1, which notifyListeners ensures before calling
     * it.
     */
    private String buildCode(final String text, final int length) {
        final StringBuffer sb = new StringBuffer();
        NFilterUtils.getInstance().setMaxLength(this.digitCount);
        this.charBuffer[this.inputCount - 1] = text.charAt(1);
        for (char c : this.charBuffer) {
            if (c != '\0') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
    
    private void bindButtons() {
        // Shuffle, done and delete buttons are optional; each is wired only if found.
        final ImageButton shuffleButton = (ImageButton) this.findViewByName(NFilterKeyManager.decodeString(""));
        if (shuffleButton != null) {
            shuffleButton.setOnClickListener(new ShuffleClickListener3(this));
        }
        final ImageButton doneButton = (ImageButton) this.findViewByName(SecurityHelper.decode(""));
        if (doneButton != null) {
            doneButton.setOnClickListener(new DoneClickListener(this));
            // When reversed, the done button is hidden and the delete button is shown; otherwise
            // the delete button is hidden.
            if (this.reversed) {
                doneButton.setVisibility(View.GONE);
            }
        }
        final ImageButton deleteButton = (ImageButton) this.findViewByName(NFilterKeyManager.decodeString(""));
        if (deleteButton != null) {
            deleteButton.setContentDescription(SecurityHelper.decode(""));
            deleteButton.setSoundEffectsEnabled(!this.settings.isSoundDisabled());
            // Element 0 of the button images is the delete icon and element 1 its background, each
            // applied only if the resource exists.
            final int imageId = this.getResourceId(this.settings.getButtonImages()[0], ResourceKind.DRAWABLE);
            if (imageId > 0) {
                deleteButton.setImageResource(imageId);
            }
            final int backgroundId = this.getResourceId(this.settings.getButtonImages()[1], ResourceKind.DRAWABLE);
            if (backgroundId > 0) {
                deleteButton.setBackgroundResource(backgroundId);
            }
            deleteButton.setLayoutParams(deleteButton.getLayoutParams());
            // Delete reacts to click, long click and touch through three separate listeners.
            deleteButton.setOnClickListener(new DeleteClickListener4(this));
            deleteButton.setOnLongClickListener(new DeleteLongClickListener4(this));
            deleteButton.setOnTouchListener(new DeleteReleaseListener4(this));
            if (this.reversed) {
                deleteButton.setVisibility(View.VISIBLE);
            }
            else {
                deleteButton.setVisibility(View.GONE);
            }
        }
    }
    
    private void onDigitSelected(final View view, final int[] order) {
        this.deleted = false;
        // Presses are ignored once the maximum length is reached.
        if (this.digitCount == this.inputCount) {
            return;
        }
        // The first random byte seeds the dummy digits and the second picks the slot that receives
        // the real value.
        byte[] random = this.keyboard.randomValues(1, 10);
        int seed = random[0] & 0xFF;
        int slot = random[1] & 0xFF;
        // The pressed value is hidden among generated dummy digits.
        int[] digits = this.keyboard.dummyDigits(seed);

        // Both branches store a position within order: fixed mode looks the tagged digit up, e.g.
        // digit 4 in order {4, ...} gives 0, while other modes already tag the button with its
        // position.
        if (KeypadMode.c.name().equals(this.settings.getKeypadMode())) {
            digits[slot] = this.findDigitIndex((Integer) view.getTag(), order);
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
        // The padding grows with inputCount, so the encoded byte at index inputCount belongs to
        // the new digit and is the only one kept.
        for (int k = 0; k < inputCount; ++k) {
            padding += NFilterKeyManager.decodeString("");
        }
        if (KeypadMode.c.name().equals(this.settings.getKeypadMode())) {
            // Fixed mode encodes the tagged digit; other modes encode order[tag], the digit shown
            // on the button.
            entryBytes[inputCount] = NFilterUtils.getInstance().encodeInput((padding + (Integer) view.getTag()).getBytes())[inputCount];
        } else {
            entryBytes[inputCount] = NFilterUtils.getInstance().encodeInput((padding + order[(Integer) view.getTag()]).getBytes())[inputCount];
        }
        entries[inputCount] = digitStr;
        inputCount = inputCount + 1;
        // The stored input is every entry's dummy string joined in order.
        for (int k = 0; k < inputCount; ++k) {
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
        // Needs keypadContainer, which setUpKeypad looks up before its first call here.
        keypadContainer.postDelayed(new VisibilityRunnable(this), 200L);
    }

    private void showAndReveal() {
        showKeypad();
        scheduleReveal();
    }
    
    private void notifyListeners(final long eventCode) {
        if (this.listeners == null) {
            return;
        }
        // A new transfer object is built for each listener, so scrambling and encryption run once
        // per listener.
        for (int size = this.listeners.size(), i = 0; i < size; ++i) {
            final NFilterOnClickListener nFilterOnClickListener = this.listeners.elementAt(i);
            final NFilterTO nFilterTO = new NFilterTO();
            nFilterTO.setFieldName(this.settings.getFieldName());
            nFilterTO.setKeypadType(-2516352365369848050L);
            nFilterTO.setEventCode(eventCode);
            // With input present, only event code 0 fills the input fields; other codes send just
            // field name, type and event code.
            if (this.inputCount > 0) {
                if (eventCode == 0) {
                    // Copies only the filled part of entryBytes.
                    final byte[] input = new byte[this.inputCount];
                    for (int j = 0; j < this.inputCount; ++j) {
                        input[j] = this.entryBytes[j];
                    }
                    final byte[] scrambled = NFilterUtils.getInstance().scramble(input);
                    final String scrambledText = NFilterUtils.getInstance().bytesToString(scrambled);
                    try {
                        // If encryption throws, the trace is printed, the encrypted data stays
                        // unset and the remaining fields are still filled.
                        nFilterTO.setEncryptedData(CryptoHelper.getInstance().encryptData(this.encrypt(this.keyboard.getKey()), scrambled));
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    // The plain text is sent only when masked input is configured.
                    if (this.maskInput) {
                        nFilterTO.setPlainText(NFilterUtils.encodeBytes(input));
                    }
                    nFilterTO.setLength(this.inputCount);
                    if (this.shuffleEnabled) {
                        nFilterTO.setDummyText(scrambledText);
                    }
                    nFilterTO.setDeleted(this.deleted);
                    final String suffix = this.keyboard.buildSuffix(this.settings.getEncryptKey());
                    // The encrypted text is prefix plus suffix when the digest is skipped,
                    // otherwise prefix, digest and suffix.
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
                    nFilterTO.setMaskedText(this.buildCode(NFilterUtils.getInstance().convertText(new String(input)), this.inputCount));
                    // The scrambled bytes are zeroed once the transfer object is built.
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
    public View findViewByName(String name) {
        // Outside activity mode, ids are resolved inside keypadContainer, which must already be
        // found.
        if (!this.settings.isActivityMode()) {
            return this.keypadContainer.findViewById(this.getResourceId(name, ResourceKind.ID));
        }
        return super.findViewByName(name);
    }

    /**
     * These static accessors let the listener and task classes reach the keypad's private state
     * and methods.
     */
    public static void onDigitSelectedOf(DigitKeypad keypad, View view, int[] order) {
        keypad.onDigitSelected(view, order);
    }

    public static void applyLayoutOf(DigitKeypad keypad, int[] order, boolean clearInput) {
        keypad.applyLayout(order, clearInput);
    }

    public static int[] loadDigitOrderOf(DigitKeypad keypad) {
        return keypad.loadDigitOrder();
    }

    public static int getUnitHeight(DigitKeypad keypad) {
        return keypad.unitHeight;
    }

    public static int getTopOffset(DigitKeypad keypad) {
        return keypad.topOffset;
    }

    public static void notifyListenersOf(DigitKeypad keypad, long eventCode) {
        keypad.notifyListeners(eventCode);
    }

    public static ViewGroup getKeypadContainer(DigitKeypad keypad) {
        return keypad.keypadContainer;
    }

    public static int getSelectedIndex(DigitKeypad keypad) {
        return keypad.selectedIndex;
    }

    public static LinearLayout getKeypadLayout(DigitKeypad keypad) {
        return keypad.keypadLayout;
    }

    /**
     * Returns the index it stored.
     */
    public static int setSelectedIndex(DigitKeypad keypad, int index) {
        keypad.selectedIndex = index;
        return index;
    }

    public static LinearLayout getDigitLayout(DigitKeypad keypad) {
        return keypad.digitLayout;
    }
}
