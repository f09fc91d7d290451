/*
 * Makes a filter row read as a radio button to accessibility services: the node is checkable,
 * reports RadioButton as its class and carries the checked flag given at construction.
 * FilterAdapter creates a new instance on each bind, so the flag matches the selection at that
 * moment.
 */
package g.a.a.b.p.effectfilter;

import android.view.View;
import android.widget.RadioButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class RadioAccessibilityDelegate extends AccessibilityDelegateCompat {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final boolean checked;
  public final FilterAdapter.FilterViewHolder viewHolder;

  public RadioAccessibilityDelegate(FilterAdapter filterAdapter, boolean checked, FilterAdapter.FilterViewHolder holder) {
    this.checked = checked;
    this.viewHolder = holder;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
    if (PatchProxy.proxy(new Object[]{host, info}, this, changeQuickRedirect, false, 10857).isSupported) {
      return;
    }
    super.onInitializeAccessibilityNodeInfo(host, info);
    info.unwrap().setCheckable(true);
    info.unwrap().setClassName(RadioButton.class.getName());
    info.unwrap().setChecked(this.checked);
    // The name text is read when the node is built, so it reflects whatever the row currently
    // shows.
    info.unwrap().setContentDescription(this.viewHolder.nameView.getText());
  }
}
