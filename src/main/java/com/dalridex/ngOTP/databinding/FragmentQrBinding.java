/*
 * Holds the QR screen's barcode scanner view as a final field, set once by the subclass after the
 * ViewDataBinding base constructor runs.
 */
package com.dalridex.ngOTP.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Binding for the QR scan screen.
 */
public abstract class FragmentQrBinding extends ViewDataBinding {
  public final DecoratedBarcodeView barcodeView;

  protected FragmentQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DecoratedBarcodeView barcodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeView = barcodeView;
  }
}
