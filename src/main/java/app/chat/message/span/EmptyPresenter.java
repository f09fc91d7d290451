/*
 * Defines a card that has no backing message: it passes null to the base constructor, builds no
 * text, has no user, is not anonymous and reports badge type 10.
 */
package app.chat.message.span;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;

import app.card.CardBase;
import app.live.message.BaseMessage;

public class EmptyPresenter extends CardBase<EmptyPresenter.EmptyMessage> {

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected EmptyPresenter() {
        super(null);
    }

    @Override
    public Spannable buildSpannable() {
        return null;
    }

    @Override
    public int getBadgeType() {
        return 10;
    }

    @Override
    public User getUser() {
        return null;
    }

    @Override
    public boolean isAnonymous() {
        return false;
    }

    /**
     * Message type used only to parameterize this card; it carries a single text field.
     */
    public static class EmptyMessage extends BaseMessage {
        public String text;
    }
}
