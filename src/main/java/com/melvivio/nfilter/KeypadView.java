/*
 * Builds a numeric keypad whose twelve slots hold the digits 0-9 in order, with blank slots at
 * positions drawn from the key manager. setUpKeypad sizes the helper and action buttons, builds
 * the key order, then hands it to applyLayout, which binds each slot to an image and a
 * KeySelectClickListener and clears any typed input. Input lives in the parallel keyValues and
 * inputBuffer arrays, and inputLength counts the used entries; the static accessors let the
 * listener classes read and change that state. notifyListeners packs the current input into one
 * NFilterTO per registered listener. setUpKeypad must run first, because it assigns keypadLayout,
 * buttonSize and keypadWidth, which the other layout methods read.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.Arrays;

import static com.melvivio.nfilter.StringDecoder.decode;
import static com.melvivio.nfilter.XorStringDecoder.xorDecodeString;

public class KeypadView extends SecureKeypadBase {
    /**
     * Count of used entries in keyValues and inputBuffer, which is also the index where the next
     * key goes.
     */
    private int inputLength;
    private String[] keyValues;
    /**
     * One byte per entered key, parallel to keyValues. Cleared slots hold -1, and only the first
     * inputLength bytes reach listeners.
     */
    private byte[] inputBuffer;
    private int keypadWidth;
    private int buttonSize;
    /**
     * Field initializers run before the constructor body, so both input arrays get 64 slots from
     * this value.
     */
    private int maxLength = 64;
    private LinearLayout.LayoutParams layoutParams = null;
    private ViewGroup keypadLayout;

    /**
     * Ten labels, so randomString's index always falls in 0..9.
     */
    private String[] keypadDigitLabels = new String[]{xorDecodeString(""), decode(""), xorDecodeString(""), decode(""), xorDecodeString(""), decode("")
            , xorDecodeString(""), decode(""), xorDecodeString(""), decode("")};

    private boolean encrypted = false;
    private String delimiter = null;
    private ImageButton shuffleButton = null;
    private ImageButton deleteButton = null;
    private ImageButton doneButton = null;
    private boolean changed = false;

    public KeypadView(Context context, NFilterConfig config) {
        super(context, config);
        this.delimiter = NFilterUtils.bytesToString(xorDecodeString("").getBytes());
        // Twelve slots, the count that mapButtons and buildKeyOrder loop over.
        buttons = new NFilterButton[12];
        keyValues = new String[maxLength];
        inputBuffer = new byte[maxLength];
    }

    private void applyLayout(int[] keyOrder) {
        // A null order returns before any button or input changes, so the current input survives.
        if (keyOrder == null) {
            return;
        }
        // These digits go, together with keyOrder, to every enabled key's click listener.
        int[] digits = randomDigits();

        mapButtons(keyOrder, digits);

        // The old entries are cleared because the keys have moved. The notify with event 0 then
        // sees length 0 and sends the empty-state object.
        for (int k = 0; k < inputLength; k++) {
            keyValues[k] = null;
            inputBuffer[k] = -1;
        }
        inputLength = 0;

        notifyListeners(0);
    }

    private void mapButtons(int[] indexOrder, int[] digitOrder) {
        String imageName = null;
        String buttonName = null;

        NFilterLOG.debug(decode(""), xorDecodeString(""));

        String imagePrefix = decode("");

        for (int i = 0; i < 12; i++) {
            // For example, key value 7 looks up the prefix followed by "7". The button name below
            // uses i + 1, so slot 0 binds to the button numbered 1.
            imageName = imagePrefix + indexOrder[i];
            int resId = resources.getIdentifier(imageName, xorDecodeString(""), packageName);

            NFilterLOG.debug(decode(""), xorDecodeString("") + imageName);

            // No drawable exists for this key value. INVISIBLE, unlike GONE, keeps the slot's
            // space, so the grid stays aligned while the key can't be tapped.
            if (resId <= 0) {
                buttonName = decode("") + (i + 1);
                int buttonId = resources.getIdentifier(buttonName, xorDecodeString(""), packageName);
                buttons[i] = (NFilterButton) keypadLayout.findViewById(buttonId);
                buttons[i].setVisibility(View.INVISIBLE);
                buttons[i].setEnabled(false);

                buttons[i].setImageDrawable(resources.getDrawable(
                        resources.getIdentifier(imagePrefix + decode("") , xorDecodeString("") , packageName)
                ));

                NFilterLOG.debug(decode(""), xorDecodeString(""));
            } else {
                buttonName = decode("") + (i + 1);
                int buttonId = resources.getIdentifier(buttonName, xorDecodeString(""), packageName);
                buttons[i] = (NFilterButton) keypadLayout.findViewById(buttonId);
                buttons[i].setVisibility(View.VISIBLE);
                buttons[i].setEnabled(true);
                // The content description carries the key value and the tag carries the slot
                // index, so a listener can tell slot and value apart.
                buttons[i].setContentDescription(indexOrder[i] + "");

                NFilterLOG.debug(decode(""), xorDecodeString(""));

                buttons[i].setTag(Integer.valueOf(i));

                NFilterLOG.debug(decode(""), xorDecodeString("") + i);

                if (buttons[i] == null) {
                    NFilterLOG.debug(decode(""), xorDecodeString(""));
                }

                // Every enabled key gets its own listener, but all of them share the same two
                // order arrays.
                buttons[i].setOnClickListener(new KeySelectClickListener(this, indexOrder, digitOrder));
            }

            // Makes the key square at buttonSize. The cast needs a LinearLayout parent.
            layoutParams = (LinearLayout.LayoutParams) buttons[i].getLayoutParams();
            layoutParams.width = this.buttonSize;
            layoutParams.height = this.buttonSize;
            buttons[i].setLayoutParams(layoutParams);

            // A failure here is logged for this slot only, and the loop goes on to the next key.
            try {
                if (resId > 0) {
                    buttons[i].setImageDrawable(resources.getDrawable(resId));
                }

                if (settings.getKeyboardBackgroundValue() != null) {
                    NFilterLOG.debug(decode(""), xorDecodeString("") + settings.getKeyboardBackgroundValue());
                    int backgroundId = resources.getIdentifier(settings.getKeyboardBackgroundValue(), decode(""), packageName);
                    // getIdentifier returns 0 when the name is not found, so the default
                    // background is kept.
                    if (backgroundId != 0) {
                        buttons[i].setBackgroundResource(backgroundId);
                    }
                }
            } catch (Exception e) {
                NFilterLOG.debug(xorDecodeString(""), decode("") + i);
            }
        }
    }

    private int[] randomDigits() {
        byte[] random = null;
        int[] digits = new int[10];

        // Unsigned values 0-255 are produced below through & 0xFF. This assumes at most ten bytes
        // come back, since digits has ten entries.
        random = keyboard.randomBytes(10);
        if (random == null) {
            // Up to five retries, each replacing the keyboard field with a new key manager, so
            // later calls use the last one created.
            for (int i = 0; i < 5; i++) {
                keyboard = new NFilterKeyManager(this.activity);
                random = keyboard.randomBytes(10);
                if (random != null) {
                    for (int j = 0; j < random.length; j++) {
                        digits[j] = random[j] & 0xFF;
                    }
                    return digits;
                }
            }
            // All five retries returned null, so the array still holds zeros.
            return digits;
        } else {
            for (int i = 0; i < random.length; i++) {
                digits[i] = random[i] & 0xFF;
            }
            return digits;
        }
    }

    private int[] randomRange(int from, int to) {
        // The bounds are shifted down by one, so randomRange(2, 12) asks for positions with
        // arguments 1 and 11.
        byte[] random = keyboard.randomPositions(from - 1, to - 1);
        int[] pos = new int[random.length];
        for (int i = 0; i < random.length; i++) {
            pos[i] = random[i] & 0xFF;
        }
        // Sorted ascending so buildKeyOrder can match positions in a single forward pass.
        Arrays.sort(pos);
        return pos;
    }

    private void initActionButtons() {
        String name = null;

        name = xorDecodeString("");
        int deleteId = resources.getIdentifier(name, decode(""), packageName);
        deleteButton = ((ImageButton) this.keypadLayout.findViewById(deleteId));

        name = xorDecodeString("");

        deleteButton.setContentDescription(name);

        layoutParams = ((LinearLayout.LayoutParams) deleteButton.getLayoutParams());
        layoutParams.width = this.keypadWidth;
        // Action buttons are slightly shorter than keys: a buttonSize of 120 gives 120 - 12 = 108.
        layoutParams.height = this.buttonSize - this.buttonSize / 10;
        deleteButton.setLayoutParams(layoutParams);

        // Delete gets click, long-click and touch listeners, while shuffle and done get only click
        // handlers.
        deleteButton.setOnClickListener(new DeleteClickListener7(this));
        deleteButton.setOnLongClickListener(new DeleteLongClickListener7(this));
        deleteButton.setOnTouchListener(new DeleteReleaseListener7(this));

        name = decode("");
        int shuffleId = resources.getIdentifier(name, xorDecodeString(""), packageName);
        shuffleButton = ((ImageButton) this.keypadLayout.findViewById(shuffleId));

        name = decode("");

        shuffleButton.setContentDescription(name);

        layoutParams = ((LinearLayout.LayoutParams) shuffleButton.getLayoutParams());
        layoutParams.width = this.keypadWidth;
        layoutParams.height = this.buttonSize - this.buttonSize / 10;
        shuffleButton.setLayoutParams(layoutParams);

        shuffleButton.setOnClickListener(new ShuffleClickListener5(this));

        name = xorDecodeString("");
        int doneId = resources.getIdentifier(name, decode(""), packageName);
        doneButton = ((ImageButton) this.keypadLayout.findViewById(doneId));

        name = xorDecodeString("");

        doneButton.setContentDescription(name);

        layoutParams = ((LinearLayout.LayoutParams) doneButton.getLayoutParams());
        layoutParams.width = this.keypadWidth;
        layoutParams.height = this.buttonSize - this.buttonSize / 10;
        doneButton.setLayoutParams(layoutParams);

        doneButton.setOnClickListener(new DoneClickListener5(this));
        // The mode is compared against a fixed string, and the getter must not return null here.
        if (settings.getDeleteButtonMode().equals(decode("")) == true) {
            doneButton.setVisibility(View.GONE);
        }
    }

    private void layoutButtons(DisplayLayout layout) {
        String name = null;
        String[] sizes = null;
        int unitSize = layout.getUnitSize();
        int size = 0;

        // A configured size of 0 means the layout's computed size is used, the same rule
        // setUpKeypad applies to buttonSize.
        if (settings.getButtonSize() == 0) {
            size = layout.getComputedSize();
        } else {
            size = settings.getButtonSize();
        }

        // With unitSize 200 and size 100, helper buttons are 100 wide and 80 high, and the config
        // row defaults to 90.
        int helpButtonWidth = unitSize / 2;
        int helpButtonHeight = size - (size / 5);

        name = xorDecodeString("");
        int configLayoutId = resources.getIdentifier(name, decode(""), packageName);
        RelativeLayout configLayout = (RelativeLayout) keypadLayout.findViewById(configLayoutId);

        // Without randomization the whole helper row is hidden, and none of its buttons get
        // listeners.
        if (randomized == false) {
            configLayout.setVisibility(View.GONE);
            return;
        }

        if (settings.isFixedLayout() == false) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) configLayout.getLayoutParams();
            if (settings.getConfigLayoutHeight() == 0) {
                layoutParams.height = helpButtonHeight + 10;
            } else {
                layoutParams.height = settings.getConfigLayoutHeight();
            }
            configLayout.setLayoutParams(layoutParams);
        }

        name = xorDecodeString("");
        int selectId = resources.getIdentifier(name, decode(""), packageName);
        ImageButton button = (ImageButton) keypadLayout.findViewById(selectId);
        button.setOnClickListener(new PrevFieldClickListener7(this));

        if (settings.getSelectButtonSize() == null) {
            sizeButton(button, helpButtonWidth, helpButtonHeight);
        } else {
            // The value is split on a separator, and its first two parts are parsed as width and
            // height. A missing or non-numeric part throws.
            sizes = settings.getSelectButtonSize().split(xorDecodeString(""));
            sizeButton(button, Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]));
        }

        name = decode("");
        int eventId = resources.getIdentifier(name, xorDecodeString(""), packageName);
        button = (ImageButton) keypadLayout.findViewById(eventId);
        button.setOnClickListener(new NextFieldClickListener7(this));

        if (settings.getEventButtonSize() == null) {
            sizeButton(button, helpButtonWidth, helpButtonHeight);
        } else {
            sizes = settings.getEventButtonSize().split(decode(""));
            sizeButton(button, Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]));
        }

        name = xorDecodeString("");
        int actionId = resources.getIdentifier(name, decode(""), packageName);
        button = (ImageButton) keypadLayout.findViewById(actionId);
        button.setOnClickListener(new DoneClickListener6(this));

        if (settings.getActionButtonSize() == null) {
            sizeButton(button, helpButtonWidth, helpButtonHeight);
        } else {
            sizes = settings.getActionButtonSize().split(xorDecodeString(""));
            sizeButton(button, Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]));
        }
    }

    // Puts the blank key (10) at the random positions and fills the other slots with the digits in order.
    private int[] buildKeyOrder() {
        int[] keyPad = new int[12];
        int[] pos = randomRange(2, 12);
        int[] number = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
        int indexKeyPad = 0;
        int indexNumber = 0;
        // Example with pos = {3, 7}: 1,2,3,10,4,5,6,10,7,8,9,0. The ten digits fill the unmatched
        // slots, so pos must match two slots in 0..11, or indexNumber runs past the end of number.
        for (int i = 0; i < 12; i++) {
            if (i == pos[indexKeyPad]) {
                indexKeyPad++;
                keyPad[i] = 10;
                // Wrapping back to 0 keeps pos[indexKeyPad] in bounds for the slots left after the
                // last match.
                if (indexKeyPad == pos.length) {
                    indexKeyPad = 0;
                }
            } else {
                keyPad[i] = number[indexNumber++];
            }
        }
        return keyPad;
    }

    // Builds a string of the given number of randomly chosen labels.
    private String randomString(int len) {
        String result = "";
        for (int i = 0; i < len; i++) {
            // Math.random() lies in [0,1), so multiplying by 10 and truncating gives 0..9.
            int index = (int) (Math.random() * keypadDigitLabels.length);
            if (result.equals("")) {
                result = keypadDigitLabels[index];
            } else {
                result = result + keypadDigitLabels[index];
            }
        }
        return result;
    }

    private void notifyListeners(long eventCode) {
        String payload = "";

        for (int i = 0, size = listeners.size(); i < size; i++) {
            NFilterOnClickListener listener = listeners.elementAt(i);
            // A fresh transfer object is built for each listener, so no listener sees another's
            // changes.
            NFilterTO to = new NFilterTO();
            to.setPayload(settings.getInputId());
            to.setNoopLong(-2515736638855147762L);
            to.setTimestamp(eventCode);

            // Three cases: input with event 0 fills every field; input with another event sets
            // only the payload id, noop value and timestamp; no input clears the fields.
            if (inputLength > 0) {
                if (eventCode == 0L) {
                    // Copies only the used entries, so trailing -1 slots are never encoded.
                    byte[] buffer = new byte[inputLength];
                    for (int k = 0; k < inputLength; k++) {
                        buffer[k] = inputBuffer[k];
                    }
                    String encoded = NFilterUtils.getInstance().encodeToString(NFilterUtils.getInstance().encode(buffer));
                    to.setDetail(encoded);
                    to.setCode(inputLength);

                    if (encrypted) {
                        to.setMessage(encoded);
                    }

                    to.setSuccess(changed);

                    payload = keyboard.buildPayload(settings.getPayloadKey());

                    // Compact mode joins the prefix and payload directly; otherwise the delimiter
                    // goes between them.
                    if (settings.isCompactPayload()) {
                        to.setToken(keyboard.getPayloadPrefix() + payload);
                    } else {
                        to.setToken(keyboard.getPayloadPrefix() + delimiter + payload);

                        NFilterLOG.debug(decode(""), xorDecodeString("") + keyboard.getPayloadPrefix());
                        NFilterLOG.debug(decode(""), xorDecodeString("") + payload);

                    }

                    // One randomly picked label per entered key, so only the label's length
                    // follows the input.
                    to.setLabel(randomString(inputLength));
                }
            } else {
                to.setDetail(null);
                to.setToken("");
                to.setLabel("");
                to.setCode(0);
            }
            listener.onClick(to);
        }
    }

    private void sizeButton(ImageButton button, int width, int height) {
        // In fixed layouts the XML sizes are kept. Otherwise the button needs RelativeLayout
        // params.
        if (settings.isFixedLayout() == true) {
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
        params.width = width;
        params.height = height;
        button.setLayoutParams(params);
    }

    public static void updateKeysOf(KeypadView view, int[] keyOrder) {
        view.applyLayout(keyOrder);
    }

    public static boolean setChanged(KeypadView view, boolean changed) {
        // Returns its argument, so a caller can set the flag and test it in one expression.
        view.changed = changed;
        return changed;
    }

    public static byte[] getInputBuffer(KeypadView view) {
        // Returns the field itself, so writes through the result change this view's input.
        return view.inputBuffer;
    }

    public static int[] generateKeyOrderOf(KeypadView view) {
        return view.buildKeyOrder();
    }

    public static String[] getKeyValues(KeypadView view) {
        return view.keyValues;
    }

    public static int incrementLength(KeypadView view) {
        // Post-increment: if inputLength is 3, this returns 3 and leaves 4, so the caller can use
        // the result as the write index.
        return view.inputLength++;
    }

    public static int getInputLength(KeypadView view) {
        return view.inputLength;
    }

    public static int getMaxLength(KeypadView view) {
        return view.maxLength;
    }

    public static ImageButton getDeleteButton(KeypadView view) {
        return view.deleteButton;
    }

    public static ImageButton getShuffleButton(KeypadView view) {
        return view.shuffleButton;
    }

    public static ViewGroup getContainer(KeypadView view) {
        return view.keypadLayout;
    }

    public static void notifyListenersOf(KeypadView view, long eventCode) {
        view.notifyListeners(eventCode);
    }

    @Override
    public void deleteLastInput() {
        String input = "";

        // With no input there is nothing to delete, and listeners are not notified.
        if ((inputLength - 1) == -1) {
            return;
        } else {
            // Clears the last entry in both arrays before shrinking the count. With length 3, slot
            // 2 is cleared and the length becomes 2.
            keyValues[inputLength - 1] = null;
            inputBuffer[inputLength - 1] = -1;
            if (inputLength > 0) {
                inputLength--;
            }

            // Any non-zero change mode marks the input as edited, which is reported as the
            // transfer object's success flag.
            if (settings.getChangeMode() != 0) {
                changed = true;
            }
            // Rebuilds the remaining input from slots 0..inputLength-1 to store it in settings.
            for (int i = 0; i < inputLength; i++) {
                if (!keyValues[i].equals(null)) {
                    input = input + keyValues[i];
                } else {
                    NFilterLOG.debug(xorDecodeString(""), decode(""));
                }
            }

            // Keeps the key manager's copy in step with the local arrays.
            keyboard.removeLast();

            settings.setInputBytes(input.getBytes());
            notifyListeners(0);
        }
    }

    @Override
    public void reloadKeypad(DisplayLayout layout) {
        // A reload reruns the full setup, so it also draws a new key order and clears the input.
        setUpKeypad(layout);
    }

    @Override
    public boolean setUpKeypad(DisplayLayout layout) {
        // Setup stops here if the base preparation fails, and no layout fields are assigned.
        if (!prepareKeypad()) {
            return false;
        }

        keypadLayout = (ViewGroup) settings.getKeypadLayout();
        if (keypadLayout == null) {
            NFilterLOG.debug(xorDecodeString(""), decode(""));
        } else {
            // A non-secure keypad is made non-clickable with a transparent background, so it
            // doesn't block taps behind it.
            if (secureFlag == false) {
                keypadLayout.setClickable(secureFlag);
                if (secureFlag == false) {
                    keypadLayout.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            // Only a secure keypad with cancel enabled hides itself when its background is tapped.
            if (secureFlag == true && showCancel == true) {
                keypadLayout.setOnClickListener(new HideViewClickListener3(this));
            }
        }

        // buttonSize and keypadWidth are set before the calls below, which read both.
        this.buttonSize = settings.getButtonSize() == 0 ? layout.getComputedSize() : settings.getButtonSize();
        this.keypadWidth = layout.getUnitSize();

        layoutButtons(layout);

        initActionButtons();

        // The new order drives applyLayout, which also resets the input.
        int[] keyOrder = buildKeyOrder();

        applyLayout(keyOrder);

        return true;
    }
}
