/*
 * Renders a goods-order notice: the message user's nickname followed by a localized suffix that
 * holds the room order number, each part colored separately. buildSpannable returns a Spannable
 * built with the host Context, and defaultStyleConfig returns the same text as a PieceList of
 * three colored pieces taken from string resources. Before building, each of them posts a
 * NoticeEvent with the order id when the message user is the current user, so each render for that
 * user posts the event again. Each returns null when the message, the nickname or the order is
 * missing. The current user is read once, when the presenter is constructed.
 */
package app.chat.message.span;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.card.CardBase;
import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.events.EventBus;
import app.live.message.GoodsOrderMessage;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;
import app.user.model2.UserInfo;
import live.util2.LiveUtils;

public class OrderNoticePresenter extends CardBase<GoodsOrderMessage> {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call, each method with its own
     * number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only read by the color choices below; nothing in this class sets it to true.
     */
    public boolean highlighted = false;
    /**
     * Captured at construction, so a later change of the logged-in user is not seen here; the code
     * below treats it as possibly null.
     */
    public UserInfo currentUser = ServiceLocator.getService(IUserService.class).user().getCurrentUser();

    public OrderNoticePresenter(GoodsOrderMessage message) {
        super(message);
    }

    public int getNoticeColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72035);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Returns the level 2 color when either user is missing. Callers pass this value to
        // getColor, so it must always be a valid color resource.
        if (currentUser == null || message.user == null) {
            return R.color.garvinia_room_message_color_level_2;
        }
        if (highlighted) {
            return R.color.garvinia_room_message_color_level_2;
        }

        return R.color.garvinia_room_message_color_level_2;
    }

    @Override
    public Spannable buildSpannable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72040);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        // A null message or a missing host Context yields null, so no text is built for this card.
        if (message == null) {
            return null;
        }

        Context context = ServiceLocator.getService(IHostContext.class).context();
        if (context == null) {
            return null;
        }
        // Users are compared by id; a null goodsOrder skips the event. Because this runs during
        // rendering, every rebuild posts another NoticeEvent.
        if (currentUser != null && message.user != null && currentUser.getId() == message.user.getId()) {
            if (message.goodsOrder != null) {
                EventBus.getInstance().post(new NoticeEvent(message.goodsOrder.orderId));
            }
        }
        String nickName = null;
        String goodsOrder = null;
        if (message.user != null) {
            nickName = message.user.getNickName();
        }
        if (message.goodsOrder != null) {
            // String.valueOf turns goodsRoomOrder into text; a null goodsOrder leaves this null,
            // and the method returns null below.
            goodsOrder = String.valueOf(message.goodsOrder.goodsRoomOrder);
        }
        // Example: nickname "Amy" (3 characters) gives spans 0 to 3 in the notice color, 3 to 9 in
        // level 1 and 9 to the end in the notice color. The text after the nickname must be at
        // least six characters long, or setSpan throws IndexOutOfBoundsException.
        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(goodsOrder)) {
            StringBuilder strBuilder = LiveUtils.builderOf(nickName)
                    .append(context.getString(R.string.garvinia_order_notice_suffix, goodsOrder));
            String str = strBuilder.toString();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            // Resources.getColor resolves the resource id returned by getNoticeColor into a color
            // value.
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(getNoticeColor())), 0, nickName.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(highlighted ? R.color.garvinia_room_message_color_level_1 : R.color.garvinia_room_message_color_level_1)),
                    nickName.length(), nickName.length() + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(getNoticeColor())),
                    nickName.length() + 6, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        } else {
            return null;
        }

    }

    @Override
    public PieceList defaultStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72038);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        if (message == null) {
            return null;
        }

        // The same self check as in buildSpannable, so calling both methods for one message posts
        // two NoticeEvents.
        if (currentUser != null && message.user != null && currentUser.getId() == message.user.getId()) {
            if (message.goodsOrder != null) {
                EventBus.getInstance().post(new NoticeEvent(message.goodsOrder.orderId));
            }
        }
        String nickName = null;
        String goodsOrder = null;
        if (message.user != null) {
            nickName = message.user.getNickName();
        }
        if (message.goodsOrder != null) {
            goodsOrder = String.valueOf(message.goodsOrder.goodsRoomOrder);
        }
        if (!TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(goodsOrder)) {
            // The same three-part layout as buildSpannable, but drawn from separate resources: the
            // nickname, a fixed middle string, then the goods suffix formatted with the order
            // number. Colors come from ScreenUtils2 instead of a Context.
            return new PieceList()
                    .addPiece(PieceFactory.createColoredPiece(nickName, ScreenUtils2.getColor3(getNoticeColor())))
                    .addPiece(PieceFactory.createColoredPiece(ScreenUtils2.getString(R.string.garvinia_order_notice_suffix_bug), ScreenUtils2.getColor3(
                            highlighted ? R.color.garvinia_room_message_color_level_1 : R.color.garvinia_room_message_color_level_1)))
                    .addPiece(PieceFactory.createColoredPiece(ScreenUtils2.getFormattedString(R.string.garvinia_order_notice_suffix_goods, goodsOrder), ScreenUtils2.getColor3(getNoticeColor())));
        } else {
            return null;
        }

    }

    @Override
    public User getUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72036);
        if (result.isSupported) {
            return (User) result.result;
        }
        // Returns the message user, which can be null; the renderers above check for that case.
        return message.user;
    }

    @Override
    public boolean isAnonymous() {
        // Returns false without consulting PatchProxy.
        return false;
    }

    /**
     * Posted on the EventBus by both renderers; it carries only the orderId copied from
     * message.goodsOrder.
     */
    public static class NoticeEvent {
        public String orderId;

        public NoticeEvent(final String orderId) {
            this.orderId = orderId;
        }
    }
}
