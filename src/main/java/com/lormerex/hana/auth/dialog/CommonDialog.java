/*
 * A modal dialog built in builder style: each setter stores a title, body, button label or color
 * in a field and returns this for chaining, and onCreate inflates common_dialog through data
 * binding and copies those fields into the views. The type given to the constructor chooses
 * between one confirm button and a cancel/confirm pair. Clicks go to the ButtonListener, which
 * must be set before the dialog is first shown, because onCreate is the only place click handlers
 * are attached. Values set after that point do not reach the views.
 */
package com.lormerex.hana.auth.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.dalridex.ngOTP.databinding.CommonDialogBaseBinding;
import com.lormerex.hana.auth.R;

public class CommonDialog extends Dialog {
    public static final int CONFIRM_BUTTON = 1;     // 확인 버튼 하나
    public static final int RETURN_CANCEL_BUTTON = 2;  // 취소, 확인 버튼
    /**
     * The default 0 matches neither constant, so neither visibility branch in onCreate runs and
     * the layout's own visibilities apply.
     */
    int dialogType = 0;
    /**
     * Both callbacks receive the dialog but do not dismiss it, so the listener has to call
     * dismiss.
     */
    public interface ButtonListener{
        public void onCancel(CommonDialog dialog);
        public void onConfirm(CommonDialog dialog);
    }

    Context context;
    CommonDialogBaseBinding binding;
    String cancelText = "취소";
    String confirmText = "확인";
    /**
     * Colors are "#RRGGBB" strings that onCreate parses with Color.parseColor. cancelColor has no
     * setter and stays white.
     */
    String cancelColor = "#ffffff";
    String confirmColor = "#ffffff";
    String bodyText = "";
    String titleText = "알림";

    ButtonListener listener;

    public CommonDialog(@NonNull Context context, int dialogType) {
        super(context);
        this.context = context;
        this.dialogType = dialogType;

        if ( dialogType == CONFIRM_BUTTON ) {
            cancelColor = "#ffffff";
        }

        // Must run before setContentView, which happens later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CommonDialog checkText( String text) {
        if ( text != null && !text.equals("")) {
            text.length();
        }

        return this;
    }

    public CommonDialog setConfirmTextRes(int resId) {
        confirmText = context.getString(resId);
        return this;
    }

    public CommonDialog setButtonTextRes(int resCancelId, int resConfirmId) {
        cancelText = context.getString(resCancelId);
        confirmText = context.getString(resConfirmId);
        return this;
    }

    public CommonDialog setConfirmText(String text) {
        confirmText = text;
        return this;
    }

    public CommonDialog setButtonText(String cancelText, String confirmText) {
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        return this;
    }

    /**
     * Only checks the length: a 7-character value such as "#6966cc" is accepted. Null, empty or
     * other-length input keeps the previous color.
     */
    public CommonDialog setConfirmColor(String color) {

        if ( color != null && !color.equals("") ) {
            if ( color.length() == 7 ) confirmColor = color;
        }

        return this;
    }


    public CommonDialog setListener( ButtonListener listener ) {
        this.listener = listener;
        return this;
    }

    public CommonDialog setBodyTextRes(int resId) {
        bodyText = context.getString(resId);
        return this;
    }

    public CommonDialog setBodyText(String text) {
        bodyText = text;
        return this;
    }

    public CommonDialog setTitleTextRes(int resId) {
        titleText = context.getString(resId);
        return this;
    }

    public CommonDialog setTitleText(String text) {
        titleText = text;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, and the binding root becomes the whole content view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.common_dialog, null, false);
        setContentView(binding.getRoot());
        // Back presses and outside touches do not close the dialog, so only code such as the
        // listener can dismiss it.
        setCancelable(false);


        if ( dialogType == CONFIRM_BUTTON ) {
            binding.confirmOneButton.setVisibility(View.VISIBLE);
            binding.confirmButton.setVisibility(View.GONE);
            binding.cancelButton.setVisibility(View.GONE);
        } else if ( dialogType == RETURN_CANCEL_BUTTON ) {
            binding.confirmButton.setVisibility(View.VISIBLE);
            binding.cancelButton.setVisibility(View.VISIBLE);
            binding.confirmOneButton.setVisibility(View.GONE);
        }

        // Labels are set on all three buttons whatever the type, so hidden buttons also carry
        // correct text.
        binding.confirmButton.setText(confirmText);
        binding.confirmOneButton.setText(confirmText);
        binding.cancelButton.setText(cancelText);


        binding.confirmButton.setTextColor(Color.parseColor(confirmColor));
        binding.confirmOneButton.setTextColor(Color.parseColor(confirmColor));
        binding.cancelButton.setTextColor(Color.parseColor(cancelColor));


        binding.titleText.setText(titleText);
        binding.contentText.setText(bodyText);

        // 버튼 클릭 시 리스너 호출
        if ( listener != null ) {
            // Without a listener no button is wired up, and because the dialog is not cancelable,
            // nothing in this class closes it.
            binding.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onConfirm(CommonDialog.this);
                }
            });
            // The single-button layout reports the same onConfirm as the two-button confirm.
            binding.confirmOneButton .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onConfirm(CommonDialog.this);
                }
            });
            binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onCancel(CommonDialog.this);
                }
            });
        }
    }

    @Override
    public void show() {

        try {
            // An exception from super.show, for example when the owning activity's window is gone,
            // is printed and the dialog stays hidden.
            super.show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
