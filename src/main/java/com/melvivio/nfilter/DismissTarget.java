package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Debug;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterToolTipView;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.Arrays;

public class DismissTarget extends SecureKeypadBase {
    private static LinearLayout.LayoutParams sLayoutParams;
    private static int sBaseMargin;
    private boolean flag = false;
    /**
     * 현재 키패드 모드
     */
    private long mode = -4249568308525616876L;
    /**
     * 현재 키패드 레이아웃 코드
     */
    private long layoutCode = 2986451623921606016L;
    private final String rowsA[][] = {
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString("")},
            {ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")}
    };
    private final String rowsB[][] = {
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString("")},
            {ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")}
    };
    private final String rowsC[][] = {
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString("")},
            {ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")}
    };
    private final String rowsD[][] = {
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString("")},
            {ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")}
    };
    private final String labels[] = {
            NFilterConfig.decodeString(""), ViewUtils.decodeString(""),
            NFilterConfig.decodeString(""), ViewUtils.decodeString(""),
            NFilterConfig.decodeString(""), ViewUtils.decodeString(""),
            NFilterConfig.decodeString(""), ViewUtils.decodeString(""),
            NFilterConfig.decodeString(""), ViewUtils.decodeString(""),
            NFilterConfig.decodeString(""), ViewUtils.decodeString(""),
            NFilterConfig.decodeString(""), ViewUtils.decodeString(""),
            NFilterConfig.decodeString(""), ViewUtils.decodeString(""),
            NFilterConfig.decodeString(""), ViewUtils.decodeString(""),
            NFilterConfig.decodeString(""), ViewUtils.decodeString(""),
            NFilterConfig.decodeString(""), ViewUtils.decodeString(""),
            NFilterConfig.decodeString(""), ViewUtils.decodeString(""),
            NFilterConfig.decodeString(""), ViewUtils.decodeString(""),
            NFilterConfig.decodeString(""), ViewUtils.decodeString(""),
    };
    private GestureDetector gestureDetector;
    private int buttonHeight = 0;
    private int buttonWidth = 0;
    private int buttonGap = 0;
    private int bufferSize = 64;
    private int keyCount = 0;
    private String prefixKey;
    private String suffixKey;
    private boolean shuffled;
    private byte[] inputBuffer;
    private String[] entryTexts;
    private int inputCount;
    private boolean secureMode;
    private boolean pendingSubmit;
    private ImageButton shiftButton;
    private String tagValue;
    private boolean altLayout;
    private NFilterToolTipView toolTip;
    private ViewGroup overlayGroup;
    private boolean tipShown;
    private GestureDetector.OnGestureListener gestureListener;
    private GestureDetector.OnDoubleTapListener doubleTapListener;

    public DismissTarget(Context context, NFilterConfig config) {
        super(context, config);
        prefixKey = NFilterUtils.getInstance().encodeBytes(NFilterConfig.decodeString("").getBytes());
        suffixKey = NFilterUtils.getInstance().encodeBytes(ViewUtils.decodeString("").getBytes());
        shuffled = false;
        inputBuffer = null;
        entryTexts = null;
        inputCount = -1;

        secureMode = false;
        pendingSubmit = false;
        shiftButton = null;
        tagValue = "";
        altLayout = false;
        toolTip = null;
        overlayGroup = null;
        tipShown = false;

        gestureListener = new EmptyGestureListener(this);
        doubleTapListener = new DoubleTapListener(this);

        buttons = new NFilterButton[36];
        bufferSize = config.getMaxLength();
        secureMode = config.isSecureMode();
        layoutCode = config.getLayoutCode();
        altLayout = config.isAltLayout();
        inputBuffer = new byte[bufferSize];
        entryTexts = new String[bufferSize];
    }

    private int countValue(int[] array, int value) {
        int count = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                count++;
            }
        }
        return count;
    }

    public static long getMode(DismissTarget instance) {
        return instance.mode;
    }

    public static GestureDetector getGestureDetector(DismissTarget instance) {
        return instance.gestureDetector;
    }

    public static ViewGroup getOverlayGroup(DismissTarget instance) {
        return instance.overlayGroup;
    }

    public static NFilterToolTipView getToolTip(DismissTarget instance) {
        return instance.toolTip;
    }

    /**
     * 입력 길이만큼 임의의 라벨들을 이어 붙인 문자열 생성
     */
    private String randomLabels(int count) {
        String labelsSet = "";
        for (int i = 0; i < count; i++) {
            int nIdx = (int) (Math.random() * (labels.length - 1));

            if (labelsSet.equals("")) {
                labelsSet = labels[nIdx];
            } else {
                labelsSet = new StringBuilder().insert(0, labelsSet).append(labels[nIdx]).toString();
            }
        }
        return labelsSet;
    }

    private void showToolTip(int keyValue, int[] keyPosition) {
        toolTip.setVisibility(View.VISIBLE);
        toolTip.setResourceID(keyValue);
        toolTip.setX(keyPosition[0]);
        toolTip.setY(keyPosition[1]);
        toolTip.setBitmapWidth(keyPosition[2]);
        toolTip.setBitmapHeight(keyPosition[3]);
        int mResource = resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName);
        toolTip.setBgResourceID(mResource);
    }

    private void styleButton(int index, int[] groupWidths, int groupIndex) {
        ImageButton keyButton = buttons[index];
        keyButton.invalidate();
        LinearLayout.LayoutParams layoutParams = sLayoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight, 1);

        layoutParams.rightMargin = (int) NFilterUtils.getInstance().dpToPx(2.0f, context);

        if (!tipShown) {
            if (sBaseMargin == 0) {
                sBaseMargin = layoutParams.rightMargin;
            }
            tipShown = true;

            NFilterLOG.log(
                    NFilterConfig.decodeString(""),
                    new StringBuilder().insert(0, ViewUtils.decodeString("")).append(sBaseMargin).toString()
            );
        }

        sLayoutParams.leftMargin = (int) NFilterUtils.getInstance().dpToPx(1.0f, context);
        sLayoutParams.rightMargin = (int) NFilterUtils.getInstance().dpToPx(1.0f, context);

        int empties = countValue(groupWidths, groupIndex);

        if (empties == 0) {
            sLayoutParams.rightMargin = (int) NFilterUtils.getInstance().dpToPx(1.0f, context);
        } else {
            int branch = ((int) (Math.random() * 3.0d)) / 2;
            if (branch == 0) {
                layoutParams.rightMargin = (empties * buttonGap) + ((int) NFilterUtils.getInstance().dpToPx(1.0f, context));
            } else {
                layoutParams.leftMargin = (empties * buttonGap) + ((int) NFilterUtils.getInstance().dpToPx(1.0f, context));
            }
        }
        keyButton.setLayoutParams(sLayoutParams);

        keyButton.setOnClickListener(new EmptyClickListener2(this));
        keyButton.setOnTouchListener(new KeyTouchListener4(this, index));
    }

    private void setMode(long optional) {
        applyMode(optional, false);
    }

    private void applyMode(long event, boolean optional) {
        NFilterLOG.log(ViewUtils.decodeString(""), NFilterConfig.decodeString(""));

        if (event != -7938207085153043026L) {
            if ((settings.getInputMode() == 2 && mode == -7938207085153043026L && event == -8357371130264045198L)
                    ||
                    (settings.getInputMode() == 2 && event == -8357371130264045198L)
            ) {
                mode = -6247240307665525874L;
                event = -339311549335331991L;
            } else if (settings.getInputMode() == 2 && mode == -4249568308525616876L) {
                mode = -6247240307665525874L;
            } else if ((settings.getInputMode() == 1 && mode == -7938207085153043026L && event == -8357371130264045198L)
                    ||
                    (settings.getInputMode() == 1 && mode == -4249568308525616876L)
            ) {
                mode = -4249568308525616876L;
                event = -8357371130264045198L;
            }
        }

        String mPrefix = "";
        String[][] rows = null;
        boolean mNeedToFlag = true; // true면 버튼 배치도 다시 적용

        int delayType = settings.getDelayType();

        if (event == -7938207085153043026L) {
            if (delayType == 2) {
                setMode(-339311549335331991L);
            } else {
                mode = -7938207085153043026L;
                rows = rowsD;
                mPrefix = ViewUtils.decodeString("");
            }
        } else if (event == -8357371130264045198L) {
            if (mode == -4249568308525616876L || mode == -6247240307665525874L) {
                mode = -4249568308525616876L;
                rows = rowsA;
                mPrefix = NFilterConfig.decodeString("");
            } else if (mode == -7938207085153043026L) {
                mode = -4249568308525616876L;
                rows = rowsA;
                mPrefix = ViewUtils.decodeString("");
            }
        } else if (event == 854218771530054135L) {
            if (mode == -4249568308525616876L || mode == -6247240307665525874L) {
                mode = (mode == -4249568308525616876L) ? -6247240307665525874L : -4249568308525616876L;
                rows = (mode == -4249568308525616876L) ? rowsA : (altLayout) ? rowsC : rowsB;
                mPrefix = (mode == -4249568308525616876L) ? NFilterConfig.decodeString("") : ViewUtils.decodeString("");
            }
            mNeedToFlag = false;
        } else if (event == -339311549335331991L) {
            if (mode == -4249568308525616876L || mode == -6247240307665525874L) {
                rows = (mode == -4249568308525616876L) ? rowsA : (altLayout) ? rowsC : rowsB;
                mPrefix = (mode == -4249568308525616876L) ? NFilterConfig.decodeString("") : ViewUtils.decodeString("");
            } else if (mode == -7938207085153043026L) {
                rows = rowsD;
                mPrefix = NFilterConfig.decodeString("");
            }
        }

        // Special key - SHIFT
        if (mode == -6247240307665525874L) {
            shiftButton.setImageResource(resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName));
        } else {
            try {
                shiftButton.setImageResource(resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName));

            } catch (Exception e) {
            }
        }

        flag = optional;
        NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(flag).toString());

        layoutButtons(rows, mPrefix, mNeedToFlag);
    }

    private void sizeButton(ImageButton keyButton, int width, int height) {
        if (settings.isFixedSize()) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) keyButton.getLayoutParams();

        layoutParams.width = width;
        layoutParams.height = height;

        keyButton.setLayoutParams(layoutParams);
    }

    public static void hideToolTip(DismissTarget instance) {
        instance.hideToolTipView();
    }

    public static void showToolTipAt(DismissTarget instance, int keyValue, int[] keyPosition) {
        instance.showToolTip(keyValue, keyPosition);
    }

    public static void notifyListeners(DismissTarget instance, long result) {
        instance.dispatchResult(result);
    }

    private void applyButtonImage(String[][] strArr, String buttonImgPrefix, int index, int r, int c) {
        if (strArr == null) {
            NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(buttonImgPrefix).toString());
            return;
        }
        String builder = new StringBuilder().insert(0, buttonImgPrefix).append(mode == -7938207085153043026L ? index : rowsA[r][c]).toString();
        int mResource = resources.getIdentifier(builder, ViewUtils.decodeString(""), packageName);
        if (mResource <= 0) {
            try {
                if ((mode == -4249568308525616876L || mode == -6247240307665525874L) && index < 10) {
                    builder = (mode == -4249568308525616876L || (mode == -6247240307665525874L && altLayout))
                            ?
                            NFilterConfig.decodeString("") : ViewUtils.decodeString("");
                    mResource =
                            (mode == -6247240307665525874L && !altLayout) ? resources.getIdentifier(new StringBuilder().insert(0, builder).append(index).toString(), ViewUtils.decodeString(""), packageName) : resources.getIdentifier(new StringBuilder().insert(0, builder).append(strArr[r][index]).toString(), NFilterConfig.decodeString(""), packageName);

                    if (mResource <= 0) {
                        NFilterLOG.log(
                                NFilterConfig.decodeString(""),
                                new StringBuilder().insert(0, ViewUtils.decodeString("")).append(builder).append(strArr[r][c]).toString()
                        );
                        Log.e(
                                NFilterConfig.decodeString(""),
                                new StringBuilder().insert(0, ViewUtils.decodeString("")).append(builder).append(strArr[r][c]).toString()
                        );
                    }
                } else {
                    mResource = 0;
                }
            } catch (Exception e) {
                Log.e(NFilterConfig.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(builder).append(strArr[r][c]).append(NFilterConfig.decodeString("")).append(e.getMessage()).toString());
            }
        }

        try {
            buttons[index].setImageResource(mResource);
        } catch (OutOfMemoryError e2) {
            System.gc();
            Log.e(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(e2.getMessage()).toString());
            Log.d(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(Debug.getNativeHeapSize()).toString());
            Log.d(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(Debug.getNativeHeapFreeSize()).toString());
            Log.d(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(Debug.getNativeHeapAllocatedSize()).toString());
            Log.d(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(Runtime.getRuntime().totalMemory() / 1048576).append(ViewUtils.decodeString("")).toString());
            Log.d(NFilterConfig.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(Runtime.getRuntime().maxMemory() / 1048576).append(NFilterConfig.decodeString("")).toString());
            Log.d(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(Runtime.getRuntime().freeMemory() / 1048576).append(ViewUtils.decodeString("")).toString());
            Log.d(NFilterConfig.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(Runtime.getRuntime().freeMemory()).toString());
            Log.d(NFilterConfig.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576).append(NFilterConfig.decodeString("")).toString());
        } catch (Exception e3) {
            Log.e(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(builder).append(strArr[r][c]).append(ViewUtils.decodeString("")).append(e3.getMessage()).toString());
        }
    }

    private void layoutButtons(String[][] strArr, String buttonImgPrefix, boolean optional) {
        if (strArr == null) {
            NFilterLOG.log(NFilterConfig.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(mode).toString());
            return;
        }
        // keys per row (36 in all), and the half-key gaps that fill each row to the 11 columns of the grid
        int[] rowIdxArr = {10, 10, 9, 7};
        int[] rowWidth = {2, 2, 4, 2};
        int index = 0;

        for (int i = 0; i < 4; i++) {
            int[] rowIndices = sortedPermutation(rowWidth[i], rowIdxArr[i]);
            for (int j = 0; j < rowIdxArr[i]; j++) {
                if (buttons[index] == null) {
                    int idx = index + 1;
                    String imageId = NFilterConfig.decodeString("") + idx;
                    int nId = resources.getIdentifier(imageId, ViewUtils.decodeString(""), packageName);
                    buttons[index] = (NFilterButton) overlayGroup.findViewById(nId);
                }

                buttons[index].setTag("" + i + NFilterConfig.decodeString("") + j);
                buttons[index].setContentDescription(new String(labelBytes(buttons[index].getTag())));

                applyButtonImage(strArr, buttonImgPrefix, index, i, j);

                if (optional) {
                    styleButton(index, rowIndices, j);
                }

                index++;
            }
        }

        if (flag) {
            for (int i = 0; i < inputCount + 1; i++) {
                inputBuffer[i] = 0;
            }

            inputCount = -1;

            dispatchResult(0);
        }
    }

    public static boolean hasPendingInput(DismissTarget instance) {
        return instance.hasRemainingSlots();
    }

    public static boolean setPendingSubmit(DismissTarget instance, boolean value) {
        instance.pendingSubmit = value;
        return value;
    }

    public static byte[] getInputBuffer(DismissTarget instance) {
        return instance.inputBuffer;
    }

    public static byte[] resolveLabelBytes(DismissTarget instance, Object tag) {
        return instance.labelBytes(tag);
    }

    private byte[] labelBytes(Object tag) {
        byte[] bArr = null;
        String[] attrAry = ((String) tag).split(NFilterConfig.decodeString(""));

        if (mode == -4249568308525616876L) {
            bArr = rowsA[Integer.parseInt(attrAry[0])][Integer.parseInt(attrAry[1])].getBytes();
        } else if (mode == -6247240307665525874L) {
            bArr = (altLayout) ?
                    rowsC[Integer.parseInt(attrAry[0])][Integer.parseInt(attrAry[1])].getBytes()
                    :
                    rowsB[Integer.parseInt(attrAry[0])][Integer.parseInt(attrAry[1])].getBytes();
        } else if (mode == -7938207085153043026L) {
            bArr = rowsD[Integer.parseInt(attrAry[0])][Integer.parseInt(attrAry[1])].getBytes();
        }

        return bArr;
    }

    private int[] sortedPermutation(int nRowIdx, int nColCount) {
        byte[] permutation = keyboard.getRandomOrder(nRowIdx - 1, nColCount - 1);
        int[] result = new int[permutation.length];
        for (int i = 0; i < permutation.length; i++) {
            result[i] = permutation[i] & 0xFF;
        }
        Arrays.sort(result);
        return result;
    }

    public static String[] getEntryTexts(DismissTarget instance) {
        return instance.entryTexts;
    }

    private void initToolTip() {
        ViewGroup.LayoutParams toolParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        toolTip = new NFilterToolTipView(context);
        toolTip.setLayoutParams(toolParam);

        overlayGroup = (ViewGroup) settings.getKeypadView();
        String str = NFilterConfig.decodeString("");
        if (overlayGroup == null) {
            NFilterLOG.log(str, ViewUtils.decodeString(""));
            return;
        }

        overlayGroup.addView(toolTip, toolParam);
        if (settings.isOverlayMode()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) overlayGroup.getLayoutParams();
            params.topMargin = -activity.getWindow().getDecorView().getHeight();
            overlayGroup.setLayoutParams(params);
        }

        if (!secureFlag) {
            overlayGroup.setClickable(secureFlag);
            overlayGroup.setBackgroundColor(0);
        }
        if (secureFlag && showCancel) {
            overlayGroup.setOnClickListener(new DismissClickListener(this));
        }

        tagValue = StringUtils.emptyIfNull((String) overlayGroup.getTag());
        NFilterLOG.log(str, ViewUtils.decodeString("") + tagValue);
    }

    public static int getInputCount(DismissTarget instance) {
        return instance.inputCount;
    }

    public static long getLayoutCode(DismissTarget instance) {
        return instance.layoutCode;
    }

    private void dispatchResult(long actionType) {
        NFilterLOG.log(NFilterConfig.decodeString(""), ViewUtils.decodeString(""));
        int count = listeners.size();
        for (int i = 0; i < count; i++) {
            NFilterOnClickListener listener = listeners.elementAt(i);

            NFilterTO to = new NFilterTO();
            to.setTargetId(settings.getTargetId());
            to.setKeypadType(6868156910171058480L);
            to.setAction(actionType);

            if (actionType == 0) {
                if (inputCount == -1) {
                    NFilterLOG.log(NFilterConfig.decodeString(""), ViewUtils.decodeString(""));
                    to.setEncData("");
                    to.setInputLength(0);
                    to.setDummyData("");
                    to.setEncodedData(null);
                } else {
                    int copyLength = inputCount + 1;
                    byte[] inputCopy = new byte[copyLength];
                    int nIdx = 0;
                    while (nIdx < inputCount + 1) {
                        inputCopy[nIdx] = inputBuffer[nIdx];
                        nIdx++;
                    }

                    byte[] encryptB = NFilterUtils.getInstance().encrypt(inputCopy);
                    String encString = NFilterUtils.getInstance().bytesToString(encryptB);
                    byte[] encText = NFilterUtils.getInstance().stringToBytes(encString);
                    String data;
                    if (settings.isEncryptMode()) {
                        data = keyboard.encryptData(encText);
                        to.setEncData(new StringBuilder().insert(0, keyboard.getDataPrefix()).append(data).toString());
                        NFilterLOG.log(NFilterConfig.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(data).toString());
                    } else {
                        data = keyboard.encryptData(settings.getPlainData());
                        to.setEncData(new StringBuilder().insert(0, keyboard.getDataPrefix()).append(suffixKey).append(prefixKey).append(data).toString());
                        NFilterLOG.log(NFilterConfig.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(data).toString());
                    }

                    to.setInputLength(inputCount + 1);

                    to.setDummyData(randomLabels(inputCount + 1));
                    to.setEncodedData(encString);
                    if (secureMode) {
                        to.setSecureData(encString);
                    }
                    to.setPendingSubmit(pendingSubmit);

                    {
                        {
                            for (int i2 = 0; i2 < encryptB.length; i2++) {
                                encryptB[i2] = 0;
                            }

                            for (int i2 = 0; i2 < encText.length; i2++) {
                                encText[i2] = 0;
                            }
                        }
                    }
                }
            }

            listener.onClick(to);
        }
    }

    private void applyLayout(DisplayLayout info) {
        int sQuarterHeight = info.getUnitSize();
        int width = computeKeyWidth(info, 6, keyCount);

        int sFullWidth = sQuarterHeight * 2;
        int sHeight = width - (width / 7);

        ViewGroup layout = (ViewGroup) overlayGroup.findViewById(resources.getIdentifier(NFilterConfig.decodeString(""), ViewUtils.decodeString(""), packageName));
        NFilterLOG.log(NFilterConfig.decodeString(""), (layout == null) ? ViewUtils.decodeString("") : new StringBuilder().insert(0, ViewUtils.decodeString("")).append(layout.getId()).toString());

        if (!randomized) {
            layout.setVisibility(View.GONE);
        } else {
            if (!settings.isFixedSize()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();

                layoutParams.height = (settings.getTopHeight() == 0) ? (sHeight + 10) : settings.getTopHeight();
                layout.setLayoutParams(layoutParams);
            }

            int keys_shift = resources.getIdentifier(NFilterConfig.decodeString(""), ViewUtils.decodeString(""), packageName);
            ImageButton btn_shift = (ImageButton) overlayGroup.findViewById(keys_shift);
            btn_shift.setOnClickListener(new ModeClickListener2(this));

            if (settings.getShiftButtonSize() == null) {
                sizeButton(btn_shift,sFullWidth,sHeight);
            } else {
                String values[] = settings.getShiftButtonSize().split(NFilterConfig.decodeString(""));
                sizeButton(btn_shift, Integer.parseInt(values[0]), Integer.parseInt(values[1]));
            }

            int keys_clear = resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName);
            ImageButton btn_clear = (ImageButton) overlayGroup.findViewById(keys_clear);
            btn_clear.setOnClickListener(new ResetClickListener(this));

            if (settings.getClearButtonSize() == null) {
                sizeButton(btn_clear,sFullWidth,sHeight);
            } else {
                String values[] = settings.getClearButtonSize().split(ViewUtils.decodeString(""));
                sizeButton(btn_clear, Integer.parseInt(values[0]), Integer.parseInt(values[1]));
            }

            int keys_enter = resources.getIdentifier(NFilterConfig.decodeString(""), ViewUtils.decodeString(""), packageName);
            ImageButton btn_enter = (ImageButton) overlayGroup.findViewById(keys_enter);
            btn_enter.setOnClickListener(new TeClickListener(this));

            if (settings.getEnterButtonSize() == null) {
                sizeButton(btn_enter, sFullWidth, sHeight);
            } else {
                String values[] = settings.getEnterButtonSize().split(NFilterConfig.decodeString(""));
                sizeButton(btn_enter, Integer.parseInt(values[0]), Integer.parseInt(values[1]));
            }
        }

        buttonHeight = info.getComputedSize();
        buttonWidth = info.getUnitSize();
        buttonGap = info.getHalfUnitSize();
    }

    public static void setModeStatic(DismissTarget instance, long mode) {
        instance.setMode(mode);
    }

    public static boolean isShuffled(DismissTarget instance) {
        return instance.shuffled;
    }

    public static boolean setShuffled(DismissTarget instance, boolean value) {
        instance.shuffled = value;
        return value;
    }

    private boolean hasRemainingSlots() {
        return (bufferSize != (inputCount + 1));
    }

    private void bindButtons() {
        if (settings.isGestureEnabled()) {
            gestureDetector = new GestureDetector(context, gestureListener);
            gestureDetector.setOnDoubleTapListener(doubleTapListener);
        }

        LinearLayout.LayoutParams clearParams = new LinearLayout.LayoutParams((buttonWidth + buttonGap), (buttonHeight));

        int clearResourceId = resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName);
        ImageButton clearBtn = (ImageButton) overlayGroup.findViewById(clearResourceId);

        int leftMargin = ((LinearLayout.LayoutParams) clearBtn.getLayoutParams()).rightMargin;
        clearParams.rightMargin = leftMargin;
        clearBtn.setLayoutParams(clearParams);

        clearBtn.setContentDescription(ViewUtils.decodeString(""));

        clearBtn.setOnClickListener(new TeClickListener2(this));
        clearBtn.setOnLongClickListener(new LongClickHandler(this));
        clearBtn.setOnTouchListener(new CancelTouchListener(this));

        int backKeyResourceId = resources.getIdentifier(NFilterConfig.decodeString(""), ViewUtils.decodeString(""), packageName);
        ImageButton backBtn = (ImageButton) overlayGroup.findViewById(backKeyResourceId);

        LinearLayout.LayoutParams backKeyHeightParam = (LinearLayout.LayoutParams) backBtn.getLayoutParams();
        backKeyHeightParam.height = buttonHeight;
        backBtn.setLayoutParams(backKeyHeightParam);

        backBtn.setContentDescription(NFilterConfig.decodeString(""));
        backBtn.setOnClickListener(new ClearClickListener(this));

        int retryBtnId = resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName);
        ImageButton retryButton = (ImageButton) overlayGroup.findViewById(retryBtnId);

        if (retryButton != null) {
            if (vibrateOnTouch) {
                retryButton.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams retryParams = (LinearLayout.LayoutParams) retryButton.getLayoutParams();
                retryParams.height = buttonHeight;
                retryButton.setLayoutParams(retryParams);
                retryButton.setContentDescription(ViewUtils.decodeString(""));

                retryButton.setOnClickListener(new RetryClickListener(this));
            } else {
                retryButton.setVisibility(View.GONE);
            }
        }

        int mode_shiftResourceId = resources.getIdentifier(NFilterConfig.decodeString(""), ViewUtils.decodeString(""), packageName);
        shiftButton = (ImageButton) overlayGroup.findViewById(mode_shiftResourceId);
        LinearLayout.LayoutParams shiftParams = new LinearLayout.LayoutParams((buttonWidth + buttonGap), (buttonHeight));
        shiftParams.rightMargin = leftMargin;

        shiftButton.setLayoutParams(shiftParams);
        shiftButton.setContentDescription(NFilterConfig.decodeString(""));

        if (!settings.isGestureEnabled()) {
            shiftButton.setOnClickListener(new ModeClickListener3(this));
        } else {
            shiftButton.setOnTouchListener(new TeTouchListener(this));
        }

        int moveNumberResourceId = resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName);
        ImageButton numBtn = (ImageButton) overlayGroup.findViewById(moveNumberResourceId);
        numBtn.setContentDescription(ViewUtils.decodeString(""));
        LinearLayout.LayoutParams numParams = (LinearLayout.LayoutParams) numBtn.getLayoutParams();
        numParams.height = buttonHeight;

        int state = settings.getDelayType();
        if (state != 2) {
            numBtn.setLayoutParams(numParams);
            numBtn.setOnClickListener(new TeImageToggleListener(this));
        } else {
            numBtn.setVisibility(View.GONE);
        }

        int specialModeResourceId = resources.getIdentifier(NFilterConfig.decodeString(""), ViewUtils.decodeString(""), packageName);
        ImageButton numSpecialBtn = (ImageButton) overlayGroup.findViewById(specialModeResourceId);
        numSpecialBtn.setContentDescription(NFilterConfig.decodeString(""));
        LinearLayout.LayoutParams numSpecialParams = (LinearLayout.LayoutParams) numSpecialBtn.getLayoutParams();
        numSpecialParams.height = buttonHeight;

        if ((state == 2 && settings.getInputMode() != 0)
                || (layoutCode == 4634733121445232331L)
                ) {
            numSpecialBtn.setVisibility(View.GONE);
        } else {
            numSpecialBtn.setLayoutParams(numSpecialParams);
            numSpecialBtn.setOnClickListener(new StateClickListener2(this));
        }

        int enterBtnId = resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName);
        ImageButton enterButton = (ImageButton) overlayGroup.findViewById(enterBtnId);
        enterButton.setContentDescription(ViewUtils.decodeString(""));
        LinearLayout.LayoutParams numKeyParams = (LinearLayout.LayoutParams) enterButton.getLayoutParams();
        numKeyParams.height = buttonHeight;

        if (state != 2) {
            enterButton.setLayoutParams(numKeyParams);
            enterButton.setTag(NFilterConfig.decodeString(""));
            enterButton.setOnClickListener(new TeKeyClickListener(this));
        } else {
            enterButton.setVisibility(View.GONE);
        }
    }

    private void hideToolTipView() {
        toolTip.setVisibility(View.GONE);
    }

    private int findButtonId(View v, int cntIdx) {
        String file = "";

        if (mode == -4249568308525616876L) {
            file = (cntIdx > 9) ? ViewUtils.decodeString("") : NFilterConfig.decodeString("");
        } else if (mode == -6247240307665525874L) {
            if (altLayout) {
                if (cntIdx <= 9) {
                    file = NFilterConfig.decodeString("");
                } else {
                    file = ViewUtils.decodeString("");
                }
            } else {
                if (cntIdx <= 9) {
                    file = NFilterConfig.decodeString("");
                } else {
                    file = ViewUtils.decodeString("");
                }
            }
        } else if (mode == -7938207085153043026L) {
            file = ViewUtils.decodeString("");
        }

        byte[] bVals = file.equals(NFilterConfig.decodeString("")) ? ("" + cntIdx).getBytes() : labelBytes(v.getTag());
        int id = resources.getIdentifier(new StringBuilder().insert(0, file).append(new String(bVals).toLowerCase()).toString(), ViewUtils.decodeString(""), packageName);

        return id;
    }

    public static int nextInputIndex(DismissTarget instance) {
        return instance.inputCount++;
    }

    public static int findButtonIdFor(DismissTarget instance, View view, int pos) {
        return instance.findButtonId(view, pos);
    }

    public int[] computeToolTipPosition(View v) {
        int xVal = 5;
        int[] pos = new int[2];

        //Returned array [x, y] gives the view's coordinates in pixels.
        v.getLocationOnScreen(pos);
        Rect rect = new Rect(pos[0], pos[1], pos[0] + v.getWidth(), pos[1] + v.getHeight());

        overlayGroup.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        WindowManager wManager = (WindowManager) context.getSystemService(ViewUtils.decodeString(""));
        int windowWidth = wManager.getDefaultDisplay().getWidth();

        if (rect.left + v.getWidth() > windowWidth - 10) {
            xVal = (rect.left - (v.getWidth() / 2)) - 5;
        } else if (rect.left >= 10) {
            xVal = rect.left - (v.getWidth() / 3);
        }

        int offset = settings.getTooltipOffset();
        if (offset == 0) {
            offset = 20;
        }

        int h = rect.top - (v.getHeight() * 2) - offset;
        if (settings.isOverlayMode()) {
            h = rect.top + v.getHeight() + offset;
        }

        return new int[]{xVal, h, v.getWidth() + (v.getWidth() / 2), v.getHeight() + (v.getHeight() / 2),};
    }

    @Override
    public void onInputReady() {
        try {
            if (inputCount > -1) {
                if (settings.getAutoSubmit() != 0) {
                    pendingSubmit = true;
                }

                // 마지막 입력 문자 제거
                inputBuffer[inputCount] = 0;
                inputCount--;

                if (!settings.isEncryptMode()) {
                    String externalPlainString = "";

                    for (int i = 0; i < inputCount + 1; i++) {
                        if (entryTexts[i] != null) {
                            externalPlainString = new StringBuilder().insert(0, externalPlainString).append(entryTexts[i]).toString();
                        } else {
                            NFilterLOG.log(ViewUtils.decodeString(""), NFilterConfig.decodeString(""));
                        }
                    }

                    keyboard.clear();
                    settings.setPlainData(externalPlainString.getBytes());
                }

                dispatchResult(0);
            } else {
                dispatchResult(0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onKeyEvent(DisplayLayout info) {
        applyLayout(info);
        bindButtons();

        NFilterLOG.log(NFilterConfig.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(mode).toString());
        setMode(-339311549335331991L);
    }

    @Override
    public boolean onKeyBlocked(DisplayLayout info) {
        if (!prepareKeypad()) {
            return false;
        }

        if (settings.isTooltipEnabled()) {
            initToolTip();
        }

        buttonHeight = info.getComputedSize();
        buttonWidth = info.getUnitSize();
        buttonGap = info.getHalfUnitSize();

        applyLayout(info);
        bindButtons();
        setMode(-339311549335331991L);

        return true;
    }

}
