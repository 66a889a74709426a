/*
 * Holds the settings screen's deregister and PIN entries, typed only as View so any view type can
 * back them, plus the version text, all set once at construction.
 */
package com.dalridex.ngOTP.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the settings screen: deregistration and PIN change entries and the version.
 */
public abstract class FragmentSettingBinding extends ViewDataBinding {
  public final View deregisterLayout;

  public final View pinLayout;

  public final TextView versionText;

  protected FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View deregisterLayout, View pinLayout, TextView versionText) {
    // Java requires the base to be built before the final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.deregisterLayout = deregisterLayout;
    this.pinLayout = pinLayout;
    this.versionText = versionText;
  }
}
