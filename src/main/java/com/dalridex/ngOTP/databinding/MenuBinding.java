/*
 * Holds the drawer menu's home, setting and logout buttons as final fields, assigned once after
 * the ViewDataBinding base is constructed; LayoutMenuBinding supplies them from the inflated
 * layout.
 */
package com.dalridex.ngOTP.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the drawer menu included by act_main.
 */
public abstract class MenuBinding extends ViewDataBinding {
  public final Button homeButton;

  public final Button settingButton;

  public final Button logoutButton;

  protected MenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button homeButton, Button settingButton, Button logoutButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeButton = homeButton;
    this.settingButton = settingButton;
    this.logoutButton = logoutButton;
  }
}
