/*
 * Forwards a MessageInfo to the comment widget's onEvent. When landscape blocking is enabled and
 * landscape is not activated, it shows a tip toast instead.
 */
package app.live.comment2;

import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.interactivity.comment.CommentWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ToastUtils;
import app.live.events.MessageInfo;
import app.prefs.LiveSettingKeys2;

import io.reactivex.functions.Consumer;

public class LandscapeAtConsumer implements Consumer {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final CommentWidget widget;
  public LandscapeAtConsumer(CommentWidget widget) {
    this.widget = widget;
  }

  @Override
  public void accept(Object o) {
    MessageInfo messageInfo = (MessageInfo) o;
    if (!PatchProxy.proxy(new Object[]{messageInfo}, this, changeQuickRedirect, false, 68130).isSupported) {
      if (LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.getValue()
          && !widget.isLandscapeActivated()) {
        ToastUtils.showResToast(
            R.string.garvinia_at_in_landscape_block_tip);
      } else {
        // Same gate as in ComposedMessageConsumer, but here the message goes straight to the
        // widget instead of the event bus and data center.
        widget.onEvent(messageInfo);
      }
    }
  }
}
