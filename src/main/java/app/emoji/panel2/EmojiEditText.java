/*
 * Edit field that keeps emoji as image spans. Any text set on it, and any plain text pasted from
 * the clipboard, is first passed through EmojiSpanner.buildSpannable at textEmojiSize. Paste is
 * intercepted in onTextContextMenuItem, which reads the clipboard only once the privacy flag is
 * set; every other menu action goes to the default handling.
 */
package app.emoji.panel2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import app.common.util.ScreenUtils2;
import app.emoji.span.EmojiSpanner;
import com.bytedance.android.live.core.widget.LiveEditText;
import app.patch6.PatchHolder;
import app.patch6.PrivacyPolicyHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EmojiEditText extends LiveEditText {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Emoji size in pixels, 16dp by default. It is read only when text is set or pasted, so
     * changing it does not resize spans already in the field.
     */
    public int textEmojiSize = ScreenUtils2.dpToPxInt(16f);

    public EmojiEditText(Context context) {
        super(context, null);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // When the redirect reports isSupported, its result is returned and none of the handling
        // below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, 12294);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (id == android.R.id.paste) {
            ClipboardManager clipManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData;
            if (clipManager == null) {
                clipData = null;
            } else {
                // The clipboard read checks its own redirect first; only when there is none is the
                // privacy flag checked and getPrimaryClip called.
                PatchProxyResult clipProxy = PatchProxy.proxy(new Object[0], clipManager, PatchHolder.changeQuickRedirect, false, 138075);
                if (clipProxy.isSupported) {
                    clipData = (ClipData) clipProxy.result;
                } else {
                    // 未同意隐私政策时不允许读取剪贴板
                    if (!PrivacyPolicyHelper.agreed) {
                        // The exception leaves this method, so neither the custom insert nor
                        // super's paste runs.
                        throw new IllegalArgumentException("getPrimaryClip Privacy policy has not been agreed!");
                    }
                    clipData = clipManager.getPrimaryClip();
                }
            }
            // Only a first clip item that has text is handled here; anything else falls through to
            // super's default paste.
            if (clipData != null && clipData.getItemAt(0) != null && clipData.getItemAt(0).getText() != null) {
                String text = clipData.getItemAt(0).getText().toString();
                int selectionIndex = getSelectionStart();
                EmojiSpanner spanner = EmojiSpanner.getInstance();
                CharSequence span = spanner.buildSpannable(text, textEmojiSize, false);
                // Inserting at the selection start and returning true consumes the paste, so super
                // never handles it.
                getText().insert(selectionIndex, span);
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        if (PatchProxy.proxy(new Object[]{text, type}, this, changeQuickRedirect, false, 12295).isSupported) {
            return;
        }
        EmojiSpanner spanner = EmojiSpanner.getInstance();
        // Every setText goes through the spanner, so emoji text becomes spans at the current
        // textEmojiSize before TextView stores it.
        CharSequence span = spanner.buildSpannable(text, textEmojiSize, false);
        super.setText(span, type);
    }

    public void setTextEmojiSize(int textEmojiSize) {
        this.textEmojiSize = textEmojiSize;
    }
}
