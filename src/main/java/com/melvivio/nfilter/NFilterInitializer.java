/*
 * Builds a keypad from an NFilterConfig. It sizes a DisplayLayout from a width percent, a size
 * ratio or defaults, picks one of four keypad classes from the keypad type code, and sets the
 * layout's grid by layout name, API group and screen size. It then sets up the keypad, attaches
 * its listeners and shows the container view. start, pause and destroy forward lifecycle steps to
 * the keypad and do nothing once it is null; destroy also drops every reference. The class also
 * holds the static string decoder that other classes call.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class NFilterInitializer {
    /**
     * Null until init matches a type code, and again after destroy; the lifecycle methods check it
     * before use.
     */
    public SecureKeypadBase keypad = null;
    public NFilterConfig settings = null;
    public Context context = null;
    public DisplayLayout layout = null;

    // Decodes a string by XOR-ing characters from the end with alternating keys 0x30 and 0x72.
    public static String unscramble(String obfuscated) {
        // The key depends on distance from the end: the last character uses 48 and the one before
        // it 114. So in a four-character input, indices 3 and 1 use 48 and indices 2 and 0 use
        // 114.
        char[] result = new char[obfuscated.length()];
        int pos = result.length - 1;
        while (pos >= 0) {
            result[pos] = (char) (48 ^ obfuscated.charAt(pos));
            int next = pos - 1;
            // Hit only for odd lengths, after index 0 has already been decoded with 48.
            if (next < 0) {
                break;
            }
            result[next] = (char) (114 ^ obfuscated.charAt(next));
            pos = next - 1;
        }
        return new String(result);
    }

    /**
     * All setup happens here, so a newly built initializer already shows its keypad.
     */
    public NFilterInitializer(Context context, NFilterConfig settings) {
        init(context, settings);
    }

    private void init(Context context, NFilterConfig settings) {
        this.settings = settings;
        this.context = context;
        int layoutWidth = settings.getWidthPercent();
        int marginLeft = this.settings.getLeftMargin();
        int marginRight = this.settings.getRightMargin();
        int marginBottom = this.settings.getBottomMargin();
        int[] alignRules = this.settings.getAlignRules();
        // A non-zero width percent takes priority over the size ratio. Example: on a 1080 px wide
        // screen, 90 gives (int)(1080*90/100.0) = 972 px for both the layout and the container.
        if (layoutWidth != 0) {
            int maxW = NFilterUtils.getScreenSize(context)[0];
            int widthPx = (int) ((float) maxW * layoutWidth / 100.0F);
            layout = new DisplayLayout(context, widthPx);
            // The container's current params must be RelativeLayout.LayoutParams for the cast.
            // Margins of 0 and a null rule array leave the existing values in place.
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) this.settings.getContainerView().getLayoutParams();
            params.width = widthPx;
            if (marginLeft != 0) params.leftMargin = marginLeft;
            if (marginRight != 0) params.rightMargin = marginRight;
            if (marginBottom != 0) params.bottomMargin = marginBottom;
            if (alignRules != null) {
                for (int r = 0; r < alignRules.length; r++) {
                    // Each rule gets RelativeLayout.TRUE, the value verb-only rules such as
                    // alignParentBottom expect.
                    params.addRule(alignRules[r], RelativeLayout.TRUE);
                }
            }
            this.settings.getContainerView().setLayoutParams(params);
        } else if (settings.getSizeRatio() > 0) {
            layout = settings.isSizeOptionEnabled()
                    ? new DisplayLayout(context, true, settings.getSizeRatio(), true)
                    : new DisplayLayout(context, true, settings.getSizeRatio(), false);
        } else {
            // Otherwise the layout uses its default constructor.
            layout = new DisplayLayout(context);
        }
        String layoutId = layout.getLayoutName();
        // Height plus width in pixels serves as the screen-size measure. For example, 1080 + 1920
        // = 3000 is above 2080, which doubles the grids below unless fixed scale is set.
        int screenSize = layout.getHeight() + layout.getWidth();
        NFilterLOG.log(
                AppRestarter.decode(""),
                new StringBuilder().insert(0, MessageText.decode("")).append(screenSize)
                        .toString());
        this.settings.setLabel(AppRestarter.decode(""));
        // Each type code creates a different keypad class. If no code matches, keypad stays null.
        if (this.settings.getKeypadType() == 6868156910171058480L) {
            NFilterLOG.log(
                    MessageText.decode(""),
                    AppRestarter.decode(""));
            keypad = new ButtonController(context, this.settings);
            if (layoutId.equals(MessageText.decode(""))) {
                layout.setGrid(11, 4);
            } else {
                int verCode = NFilterUtils.getApiGroup(android.os.Build.VERSION.SDK_INT);
                NFilterLOG.log(
                        AppRestarter.decode(""),
                        new StringBuilder().insert(0, MessageText.decode("")).append(verCode)
                                .toString());
                // Reached only when the name differs from the one tested first. In API groups 3–5
                // with a name equal to the AppRestarter-decoded one, the else gives 11x6, doubled
                // to 22x12 on large non-fixed screens. In the same groups with the inner test's
                // name, the grid is 11x6 without doubling. Any other case gives 11x5.
                if ((verCode != 3 && verCode != 4 && verCode != 5)
                        || !layoutId.equals(AppRestarter.decode(""))) {
                    if ((verCode == 3 || verCode == 4 || verCode == 5)
                            && layoutId.equals(MessageText.decode(""))) {
                        NFilterLOG.log(
                                AppRestarter.decode(""),
                                MessageText.decode(""));
                        layout.setGrid(11, 6);
                        // Enlarge is turned off for both 11x6 grids; the 11x5 case leaves it as
                        // configured.
                        settings.setEnlargeEnabled(false);
                    } else {
                        NFilterLOG.log(
                                AppRestarter.decode(""),
                                MessageText.decode(""));
                        layout.setGrid(11, 5);
                    }
                } else {
                    NFilterLOG.log(
                            MessageText.decode(""),
                            AppRestarter.decode(""));
                    layout.setGrid(11, 6);
                    // Fixed scale blocks the doubling even on large screens.
                    if (!this.settings.isFixedScale()) {
                        if (screenSize > 2080) {
                            layout.setGrid(22, 12);
                        }
                    }
                    settings.setEnlargeEnabled(false);
                }
            }
        } else if (this.settings.getKeypadType() == -2516352365369848050L) {
            NFilterLOG.log(
                    AppRestarter.decode(""),
                    MessageText.decode(""));
            keypad = new SecureKeypadView(context, this.settings);
            int verCode = NFilterUtils.getApiGroup(android.os.Build.VERSION.SDK_INT);
            NFilterLOG.log(
                    AppRestarter.decode(""),
                    new StringBuilder().insert(0, MessageText.decode("")).append(verCode)
                            .toString());
            // In API groups 3–5, either tested name gives 3x5, and only the first name is doubled
            // to 6x10 on large non-fixed screens; all other cases give 3x4.
            if ((verCode == 3 || verCode == 4 || verCode == 5)
                    && layoutId.equals(AppRestarter.decode(""))) {
                layout.setGrid(3, 5);
                if (!this.settings.isFixedScale()) {
                    if (screenSize > 2080) {
                        layout.setGrid(6, 10);
                    }
                }
            } else if ((verCode == 3 || verCode == 4 || verCode == 5)
                    && layoutId.equals(MessageText.decode(""))) {
                layout.setGrid(3, 5);
            } else {
                layout.setGrid(3, 4);
            }
        } else if (this.settings.getKeypadType() == -2515736638855147762L) {
            NFilterLOG.log(
                    AppRestarter.decode(""),
                    MessageText.decode(""));
            keypad = new KeypadView(context, this.settings);
            int verCode = NFilterUtils.getApiGroup(android.os.Build.VERSION.SDK_INT);
            // Same selection as the previous branch with grids 4x5, 8x10 and 4x4; this branch logs
            // no API group.
            if ((verCode == 3 || verCode == 4 || verCode == 5)
                    && layoutId.equals(AppRestarter.decode(""))) {
                layout.setGrid(4, 5);
                if (!this.settings.isFixedScale()) {
                    if (screenSize > 2080) {
                        layout.setGrid(8, 10);
                    }
                }
            } else if ((verCode == 3 || verCode == 4 || verCode == 5)
                    && layoutId.equals(MessageText.decode(""))) {
                layout.setGrid(4, 5);
            } else {
                layout.setGrid(4, 4);
            }
        } else if (this.settings.getKeypadType() == -5966904678378991858L) {
            NFilterLOG.log(
                    AppRestarter.decode(""),
                    MessageText.decode(""));
            keypad = new DigitKeypad(context, this.settings);
            int verCode = NFilterUtils.getApiGroup(android.os.Build.VERSION.SDK_INT);
            NFilterLOG.log(
                    AppRestarter.decode(""),
                    new StringBuilder().insert(0, MessageText.decode("")).append(verCode)
                            .toString());
            // Same grids and rules as the SecureKeypadView branch.
            if ((verCode == 3 || verCode == 4 || verCode == 5)
                    && layoutId.equals(AppRestarter.decode(""))) {
                layout.setGrid(3, 5);
                if (!this.settings.isFixedScale()) {
                    if (screenSize > 2080) {
                        layout.setGrid(6, 10);
                    }
                }
            } else if ((verCode == 3 || verCode == 4 || verCode == 5)
                    && layoutId.equals(MessageText.decode(""))) {
                layout.setGrid(3, 5);
            } else {
                layout.setGrid(3, 4);
            }
        }
        // Setup uses the layout whose grid was just chosen. Listeners are attached after setup,
        // and the container becomes visible last.
        keypad.setUpKeypad(layout);
        keypad.addClickListener();
        this.settings.getContainerView().setVisibility(View.VISIBLE);
    }

    /**
     * Clears all four references, so start, pause and destroy find keypad null and do nothing on
     * the keypad afterwards.
     */
    private void reset() {
        keypad = null;
        context = null;
        settings = null;
        layout = null;
    }

    /**
     * Reloads the layout before the keypad so the keypad is rebuilt from the refreshed layout.
     */
    public void start() {
        if (keypad != null) {
            layout.reload();
            keypad.reloadKeypad(layout);
        }
    }

    /**
     * Detaches listeners without releasing the keypad, so start can reload it later.
     */
    public void pause() {
        if (keypad != null) {
            keypad.detachListeners();
        }
    }

    /**
     * A second call finds keypad null and only resets again.
     */
    public void destroy() {
        if (keypad != null) {
            keypad.release();
        }
        reset();
    }
}
