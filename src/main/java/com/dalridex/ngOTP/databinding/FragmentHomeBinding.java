package com.dalridex.ngOTP.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the home screen; the nav and setting views are passed in but not kept.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  public final LinearLayout otpLayout;

  public final LinearLayout qrLayout;

  public final TextView otpText;

  public final TextView qrText;

  /**
   * Positional parameters; subclasses must supply the slots in this order.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout otpLayout, LinearLayout qrLayout, TextView layoutNav, TextView layoutSet,
      TextView otpText, TextView qrText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only four of the six view arguments are stored. layoutNav and layoutSet are ignored, so null
    // is accepted for both.
    this.otpLayout = otpLayout;
    this.qrLayout = qrLayout;
    this.otpText = otpText;
    this.qrText = qrText;
  }
}
