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

    public KeypadView(Context context, NativeRuntimeContext runtimeContext) {
        super(context, runtimeContext);
        this.delimiter = NFilterUtils.bytesToString(xorDecodeString("").getBytes());
        keypadButtons = new NFilterButton[12];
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
                keypadButtons[i] = (NFilterButton) container2.findViewById(rs2);
                keypadButtons[i].setVisibility(View.INVISIBLE);
                keypadButtons[i].setEnabled(false);

                keypadButtons[i].setImageDrawable(resources.getDrawable(
                        resources.getIdentifier(xor + decode("") , xorDecodeString("") , packageName)
                ));

                NFilterLOG.debug(decode(""), xorDecodeString(""));
            } else {
                str2 = decode("") + (i + 1);
                int rs2 = resources.getIdentifier(str2, xorDecodeString(""), packageName);
                keypadButtons[i] = (NFilterButton) container2.findViewById(rs2);
                keypadButtons[i].setVisibility(View.VISIBLE);
                keypadButtons[i].setEnabled(true);
                keypadButtons[i].setContentDescription(indexOrder[i] + "");

                NFilterLOG.debug(decode(""), xorDecodeString(""));

                keypadButtons[i].setTag(Integer.valueOf(i));

                NFilterLOG.debug(decode(""), xorDecodeString("") + i);

                if (keypadButtons[i] == null) {
                    NFilterLOG.debug(decode(""), xorDecodeString(""));
                }

                keypadButtons[i].setOnClickListener(new KeySelectClickListener(this, indexOrder, digitOrder));
            }

            layoutParams = (LinearLayout.LayoutParams) keypadButtons[i].getLayoutParams();
            layoutParams.width = this.buttonSize;
            layoutParams.height = this.buttonSize;
            keypadButtons[i].setLayoutParams(layoutParams);

            try {
                if (resId > 0) {
                    keypadButtons[i].setImageDrawable(resources.getDrawable(resId));
                }

                if (runtimeConfig.getKeyboardBackgroundValue() != null) {
                    NFilterLOG.debug(decode(""), xorDecodeString("") + runtimeConfig.getKeyboardBackgroundValue());
                    int resid = resources.getIdentifier(runtimeConfig.getKeyboardBackgroundValue(), decode(""), packageName);
                    if (resid != 0) {
                        keypadButtons[i].setBackgroundResource(resid);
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

        btemp = nativeKeyboardProbe.randomBytes(10);
        if (btemp == null) {
            for (int i = 0; i < 5; i++) {
                nativeKeyboardProbe = new NFilterKeyManager(this.activity);
                btemp = nativeKeyboardProbe.randomBytes(10);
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
        byte[] bpos = nativeKeyboardProbe.randomPositions(from - 1, to - 1);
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

        cancelButton.setOnClickListener(new CancelClickListener(this));
        cancelButton.setOnLongClickListener(new CancelLongClickListener(this));
        cancelButton.setOnTouchListener(new TouchReleaseListener(this));

        str = decode("");
        int rs1 = resources.getIdentifier(str, xorDecodeString(""), packageName);
        okButton = ((ImageButton) this.container2.findViewById(rs1));

        str = decode("");

        okButton.setContentDescription(str);

        layoutParams = ((LinearLayout.LayoutParams) okButton.getLayoutParams());
        layoutParams.width = this.keypadWidth;
        layoutParams.height = this.buttonSize - this.buttonSize / 10;
        okButton.setLayoutParams(layoutParams);

        okButton.setOnClickListener(new ModeClickListener(this));

        str = xorDecodeString("");
        int rs2 = resources.getIdentifier(str, decode(""), packageName);
        deleteButton = ((ImageButton) this.container2.findViewById(rs2));

        str = xorDecodeString("");

        deleteButton.setContentDescription(str);

        layoutParams = ((LinearLayout.LayoutParams) deleteButton.getLayoutParams());
        layoutParams.width = this.keypadWidth;
        layoutParams.height = this.buttonSize - this.buttonSize / 10;
        deleteButton.setLayoutParams(layoutParams);

        deleteButton.setOnClickListener(new RetryClickListener2(this));
        if (runtimeConfig.getDeleteButtonMode().equals(decode("")) == true) {
            deleteButton.setVisibility(View.GONE);
        }
    }

    private void layoutButtons(DisplayLayout info) {
        String str = null;
        String[] tmp = null;
        int txtUnitWidth = info.getUnitSize();
        int size = 0;

        if (runtimeConfig.getButtonSize() == 0) {
            size = info.getComputedSize();
        } else {
            size = runtimeConfig.getButtonSize();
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

        if (runtimeConfig.isFixedLayout() == false) {
            LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) configLayout.getLayoutParams();
            if (runtimeConfig.getConfigLayoutHeight() == 0) {
                layoutParams.height = helpButtonHeight + 10;
            } else {
                layoutParams.height = runtimeConfig.getConfigLayoutHeight();
            }
            configLayout.setLayoutParams(layoutParams);
        }

        str = xorDecodeString("");
        int rs = resources.getIdentifier(str, decode(""), packageName);
        ImageButton btnTmp = (ImageButton) container2.findViewById(rs);
        btnTmp.setOnClickListener(new SelectClickListener(this));

        if (runtimeConfig.getSelectButtonSize() == null) {
            sizeButton(btnTmp, helpButtonWidth, helpButtonHeight);
        } else {
            tmp = runtimeConfig.getSelectButtonSize().split(xorDecodeString(""));
            sizeButton(btnTmp, Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]));
        }

        str = decode("");
        int rs2 = resources.getIdentifier(str, xorDecodeString(""), packageName);
        btnTmp = (ImageButton) container2.findViewById(rs2);
        btnTmp.setOnClickListener(new EventClickListener(this));

        if (runtimeConfig.getEventButtonSize() == null) {
            sizeButton(btnTmp, helpButtonWidth, helpButtonHeight);
        } else {
            tmp = runtimeConfig.getEventButtonSize().split(decode(""));
            sizeButton(btnTmp, Integer.parseInt(tmp[0]), Integer.parseInt(tmp[1]));
        }

        str = xorDecodeString("");
        int rs3 = resources.getIdentifier(str, decode(""), packageName);
        btnTmp = (ImageButton) container2.findViewById(rs3);
        btnTmp.setOnClickListener(new ActionClickListener3(this));

        if (runtimeConfig.getActionButtonSize() == null) {
            sizeButton(btnTmp, helpButtonWidth, helpButtonHeight);
        } else {
            tmp = runtimeConfig.getActionButtonSize().split(xorDecodeString(""));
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
            int index = (int) (Math.random() * (keypadDigitLabels.length - 1));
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
            tbTransmit.setInputId(runtimeConfig.getInputId());
            tbTransmit.updateState(-2515736638855147762L);
            tbTransmit.setKeypadType(keypadType);

            if (indexs > 0) {
                if (keypadType == 0L) {
                    byte[] buffer = new byte[indexs];
                    for (int k = 0; k < indexs; k++) {
                        buffer[k] = (byte) data[k];
                    }
                    String temp = NFilterUtils.getInstance().encodeToString(NFilterUtils.getInstance().encode(buffer));
                    tbTransmit.setValue(temp);
                    tbTransmit.setLength(indexs);

                    if (encrypted) {
                        tbTransmit.setEncryptedValue(temp);
                    }

                    tbTransmit.setChanged(flagChange4);

                    strTemp = nativeKeyboardProbe.buildPayload(runtimeConfig.getPayloadKey());

                    if (runtimeConfig.isCompactPayload()) {
                        tbTransmit.setPayload(nativeKeyboardProbe.getPayloadPrefix() + strTemp);
                    } else {
                        tbTransmit.setPayload(nativeKeyboardProbe.getPayloadPrefix() + delimiter + strTemp);

                        NFilterLOG.debug(decode(""), xorDecodeString("") + nativeKeyboardProbe.getPayloadPrefix());
                        NFilterLOG.debug(decode(""), xorDecodeString("") + strTemp);

                    }

                    tbTransmit.setDummyText(randomString(indexs));
                }
            } else {
                tbTransmit.setValue(null);
                tbTransmit.setPayload("");
                tbTransmit.setDummyText("");
                tbTransmit.setLength(0);
            }
            listener.onNFilterClick(tbTransmit);
        }
    }

    private void sizeButton(ImageButton button, int w, int h) {
        if (runtimeConfig.isFixedLayout() == true) {
            return;
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) button.getLayoutParams();
        params.width = w;
        params.height = h;
        button.setLayoutParams(params);
    }

    public static void applyLayoutStatic(KeypadView view, int[] layout) {
        view.applyLayout(layout);
    }

    public static boolean setChangedFlag(KeypadView view, boolean changed) {
        view.flagChange4 = changed;
        return changed;
    }

    public static byte[] getData(KeypadView view) {
        return view.data;
    }

    public static int[] buildKeyOrderStatic(KeypadView view) {
        return view.buildKeyOrder();
    }

    public static String[] getDigits(KeypadView view) {
        return view.DIGITS;
    }

    public static int incrementIndex(KeypadView view) {
        return view.indexs++;
    }

    public static int getIndex(KeypadView view) {
        return view.indexs;
    }

    public static int getMaxLength(KeypadView view) {
        return view.maxLength;
    }

    public static ViewGroup getContainer(KeypadView view) {
        return view.container2;
    }

    public static void notifyTransmitCryptoStatic(KeypadView view, long keypadType) {
        view.notifyTransmitCrypto(keypadType);
    }

    @Override
    public void onInputReady() {
        String real = "";

        if ((indexs - 1) == -1) {
            return;
        } else {
            DIGITS[indexs - 1] = null;
            data[indexs - 1] = -1;
            if (indexs > 0) {
                indexs--;
            }

            if (runtimeConfig.getChangeMode() != 0) {
                flagChange4 = true;
            }
            for (int i = 0; i < indexs; i++) {
                if (!DIGITS[i].equals(null)) {
                    real = real + DIGITS[i];
                } else {
                    NFilterLOG.debug(xorDecodeString(""), decode(""));
                }
            }

            nativeKeyboardProbe.removeLast();

            runtimeConfig.setInputBytes(real.getBytes());
            notifyTransmitCrypto(0);
        }
    }

    @Override
    public void onKeyEvent(DisplayLayout info) {
        onKeyBlocked(info);
    }

    @Override
    public boolean onKeyBlocked(DisplayLayout info) {
        if (!prepareKeypad()) {
            return false;
        }

        container2 = (ViewGroup) runtimeConfig.getKeypadLayout();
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
                container2.setOnClickListener(new ContainerClickListener(this));
            }
        }

        this.buttonSize = runtimeConfig.getButtonSize() == 0 ? info.getComputedSize() : runtimeConfig.getButtonSize();
        this.keypadWidth = info.getUnitSize();

        layoutButtons(info);

        initActionButtons();

        int[] mapNumber = buildKeyOrder();

        applyLayout(mapNumber);

        return true;
    }
}
