/*
 * Exposes the PIN screen's confirm button, two text inputs, three labels, root layout and header
 * binding as public final fields. The concrete subclass supplies them once. pinInput1/2 come from
 * editText1/2 and pinText1–3 from textView1–3, in the same order.
 */
package com.dalridex.ngOTP.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActPinBaseBinding extends ViewDataBinding {
  public final Button pinConfirmButton;

  public final EditText pinInput1;

  public final EditText pinInput2;

  public final HeaderMainBinding headerBinding;

  public final RelativeLayout pinRoot;

  public final TextView pinText1;

  public final TextView pinText2;

  public final TextView pinText3;

  protected ActPinBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button pinConfirmButton, EditText pinInput1, EditText pinInput2, HeaderMainBinding headerBinding,
      View nfCharView, View nfNumSerialView, View nfNumView, RelativeLayout pinRoot,
      TextView pinText1, TextView pinText2, TextView pinText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pinConfirmButton = pinConfirmButton;
    this.pinInput1 = pinInput1;
    this.pinInput2 = pinInput2;
    this.headerBinding = headerBinding;
    this.pinRoot = pinRoot;
    this.pinText1 = pinText1;
    this.pinText2 = pinText2;
    this.pinText3 = pinText3;
  }
}
