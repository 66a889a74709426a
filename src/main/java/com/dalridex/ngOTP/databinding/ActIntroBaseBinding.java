/*
 * Abstract binding for the intro layout, exposing its single bound view, the version TextView,
 * which the concrete subclass supplies.
 */
package com.dalridex.ngOTP.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActIntroBaseBinding extends ViewDataBinding {
  public final TextView version;

  protected ActIntroBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.version = version;
  }
}
