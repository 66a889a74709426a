/*
 * Abstract binding for the login screen, exposing the help area, the login button, the id and
 * password inputs, a password text, the root layout and the header binding as public final fields.
 * Each field is set once from the views the concrete subclass finds.
 */
package com.dalridex.ngOTP.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActLoginBaseBinding extends ViewDataBinding {
  public final ConstraintLayout helpLayout;

  public final Button loginButton;

  public final EditText idInput;

  public final EditText pwInput;

  /**
   * A child binding rather than a view: the subclass must register it as contained and pass
   * invalidation and binding passes on to it.
   */
  public final HeaderMainBinding headerBinding;

  public final TextView pwxText;

  public final RelativeLayout rootLayout;

  protected ActLoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout helpLayout, Button loginButton, EditText idInput, EditText pwInput,
      HeaderMainBinding headerBinding, TextView pwxText, View nfCharView, View nfNumSerialView,
      View nfNumView, RelativeLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpLayout = helpLayout;
    this.loginButton = loginButton;
    this.idInput = idInput;
    this.pwInput = pwInput;
    this.headerBinding = headerBinding;
    this.pwxText = pwxText;
    this.rootLayout = rootLayout;
  }
}
