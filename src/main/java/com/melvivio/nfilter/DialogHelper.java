/*
 * Builds Android dialogs from a string map of parameters and keeps the state of one toggle inside
 * them. showDialog inflates a layout, then bindToggle seeds its ToggleButton from a flag read
 * through FileStore and attaches a ToggleCheckListener. The static isChecked and setChecked
 * accessors expose the shared checked field to such listeners. showConfirmDialog shows a plain
 * message dialog with two buttons. Only showDialog sets the view field, so bindToggle must run
 * after the inflate.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ToggleButton;

import com.melvivio.nfilter.util.NFilterLOG;

import java.util.Map;

public class DialogHelper {

    private Context context = null;
    private Activity activity = null;
    private String packageName = null;

    private View view = null;

    private boolean checked = false;

    /**
     * The context must be an Activity: it is cast directly, and any other context throws
     * ClassCastException here.
     */
    public DialogHelper(Context context, String appPackage) {
        this.context = context;
        this.activity = (Activity)context;
        this.packageName = appPackage;
    }

    public static Context getContext(DialogHelper instance) {
        return instance.context;
    }

    public static Activity getActivity(DialogHelper instance) {
        return instance.activity;
    }

    private void bindToggle() {
        // toggle 초기값을 FileStore를 통해서 설정
        FileStore store = null;
        try {
            store = new FileStore(context);
            // If reading the flag fails, the exception is logged and checked keeps its previous
            // value, which is false on first use.
            checked = store.readFlag();
        } catch (Exception e) {
            NFilterLOG.log(ViewUtils.decodeString(""), NSaferCrypto.xorDecodeString("") + e);
        }

        // The toggle's id is looked up by resource name in the given package, so the layout
        // inflated by showDialog must contain that view.
        int id = activity.getResources().getIdentifier(ViewUtils.decodeString(""),
                NSaferCrypto.xorDecodeString(""), packageName);

        ToggleButton toggle = view.findViewById(id);
        toggle.setChecked(checked);
        toggle.setOnClickListener(new ToggleCheckListener(this));
    }

    public static boolean isChecked(DialogHelper instance) {
        return instance.checked;
    }

    /**
     * Returns the value just assigned, so a caller can set and test it in one expression.
     */
    public static boolean setChecked(DialogHelper instance, boolean value) {
        return (instance.checked = value);
    }

    public void showDialog(Map<String, String> params) {
        // Integer.parseInt throws NumberFormatException if either numeric entry is absent or not
        // decimal text.
        int dialogId = Integer.parseInt(params.get(ViewUtils.decodeString("")));
        int dialogTheme = Integer.parseInt(params.get(NSaferCrypto.xorDecodeString("")));
        String title      = params.get(ViewUtils.decodeString(""));
        String confirm    = params.get(NSaferCrypto.xorDecodeString(""));
        String deny       = params.get(ViewUtils.decodeString(""));
        String accessible = params.get(NSaferCrypto.xorDecodeString(""));

        view = activity.getLayoutInflater().inflate(dialogId, null);
        bindToggle();

        new AlertDialog
                .Builder(context).setIcon(android.R.drawable.ic_dialog_info).setTitle(title)
                .setPositiveButton(confirm, new DialogConfirmListener(this))
                .setNegativeButton(deny, new DialogDismissListener(this))
                .setView(view)
                .show();
    }

    public void showConfirmDialog(Map<String, String> params) {
        String title     = params.get(ViewUtils.decodeString(""));
        String confirm   = params.get(NSaferCrypto.xorDecodeString(""));
        String deny      = params.get(ViewUtils.decodeString(""));
        String error     = params.get(NSaferCrypto.xorDecodeString(""));

        new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_info).setTitle(title).setMessage(error)
                .setPositiveButton(confirm, new EmptyDialogClickListener(this))
                .setNegativeButton(deny, new FinishDialogListener(this))
                .show();
    }
}
