/*
 * Handles an AppEvent that asks to mention a user in the comment box: when the landscape block
 * setting is on and landscape is not activated, it only shows a tip toast; otherwise it builds a
 * MessageInfo carrying a mention payload. The message is posted on the EventBus and also stored in
 * the widget's DataCenter under cmd_wanna_send_message, so code reading that key gets the same
 * object the bus delivered.
 */
package app.live.comment2;

import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.interactivity.comment.CommentWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ToastUtils;
import app.events.EventBus;
import app.live.events.MessageInfo;
import app.accessibility.widget.event.AppEvent;
import app.prefs.LiveSettingKeys2;

import io.reactivex.functions.Consumer;

public class ComposedMessageConsumer implements Consumer {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final CommentWidget widget;
  public ComposedMessageConsumer(CommentWidget widget) { this.widget = widget; }
  @Override
  public void accept(Object o) {
    // The cast assumes every emitted item is an AppEvent; any other type throws ClassCastException
    // before the patch check.
    AppEvent layoutInfo = (AppEvent) o;
    if (!PatchProxy.proxy(new Object[]{layoutInfo}, this, changeQuickRedirect, false, 68131).isSupported) {
      if (LiveSettingKeys2.LANDSCAPE_BLOCK_ENABLE.getValue()
          && !widget.isLandscapeActivated()) {
        ToastUtils.showResToast(
            R.string.garvinia_at_in_landscape_block_tip);
      } else if (!PatchProxy.proxy(new Object[]{layoutInfo}, widget, CommentWidget.changeQuickRedirect, false, 68158)
          .isSupported) {
        DataCenter dataCenter = widget.dataCenter;
        Room room = widget.room;
        // in a landscape room only send while the screen is portrait
        if (room == null || room.getOrientation() != 2 || dataCenter.get("data_is_portrait") == null
            || (Boolean) dataCenter.get("data_is_portrait")) {
          // The boolean argument is true only when the event source is 0; extra, userId and
          // displayName pass straight from the event.
          MessageInfo.RequestPayload mention = new MessageInfo.RequestPayload(layoutInfo.extra, layoutInfo.source == 0,
              layoutInfo.userId, 3, layoutInfo.displayName, 0L);
          MessageInfo message = new MessageInfo(1, layoutInfo.displayName);
          message.info = mention;
          EventBus.getInstance().post(message);
          dataCenter.put("cmd_wanna_send_message", message);
        }
      }
    }
  }
}
