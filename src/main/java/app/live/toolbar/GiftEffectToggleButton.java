/*
 * Toolbar toggle for the gift effect. onLoad reads the OFFICIAL_GIFT_ENABLE setting into
 * effectEnabled, keeps the view and sets the open or closed background. Each click flips the flag,
 * sets the background again, shows a toast, writes the setting back and posts the new state. Both
 * paths post a GiftEffectEvent built with 4 when enabled and 3 when disabled, so subscribers learn
 * the state on load as well as on every change. onClick uses effectView, so it depends on onLoad
 * having run first.
 */
package app.live.toolbar;

import android.view.View;

import com.bytedance.android.livesdk.R;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ToastUtils;
import app.events.EventBus;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener;
import app.live.seat.GiftEffectEvent;
import app.prefs.LiveSettingKeys2;
import app.reddot.DotInfo;

public class GiftEffectToggleButton implements ToolbarListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  public View effectView;
  /**
   * True only until onLoad replaces it with the stored setting.
   */
  public boolean effectEnabled = true;

  @Override
  public boolean shouldShow() {
    return ToolbarListener.super.shouldShow();
  }

  @Override
  public DotInfo getDotInfo() {
    return ToolbarListener.super.getDotInfo();
  }

  @Override
  public void onCommand(ToolbarEvent variant) {
    ToolbarListener.super.onCommand(variant);
  }

  @Override
  public void onLoad(View v, DataCenter dataCenter) {
    if (PatchProxy.proxy(new Object[] {v, dataCenter}, this, changeQuickRedirect, false, 47004)
        .isSupported) {
      return;
    }
    effectEnabled = LiveSettingKeys2.OFFICIAL_GIFT_ENABLE.getValue();
    effectView = v;
    if(effectEnabled){
      effectView.setBackgroundResource(R.drawable.garvinia_douyin_official_effect_open);
    }else{
      effectView.setBackgroundResource(R.drawable.garvinia_douyin_official_effect_close);
    }
    EventBus.getInstance().post(new GiftEffectEvent(effectEnabled ?4:3));
  }
  @Override
  public void onUnload(View v, DataCenter dataCenter) {}

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[] {v}, this, changeQuickRedirect, false, 47005).isSupported) {
      return;
    }
    effectEnabled = !effectEnabled;
    if (effectEnabled) {
      effectView.setBackgroundResource(R.drawable.garvinia_douyin_official_effect_open);
      ToastUtils.showResToast(R.string.garvinia_gift_effect_on);
    } else {
      effectView.setBackgroundResource(R.drawable.garvinia_douyin_official_effect_close);
      ToastUtils.showResToast(R.string.garvinia_gift_effect_off);
    }
    // Saving the flipped value lets the next onLoad restore the state the user last chose.
    LiveSettingKeys2.OFFICIAL_GIFT_ENABLE.setValue(effectEnabled);
    EventBus.getInstance().post(new GiftEffectEvent(effectEnabled ?4:3));
  }
}
