/*
 * Turns bracketed tokens such as "[smile]" in a TextView's text into inline image spans, either
 * from local drawable resources or from images fetched online. loadEmoji is the entry point: it
 * picks the path from OnlineEmojiManager's enabled flag and logs which one it chose. The local
 * path resolves each token to a resource id and sets the text at once on the calling thread. The
 * online path hands the work to an EmojiLoadTask on the IO pool, and that task reads and fills the
 * static drawableCache declared here.
 */
package app.emoji;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.LruCache;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK;

import app.emoji.online.OnlineEmojiManager;
import app.settings.core.SettingsCenter;
import app.thread2.AppExecutors2;
import app.event.EventLogger;
import app.emoji.panel2.EmojiImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class EmojiHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 带有三个捕获组分别为"[", "name", "]"
     */
    public static final Pattern EMOJI_PATTERN = Pattern.compile("(\\[)([^\\[\\]]+)(])");

    /**
     * Read once, when the class is initialised; android.util.LruCache rejects a maximum size of
     * zero or less, so class loading fails if this setting is not positive.
     */
    public static final int EMOJI_CACHE_SIZE = SettingsCenter
            .obtain(AwemeSettingsIncSDK.class).getEmojiCacheSize();

    /**
     * Keyed by the whole matched token, brackets included. With the default sizeOf each cached
     * drawable counts as one, so the limit is a count of images.
     */
    public static LruCache<String, Drawable> drawableCache = new LruCache<String, Drawable>(EMOJI_CACHE_SIZE);

    public static void loadEmoji(TextView textView) {
        // When PatchProxy reports the call as handled by a registered replacement, the body is
        // skipped; the same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 129723).isSupported) {
            return;
        }
        boolean isOnlineEmoji = false;
        if (OnlineEmojiManager.getInstance().isEnabled())
        {
            isOnlineEmoji = true;
        }
        logLoadingMethod(isOnlineEmoji);
        if (isOnlineEmoji) {
            applyOnlineEmoji(textView);
        } else {
            applyLocalEmoji(textView);
        }
    }

    private static void logLoadingMethod(boolean isOnlineEmoji) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(isOnlineEmoji ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 129724).isSupported) {
            return;
        }
        String method = isOnlineEmoji ? "online_resource" : "local_resource";
        try {
            JSONObject object = new JSONObject();
            object.put("emoji_loading_method", method);
            EventLogger.logEvent("emoji_loading_info", object, null, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //用于线上表情
    private static void applyOnlineEmoji(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 129722).isSupported) {
            return;
        }
        CharSequence text = textView.getText();
        // Copies the text and strips earlier EmojiImageSpans, so calling loadEmoji again on the
        // same view does not stack a second image over each token.
        SpannableString word = new SpannableString(text);
        EmojiImageSpan[] spans = word.getSpans(0, text.length(), EmojiImageSpan.class);
        for (EmojiImageSpan span : spans) {
            word.removeSpan(span);
        }
        // Read here so the background task sizes each image as a square of the current line
        // height.
        int lineHeight = textView.getLineHeight();

        // The task matches against the original text but adds spans to the copy; both hold the
        // same characters, so the match offsets line up.
        AppExecutors2.INSTANCE.getIoPool().submit(new EmojiLoadTask(text, lineHeight, word, textView));
    }

    //用于本地表情
    private static void applyLocalEmoji(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 129721).isSupported) {
            return;
        }
        CharSequence text = textView.getText();
        SpannableString word = new SpannableString(text);
        EmojiImageSpan[] spans = word.getSpans(0, text.length(), EmojiImageSpan.class);
        for (EmojiImageSpan span : spans) {
            word.removeSpan(span);
        }
        EmojiManager emojiManager = EmojiManager.getInstance(textView.getContext());
        Matcher matcher = EMOJI_PATTERN.matcher(text);
        while (matcher.find()) {

            int start = matcher.start();
            int end = matcher.end();
            if (start >= end) {
                continue;
            }

            // The lookup gets the full token, for example "[smile]". A code of zero or less means
            // no match, and the token stays as plain text.
            int code = emojiManager.getEmojiCode(matcher.group());

            if (code > 0) {
                int lineHeight = textView.getLineHeight();
                Drawable drawable;
                drawable = textView.getResources().getDrawable(code);
                // Square bounds of one line height, for example 48×48 px when getLineHeight()
                // returns 48.
                drawable.setBounds(0, 0, lineHeight, lineHeight);
                // Exclusive at both ends, so text later inserted next to the token is not pulled
                // into the image span.
                word.setSpan(new EmojiImageSpan(drawable), start, end,
                                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(word);
    }

}
