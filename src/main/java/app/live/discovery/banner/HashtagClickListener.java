/*
 * Handles a tap on the live room's hashtag: the anchor logs a click and opens the
 * challenge-selection dialog, while a viewer logs a click carrying the tag id and opens that tag's
 * detail. Each step sits behind a PatchProxy check, and when that check reports isSupported the
 * local body of the step is skipped. The opened dialog is stored on the widget, so a tap while it
 * is still showing does nothing.
 */
package app.live.discovery.banner;

import android.app.Dialog;
import android.view.View;

import com.bytedance.android.live.room.discovery.LiveHashtagWidget;
import com.bytedance.android.live.room.impl.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.common.util.ResUtil;
import app.common.util.ToastUtils;
import app.live.challenge.ChallengeModel;
import app.live.sdk.commerce.challenge.select.model.ChallengeSelectConfig;
import app.live.sdk.commerce.service.CommerceServiceHolder;
import app.live.stats.AnchorChallengeTracker;
import app.live.stats.EventTracker;
import live.search.params.EventParams;

import java.util.HashMap;

public class HashtagClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  public final LiveHashtagWidget widget;

  public HashtagClickListener(LiveHashtagWidget widget) {
    this.widget = widget;
  }

  @Override
  public void onClick(View v) {
    // When the proxy reports this click as supported, the whole handler returns here and no event
    // or dialog follows.
    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 31452).isSupported)
      return;
    // Only the anchor branch can change the tag; the other branch only views the current one.
    if (this.widget.isAnchor) {
      long anchorId = this.widget.room.getOwnerUserId();
      // Logs the anchor's click with the room owner's id and "live_room" as the entrance, unless
      // the proxy takes this call.
      if (!PatchProxy.proxy(new Object[] { new Long(anchorId), "live_room" }, null, AnchorChallengeTracker.changeQuickRedirect, true, 80137).isSupported) {
        HashMap<String, String> params = new HashMap<>();
        params.put("anchor_id", String.valueOf(anchorId));
        params.put("entrance_type", "live_room");
        EventTracker.getInstance().sendLog("livesdk_anchor_challenge_click", params, new EventParams(), Room.class);
      }
      LiveHashtagWidget hashtagWidget = this.widget;
      // opens the challenge selector unless a hot patch handles it
      if (!PatchProxy.proxy(new Object[] { hashtagWidget }, null, LiveHashtagWidget.changeQuickRedirect, true, 31460).isSupported) {
        if (!PatchProxy.proxy(new Object[0], hashtagWidget, LiveHashtagWidget.changeQuickRedirect, false, 31470).isSupported) {
          Dialog dialog = hashtagWidget.dialog;
          // A dialog that is null or no longer showing allows a new one; one still on screen makes
          // this tap do nothing.
          if (dialog == null || !dialog.isShowing()) {
            if (!PatchProxy.proxy(new Object[] { new Long(anchorId), "live_room" }, null, AnchorChallengeTracker.changeQuickRedirect, true, 80139).isSupported) {
              HashMap<String, String> params = new HashMap<>();
              // This value is the anchor's user id, taken from the room owner.
              params.put("anchor_id", String.valueOf(anchorId));
              params.put("entrance_type", "live_room");
              EventTracker.getInstance().sendLog("livesdk_challenge_list_show", params, new EventParams(), Room.class);
            }
            // The tag id is turned into text by appending it and an empty string to a builder, so
            // 42 becomes "42", and paired with the tag name as the preselected challenge.
            ChallengeModel challenge = new ChallengeModel(LiveUtils.appendAndToString(new StringBuilder(), hashtagWidget.currentTagId, ""), hashtagWidget.tagName);
            ChallengeSelectConfig.Builder builder = new ChallengeSelectConfig.Builder();
            builder.roomId = hashtagWidget.room.getIdStr();
            builder.fromTask = false;
            builder.selectedChallenge = challenge;
            builder.showSelected = true;
            builder.enterFrom = "live_room";
            PatchProxyResult result = PatchProxy.proxy(new Object[0], builder, ChallengeSelectConfig.Builder.changeQuickRedirect, false, 33710);
            // The config comes from the proxy result when supported; otherwise it is built from
            // the builder, where fields not set above keep the builder's own values.
            ChallengeSelectConfig config = result.isSupported ? (ChallengeSelectConfig) result.result
                : new ChallengeSelectConfig(builder.roomId, builder.selectedChallenge, null, builder.showSelected, builder.fromTask, builder.enterFrom, builder.challengeType, builder.taskInfo, builder.categoryId, builder.logExtra, null);
            // Storing the returned dialog is what the showing check above reads on later taps.
            hashtagWidget.dialog = CommerceServiceHolder.getService().selectHashTag(hashtagWidget.context, config, new HashtagSelectCallback(hashtagWidget));
            // Both flags must be true, and the data-center flag counts as false when absent;
            // clearing the widget flag afterwards limits the toast to once per widget.
            if (hashtagWidget.dataCenter.get("data_need_show_task_challenge_toast", Boolean.FALSE).booleanValue()
                && hashtagWidget.needShowTaskChallengeToast) {
              ToastUtils.showToast(ResUtil.getString(R.string.garvinia_commerce_change_task_challenge_toast));
              hashtagWidget.needShowTaskChallengeToast = false;
            }
          }
        }
      }
    } else {
      // The viewer's click event carries the tag id, and the detail is opened for the same current
      // tag.
      long tagId = this.widget.currentTagId;
      if (!PatchProxy.proxy(new Object[] { new Long(tagId) }, null, AnchorChallengeTracker.changeQuickRedirect, true, 80143).isSupported) {
        HashMap<String, String> params = new HashMap<>();
        LiveUtils.putLongAndGetTracker(tagId, params, "tag_id").sendLog("livesdk_challenge_click", params, new EventParams(), Room.class);
      }
      LiveHashtagWidget hashtagWidget = this.widget;
      long currentTagId = hashtagWidget.currentTagId;
      if (!PatchProxy.proxy(new Object[] { hashtagWidget, new Long(currentTagId) }, null, LiveHashtagWidget.changeQuickRedirect, true, 31462).isSupported) {
        hashtagWidget.showTagDetail(currentTagId);
      }
    }
  }
}
