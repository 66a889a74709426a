/*
 * Exposes the shared dialog's title, content text and three buttons (cancel, confirm and single
 * confirm) as public final fields. The concrete subclass fills them once from the views it finds.
 */
package com.dalridex.ngOTP.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CommonDialogBaseBinding extends ViewDataBinding {
  public final TextView contentText;

  public final TextView titleText;

  public final Button cancelButton;

  public final Button confirmButton;

  public final Button confirmOneButton;

  protected CommonDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonLayout, TextView contentText, LinearLayout contentHolder,
      TextView titleText, Button cancelButton, Button confirmButton, Button confirmOneButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
    this.titleText = titleText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.confirmOneButton = confirmOneButton;
  }
}
