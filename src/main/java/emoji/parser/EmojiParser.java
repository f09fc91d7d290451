/*
 * Finds bracketed emoji codes such as "[ok]" in text and turns them into positioned emoji data.
 * findEmojiSpans pairs each match with a drawable loaded from EmojiService. findEmojiNodes pairs
 * each match with a resource index looked up in an emoji list, which is fetched from EmojiService
 * and cached in a field across calls. addEmojiSpan attaches an EmojiImageSpan over one range of a
 * Spannable.
 */
package emoji.parser;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;

import app.core.ServiceLocator;
import app.emoji.panel2.EmojiImageSpan;
import app.live.sdk.plugin.hostapi.EmojiService;
import com.bytedance.android.live.base.model.emoji.EmojiUriModel;
import com.bytedance.android.live.base.model.emoji.EmojiUriNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import emoji.span.model.EmojiSpan;
import live.emoji.EmojiItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiParser implements EmojiParserSource {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Matches one or more ASCII letters, digits or CJK unified ideographs between square brackets,
   * so "[ok]" matches but "[]" and "[a b]" do not.
   */
  public static final Pattern EMOJI_PATTERN = Pattern.compile("\\[[a-zA-Z0-9\\u4e00-\\u9fa5]+\\]");

  /**
   * Filled from EmojiService on first use, and fetched again whenever it is null or empty.
   */
  public List<EmojiItem> emojiList = null;

  public final Spannable addEmojiSpan(Spannable charSequence, Drawable drawable, int start, int end, int width, int height, String emoji) {

    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{charSequence, drawable, start, end, width, height, emoji}, this, changeQuickRedirect, false, 12228);
    if (proxy.isSupported) {
      return (Spannable) proxy.result;
    }
    // Empty text or a range outside 0 <= start <= end <= length returns the text unchanged instead
    // of letting setSpan throw.
    if (charSequence != null && charSequence.length() != 0) {
      if (start >= 0 && start <= charSequence.length()) {
        if (start <= end && end <= charSequence.length()) {
          // The bounds set the drawn size, and EXCLUSIVE_EXCLUSIVE keeps text typed at either edge
          // out of the span.
          drawable.setBounds(0, 0, width, height);
          EmojiImageSpan span = new EmojiImageSpan(drawable);
          span.leftOffset = 2;
          span.rightPadding = 2;
          span.text = emoji;
          charSequence.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
    }
    return charSequence;
  }

  public List<EmojiSpan> findEmojiSpans(CharSequence text) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 12226);
    if (proxy.isSupported) {
      return (List<EmojiSpan>) proxy.result;
    }

    List<EmojiSpan> spans = new ArrayList<>();
    Matcher matcher = EMOJI_PATTERN.matcher(text);
    while (matcher.find()) {
      String emoji = matcher.group();
      int start = matcher.start();
      int end = matcher.end();
      // Codes the service returns no drawable for are skipped, so there may be fewer spans than
      // matches; start is inclusive and end exclusive.
      Drawable drawable = ServiceLocator.getService(EmojiService.class).loadDrawable(emoji);
      if (drawable != null) {
        spans.add(new EmojiSpan(drawable, start, end));
      }
    }
    return spans;
  }

  public List<EmojiUriNode> findEmojiNodes(CharSequence text) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 12235);
    if (proxy.isSupported) {
      return (List<EmojiUriNode>) proxy.result;
    }

    List<EmojiUriNode> nodes = new ArrayList<>();
    Matcher matcher = EMOJI_PATTERN.matcher(text);
    while (matcher.find()) {
      String emoji = matcher.group();
      int start = matcher.start();
      int end = matcher.end();

      EmojiUriModel emojiUriModel = null;
      // This check sits inside the loop, so a list that came back empty is fetched again for the
      // next match.
      if (emojiList == null || emojiList.isEmpty()) {
        emojiList = ServiceLocator.getService(EmojiService.class).getEmojis();
      }
      PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{emojiList, emoji}, this, changeQuickRedirect, false, 12230);
      if (proxy2.isSupported) {
        emojiUriModel = (EmojiUriModel) proxy2.result;
      } else if (emojiList == null || emojiList.isEmpty()) {
        // no emoji list to look the code up in
      } else {
        Iterator iterator = emojiList.iterator();

        while (iterator.hasNext()) {
          EmojiItem item = (EmojiItem) iterator.next();
          // The first item whose code equals the match and whose index is positive wins. For
          // example, "[ok]" at offsets 3 to 7 with an item index of 5 yields a node built from
          // index 5 and "[ok]" that spans 3 to 7.
          if (TextUtils.equals(item.emojiCode, emoji) && (item.index > 0)) {
            emojiUriModel = new EmojiUriModel(item.index, null, emoji);
            break;
          }
        }
      }
      if (emojiUriModel != null) {
        nodes.add(new EmojiUriNode(emojiUriModel, start, end));
      }
    }
    return nodes;
  }
}
