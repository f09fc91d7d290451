/*
 * Renders a UserTextMessage as a plain chat card. The spannable is built from the message's
 * displayText with an empty second argument, and no user is attached. The default color comes from
 * a nested lookup for the DISPLAY_TEXT mode, and a patch can replace either level of that lookup.
 */
package app.chat.message.span;

import android.text.Spannable;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.card.CardBase;
import app.card.MessageDisplayMode;
import app.live.message.UserTextMessage;
import app.live.text2.TextPieceHelper;
import live.chat.color.ChatStyle;

public class DefaultTextMessage extends CardBase<UserTextMessage> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DefaultTextMessage(UserTextMessage baseMessage) {
        super(baseMessage);
    }

    @Override
    public Spannable buildSpannable() {
        // When the patch proxy reports the call as supported, its result is returned instead of
        // running the body below; getDefaultColor starts the same way.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71844);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        return TextPieceHelper.createSpannable(message.baseMessage.displayText, "");
    }

    @Override
    public User getUser() {
        // A null user is returned, with no patch hook, for every message of this kind.
        return null;
    }

    @Override
    public boolean isAnonymous() {
        return false;
    }

    @Override
    public int getDefaultColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71841);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // the color lookup for the display mode has its own patch hook
        PatchProxyResult colorResult = PatchProxy.proxy(new Object[]{MessageDisplayMode.DISPLAY_TEXT}, this,
                changeQuickRedirect, false, 71843);
        int color;
        if (colorResult.isSupported) {
            color = (Integer) colorResult.result;
        } else {
            ChatStyle.isEnabled();
            // Unless the inner hook handles it, the DISPLAY_TEXT color is the garvinia_hs_s41
            // resource, unlike the garvinia_hs_s38 fallback used by the other cards in this
            // package.
            color = MessageSpanFactory.getColor2(R.color.garvinia_hs_s41);
        }
        return color;
    }
}
