package com.dalridex.ngOTP.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the site select screen: the first registration entry.
 */
public abstract class FragmentSiteSelectBinding extends ViewDataBinding {
  public final View registerLayout;

  /**
   * registerLayout is typed View, so the layout may use any view class for it.
   */
  protected FragmentSiteSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View registerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.registerLayout = registerLayout;
  }
}
