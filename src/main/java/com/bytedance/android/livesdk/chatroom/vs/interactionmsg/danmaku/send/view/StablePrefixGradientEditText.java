/*
 * An edit field whose text begins with a fixed prefix that the user cannot delete or put the caret
 * inside. prefixStr is the shared state: setFixText swaps it inside the current text,
 * onSelectionChanged pushes the caret past it, dispatchKeyEvent asks isSelectionAfterPrefix before
 * letting a delete through, and onFocusChange restores it when the field holds no more than the
 * prefix. All text that is set or pasted goes through the emoji service, which renders emoji at
 * textEmojiSize. Most methods first offer the call to PatchProxy and skip their own body when it
 * reports isSupported.
 */
package com.bytedance.android.livesdk.chatroom.vs.interactionmsg.danmaku.send.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.emoji.api.IEmojiService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.lifecycle.GradientEditText;
import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.patch6.PrivacyPolicyHelper;
import app.patch6.PatchHolder;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StablePrefixGradientEditText extends GradientEditText implements View.OnFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds a resolved color, not a resource id. At 0, onFocusChange writes the prefix without a
     * color span.
     */
    public int fixTextColor = 0;
    /**
     * While this is empty, no prefix is enforced. setFixText is what installs one.
     */
    public String prefixStr = "";
    /**
     * Applies only to text that is set or pasted after a change, because setTextEmojiSize does not
     * reparse the existing text.
     */
    public int textEmojiSize = ScreenUtils2.dpToPxInt(16.0f);

    public StablePrefixGradientEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50657).isSupported) {
            setImeOptions(268435456);
            // Without this registration, focus changes would not restore the prefix.
            setOnFocusChangeListener(this);
        }
    }

    private void setEdtTxtColor(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 50658).isSupported) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            ForegroundColorSpan span = new ForegroundColorSpan(this.fixTextColor);
            spannableStringBuilder.append((CharSequence) str);
            // The span covers the whole string, so every prefix character takes fixTextColor.
            spannableStringBuilder.setSpan(span, 0, str.length(), 17);
            setText(spannableStringBuilder);
            // Placing the caret at the end puts it right after the prefix, so onSelectionChanged
            // leaves it there.
            setSelection(str.length());
        }
    }

    public final boolean isSelectionAfterPrefix() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50671);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String str = this.prefixStr;
        int length = str != null ? str.length() : 0;
        if (getSelectionStart() == getSelectionEnd()) {
            return getSelectionStart() > length;
        }
        return getSelectionStart() >= length;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // When isSelectionAfterPrefix is false, the event is consumed and never reaches the text.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keyEvent}, this, changeQuickRedirect, false, 50669);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 67 && !isSelectionAfterPrefix()) {
            // Swallow DEL so the fixed prefix cannot be deleted
            return !isSelectionAfterPrefix();
        } else {
            return super.dispatchKeyEvent(keyEvent);
        }
    }

    public String getPrefixStr() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50666);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Null and empty both come back as "".
        return TextUtils.isEmpty(this.prefixStr) ? "" : this.prefixStr;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // This acts only on gaining focus. A field holding "@Bo" or exactly "@Bob " is reset to
        // the full prefix.
        if (!PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 50661).isSupported && hasFocus && getText().toString().length() <= this.prefixStr.length()) {
            if (this.fixTextColor != 0) {
                setEdtTxtColor(this.prefixStr);
            } else {
                setText(this.prefixStr);
            }
        }
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(selStart), Integer.valueOf(selEnd)}, this, changeQuickRedirect, false, 50660).isSupported) {
            // Keep the cursor out of the fixed prefix
            if (selStart < (this.prefixStr != null ? this.prefixStr.length() : 0)) {
                // Example with prefix length 5: a tap at 2 moves the caret to 5.
                if (selStart < this.prefixStr.length()) {
                    selStart = this.prefixStr.length();
                }
                // This guard skips setSelection when the text is shorter than the prefix, for
                // instance before onFocusChange restores it.
                if (getText().toString().length() >= selStart) {
                    try {
                        // This call re-enters onSelectionChanged with selStart equal to the prefix
                        // length, so that second pass goes straight to super.
                        setSelection(selStart, selStart);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The range collapses, so a selection that reached into the prefix becomes a bare
                // caret.
                selEnd = selStart;
            }
            super.onSelectionChanged(selStart, selEnd);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 50663);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // This is android.R.id.paste. Clipboard text replaces the selection with emoji parsed
        // at textEmojiSize instead of the default paste.
        if (id == 16908322) {
            ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService("clipboard");
            ClipData primaryClip;
            if (clipboardManager == null) {
                primaryClip = null;
            } else {
                PatchProxyResult clipProxy = PatchProxy.proxy(new Object[0], clipboardManager, PatchHolder.changeQuickRedirect, false, 138075);
                if (clipProxy.isSupported) {
                    primaryClip = (ClipData) clipProxy.result;
                } else {
                    // Clipboard access is only allowed after the privacy policy was accepted
                    if (!PrivacyPolicyHelper.agreed) {
                        throw new IllegalArgumentException("getPrimaryClip Privacy policy has not been agreed!");
                    }
                    primaryClip = clipboardManager.getPrimaryClip();
                }
            }
            // When the clip is missing or has no text, the code falls through to the default
            // handler.
            if (!(primaryClip == null || primaryClip.getItemAt(0) == null || primaryClip.getItemAt(0).getText() == null)) {
                String charSequence = primaryClip.getItemAt(0).getText().toString();
                int selectionStart = getSelectionStart();
                int selectionEnd = getSelectionEnd();
                // Taking min and max handles a selection made backwards. The return of true blocks
                // the default paste, which would insert the text a second time.
                getText().replace(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd), ServiceLocator.getService(IEmojiService.class).parseEmojiWithFontSize(ScreenUtils2.getContext(), charSequence, this.textEmojiSize, false));
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public void setFixText(String prefix) {
        if (!PatchProxy.proxy(new Object[]{prefix}, this, changeQuickRedirect, false, 50662).isSupported) {
            String currentText = "";
            if (getText() != null) {
                currentText = getText().toString();
            }
            // replaceFirst matches the old prefix literally; an empty old prefix makes the new one
            // be inserted at the start.
            String replaceFirst = currentText.replaceFirst(Pattern.quote(this.prefixStr), Matcher.quoteReplacement(prefix));
            // The prefix is updated before setText so that the selection callbacks raised by
            // setText already use the new prefix length.
            this.prefixStr = prefix;
            setText(replaceFirst);
            try {
                // Example: "@Bob hi" with new prefix "@Ann " becomes "@Ann hi", and the caret goes
                // to 7.
                setSelection(replaceFirst.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setFixTextColor(int colorRes) {
        if (!PatchProxy.proxy(new Object[]{new Integer(colorRes)}, this, changeQuickRedirect, false, 50668).isSupported) {
            // The resource id is resolved here once. A later theme change does not update the
            // stored color.
            this.fixTextColor = getResources().getColor(colorRes);
        }
    }

    @Override
    public void setText(CharSequence charSequence, TextView.BufferType bufferType) {
        if (!PatchProxy.proxy(new Object[]{charSequence, bufferType}, this, changeQuickRedirect, false, 50656).isSupported) {
            // Every setText overload that reaches here, including calls from setFixText and
            // setEdtTxtColor, parses emoji at textEmojiSize.
            super.setText(ServiceLocator.getService(IEmojiService.class).parseEmojiWithFontSize(ScreenUtils2.getContext(), charSequence, this.textEmojiSize, false), bufferType);
        }
    }

    @Override
    public void setTextColor(int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 50664).isSupported) {
            super.setTextColor(color);
            // The layout and redraw requests make the new color take effect right away.
            requestLayout();
            invalidate();
        }
    }

    public void setTextEmojiSize(int size) {
        // Text already in the field keeps its old emoji size until it is set again.
        this.textEmojiSize = size;
    }
}
