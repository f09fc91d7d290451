/*
 * Shows a red envelope message as one line of localized text built from the sender, diamond count,
 * coin mark, title and remaining delay. The sender is labeled as the anchor when their id matches
 * the owner of the current room, and the delay picks between real-time, seconds and minutes
 * wording. Binding the card posts the message on the event bus in a typed payload, and each
 * spannable build tracks a show event before returning the text with no spans.
 */
package app.chat.message.span;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

import java.util.HashMap;

import app.card.BaseCard;
import app.core.ServiceLocator;
import app.events.EventBus;
import app.live.events.TypedPayload;
import app.live.message.LuckyBoxMessage2;
import app.live.stats.EventTracker;
import app.common.util.ScreenUtils2;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import valvodor.model.RoomInfo;

public class RedEnvelopeTextMessageContent extends BaseCard<LuckyBoxMessage2> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RedEnvelopeTextMessageContent(LuckyBoxMessage2 message) {
        super(message);
    }

    @Override
    public void bindView(Context context, RoomInfo struct) {
        if (PatchProxy.proxy(new Object[]{context, struct}, this, changeQuickRedirect, false, 71927).isSupported) {
            return;
        }
        // A payload of type 1 carrying the message is posted on every bind; context and struct are
        // not used.
        TypedPayload payload = new TypedPayload(1);
        payload.payload = message;
        EventBus.getInstance().post(payload);
    }

    @Override
    public int getLayoutRes() {
        return R.drawable.garvinia_ic_red_envelope_text_message_v2;
    }

    @Override
    public ImageModel getBannerImage() {
        return null;
    }

    @Override
    public String getBackgroundColor() {
        return "#ff4e33";
    }

    private String buildRedEnvelopeText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71929);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The owner id stays 0 when the current room is not valid, so the anchor check then
        // matches only a user whose id is 0.
        long owner_id_ = 0L;
        Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        if (Room.isValid(room)) {
            owner_id_ = room.getOwner().getId();
        }
        // fromUserName stays empty when the message has no user. That empty name is passed into
        // the format call.
        String fromUserName = "";
        if (message.user != null) {
            // A sender equal to the room owner gets the localized anchor label instead of a
            // nickname; a null nickname becomes empty.
            if (message.user.getId() == owner_id_) {
                fromUserName = ScreenUtils2.getString(R.string.garvinia_anchor);
            } else {
                fromUserName = message.user.getNickName();
                if (fromUserName == null) {
                    fromUserName = "";
                }
            }
        }

        int diamondCount = message.diamondCount;
        // The cast applies before the division, and the integer division truncates: a delayTime of
        // 45999 gives 45.
        int delay = (int)message.delayTime/1000;
        String coinMark = getCoinMark();
        // An opened envelope or a non-positive delay uses the real-time text; 45 uses the seconds
        // text with 45; 150 uses the minutes text with 150 / 60 = 2. Arguments go in the order
        // name, diamond count, coin mark, title, then delay.
        if (message.opened || delay <= 0) {
            return ScreenUtils2.getFormattedString(R.string.garvinia_red_envelope_text_message_real_time_v2, fromUserName, diamondCount, coinMark, message.title);
        } else if (delay < 60) {
            return ScreenUtils2.getFormattedString(R.string.garvinia_red_envelope_text_message_delay_s_v2, fromUserName, diamondCount,coinMark, message.title, delay);
        } else {
            return ScreenUtils2.getFormattedString(R.string.garvinia_red_envelope_text_message_delay_v2, fromUserName, diamondCount, coinMark, message.title, delay / 60);
        }
    }

    private String getCoinMark() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71926);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The coin mark is always the default localized string.
        String coinMark =  ScreenUtils2.getString(R.string.garvinia_red_envelope_text_coin_mark_default);
        return coinMark;
    }

    @Override
    public ImageModel getAvatar() {
        return null;
    }

    @Override
    public Spannable buildSpannable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71928);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        // A show event with an empty parameter map is tracked on every build, so rebuilding the
        // same card tracks it again.
        EventTracker.getInstance().track("livesdk_packetcommentarea_show", new HashMap<String, String>());
        String red = buildRedEnvelopeText();
        return new SpannableString(red);
    }

    @Override
    public User getUser() {
        return message.user;
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public PieceList defaultStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71925);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        // The default style config builds the same text as buildSpannable but tracks no show
        // event.
        return new PieceList().addPiece(PieceFactory.createStringPiece(buildRedEnvelopeText()));
    }
}
