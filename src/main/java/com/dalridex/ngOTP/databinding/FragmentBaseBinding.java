package com.dalridex.ngOTP.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Shared base for fragment layouts; the nav and setting views are passed in but not kept.
 */
public abstract class FragmentBaseBinding extends ViewDataBinding {
  public final LinearLayout otpLayout;

  public final LinearLayout qrLayout;

  public final TextView otpText;

  public final TextView qrText;

  /**
   * Positional parameters; subclasses must supply the slots in this order.
   */
  protected FragmentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout homeLayout, LinearLayout contentLayout, TextView layoutNav, TextView layoutSet,
      TextView titleText, TextView infoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.otpLayout = homeLayout;
    this.qrLayout = contentLayout;
    this.otpText = titleText;
    this.qrText = infoText;
  }
}
