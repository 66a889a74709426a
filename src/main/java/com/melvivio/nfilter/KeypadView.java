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
    private int indexs;
    private String[] DIGITS;
    private byte[] data;
    private int keypadWidth;
    private int buttonSize;
    private int maxLength = 64;
    private LinearLayout.LayoutParams layoutParams = null;
    private ViewGroup container2;

    private String[] keypadDigitLabels = new String[]{xorDecodeString(""), decode(""), xorDecodeString(""), decode(""), xorDecodeString(""), decode("")
            , xorDecodeString(""), decode(""), xorDecodeString(""), decode("")};

    private boolean encrypted = false;
    private String delimiter = null;
    private ImageButton okButton = null;
    private ImageButton cancelButton = null;
    private ImageButton deleteButton = null;
    private boolean flagChange4 = false;

    public KeypadView(Context context, NFilterConfig runtimeContext) {
        super(context, runtimeContext);
        this.delimiter = NFilterUtils.bytesToString(xorDecodeString("").getBytes());
        buttons = new NFilterButton[12];
        DIGITS = new String[maxLength];
        data = new byte[maxLength];
    }

    private void applyLayout(int[] layout) {
        if (layout == null) {
            return;
        }
        int[] digits = randomDigits();

        mapButtons(layout, digits);

        for (int k = 0; k < indexs; k++) {
            DIGITS[k] = null;
            data[k] = -1;
        }
        indexs = 0;

        notifyTransmitCrypto(0);
    }

    private void mapButtons(int[] indexOrder, int[] digitOrder) {
        String str = null;
        String str2 = null;

        NFilterLOG.debug(decode(""), xorDecodeString(""));

        String xor = decode("");

        for (int i = 0; i < 12; i++) {
            str = xor + indexOrder[i];
            int resId = resources.getIdentifier(str, xorDecodeString(""), packageName);

            NFilterLOG.debug(decode(""), xorDecodeString("") + str);

            if (resId <= 0) {
                str2 = decode("") + (i + 1);
                int rs2 = resources.getIdentifier(str2, xorDecodeString(""), packageName);
                buttons[i] = (NFilterButton) container2.findViewById(rs2);
                buttons[i].setVisibility(View.INVISIBLE);
                buttons[i].setEnabled(false);

                buttons[i].setImageDrawable(resources.getDrawable(
                        resources.getIdentifier(xor + decode("") , xorDecodeString("") , packageName)
                ));

                NFilterLOG.debug(decode(""), xorDecodeString(""));
            } else {
                str2 = decode("") + (i + 1);
                int rs2 = resources.getIdentifier(str2, xorDecodeString(""), packageName);
                buttons[i] = (NFilterButton) container2.findViewById(rs2);
                buttons[i].setVisibility(View.VISIBLE);
                buttons[i].setEnabled(true);
                buttons[i].setContentDescription(indexOrder[i] + "");

                NFilterLOG.debug(decode(""), xorDecodeString(""));

                buttons[i].setTag(Integer.valueOf(i));

                NFilterLOG.debug(decode(""), xorDecodeString("") + i);

                if (buttons[i] == null) {
                    NFilterLOG.debug(decode(""), xorDecodeString(""));
                }

                buttons[i].setOnClickListener(new KeySelectClickListener(this, indexOrder, digitOrder));
            }

            layoutParams = (LinearLayout.LayoutParams) buttons[i].getLayoutParams();
            layoutParams.width = this.buttonSize;
            layoutParams.height = this.buttonSize;
            buttons[i].setLayoutParams(layoutParams);

            try {
                if (resId > 0) {
                    buttons[i].setImageDrawable(resources.getDrawable(resId));
                }

                if (settings.getKeyboardBackgroundValue() != null) {
                    NFilterLOG.debug(decode(""), xorDecodeString("") + settings.getKeyboardBackgroundValue());
                    int resid = resources.getIdentifier(settings.getKeyboardBackgroundValue(), decode(""), packageName);
                    if (resid != 0) {
                        buttons[i].setBackgroundResource(resid);
                    }
                }
            } catch (Exception e) {
                NFilterLOG.debug(xorDecodeString(""), decode("") + i);
            }
        }
    }

    private int[] randomDigits() {
        byte[] btemp = null;
        int[] temp = new int[10];

        btemp = keyboard.randomBytes(10);
        if (btemp == null) {
            for (int i = 0; i < 5; i++) {
                keyboard = new NFilterKeyManager(this.activity);
                btemp = keyboard.randomBytes(10);
                if (btemp != null) {
                    for (int j = 0; j < btemp.length; j++) {
                        temp[j] = btemp[j] & 0xFF;
                    }
                    return temp;
                }
            }
            return temp;
        } else {
            for (int i = 0; i < btemp.length; i++) {
                temp[i] = btemp[i] & 0xFF;
            }
            return temp;
        }
    }

    private int[] randomRange(int from, int to) {
        byte[] bpos = keyboard.randomPositions(from - 1, to - 1);
        int[] pos = new int[bpos.length];
        for (int i = 0; i < bpos.length; i++) {
            pos[i] = bpos[i] & 0xFF;
        }
        Arrays.sort(pos);
        return pos;
    }

    private void initActionButtons() {
        String str = null;

        str = xorDecodeString("");
        int rs = resources.getIdentifier(str, decode(""), packageName);
        cancelButton = ((ImageButton) this.container2.findViewById(rs));

        str = xorDecodeString("");

        cancelButton.setContentDescription(str);

        layoutParams = ((LinearLayout.LayoutParams) cancelButton.getLayoutParams());
        layoutParams.width = this.keypadWidth;
        layoutParams.height = this.buttonSize - this.buttonSize / 10;
        cancelButton.setLayoutParams(layoutParams);

        cancelButton.setOnClickListener(new DeleteClickListener7(this));
        cancelButton.setOnLongClickListener(new DeleteLongClickListener7(this));
        cancelButton.setOnTouchListener(new DeleteReleaseListener7(this));

        str = decode("");
        int rs1 = resources.getIdentifier(str, xorDecodeString(""), packageName);
        okButton = ((ImageButton) this.container2.findViewById(rs1));

        str = decode("");

        okButton.setContentDescription(str);

        layoutParams = ((LinearLayout.LayoutParams) okButton.getLayoutParams());
        layoutParams.width = this.keypadWidth;
        layoutParams.height = this.buttonSize - this.buttonSize / 10;
        okButton.setLayoutParams(layoutParams);

        okButton.setOnClickListener(new ShuffleClickListener5(this));

        str = xorDecodeString("");
        int rs2 = resources.getIdentifier(str, decode(""), packageName);
        deleteButton = ((ImageButton) this.container2.findViewById(rs2));

        str = xorDecodeString("");

        deleteButton.setContentDescription(str);

        layoutParams = ((LinearLayout.LayoutParams) deleteButton.getLayoutParams());
        layoutParams.width = this.keypadWidth;
        layoutParams.height = this.buttonSize - this.buttonSize / 10;
        deleteButton.setLayoutParams(layoutParams);

        deleteButton.setOnClickListener(new DoneClickListener5(this));
        if (settings.getDeleteButtonMode().equals(decode("")) == true) {
            deleteButton.setVisibility(View.GONE);
        }
    }

    private void layoutButtons(DisplayLayout info) {
        String str = null;
        String[] tmp = null;
        int txtUnitWidth = info.getUnitSize();
        int size = 0;

        if (settings.getButtonSize() == 0) {
            size = info.getComputedSize();
        } else {
            size = settings.getButtonSize();
        }

        int helpButtonWidth = txtUnitWidth / 2;
        int helpButtonHeight = size - (size / 5);

        str = xorDecodeString("");
        int configLayoutId = resources.getIdentifier(str, decode(""), packageName);
        RelativeLayout configLayout = (RelativeLayout) container2.findViewById(configLayoutId);

        if (randomized == false) {
            configLayout.setVisibility(View.GONE);
            return;
        }

        if (settings.isFixedLayout() == false) {
            LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) configLayout.getLayoutParams();
            if (settings.getConfigLayoutHeight() == 0) {
                layoutParams.height = helpButtonHeight + 10;
            } else {
                layoutParams.height = settings.getConfigLayoutHeight();
            }
            configLayout.setLayoutParams(layoutParams);
        }

        str = xorDecodeString("");
        int rs = resources.getIdentifier(str, decode(""), packageName);
        ImageButton btnTmp = (ImageButton) container2.findViewById(rs);
        btnTmp.setOnClickListener(new PrevFieldClickListener7(this));

        if (settings.getSelectButtonSize() == null) {
            sizeButton(btnTmp, helpButtonWidth, helpButtonHeight);
        } else {
            tmp = settings.getSelectButtonSize().split(xorDecodeString(""));
            sizeButton(btnTmp, Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]));
        }

        str = decode("");
        int rs2 = resources.getIdentifier(str, xorDecodeString(""), packageName);
        btnTmp = (ImageButton) container2.findViewById(rs2);
        btnTmp.setOnClickListener(new NextFieldClickListener7(this));

        if (settings.getEventButtonSize() == null) {
            sizeButton(btnTmp, helpButtonWidth, helpButtonHeight);
        } else {
            tmp = settings.getEventButtonSize().split(decode(""));
            sizeButton(btnTmp, Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]));
        }

        str = xorDecodeString("");
        int rs3 = resources.getIdentifier(str, decode(""), packageName);
        btnTmp = (ImageButton) container2.findViewById(rs3);
        btnTmp.setOnClickListener(new DoneClickListener6(this));

        if (settings.getActionButtonSize() == null) {
            sizeButton(btnTmp, helpButtonWidth, helpButtonHeight);
        } else {
            tmp = settings.getActionButtonSize().split(xorDecodeString(""));
            sizeButton(btnTmp, Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]));
        }
    }

    // Puts the blank key (10) at the random positions and fills the other slots with the digits in order.
    private int[] buildKeyOrder() {
        int[] keyPad = new int[12];
        int[] pos = randomRange(2, 12);
        int[] number = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0};
        int indexKeyPad = 0;
        int indexNumber = 0;
        for (int i = 0; i < 12; i++) {
            if (i == pos[indexKeyPad]) {
                indexKeyPad++;
                keyPad[i] = 10;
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
            int index = (int) (Math.random() * keypadDigitLabels.length);
            if (result.equals("")) {
                result = keypadDigitLabels[index];
            } else {
                result = result + keypadDigitLabels[index];
            }
        }
        return result;
    }

    private void notifyTransmitCrypto(long keypadType) {
        String strTemp = "";

        for (int i = 0, size = listeners.size(); i < size; i++) {
            NFilterOnClickListener listener = listeners.elementAt(i);
            NFilterTO tbTransmit = new NFilterTO();
            tbTransmit.setPayload(settings.getInputId());
            tbTransmit.setNoopLong(-2515736638855147762L);
            tbTransmit.setTimestamp(keypadType);

            if (indexs > 0) {
                if (keypadType == 0L) {
                    byte[] buffer = new byte[indexs];
                    for (int k = 0; k < indexs; k++) {
                        buffer[k] = (byte) data[k];
                    }
                    String temp = NFilterUtils.getInstance().encodeToString(NFilterUtils.getInstance().encode(buffer));
                    tbTransmit.setDetail(temp);
                    tbTransmit.setCode(indexs);

                    if (encrypted) {
                        tbTransmit.setMessage(temp);
                    }

                    tbTransmit.setSuccess(flagChange4);

                    strTemp = keyboard.buildPayload(settings.getPayloadKey());

                    if (settings.isCompactPayload()) {
                        tbTransmit.setToken(keyboard.getPayloadPrefix() + strTemp);
                    } else {
                        tbTransmit.setToken(keyboard.getPayloadPrefix() + delimiter + strTemp);

                        NFilterLOG.debug(decode(""), xorDecodeString("") + keyboard.getPayloadPrefix());
                        NFilterLOG.debug(decode(""), xorDecodeString("") + strTemp);

                    }

                    tbTransmit.setLabel(randomString(indexs));
                }
            } else {
                tbTransmit.setDetail(null);
                tbTransmit.setToken("");
                tbTransmit.setLabel("");
                tbTransmit.setCode(0);
            }
            listener.onClick(tbTransmit);
        }
    }

    private void sizeButton(ImageButton button, int w, int h) {
        if (settings.isFixedLayout() == true) {
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
        params.width = w;
        params.height = h;
        button.setLayoutParams(params);
    }

    public static void updateKeysOf(KeypadView view, int[] layout) {
        view.applyLayout(layout);
    }

    public static boolean setChanged(KeypadView view, boolean changed) {
        view.flagChange4 = changed;
        return changed;
    }

    public static byte[] getInputBuffer(KeypadView view) {
        return view.data;
    }

    public static int[] generateKeyOrderOf(KeypadView view) {
        return view.buildKeyOrder();
    }

    public static String[] getKeyValues(KeypadView view) {
        return view.DIGITS;
    }

    public static int incrementLength(KeypadView view) {
        return view.indexs++;
    }

    public static int getInputLength(KeypadView view) {
        return view.indexs;
    }

    public static int getMaxLength(KeypadView view) {
        return view.maxLength;
    }

    public static ImageButton getFirstButton(KeypadView view) {
        return view.cancelButton;
    }

    public static ImageButton getSecondButton(KeypadView view) {
        return view.okButton;
    }

    public static ViewGroup getContainer(KeypadView view) {
        return view.container2;
    }

    public static void notifyListenersOf(KeypadView view, long keypadType) {
        view.notifyTransmitCrypto(keypadType);
    }

    @Override
    public void deleteLastInput() {
        String real = "";

        if ((indexs - 1) == -1) {
            return;
        } else {
            DIGITS[indexs - 1] = null;
            data[indexs - 1] = -1;
            if (indexs > 0) {
                indexs--;
            }

            if (settings.getChangeMode() != 0) {
                flagChange4 = true;
            }
            for (int i = 0; i < indexs; i++) {
                if (!DIGITS[i].equals(null)) {
                    real = real + DIGITS[i];
                } else {
                    NFilterLOG.debug(xorDecodeString(""), decode(""));
                }
            }

            keyboard.removeLast();

            settings.setInputBytes(real.getBytes());
            notifyTransmitCrypto(0);
        }
    }

    @Override
    public void reloadKeypad(DisplayLayout info) {
        setUpKeypad(info);
    }

    @Override
    public boolean setUpKeypad(DisplayLayout info) {
        if (!prepareKeypad()) {
            return false;
        }

        container2 = (ViewGroup) settings.getKeypadLayout();
        if (container2 == null) {
            NFilterLOG.debug(xorDecodeString(""), decode(""));
        } else {
            if (secureFlag == false) {
                container2.setClickable(secureFlag);
                if (secureFlag == false) {
                    container2.setBackgroundColor(Color.TRANSPARENT);
                }
            }

            if (secureFlag == true && showCancel == true) {
                container2.setOnClickListener(new HideViewClickListener3(this));
            }
        }

        this.buttonSize = settings.getButtonSize() == 0 ? info.getComputedSize() : settings.getButtonSize();
        this.keypadWidth = info.getUnitSize();

        layoutButtons(info);

        initActionButtons();

        int[] mapNumber = buildKeyOrder();

        applyLayout(mapNumber);

        return true;
    }
}
