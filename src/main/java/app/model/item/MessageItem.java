/*
 * Mutable holder for one message list item: public fields carry images, texts, ids, numbers and an
 * optional enter effect, which callers set directly after one of the two constructors. Two queries
 * classify the attached ChatMessage6.Info by its type number, isValid requires an effect with a
 * text icon, and the remaining flags return false unless a subclass overrides them.
 */
package app.model.item;

import com.bytedance.android.live.base.model.ImageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.message.ChatMessage6;
import app.live.message.EnterEffectMessage;
import app.live.room.chat.RichText;
import app.ui.util.ChallengeManager;

/**
 * 消息项基类。
 */
public class MessageItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageModel image;
    public ImageModel secondaryImage;
    public String text;
    public String secondaryText;
    public int primaryValue;
    public int secondaryValue;
    public ChatMessage6.Info info;
    public ChallengeManager.OrientationConfig displayStyle;
    public String extra;
    public ImageModel extraImage;
    public long extraId;
    public long id;
    public String title;
    public String subtitle;
    public String suffix;
    public long timestamp;
    public int colorIndex;
    public int status;
    public ImageModel bannerImage;
    public MessageKind messageKind;
    /** The enter effect of an enter message; null for a plain entry. */
    public EnterEffectMessage.EffectConfig effectConfig;

    /**
     * Pairs a rich text with an icon; nothing in this class reads it.
     */
    public static class MessageKind {
        public RichText richText;
        public ImageModel icon;
    }

    /**
     * Sets suffix to an empty string, so this constructor never leaves it null; the four-argument
     * constructor stores whatever is passed, null included.
     */
    public MessageItem(long id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.suffix = "";
    }

    // info 的类型为 3
    public boolean isTypeThree() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67402);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // No attached info gives false.
        ChatMessage6.Info info = this.info;
        return info != null && info.type == 3;
    }

    // info 的类型在 3 到 8 之间
    public boolean isTypeThreeToEight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67403);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ChatMessage6.Info info = this.info;
        if (info == null) {
            return false;
        }
        // Both bounds are inclusive: types 3 and 8 pass, 2 and 9 do not; no info gives false.
        int type = info.type;
        return type >= 3 && type <= 8;
    }

    public MessageItem(long id, String title, String subtitle, String suffix) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.suffix = suffix;
    }

    /**
     * Default flags, all false here; subclasses override them to change an item's behaviour.
     */
    public boolean isPinned() {
        return false;
    }

    public boolean isSystem() {
        return false;
    }

    public boolean isReadOnly() {
        return false;
    }

    public boolean isUserGiftSpecialStyle() {
        return false;
    }

    public boolean isEditable() {
        return false;
    }

    /**
     * An enter effect can be shown only with its text icon.
     */
    public boolean isValid() {
        return effectConfig != null && effectConfig.textIcon != null;
    }
}
