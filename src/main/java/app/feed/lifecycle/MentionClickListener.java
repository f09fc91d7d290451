/*
 * Handles a tap on a mention in an image card's text. It logs a video_at event with the aweme id
 * and the mentioned user's id, and logs an enter_detail event for the author's profile carrying
 * the holder's request id and entry source. It then posts a FeedEvent2 with the mentioned user's
 * id on the default EventBus.
 */
package app.feed.lifecycle;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.feed.adapter.FeedImageViewHolder;
import com.ss.android.ugc.aweme.shortvideo.model.TextExtraStruct;
import com.ss.android.ugc.aweme.shortvideo.view.MentionTextView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.log2.EventLogger;
import app.feed.event.FeedEvent2;

public class MentionClickListener implements MentionTextView.OnSpanClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final FeedImageViewHolder holder;

    public MentionClickListener(FeedImageViewHolder feedImageViewHolder) {
        this.holder = feedImageViewHolder;
    }

    @Override
    public void onSpanClick(View view, TextExtraStruct textExtraStruct) {
        if (PatchProxy.proxy(new Object[]{view, textExtraStruct}, this, changeQuickRedirect, false, 132805).isSupported) {
            return;
        }
        // A tap without span data does nothing at all.
        if (textExtraStruct != null) {
            EventLogger.logEventStrings(this.holder.context, "name", "video_at", this.holder.aweme.getAid(), textExtraStruct.getUserId());
            JSONObject jSONObject = new JSONObject();
            // JSON errors are only printed, and the events still go out.
            try {
                jSONObject.put("group_id", "");
                jSONObject.put("request_id", this.holder.requestId);
                jSONObject.put("enter_from", this.holder.enterFrom);
                jSONObject.put("enter_method", "click_head");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without an author there is no uid, so only the enter_detail event is skipped.
            if (this.holder.aweme.getAuthor() != null) {
                EventLogger.onEvent(MobClick.obtain().setEventName("enter_detail").setLabelName("personal_homepage").setValue(this.holder.aweme.getAuthor().getUid()).setJsonObject(jSONObject));
            }
            // Code 19 and the mentioned user's id reach whoever subscribes to FeedEvent2 on the
            // default bus.
            EventBus.getDefault().post(new FeedEvent2(19, textExtraStruct.getUserId()));
        }
    }
}
