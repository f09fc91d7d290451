/*
 * Builds a tab label from an inflated layout holding a CheckedTextView and an underline ImageView.
 * setChecked keeps the two in step: checked gives bold text and a visible indicator, unchecked
 * gives normal weight and a gone indicator that takes no space. Each setter first offers its call
 * to PatchProxy and skips its body when the proxy reports it handled.
 */
package feed.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.android.livesdk.feed.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TabCheckView extends LinearLayout {

  public static ChangeQuickRedirect changeQuickRedirect;

  public CheckedTextView tabText;
  public ImageView indicator;

  public TabCheckView(Context context) {
    super(context);
    // Inflating with this as root attaches the layout's children here, so the lookups below must
    // come after it.
    inflate(context, R.layout.garvinia_item_tab_check_view, this);
    tabText = findViewById(R.id.garvinia_tab_text);
    indicator = findViewById(R.id.garvinia_tab_bottom_indicator);
  }

  public void setChecked(boolean checked) {
    // The boolean is boxed as byte 1 or 0 for the proxy's argument array.
    if (PatchProxy.proxy(new Object[]{new Byte(checked ? (byte) 1 : (byte) 0)},
      this, changeQuickRedirect, false, 59249).isSupported) {
      return;
    }
    tabText.setChecked(checked);
    if (checked) {
      tabText.setTypeface(Typeface.DEFAULT_BOLD);
      indicator.setVisibility(View.VISIBLE);
    } else {
      tabText.setTypeface(Typeface.DEFAULT);
      indicator.setVisibility(View.GONE);
    }
  }

  public void setText(String tab) {
    if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 59251).isSupported) {
      return;
    }
    tabText.setText(tab);
  }

  public void setIndicatorWidth(int width) {
    if (PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 59247).isSupported) {
      return;
    }
    // Reusing the existing params keeps the other fields, such as height; setting them again makes
    // the new width take effect.
    ViewGroup.LayoutParams lp = indicator.getLayoutParams();
    lp.width = width;
    indicator.setLayoutParams(lp);
  }

  public void setTextColor(ColorStateList color) {
    if (PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 59248).isSupported) {
      return;
    }
    tabText.setTextColor(color);
  }
}
