package com.dalridex.ngOTP.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the screen header included by the activity layouts: back and drawer menu buttons.
 */
public abstract class HeaderMainBinding extends ViewDataBinding {
  public final Button backButton;

  public final Button menuButton;

  /**
   * The order is back, then menu. LayoutHeaderMainBinding passes bindings slots 1 and 2 in that
   * order.
   */
  protected HeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button backButton, Button menuButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.menuButton = menuButton;
  }
}
