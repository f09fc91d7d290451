package app.chat.message.span;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.interactivity.R;

import app.card.CardBase;
import app.live.message.RoomNoticeMessage;

/**
 * The room notice card. Its badge type is 8, the one CommentPresenter.getComment(8) looks up to
 * update a notice already in the list; NoticeViewHolder binds its own layout from the message.
 */
public class NoticeMessageItem extends CardBase<RoomNoticeMessage> {

    public NoticeMessageItem(RoomNoticeMessage message) {
        super(message, 8);
    }

    /** The notice's intro in the notice color. */
    @Override
    public Spannable buildSpannable() {
        return MessageSpanFactory.createColoredText(message.intro, MessageSpanFactory.getColor2(R.color.garvinia_hs_s38));
    }

    @Override
    public User getUser() {
        return null;
    }

    @Override
    public boolean isAnonymous() {
        return false;
    }
}
