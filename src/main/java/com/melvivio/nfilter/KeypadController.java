/*
 * Chooses one of three keypads from the config type: CharKeypad, SecureKeypad or KeypadView. It
 * sets the DisplayLayout grid from the layout name and the SDK group. The chosen keypad is then
 * set up with that layout, its click listeners are attached and the config's root view is made
 * visible. reload re-reads the layout and hands it back to the same keypad.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class KeypadController {

    private SecureKeypadBase keypad = null;
    private DisplayLayout layout = null;


    /**
     * The config type must match one of the three constants; otherwise keypad stays null and the
     * setUpKeypad call throws NullPointerException.
     */
    public KeypadController(Context context, NFilterConfig config) {
        layout = new DisplayLayout(context);
        String layoutName = layout.getLayoutName();

        // config 상태(type)
        if(config.getType() == 6868156910171058480L) {
            NFilterLOG.log(TextDecoder.decode(""), TextDecoder.decode(""));

            keypad = new CharKeypad(context, config);
            if (layoutName.equals(TextDecoder.decode(""))) {
                layout.setGrid(11, 4);
            } else {
                int apiLevel = NFilterUtils.getSdkGroup(Build.VERSION.SDK_INT);
                NFilterLOG.log(TextDecoder.decode(""), TextDecoder.decode("") + apiLevel);

                // The 11, 9 grid is used only when the SDK group is 4, the name matches the last
                // test and the first clause is false. E.g. group 2 makes apiLevel != 4 true, which
                // gives 11, 5.
                if ((apiLevel == 3 && layout.getLayoutName().equals(TextDecoder.decode("")))
                        || apiLevel != 4 || !layout.getLayoutName().equals(TextDecoder.decode(""))) {
                    layout.setGrid(11, 5);
                } else {
                    layout.setGrid(11, 9);
                }
            }
        } else if (config.getType() == -2516352365369848050L) {
            // config 상태(type)
            NFilterLOG.log(TextDecoder.decode(""), TextDecoder.decode(""));

            keypad = new SecureKeypad(context, config);
            int apiLevel = NFilterUtils.getSdkGroup(Build.VERSION.SDK_INT);
            NFilterLOG.log(TextDecoder.decode(""), TextDecoder.decode("") + apiLevel);
            if (apiLevel == 4 && layout.getLayoutName().equals(TextDecoder.decode(""))) {
                layout.setGrid(3, 8);
            } else {
                layout.setGrid(3, 4);
            }
        } else if (config.getType() == -2515736638855147762L) {
            // config 상태(type)
            NFilterLOG.log(TextDecoder.decode(""), TextDecoder.decode(""));

            keypad = new KeypadView(context, config);
            int apiLevel = NFilterUtils.getSdkGroup(Build.VERSION.SDK_INT);
            if (apiLevel == 4 && layout.getLayoutName().equals(TextDecoder.decode(""))) {
                layout.setGrid(3, 8);
            } else {
                layout.setGrid(3, 4);
            }
        }

        keypad.setUpKeypad(layout);
        keypad.addClickListener();

        config.getRootView().setVisibility(View.VISIBLE);
        attachView(config.getRootView());
    }

    private void attachView(View root){
    }

    public void reload(){
        if (keypad != null) {
            NFilterLOG.log(this.getClass().getName() + TextDecoder.decode(""), TextDecoder.decode(""));
            // The layout reloads first, so reloadKeypad receives the refreshed values.
            layout.reload();
            keypad.reloadKeypad(layout);
        }
    }
}
