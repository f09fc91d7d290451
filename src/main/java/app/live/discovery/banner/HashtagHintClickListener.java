/*
 * Handles a tap on the circle hint by showing a fixed anchor hint toast and then recording the
 * same circle-icon click the circle icon listener records. A registered patch can replace the
 * whole handler.
 */
package app.live.discovery.banner;

import android.view.View;

import com.bytedance.android.live.room.discovery.LiveHashtagWidget;
import com.bytedance.android.live.room.impl.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ToastUtils;

public class HashtagHintClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final LiveHashtagWidget widget;

  public HashtagHintClickListener(LiveHashtagWidget widget) {
    this.widget = widget;
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 31450).isSupported)
      return;
    ToastUtils.showResToast(R.string.garvinia_circle_tag_anchor_hint);
    LiveHashtagWidget.trackCircleIconClick(this.widget);
  }
}
