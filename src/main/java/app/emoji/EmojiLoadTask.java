/*
 * Runs on a background pool to resolve each bracketed token in text to an image URL through
 * OnlineEmojiManager. It then takes the drawable from EmojiHelper.drawableCache or downloads and
 * caches it, and attaches it as a square image span to spannable. After every token is handled, it
 * posts a setText back through the view, which applies the spans on the view's UI thread.
 */
package app.emoji;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.emoji.online.OnlineEmojiManager;
import app.feed.util.AppUtils;
import app.emoji.panel2.EmojiImageSpan;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;

/**
 * 加载网络表情
 */
public final class EmojiLoadTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CharSequence text;
    /**
     * Edge length in pixels of each emoji image; EmojiHelper passes the view's line height.
     */
    public final int size;
    /**
     * Filled from this background thread and then shown by the view, so the caller must not change
     * it while the task runs.
     */
    public final SpannableString spannable;
    public final TextView view;

    public EmojiLoadTask(CharSequence text, int size, SpannableString spannable, TextView view) {
        this.text = text;
        this.size = size;
        this.spannable = spannable;
        this.view = view;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129720).isSupported) {
            return;
        }
        OnlineEmojiManager emojiSource = OnlineEmojiManager.getInstance();
        Matcher matcher = EmojiHelper.EMOJI_PATTERN.matcher(text);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (start >= end) {
                continue;
            }
            String imgName = matcher.group();
            InputStream in = null;

            PatchProxyResult result = PatchProxy.proxy(new Object[]{imgName}, emojiSource,
                    OnlineEmojiManager.changeQuickRedirect, false, 129742);
            // The URL comes from the proxy's result when it handles the lookup, otherwise from
            // urlMap keyed by the full token; a token with no URL is skipped.
            String imageUrl = result.isSupported ? (String) result.result : emojiSource.urlMap.get(imgName);
            if (imageUrl == null) {
                continue;
            }

            try {
                Drawable drawable = EmojiHelper.drawableCache.get(imgName);
                // On a cache miss the image is downloaded on this thread. If it cannot be decoded,
                // nothing is cached, so a later call tries again; the continue still passes
                // through finally, which closes the stream.
                if (drawable == null) {
                    in = new URL(imageUrl).openStream();
                    drawable = Drawable.createFromStream(in, null);
                    if (drawable == null) {
                        continue;
                    }
                    EmojiHelper.drawableCache.put(imgName, drawable);
                }
                Drawable.ConstantState state = drawable.getConstantState();
                // Each span gets its own drawable made from the shared constant state, so
                // setBounds here does not change the cached instance. Without a constant state,
                // the cached instance itself is reused.
                if (state != null) {
                    drawable = state.newDrawable();
                }

                drawable.setBounds(0, 0, size, size);
                spannable.setSpan(new EmojiImageSpan(drawable), start, end,
                                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IOException e) {
                // A failed download leaves that token as plain text, and the loop goes on to the
                // next one.
                Logger.e("EmojiViewHelper", "checkEmojiOnline error", e);
            } finally {
                if (in != null) {
                    AppUtils.closeQuietly(in);
                }
            }
        }
        // 回到主线程更新文本
        view.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129719).isSupported) {
                    return;
                }
                view.setText(spannable);
            }
        });
    }
}
