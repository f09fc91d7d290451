/*
 * Holds the sizes, typeface, padding, count-badge look and scene used to draw text message cards,
 * as public fields that callers fill in. toString goes through PatchProxy first. Without a
 * supported patch result, it prints the fields and guards each object field against null.
 */
package live.message.config;

import android.graphics.Rect;
import android.graphics.Typeface;

import app.live.room.callback.MessageScene;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import live.util2.LiveUtils;

public class TextMessageStyleConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Typeface messageTypeface;
    public Rect messagePadding;
    public int messageTextSizeInPx;
    public int messageMinHeight;
    public int countTextSizeInPx;
    public int countTextColor;
    public int countTextMinHeight;
    public int countTextBackgroundResId;
    public MessageScene textSceneType;
    /** The width (px) that a card's text is laid out to ahead of showing; 0 leaves it to the list. */
    public int layoutWidth;

    public TextMessageStyleConfig() {
    }

    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70280);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // LiveUtils.createBuilder seeds the builder with the class label, and layoutWidth is
            // never appended, so it does not show in the dump.
            StringBuilder sb = LiveUtils.createBuilder("TextMessageStyleConfig{");
            sb.append("messageTextSizeInPx=");
            sb.append(this.messageTextSizeInPx);
            sb.append(", messageTypeface=");
            // Only the typeface's getStyle() int is printed, not the font itself, so two different
            // fonts with the same style look alike in logs.
            sb.append(this.messageTypeface == null ? "null" : this.messageTypeface.getStyle());
            sb.append(", messageMinHeight=");
            sb.append(this.messageMinHeight);
            sb.append(", messagePadding=");
            sb.append(this.messagePadding == null ? "null" : this.messagePadding.toString());
            sb.append(", countTextSizeInPx=");
            sb.append(this.countTextSizeInPx);
            sb.append(", countTextColor=");
            sb.append(this.countTextColor);
            sb.append(", countTextMinHeight=");
            sb.append(this.countTextMinHeight);
            sb.append(", countTextBackgroundResId=");
            sb.append(this.countTextBackgroundResId);
            sb.append(", textSceneType=");
            sb.append(this.textSceneType == null ? "null" : this.textSceneType.toString());
            sb.append('}');
            return sb.toString();
        }
    }
}
