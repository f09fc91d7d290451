/*
 * Radio button that a tap can also clear: toggle flips the checked state instead of only checking
 * it, so tapping a checked button unchecks it.
 */
package com.bytedance.android.live.core.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UnCheckRadioButton extends AppCompatRadioButton {
  public static ChangeQuickRedirect changeQuickRedirect;

  public UnCheckRadioButton(Context context, AttributeSet attribute) {
    super(context, attribute);
  }

  @Override
  public void toggle() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10456).isSupported) {
      return;
    }
    setChecked(!isChecked());
  }
}
