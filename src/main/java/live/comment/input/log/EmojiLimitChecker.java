package live.comment.input.log;

import java.util.List;

import com.bytedance.android.live.emoji.api.IEmojiService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;

import app.core.ServiceLocator;
import emoji.span.model.EmojiSpan;

/**
 * Screen-chat (privilege danmaku) messages may carry at most LIVE_PRIVILEGE_DANMAKU_EMOJI_LIMIT
 * emoji; the input dialog refuses to send a text with more.
 */
public final class EmojiLimitChecker {
    private EmojiLimitChecker() {
    }

    public static boolean exceedsEmojiLimit(CharSequence text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        List<EmojiSpan> emojis = ServiceLocator.getService(IEmojiService.class).parseEmojiIndexList(text.toString());
        return emojis != null && emojis.size() > LiveSettingKeys.LIVE_PRIVILEGE_DANMAKU_EMOJI_LIMIT.getValue().intValue();
    }
}
