/*
 * Drives a 36-key character keypad. Each key's image comes from a resource name, the spacing
 * within each row is randomized, and typed bytes reach listeners only after they pass through the
 * encryption calls. setUpKeypad runs the steps in a fixed order: initToolTip (which also sets
 * overlayGroup), then applyLayout for sizes and the three top buttons, then bindButtons for the
 * function keys, then setMode. setMode goes through applyMode to layoutButtons, which gives every
 * key a tag, a label, an image and margins. The mode is one of three long constants, and it
 * selects the key table: rowsA, rowsB or rowsC, or rowsD. Input is held in inputBuffer and
 * entryTexts, with inputCount as the last used index. Deleting and clearing both end in
 * dispatchResult, which builds one NFilterTO for each listener.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Color;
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

public class CharKeypad extends SecureKeypadBase {
    /**
     * Static, so every CharKeypad shares it. styleButton replaces it with a new object for each
     * key, so it only ever holds the params of the most recently styled key.
     */
    private static LinearLayout.LayoutParams sLayoutParams;
    /**
     * Static too. Set once from the first 2dp right margin seen while it is still zero, and then
     * only logged.
     */
    private static int sBaseMargin;
    /**
     * Set by applyMode and read once by layoutButtons. When true, the typed input is wiped after
     * the keys are laid out.
     */
    private boolean clearOnLayout = false;
    /**
     * 현재 키패드 모드
     */
    private long mode = -4249568308525616876L;
    /**
     * 현재 키패드 레이아웃 코드
     */
    private long layoutCode = 2986451623921606016L;
    /**
     * The rowsA key table. Its four rows hold 10, 10, 9 and 7 entries, 36 in all, which matches
     * the keysPerRow counts in layoutButtons and the size of the buttons array. labelBytes reads
     * an entry by row and column parsed from a button's tag. applyButtonImage uses the entry as
     * part of an image name.
     */
    private final String rowsA[][] = {
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString("")},
            {ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")}
    };
    /**
     * The rowsB table, used in mode -6247240307665525874L when altLayout is false. It has the same
     * 10/10/9/7 shape as rowsA, so the same row and column tag reaches a key in every table.
     */
    private final String rowsB[][] = {
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString("")},
            {ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")}
    };
    /**
     * The rowsC table, used in place of rowsB in mode -6247240307665525874L when altLayout is
     * true.
     */
    private final String rowsC[][] = {
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString("")},
            {ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")}
    };
    /**
     * The rowsD table, used only in mode -7938207085153043026L. In that mode applyButtonImage
     * names images by key index rather than by this table's entries.
     */
    private final String rowsD[][] = {
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")},
            {NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString("")},
            {ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString(""), NFilterConfig.decodeString(""), ViewUtils.decodeString("")}
    };
    /**
     * Pool of 28 strings that randomLabels draws from to build dummy text of the same length as
     * the input.
     */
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
    /**
     * The initial 64 is replaced in the constructor by config.getMaxLength(), which also sizes
     * inputBuffer and entryTexts.
     */
    private int bufferSize = 64;
    /**
     * Passed to computeKeyWidth in applyLayout. Nothing in this class assigns it after its initial
     * zero.
     */
    private int keyCount = 0;
    private String prefixKey;
    private String suffixKey;
    private boolean shiftLocked;
    /**
     * One byte per typed key, filled from index 0 up to inputCount. Clearing and deleting write
     * zeros back over the slots they give up.
     */
    private byte[] inputBuffer;
    /**
     * Holds one text per input position. It runs parallel to inputBuffer and is concatenated by
     * deleteLastInput when encrypt mode is off.
     */
    private String[] entryTexts;
    /**
     * Index of the last filled slot. -1 means nothing is typed, so the input length is always
     * inputCount + 1.
     */
    private int inputCount;
    private boolean secureMode;
    /**
     * Copied into each NFilterTO that carries input. deleteLastInput sets it to true when
     * settings.getAutoSubmit() is nonzero.
     */
    private boolean pendingSubmit;
    private ImageButton shiftButton;
    private String tagValue;
    private boolean altLayout;
    private NFilterToolTipView toolTip;
    private ViewGroup overlayGroup;
    private boolean marginLogged;
    private GestureDetector.OnGestureListener gestureListener;
    private GestureDetector.OnDoubleTapListener doubleTapListener;

    /**
     * Fields start at neutral values here and are then overwritten from config. The buffers must
     * be sized from config.getMaxLength() before any input arrives, because hasRemainingSlots
     * compares against that same length.
     */
    public CharKeypad(Context context, NFilterConfig config) {
        super(context, config);
        // prefixKey and suffixKey are computed once here. dispatchResult places them, suffix
        // first, between the data prefix and the data when encrypt mode is off.
        prefixKey = NFilterUtils.getInstance().encodeBytes(NFilterConfig.decodeString("").getBytes());
        suffixKey = NFilterUtils.getInstance().encodeBytes(ViewUtils.decodeString("").getBytes());
        shiftLocked = false;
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
        marginLogged = false;

        gestureListener = new EmptyGestureListener(this);
        doubleTapListener = new DoubleTapListener(this);

        // 36 slots, one per entry of the four key tables. layoutButtons fills them lazily from the
        // overlay view.
        buttons = new NFilterButton[36];
        bufferSize = config.getMaxLength();
        secureMode = config.isSecureMode();
        layoutCode = config.getLayoutCode();
        altLayout = config.isAltLayout();
        inputBuffer = new byte[bufferSize];
        entryTexts = new String[bufferSize];
    }

    /**
     * Counts how many entries of array equal value. For gapColumns {2, 5, 5} and value 5 it
     * returns 2, and styleButton multiplies that count by buttonGap.
     */
    private int countValue(int[] array, int value) {
        int count = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                count++;
            }
        }
        return count;
    }

    /**
     * These static accessors expose private state to code that holds a CharKeypad reference, such
     * as the listener objects built with this in the constructor and in bindButtons.
     */
    public static long getMode(CharKeypad instance) {
        return instance.mode;
    }

    public static GestureDetector getGestureDetector(CharKeypad instance) {
        return instance.gestureDetector;
    }

    public static ViewGroup getOverlayGroup(CharKeypad instance) {
        return instance.overlayGroup;
    }

    public static NFilterToolTipView getToolTip(CharKeypad instance) {
        return instance.toolTip;
    }

    /**
     * 입력 길이만큼 임의의 라벨들을 이어 붙인 문자열 생성
     */
    private String randomLabels(int count) {
        // Builds the string by concatenating count picks. It returns an empty string for a count
        // of zero. Calling it with 3 returns three randomly chosen labels joined end to end.
        String result = "";
        for (int i = 0; i < count; i++) {
            // Math.random() is below 1, so the cast gives an index from 0 up to labels.length - 2.
            // With 28 labels that is 0 to 26.
            int index = (int) (Math.random() * (labels.length - 1));

            if (result.equals("")) {
                result = labels[index];
            } else {
                result = new StringBuilder().insert(0, result).append(labels[index]).toString();
            }
        }
        return result;
    }

    /**
     * Expects keyPosition in the shape returned by computeToolTipPosition: x, y, width, height.
     * Requires toolTip to have been made by initToolTip, which happens only when tooltips are
     * enabled.
     */
    private void showToolTip(int keyValue, int[] keyPosition) {
        toolTip.setVisibility(View.VISIBLE);
        toolTip.setResourceID(keyValue);
        toolTip.setX(keyPosition[0]);
        toolTip.setY(keyPosition[1]);
        toolTip.setBitmapWidth(keyPosition[2]);
        toolTip.setBitmapHeight(keyPosition[3]);
        // The background is looked up by name for every showing, so the resource is resolved
        // against packageName each time.
        int backgroundId = resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName);
        toolTip.setBgResourceID(backgroundId);
    }

    /**
     * Gives one key its size, its randomized side margins and its listeners. gapColumns is the
     * sorted list of columns in this row that receive an extra gap, and column is this key's
     * position in the row.
     */
    private void styleButton(int index, int[] gapColumns, int column) {
        ImageButton keyButton = buttons[index];
        keyButton.invalidate();
        // layoutParams and sLayoutParams refer to one object, so setting a margin through either
        // name changes the params given to the button.
        LinearLayout.LayoutParams layoutParams = sLayoutParams = new LinearLayout.LayoutParams(buttonWidth, buttonHeight, 1);

        // This 2dp right margin is only used to seed sBaseMargin and the log. Both margins are
        // reset to 1dp a few lines down.
        layoutParams.rightMargin = (int) NFilterUtils.getInstance().dpToPx(2.0f, context);

        if (!marginLogged) {
            if (sBaseMargin == 0) {
                sBaseMargin = layoutParams.rightMargin;
            }
            marginLogged = true;

            NFilterLOG.log(
                    NFilterConfig.decodeString(""),
                    new StringBuilder().insert(0, ViewUtils.decodeString("")).append(sBaseMargin).toString()
            );
        }

        // Both sides default to 1dp. Only a key whose column appears in gapColumns gets a wider
        // margin.
        sLayoutParams.leftMargin = (int) NFilterUtils.getInstance().dpToPx(1.0f, context);
        sLayoutParams.rightMargin = (int) NFilterUtils.getInstance().dpToPx(1.0f, context);

        // A column listed twice in gapColumns gets a double gap. With buttonGap 20 and 1dp equal
        // to 3px, two matches give a 43px margin.
        int empties = countValue(gapColumns, column);

        if (empties == 0) {
            sLayoutParams.rightMargin = (int) NFilterUtils.getInstance().dpToPx(1.0f, context);
        } else {
            // (int)(Math.random() * 3) is 0, 1 or 2, and dividing by 2 maps these to 0, 0 and 1.
            // The gap therefore goes on the right about two times in three and on the left about
            // one time in three.
            int branch = ((int) (Math.random() * 3.0d)) / 2;
            if (branch == 0) {
                layoutParams.rightMargin = (empties * buttonGap) + ((int) NFilterUtils.getInstance().dpToPx(1.0f, context));
            } else {
                layoutParams.leftMargin = (empties * buttonGap) + ((int) NFilterUtils.getInstance().dpToPx(1.0f, context));
            }
        }
        // The listeners are set again each time a key is restyled. This happens on every layout
        // pass with restyle true, but not on a mode toggle.
        keyButton.setLayoutParams(sLayoutParams);

        keyButton.setOnClickListener(new EmptyClickListener2(this));
        keyButton.setOnTouchListener(new KeyTouchListener4(this, index));
    }

    /**
     * Every path through setMode passes false, so a mode change keeps the typed input.
     */
    private void setMode(long event) {
        applyMode(event, false);
    }

    /**
     * Works out the new mode and key table from the event and the current settings, updates the
     * shift key's image, and lays out the keys. The events handled are -8357371130264045198L (go
     * to the rowsA mode), 854218771530054135L (toggle between rowsA and rowsB/C),
     * -339311549335331991L (redraw the current mode) and -7938207085153043026L (go to the rowsD
     * mode).
     */
    private void applyMode(long event, boolean clearInput) {
        NFilterLOG.log(ViewUtils.decodeString(""), NFilterConfig.decodeString(""));

        // Before dispatch, input mode 2 or 1 can rewrite the event. Under input mode 2, event
        // -8357371130264045198L becomes a redraw in mode -6247240307665525874L. Under input mode
        // 1, the rowsA mode or a rowsD-to-rowsA request becomes event -8357371130264045198L in
        // mode -4249568308525616876L.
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

        String imagePrefix = "";
        String[][] rows = null;
        boolean restyle = true; // true면 버튼 배치도 다시 적용

        int delayType = settings.getDelayType();

        // With delay type 2 the rowsD mode is refused and a redraw is run instead. That nested
        // call does the layout, and this call then reaches layoutButtons with null rows, which
        // only logs.
        if (event == -7938207085153043026L) {
            if (delayType == 2) {
                setMode(-339311549335331991L);
            } else {
                mode = -7938207085153043026L;
                rows = rowsD;
                imagePrefix = ViewUtils.decodeString("");
            }
        } else if (event == -8357371130264045198L) {
            if (mode == -4249568308525616876L || mode == -6247240307665525874L) {
                mode = -4249568308525616876L;
                rows = rowsA;
                imagePrefix = NFilterConfig.decodeString("");
            } else if (mode == -7938207085153043026L) {
                mode = -4249568308525616876L;
                rows = rowsA;
                imagePrefix = ViewUtils.decodeString("");
            }
        } else if (event == 854218771530054135L) {
            if (mode == -4249568308525616876L || mode == -6247240307665525874L) {
                mode = (mode == -4249568308525616876L) ? -6247240307665525874L : -4249568308525616876L;
                rows = (mode == -4249568308525616876L) ? rowsA : (altLayout) ? rowsC : rowsB;
                imagePrefix = (mode == -4249568308525616876L) ? NFilterConfig.decodeString("") : ViewUtils.decodeString("");
            }
            restyle = false;
        } else if (event == -339311549335331991L) {
            if (mode == -4249568308525616876L || mode == -6247240307665525874L) {
                rows = (mode == -4249568308525616876L) ? rowsA : (altLayout) ? rowsC : rowsB;
                imagePrefix = (mode == -4249568308525616876L) ? NFilterConfig.decodeString("") : ViewUtils.decodeString("");
            } else if (mode == -7938207085153043026L) {
                rows = rowsD;
                imagePrefix = NFilterConfig.decodeString("");
            }
        }

        // Special key - SHIFT
        if (mode == -6247240307665525874L) {
            // shiftButton is assigned in bindButtons, so bindButtons must run before any mode
            // change. Only the non-shifted branch below is guarded against exceptions.
            shiftButton.setImageResource(resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName));
        } else {
            try {
                shiftButton.setImageResource(resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName));

            } catch (Exception e) {
            }
        }

        // Stored in a field rather than passed on, because layoutButtons reads it after it has
        // placed all keys.
        clearOnLayout = clearInput;
        NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(clearOnLayout).toString());

        layoutButtons(rows, imagePrefix, restyle);
    }

    /**
     * Does nothing when settings ask for fixed sizes. Otherwise it expects the button's params to
     * be RelativeLayout params, since the cast below fails for any other parent layout.
     */
    private void sizeButton(ImageButton keyButton, int width, int height) {
        if (settings.isFixedSize()) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) keyButton.getLayoutParams();

        layoutParams.width = width;
        layoutParams.height = height;

        keyButton.setLayoutParams(layoutParams);
    }

    public static void hideToolTip(CharKeypad instance) {
        instance.hideToolTipView();
    }

    public static void showToolTipAt(CharKeypad instance, int keyValue, int[] keyPosition) {
        instance.showToolTip(keyValue, keyPosition);
    }

    public static void notifyListeners(CharKeypad instance, long result) {
        instance.dispatchResult(result);
    }

    /**
     * Resolves and sets the image for one key. The name is imagePrefix followed by the key index
     * in the rowsD mode, or by the rowsA entry at this row and column in every other mode.
     */
    private void applyButtonImage(String[][] rows, String imagePrefix, int index, int row, int column) {
        if (rows == null) {
            NFilterLOG.log(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(imagePrefix).toString());
            return;
        }
        String imageName = new StringBuilder().insert(0, imagePrefix).append(mode == -7938207085153043026L ? index : rowsA[row][column]).toString();
        int imageId = resources.getIdentifier(imageName, ViewUtils.decodeString(""), packageName);
        // getIdentifier returns 0 when no resource matches. That 0 triggers a second lookup with
        // another prefix, but only for the first ten keys (row 0, where index equals column) in
        // the rowsA or rowsB/C modes.
        if (imageId <= 0) {
            try {
                if ((mode == -4249568308525616876L || mode == -6247240307665525874L) && index < 10) {
                    imageName = (mode == -4249568308525616876L || (mode == -6247240307665525874L && altLayout))
                            ?
                            NFilterConfig.decodeString("") : ViewUtils.decodeString("");
                    // In mode -6247240307665525874L without altLayout, the fallback name ends in
                    // the key index. Otherwise it ends in the rows entry at index.
                    imageId =
                            (mode == -6247240307665525874L && !altLayout) ? resources.getIdentifier(new StringBuilder().insert(0, imageName).append(index).toString(), ViewUtils.decodeString(""), packageName) : resources.getIdentifier(new StringBuilder().insert(0, imageName).append(rows[row][index]).toString(), NFilterConfig.decodeString(""), packageName);

                    if (imageId <= 0) {
                        NFilterLOG.log(
                                NFilterConfig.decodeString(""),
                                new StringBuilder().insert(0, ViewUtils.decodeString("")).append(imageName).append(rows[row][column]).toString()
                        );
                        Log.e(
                                NFilterConfig.decodeString(""),
                                new StringBuilder().insert(0, ViewUtils.decodeString("")).append(imageName).append(rows[row][column]).toString()
                        );
                    }
                } else {
                    // Keys outside the fallback case are set with id 0 when their first lookup
                    // failed.
                    imageId = 0;
                }
            } catch (Exception e) {
                Log.e(NFilterConfig.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(imageName).append(rows[row][column]).append(NFilterConfig.decodeString("")).append(e.getMessage()).toString());
            }
        }

        try {
            buttons[index].setImageResource(imageId);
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
            Log.e(ViewUtils.decodeString(""), new StringBuilder().insert(0, NFilterConfig.decodeString("")).append(imageName).append(rows[row][column]).append(ViewUtils.decodeString("")).append(e3.getMessage()).toString());
        }
    }

    /**
     * Walks all 36 keys in row order. For each key it sets the tag and content description,
     * applies the image and, when restyle is true, the margins. It then clears the input if
     * applyMode asked for that.
     */
    private void layoutButtons(String[][] rows, String imagePrefix, boolean restyle) {
        if (rows == null) {
            NFilterLOG.log(NFilterConfig.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(mode).toString());
            return;
        }
        // keys per row (36 in all), and the half-key gaps that fill each row to the 11 columns of the grid
        int[] keysPerRow = {10, 10, 9, 7};
        // Each row draws its own random gap columns, so the extra spacing moves every time restyle
        // runs.
        int[] gapsPerRow = {2, 2, 4, 2};
        int index = 0;

        for (int i = 0; i < 4; i++) {
            int[] gapColumns = sortedPermutation(gapsPerRow[i], keysPerRow[i]);
            for (int j = 0; j < keysPerRow[i]; j++) {
                // Buttons are found once by a resource name ending in the 1-based key number, key
                // 0 being number 1. After that the cached view is reused.
                if (buttons[index] == null) {
                    int number = index + 1;
                    String buttonName = NFilterConfig.decodeString("") + number;
                    int buttonId = resources.getIdentifier(buttonName, ViewUtils.decodeString(""), packageName);
                    buttons[index] = (NFilterButton) overlayGroup.findViewById(buttonId);
                }

                // The tag is row, separator and column, for example row 2, column 4. labelBytes
                // and findKeyImageId split it back into indexes.
                buttons[index].setTag("" + i + NFilterConfig.decodeString("") + j);
                // mode only ever takes the three values labelBytes handles, so a label is found
                // for every key here.
                buttons[index].setContentDescription(new String(labelBytes(buttons[index].getTag())));

                applyButtonImage(rows, imagePrefix, index, i, j);

                if (restyle) {
                    styleButton(index, gapColumns, j);
                }

                index++;
            }
        }

        // Zeroes every used slot from 0 to inputCount, resets inputCount to -1 and sends action 0.
        // That action reports an empty input to the listeners.
        if (clearOnLayout) {
            for (int i = 0; i < inputCount + 1; i++) {
                inputBuffer[i] = 0;
            }

            inputCount = -1;

            dispatchResult(0);
        }
    }

    /**
     * True while inputCount + 1 is still below the maximum length. With a maximum of 8, it turns
     * false once inputCount reaches 7.
     */
    public static boolean canAcceptInput(CharKeypad instance) {
        return instance.hasRemainingSlots();
    }

    /**
     * Returns the value it stored, so a caller can use it inside an expression.
     */
    public static boolean setPendingSubmit(CharKeypad instance, boolean value) {
        instance.pendingSubmit = value;
        return value;
    }

    public static byte[] getInputBuffer(CharKeypad instance) {
        return instance.inputBuffer;
    }

    public static byte[] resolveLabelBytes(CharKeypad instance, Object tag) {
        return instance.labelBytes(tag);
    }

    private byte[] labelBytes(Object tag) {
        byte[] label = null;
        // The tag must have the shape set in layoutButtons, row then column. Any other tag fails
        // in split or parseInt.
        String[] position = ((String) tag).split(NFilterConfig.decodeString(""));

        // getBytes uses the platform default charset, and the table depends on the current mode.
        if (mode == -4249568308525616876L) {
            label = rowsA[Integer.parseInt(position[0])][Integer.parseInt(position[1])].getBytes();
        } else if (mode == -6247240307665525874L) {
            label = (altLayout) ?
                    rowsC[Integer.parseInt(position[0])][Integer.parseInt(position[1])].getBytes()
                    :
                    rowsB[Integer.parseInt(position[0])][Integer.parseInt(position[1])].getBytes();
        } else if (mode == -7938207085153043026L) {
            label = rowsD[Integer.parseInt(position[0])][Integer.parseInt(position[1])].getBytes();
        }

        return label;
    }

    /**
     * Passes count - 1 and range - 1 to keyboard.getRandomOrder. For the first row that means 1
     * and 9. The bytes are widened without sign, so each becomes a value from 0 to 255, and the
     * result is sorted ascending.
     */
    private int[] sortedPermutation(int count, int range) {
        byte[] permutation = keyboard.getRandomOrder(count - 1, range - 1);
        int[] result = new int[permutation.length];
        for (int i = 0; i < permutation.length; i++) {
            result[i] = permutation[i] & 0xFF;
        }
        Arrays.sort(result);
        return result;
    }

    public static String[] getEntryTexts(CharKeypad instance) {
        return instance.entryTexts;
    }

    /**
     * Creates the tooltip view and attaches it to the keypad view from settings. This is also the
     * only place overlayGroup is assigned, and applyLayout, bindButtons and layoutButtons all look
     * up their views through overlayGroup.
     */
    private void initToolTip() {
        ViewGroup.LayoutParams toolTipParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        toolTip = new NFilterToolTipView(context);
        toolTip.setLayoutParams(toolTipParams);

        overlayGroup = (ViewGroup) settings.getKeypadView();
        String str = NFilterConfig.decodeString("");
        // Without a keypad view, the tooltip exists but is never attached, and overlayGroup stays
        // null.
        if (overlayGroup == null) {
            NFilterLOG.log(str, ViewUtils.decodeString(""));
            return;
        }

        overlayGroup.addView(toolTip, toolTipParams);
        // In overlay mode, the keypad view is pulled up by the full height of the window's decor
        // view through a negative top margin.
        if (settings.isOverlayMode()) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) overlayGroup.getLayoutParams();
            params.topMargin = -activity.getWindow().getDecorView().getHeight();
            overlayGroup.setLayoutParams(params);
        }

        // When secureFlag is off, the overlay neither takes clicks nor paints a background. When
        // secureFlag and showCancel are both on, a click on the overlay goes to
        // DismissClickListener.
        if (!secureFlag) {
            overlayGroup.setClickable(secureFlag);
            overlayGroup.setBackgroundColor(Color.TRANSPARENT);
        }
        if (secureFlag && showCancel) {
            overlayGroup.setOnClickListener(new DismissClickListener(this));
        }

        // tagValue records the overlay's tag as a string, passed through StringUtils.emptyIfNull,
        // and is then logged.
        tagValue = StringUtils.emptyIfNull((String) overlayGroup.getTag());
        NFilterLOG.log(str, ViewUtils.decodeString("") + tagValue);
    }

    public static int getInputCount(CharKeypad instance) {
        return instance.inputCount;
    }

    public static long getLayoutCode(CharKeypad instance) {
        return instance.layoutCode;
    }

    /**
     * Sends actionType to every registered listener in a fresh NFilterTO. Only action 0 carries
     * input data, and the encryption below is repeated for each listener, so no result is shared
     * between them.
     */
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
                // An empty input sends empty strings, a length of zero and null encoded data.
                if (inputCount == -1) {
                    NFilterLOG.log(NFilterConfig.decodeString(""), ViewUtils.decodeString(""));
                    to.setEncData("");
                    to.setInputLength(0);
                    to.setDummyData("");
                    to.setEncodedData(null);
                } else {
                    // Copies exactly inputCount + 1 bytes, so the unused tail of inputBuffer is
                    // never encrypted. With inputCount 3, bytes 0 to 3 are copied.
                    int copyLength = inputCount + 1;
                    byte[] inputCopy = new byte[copyLength];
                    int index = 0;
                    while (index < inputCount + 1) {
                        inputCopy[index] = inputBuffer[index];
                        index++;
                    }

                    // The encrypted bytes are turned into a string and back into bytes. The string
                    // becomes the encoded and secure data, and the bytes feed keyboard.encryptData
                    // in encrypt mode.
                    byte[] encrypted = NFilterUtils.getInstance().encrypt(inputCopy);
                    String encryptedText = NFilterUtils.getInstance().bytesToString(encrypted);
                    byte[] encryptedBytes = NFilterUtils.getInstance().stringToBytes(encryptedText);
                    String data;
                    if (settings.isEncryptMode()) {
                        data = keyboard.encryptData(encryptedBytes);
                        to.setEncData(new StringBuilder().insert(0, keyboard.getDataPrefix()).append(data).toString());
                        NFilterLOG.log(NFilterConfig.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(data).toString());
                    } else {
                        // When encrypt mode is off, the encrypted payload comes from
                        // settings.getPlainData(), which deleteLastInput rebuilds from entryTexts,
                        // and not from inputBuffer.
                        data = keyboard.encryptData(settings.getPlainData());
                        to.setEncData(new StringBuilder().insert(0, keyboard.getDataPrefix()).append(suffixKey).append(prefixKey).append(data).toString());
                        NFilterLOG.log(NFilterConfig.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(data).toString());
                    }

                    to.setInputLength(inputCount + 1);

                    // The dummy text has as many labels as there are typed keys.
                    to.setDummyData(randomLabels(inputCount + 1));
                    to.setEncodedData(encryptedText);
                    if (secureMode) {
                        to.setSecureData(encryptedText);
                    }
                    to.setPendingSubmit(pendingSubmit);

                    // Both temporary arrays are zeroed once the NFilterTO holds its strings. The
                    // next listener gets arrays computed anew.
                    for (int i2 = 0; i2 < encrypted.length; i2++) {
                        encrypted[i2] = 0;
                    }

                    for (int i2 = 0; i2 < encryptedBytes.length; i2++) {
                        encryptedBytes[i2] = 0;
                    }
                }
            }

            listener.onClick(to);
        }
    }

    /**
     * Sizes the top button row from the display layout and stores the key sizes. bindButtons and
     * styleButton read those sizes afterwards, so applyLayout must run before them, as both
     * setUpKeypad and reloadKeypad do.
     */
    private void applyLayout(DisplayLayout layout) {
        int unitSize = layout.getUnitSize();
        int width = computeKeyWidth(layout, 6, keyCount);

        int functionWidth = unitSize * 2;
        // Takes one seventh off the computed width. A width of 140 gives a function key height of
        // 120, and a top row of 130 when settings give no top height.
        int functionHeight = width - (width / 7);

        ViewGroup topLayout = (ViewGroup) overlayGroup.findViewById(resources.getIdentifier(NFilterConfig.decodeString(""), ViewUtils.decodeString(""), packageName));
        NFilterLOG.log(NFilterConfig.decodeString(""), (topLayout == null) ? ViewUtils.decodeString("") : new StringBuilder().insert(0, ViewUtils.decodeString("")).append(topLayout.getId()).toString());

        // When the keys are not randomized, the whole top row is hidden and its buttons get
        // neither listeners nor sizes.
        if (!randomized) {
            topLayout.setVisibility(View.GONE);
        } else {
            if (!settings.isFixedSize()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topLayout.getLayoutParams();

                layoutParams.height = (settings.getTopHeight() == 0) ? (functionHeight + 10) : settings.getTopHeight();
                topLayout.setLayoutParams(layoutParams);
            }

            int shiftId = resources.getIdentifier(NFilterConfig.decodeString(""), ViewUtils.decodeString(""), packageName);
            ImageButton shiftKey = (ImageButton) overlayGroup.findViewById(shiftId);
            shiftKey.setOnClickListener(new PrevFieldClickListener6(this));

            // A configured size is a string split into width and height, for example two numbers
            // around the separator. Any other shape fails in parseInt or on the second index.
            if (settings.getShiftButtonSize() == null) {
                sizeButton(shiftKey,functionWidth,functionHeight);
            } else {
                String sizes[] = settings.getShiftButtonSize().split(NFilterConfig.decodeString(""));
                sizeButton(shiftKey, Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]));
            }

            int clearId = resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName);
            ImageButton clearKey = (ImageButton) overlayGroup.findViewById(clearId);
            clearKey.setOnClickListener(new NextFieldClickListener6(this));

            if (settings.getClearButtonSize() == null) {
                sizeButton(clearKey,functionWidth,functionHeight);
            } else {
                String sizes[] = settings.getClearButtonSize().split(ViewUtils.decodeString(""));
                sizeButton(clearKey, Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]));
            }

            int enterId = resources.getIdentifier(NFilterConfig.decodeString(""), ViewUtils.decodeString(""), packageName);
            ImageButton enterKey = (ImageButton) overlayGroup.findViewById(enterId);
            enterKey.setOnClickListener(new DoneClickListener3(this));

            if (settings.getEnterButtonSize() == null) {
                sizeButton(enterKey, functionWidth, functionHeight);
            } else {
                String sizes[] = settings.getEnterButtonSize().split(NFilterConfig.decodeString(""));
                sizeButton(enterKey, Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]));
            }
        }

        // These are the same values setUpKeypad stores. Setting them here also updates them when
        // reloadKeypad passes a new layout.
        buttonHeight = layout.getComputedSize();
        buttonWidth = layout.getUnitSize();
        buttonGap = layout.getHalfUnitSize();
    }

    public static void setModeStatic(CharKeypad instance, long mode) {
        instance.setMode(mode);
    }

    public static boolean isShiftLocked(CharKeypad instance) {
        return instance.shiftLocked;
    }

    public static boolean setShiftLocked(CharKeypad instance, boolean value) {
        instance.shiftLocked = value;
        return value;
    }

    private boolean hasRemainingSlots() {
        return (bufferSize != (inputCount + 1));
    }

    /**
     * Looks up the function keys in overlayGroup, sizes them to buttonWidth, buttonGap and
     * buttonHeight, and attaches their listeners. Visibility depends on the delay type, input
     * mode, layout code and vibrateOnTouch.
     */
    private void bindButtons() {
        if (settings.isGestureEnabled()) {
            gestureDetector = new GestureDetector(context, gestureListener);
            gestureDetector.setOnDoubleTapListener(doubleTapListener);
        }

        // The delete key is one and a half key units wide: a full unit plus the half-unit gap.
        LinearLayout.LayoutParams clearParams = new LinearLayout.LayoutParams((buttonWidth + buttonGap), (buttonHeight));

        int clearResourceId = resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName);
        ImageButton clearBtn = (ImageButton) overlayGroup.findViewById(clearResourceId);

        // The delete key's right margin is read before its params are replaced. This preserves the
        // margin from the inflated layout, which the shift key below reuses.
        int rightMargin = ((LinearLayout.LayoutParams) clearBtn.getLayoutParams()).rightMargin;
        clearParams.rightMargin = rightMargin;
        clearBtn.setLayoutParams(clearParams);

        clearBtn.setContentDescription(ViewUtils.decodeString(""));

        clearBtn.setOnClickListener(new DeleteClickListener6(this));
        clearBtn.setOnLongClickListener(new DeleteLongClickListener6(this));
        clearBtn.setOnTouchListener(new DeleteReleaseListener6(this));

        int backKeyResourceId = resources.getIdentifier(NFilterConfig.decodeString(""), ViewUtils.decodeString(""), packageName);
        ImageButton backBtn = (ImageButton) overlayGroup.findViewById(backKeyResourceId);

        LinearLayout.LayoutParams backParams = (LinearLayout.LayoutParams) backBtn.getLayoutParams();
        backParams.height = buttonHeight;
        backBtn.setLayoutParams(backParams);

        backBtn.setContentDescription(NFilterConfig.decodeString(""));
        backBtn.setOnClickListener(new RelayoutClickListener3(this));

        int retryBtnId = resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName);
        ImageButton retryButton = (ImageButton) overlayGroup.findViewById(retryBtnId);

        // This key is optional. It is shown only when vibrateOnTouch is set and is skipped
        // entirely if the layout lacks it.
        if (retryButton != null) {
            if (vibrateOnTouch) {
                retryButton.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams retryParams = (LinearLayout.LayoutParams) retryButton.getLayoutParams();
                retryParams.height = buttonHeight;
                retryButton.setLayoutParams(retryParams);
                retryButton.setContentDescription(ViewUtils.decodeString(""));

                retryButton.setOnClickListener(new DoneClickListener4(this));
            } else {
                retryButton.setVisibility(View.GONE);
            }
        }

        int shiftResourceId = resources.getIdentifier(NFilterConfig.decodeString(""), ViewUtils.decodeString(""), packageName);
        shiftButton = (ImageButton) overlayGroup.findViewById(shiftResourceId);
        LinearLayout.LayoutParams shiftParams = new LinearLayout.LayoutParams((buttonWidth + buttonGap), (buttonHeight));
        shiftParams.rightMargin = rightMargin;

        shiftButton.setLayoutParams(shiftParams);
        shiftButton.setContentDescription(NFilterConfig.decodeString(""));

        // With gestures enabled, the shift key is driven by touch events rather than clicks. The
        // gesture detector built above is used only in that case.
        if (!settings.isGestureEnabled()) {
            shiftButton.setOnClickListener(new ShiftClickListener2(this));
        } else {
            shiftButton.setOnTouchListener(new GestureTouchListener3(this));
        }

        int moveNumberResourceId = resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName);
        ImageButton numBtn = (ImageButton) overlayGroup.findViewById(moveNumberResourceId);
        numBtn.setContentDescription(ViewUtils.decodeString(""));
        LinearLayout.LayoutParams numParams = (LinearLayout.LayoutParams) numBtn.getLayoutParams();
        numParams.height = buttonHeight;

        int delayType = settings.getDelayType();
        // Delay type 2 hides both this key and the tagged key below, and applyMode also turns any
        // switch into the rowsD mode into a redraw.
        if (delayType != 2) {
            numBtn.setLayoutParams(numParams);
            numBtn.setOnClickListener(new SymbolToggleListener(this));
        } else {
            numBtn.setVisibility(View.GONE);
        }

        int specialModeResourceId = resources.getIdentifier(NFilterConfig.decodeString(""), ViewUtils.decodeString(""), packageName);
        ImageButton numSpecialBtn = (ImageButton) overlayGroup.findViewById(specialModeResourceId);
        numSpecialBtn.setContentDescription(NFilterConfig.decodeString(""));
        LinearLayout.LayoutParams numSpecialParams = (LinearLayout.LayoutParams) numSpecialBtn.getLayoutParams();
        numSpecialParams.height = buttonHeight;

        // The mode-switch key is hidden for delay type 2 with a nonzero input mode, and for layout
        // code 4634733121445232331L.
        if ((delayType == 2 && settings.getInputMode() != 0)
                || (layoutCode == 4634733121445232331L)
                ) {
            numSpecialBtn.setVisibility(View.GONE);
        } else {
            numSpecialBtn.setLayoutParams(numSpecialParams);
            numSpecialBtn.setOnClickListener(new SwitchModeClickListener2(this));
        }

        int enterBtnId = resources.getIdentifier(ViewUtils.decodeString(""), NFilterConfig.decodeString(""), packageName);
        ImageButton enterButton = (ImageButton) overlayGroup.findViewById(enterBtnId);
        enterButton.setContentDescription(ViewUtils.decodeString(""));
        LinearLayout.LayoutParams numKeyParams = (LinearLayout.LayoutParams) enterButton.getLayoutParams();
        numKeyParams.height = buttonHeight;

        if (delayType != 2) {
            enterButton.setLayoutParams(numKeyParams);
            enterButton.setTag(NFilterConfig.decodeString(""));
            enterButton.setOnClickListener(new TagKeyClickListener(this));
        } else {
            enterButton.setVisibility(View.GONE);
        }
    }

    private void hideToolTipView() {
        toolTip.setVisibility(View.GONE);
    }

    /**
     * Chooses an image resource for a key from the current mode and count. count decides between
     * two prefixes, 9 or below versus above 9.
     */
    private int findKeyImageId(View view, int count) {
        String imagePrefix = "";

        if (mode == -4249568308525616876L) {
            imagePrefix = (count > 9) ? ViewUtils.decodeString("") : NFilterConfig.decodeString("");
        } else if (mode == -6247240307665525874L) {
            if (altLayout) {
                if (count <= 9) {
                    imagePrefix = NFilterConfig.decodeString("");
                } else {
                    imagePrefix = ViewUtils.decodeString("");
                }
            } else {
                if (count <= 9) {
                    imagePrefix = NFilterConfig.decodeString("");
                } else {
                    imagePrefix = ViewUtils.decodeString("");
                }
            }
        } else if (mode == -7938207085153043026L) {
            imagePrefix = ViewUtils.decodeString("");
        }

        // When the chosen prefix equals the NFilterConfig-decoded string, the image name ends in
        // the count's digits. Otherwise it ends in the key's lowercased label from labelBytes.
        byte[] label = imagePrefix.equals(NFilterConfig.decodeString("")) ? ("" + count).getBytes() : labelBytes(view.getTag());
        int id = resources.getIdentifier(new StringBuilder().insert(0, imagePrefix).append(new String(label).toLowerCase()).toString(), ViewUtils.decodeString(""), packageName);

        return id;
    }

    /**
     * Returns the old value before incrementing. On an empty input it returns -1 and leaves
     * inputCount at 0.
     */
    public static int nextInputIndex(CharKeypad instance) {
        return instance.inputCount++;
    }

    public static int findKeyImageIdFor(CharKeypad instance, View view, int count) {
        return instance.findKeyImageId(view, count);
    }

    /**
     * Places the tooltip near the key in screen pixels and returns x, y, width and height in the
     * form showToolTip expects.
     */
    public int[] computeToolTipPosition(View view) {
        int x = 5;
        int[] pos = new int[2];

        //Returned array [x, y] gives the view's coordinates in pixels.
        view.getLocationOnScreen(pos);
        Rect rect = new Rect(pos[0], pos[1], pos[0] + view.getWidth(), pos[1] + view.getHeight());

        overlayGroup.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        WindowManager windowManager = (WindowManager) context.getSystemService(ViewUtils.decodeString(""));
        int windowWidth = windowManager.getDefaultDisplay().getWidth();

        // A key too close to the right edge shifts left by half its width plus 5. With a 1080-wide
        // window, left 1000 and width 100, 1100 > 1070 gives x = 945. A key at left 300 and width
        // 90 gives x = 270, and a key left of 10 keeps x = 5.
        if (rect.left + view.getWidth() > windowWidth - 10) {
            x = (rect.left - (view.getWidth() / 2)) - 5;
        } else if (rect.left >= 10) {
            x = rect.left - (view.getWidth() / 3);
        }

        // An offset of zero falls back to 20. Overlay mode places the tooltip below the key,
        // otherwise it goes two key heights above.
        int offset = settings.getTooltipOffset();
        if (offset == 0) {
            offset = 20;
        }

        int y = rect.top - (view.getHeight() * 2) - offset;
        if (settings.isOverlayMode()) {
            y = rect.top + view.getHeight() + offset;
        }

        // The tooltip is one and a half times the key's size, so a 90 by 120 key gives 135 by 180.
        return new int[]{x, y, view.getWidth() + (view.getWidth() / 2), view.getHeight() + (view.getHeight() / 2),};
    }

    /**
     * Removes the last typed byte and reports the new state. It sends action 0 even when nothing
     * was typed, so listeners always receive a refresh.
     */
    @Override
    public void deleteLastInput() {
        try {
            if (inputCount > -1) {
                // Deleting sets pendingSubmit only when auto-submit is configured. Nothing here
                // resets it.
                if (settings.getAutoSubmit() != 0) {
                    pendingSubmit = true;
                }

                // 마지막 입력 문자 제거
                inputBuffer[inputCount] = 0;
                inputCount--;

                // When encrypt mode is off, the plain data is rebuilt from entryTexts 0 to the new
                // inputCount. For example, going from 3 typed keys to 2 joins entries 0 and 1, and
                // null entries are logged and skipped.
                if (!settings.isEncryptMode()) {
                    String input = "";

                    for (int i = 0; i < inputCount + 1; i++) {
                        if (entryTexts[i] != null) {
                            input = new StringBuilder().insert(0, input).append(entryTexts[i]).toString();
                        } else {
                            NFilterLOG.log(ViewUtils.decodeString(""), NFilterConfig.decodeString(""));
                        }
                    }

                    // The keyboard is cleared before the rebuilt plain data is stored, so
                    // dispatchResult encrypts only the shortened text.
                    keyboard.clear();
                    settings.setPlainData(input.getBytes());
                }

                dispatchResult(0);
            } else {
                dispatchResult(0);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reapplies sizes and function keys for a new layout, then redraws the current mode. The mode
     * and the typed input are left as they were.
     */
    @Override
    public void reloadKeypad(DisplayLayout layout) {
        applyLayout(layout);
        bindButtons();

        NFilterLOG.log(NFilterConfig.decodeString(""), new StringBuilder().insert(0, ViewUtils.decodeString("")).append(mode).toString());
        setMode(-339311549335331991L);
    }

    @Override
    public boolean setUpKeypad(DisplayLayout layout) {
        if (!prepareKeypad()) {
            return false;
        }

        // This must come before applyLayout, because initToolTip assigns overlayGroup, and every
        // view lookup later in setup goes through overlayGroup.
        if (settings.isTooltipEnabled()) {
            initToolTip();
        }

        buttonHeight = layout.getComputedSize();
        buttonWidth = layout.getUnitSize();
        buttonGap = layout.getHalfUnitSize();

        applyLayout(layout);
        bindButtons();
        // The first layout is a redraw of the starting mode -4249568308525616876L. Input mode
        // settings can turn that start into the rowsB/C mode inside applyMode.
        setMode(-339311549335331991L);

        return true;
    }

}
