/*
 * Displays a ColoredTextMessage as colored text with no sender. The default style is one string
 * piece, and buildSpannable colors the whole text. The color depends on messageType: "VS" selects
 * its own name color, and every other value uses a shared default. A time tracker is created only
 * for messages whose displayType is 2.
 */
package app.chat.message.span;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.interactivity.R;

import app.live.room.callback.MessageScene;
import app.card.CardBase;
import app.card.MessageDisplayMode;
import app.card.MessageTimeTracker;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;
import live.chat.color.ChatStyle;
import app.live.message.ColoredTextMessage;

public class ColoredNameComponent extends CardBase<ColoredTextMessage> {

    /**
     * Only the exact value "VS" changes the color; null and any other string fall through to the
     * default color.
     */
    public String messageType;

    public ColoredNameComponent(ColoredTextMessage baseMessage, MessageScene messageScene, String messageType) {
        super(baseMessage, messageScene);
        this.messageType = messageType;
    }

    @Override
    public boolean isAnonymous() {
        return false;
    }

    @Override
    public MessageTimeTracker createRefreshHandler() {
        // Only displayType 2 gets a tracker, and both of its callbacks do nothing. Every other
        // display type returns null.
        if (message.displayType == 2) {
            return new MessageTimeTracker(this, new MessageTimeTracker.Listener() {
                @Override
                public void onMessageShow(int count) {
                }

                @Override
                public void onMessageShowDuration(int count, MessageTimeTracker.TimeRecord record) {
                }
            });
        }
        return null;
    }

    @Override
    public User getUser() {
        // These cards have no sender, so no user is ever returned.
        return null;
    }

    @Override
    public PieceList defaultStyleConfig() {
        return new PieceList().addPiece(PieceFactory.createStringPiece(message.text));
    }

    public final int getNameColor(MessageDisplayMode mode) {
        // Calling equals on the literal keeps a null messageType from throwing.
        if ("VS".equals(messageType)) {
            return MessageSpanFactory.getColor2(R.color.garvinia_vs_message_name_color);
        }
        // The mode argument is not read, so NORMAL and DISPLAY_TEXT give the same color.
        ChatStyle.isEnabled();
        return MessageSpanFactory.getColor2(R.color.garvinia_hs_s38);
    }

    @Override
    public Spannable buildSpannable() {
        return MessageSpanFactory.createColoredText(message.text, getNameColor(MessageDisplayMode.NORMAL));
    }

    @Override
    public int getDefaultColor() {
        return getNameColor(MessageDisplayMode.DISPLAY_TEXT);
    }
}
