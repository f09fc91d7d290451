/*
 * Describes the barrage toggle to accessibility services as a checkable toggle button. Its checked
 * state and spoken description both follow the selected state of the barrage view's content view.
 */
package app.comment.toggle;

import android.view.View;
import android.widget.ToggleButton;

import com.bytedance.android.livesdk.interactivity.comment.view.BarrageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BarrageAccessibilityDelegate extends androidx.core.view.AccessibilityDelegateCompat {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final BarrageView barrageView;

  public BarrageAccessibilityDelegate(BarrageView barrageView) {
    this.barrageView = barrageView;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(
      View host, androidx.core.view.accessibility.AccessibilityNodeInfoCompat info) {
    // When the patch proxy reports the call as handled, the whole node setup below is skipped,
    // including the base class setup.
    if (PatchProxy.proxy(new Object[]{host, info}, this, changeQuickRedirect, false, 68584).isSupported) {
      return;
    }
    super.onInitializeAccessibilityNodeInfo(host, info);
    info.setCheckable(true);
    boolean checked = barrageView.contentView.isSelected();
    info.setChecked(checked);
    // The spoken description is a fixed prefix plus one of two state words, chosen by the same
    // selection flag that sets checked.
    String description = "弹幕已" + (barrageView.contentView.isSelected() ? "开" : "关");
    info.setContentDescription(description);
    // Reporting the ToggleButton class name makes services announce the view with toggle semantics
    // instead of its own class.
    String className = ToggleButton.class.getName();
    info.setClassName(className);
  }
}
