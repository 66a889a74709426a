/*
 * Exposes the main screen's drawer, drawer menu container and fragment container as public final
 * fields, together with two child bindings. All are set once from the views the concrete subclass
 * finds.
 */
package com.dalridex.ngOTP.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Base binding for the main screen: a drawer holding the menu and header includes plus a content area.
 */
public abstract class ActMainBaseBinding extends ViewDataBinding {
  public final DrawerLayout drawerLayout;

  /**
   * menuBinding and headerBinding are bindings rather than views; the subclass must register them
   * and pass refreshes on to them.
   */
  public final MenuBinding menuBinding;

  public final LinearLayout drawerMenu;

  public final HeaderMainBinding headerBinding;

  public final LinearLayout fragmentContainer;

  protected ActMainBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, MenuBinding menuBinding, LinearLayout drawerMenu,
      HeaderMainBinding headerBinding, LinearLayout fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.menuBinding = menuBinding;
    this.drawerMenu = drawerMenu;
    this.headerBinding = headerBinding;
    this.fragmentContainer = fragmentContainer;
  }
}
