/*
 * Holds the OTP screen's views as final fields, set once by the subclass constructor after the
 * ViewDataBinding base is built.
 */
package com.dalridex.ngOTP.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the OTP screen: remaining time, progress and the code.
 */
public abstract class FragmentOtpBinding extends ViewDataBinding {
  public final TextView remainTimeText;

  public final ProgressBar progressBar;

  public final TextView otpCodeText;

  protected FragmentOtpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView remainTimeText, ProgressBar progressBar, TextView otpCodeText) {
    // A local field count of zero from the subclass means the base observes no data objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.remainTimeText = remainTimeText;
    this.progressBar = progressBar;
    this.otpCodeText = otpCodeText;
  }
}
