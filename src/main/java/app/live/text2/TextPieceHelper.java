/*
 * Turns a RichText message into styled text. A pattern string, from an I18nCenter translation of
 * the message key or from its default pattern, is split into literal runs and {index:tag}
 * placeholders, and each placeholder is replaced by the text of the matching TextPiece. buildText
 * runs parsePattern to fill two parallel structures: the ordered runs, and a map from run index to
 * its piece, with BaseViewModel marking literal runs. buildSpannedText then joins the runs and
 * lays color, style, size and image spans over them by running offset, using resolveColor for each
 * color. Every method first offers its arguments to PatchProxy and returns the proxy's result when
 * it reports isSupported.
 */
package app.live.text2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.ui.R;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.message2.GiftInfo;
import app.live.chatroom.proto.ImageSpanHolder;
import app.live.image.ImageLoader;
import app.live.room.chat.GiftName;
import app.live.room.chat.GiftValue;
import app.live.room.chat.ImageValue;
import app.live.room.chat.PatternRef;
import app.live.room.chat.PieceType;
import app.live.room.chat.RichText;
import app.live.room.chat.TextFormat;
import app.live.room.chat.TextPiece;
import app.live.room.chat.TextPieceUser;
import app.text.parse.ParseConfig;
import app.text.CenteredImageSpan;
import app.common.util.ResUtil;
import app.core.ServiceLocator;
import app.logging.LogUtils;
import app.monitor.MetricNames;
import app.monitor.MonitorReporter;
import app.stats.I18nCenter;
import app.stats.LogCollector;
import app.ui.base.BaseViewModel;
import live.util2.LiveUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and the shared EMPTY_TEXT value; there is no instance state, so calls
 * need no particular order.
 */
public class TextPieceHelper {

    /**
     * Passed to PatchProxy.proxy by the methods below; when a proxy call reports isSupported, its
     * result is returned or used in place of the code that follows it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared empty result. buildText and buildSpannedText start from this exact object, and
     * createSpannable compares against it by identity, so a result that is still this object means
     * nothing was built.
     */
    public static final Spannable EMPTY_TEXT = new SpannableString("");

    /**
     * Builds with the pattern from resolveMessageText and the default colors, and keeps only the
     * text; any gift icon entries in the holder are dropped.
     */
    public static CharSequence getMessageCharSequence(RichText richText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{richText}, null, changeQuickRedirect, true, 71639);
        if (result.isSupported) {
            return (CharSequence) result.result;
        }
        return buildText(resolveMessageText(richText), richText, createDefaultColorConfig()).text;
    }

    /**
     * Gathers, in piece order, the image of every piece whose imageValue carries an image with at
     * least one URL; the piece type is not checked. A null text or no pieces gives an empty list.
     */
    public static List<ImageModel> collectImages(RichText richText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{richText}, null, changeQuickRedirect, true, 71660);
        if (result.isSupported) {
            return (List) result.result;
        }
        ArrayList<ImageModel> arrayList = new ArrayList<>();
        if (richText != null && richText.pieces != null && !richText.pieces.isEmpty()) {
            for (TextPiece textPiece : richText.pieces) {
                if (textPiece != null && textPiece.imageValue != null && textPiece.imageValue.image != null && !Lists.isEmpty(textPiece.imageValue.image.getUrls())) {
                    arrayList.add(textPiece.imageValue.image);
                }
            }
        }
        return arrayList;
    }

    /**
     * Each call builds a fresh config with colors from resources. stringColor and showSafeNickName
     * are not set here and keep ParseConfig's defaults; isSelfPronoun false means no user piece is
     * rendered as the self pronoun.
     */
    public static ParseConfig createDefaultColorConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 71653);
        if (result.isSupported) {
            return (ParseConfig) result.result;
        }
        ParseConfig parseConfig = new ParseConfig();
        parseConfig.giftColor = ResUtil.getColor(R.color.garvinia_text_message_special_color);
        parseConfig.userColor = ResUtil.getColor(R.color.garvinia_text_message_medium_color);
        parseConfig.patternColor = ResUtil.getColor(R.color.garvinia_text_message_low_color);
        parseConfig.highlightColor = ResUtil.getColor(R.color.garvinia_text_message_medium_color);
        parseConfig.selfUserId = 0L;
        parseConfig.isSelfPronoun = false;
        return parseConfig;
    }

    /**
     * Prefers the built rich text and falls back to the plain string. Null text with an empty str
     * gives EMPTY_TEXT, and null text alone gives str unstyled. A build that yields EMPTY_TEXT (no
     * pattern, no runs, failed parse) gives str, or EMPTY_TEXT again when str is empty.
     */
    public static Spannable createSpannable(RichText richText, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{richText, str}, null, changeQuickRedirect, true, 71644);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        if (richText == null && TextUtils.isEmpty(str)) {
            return EMPTY_TEXT;
        }
        if (richText == null) {
            return new SpannableString(str);
        }
        Spannable spannable = buildText(resolveMessageText(richText), richText, createDefaultColorConfig()).text;
        if (spannable != EMPTY_TEXT) {
            return spannable;
        }
        return TextUtils.isEmpty(str) ? EMPTY_TEXT : new SpannableString(str);
    }

    /**
     * Uses str itself as the pattern instead of resolving one from the message key; the pieces
     * still come from richText.
     */
    public static Spannable createSpannableWithText(String str, RichText richText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, richText}, null, changeQuickRedirect, true, 71659);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        return buildText(str, richText, createDefaultColorConfig()).text;
    }

    /**
     * Unlike getMessageCharSequence, returns the whole holder, so the caller also gets the gift
     * icon entries, and it uses the caller's config.
     */
    public static ImageSpanHolder buildMessageText(RichText richText, ParseConfig parseConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{richText, parseConfig}, null, changeQuickRedirect, true, 71648);
        if (result.isSupported) {
            return (ImageSpanHolder) result.result;
        }
        return buildText(resolveMessageText(richText), richText, parseConfig);
    }

    /**
     * Returns the translation of the key when it is non-empty, else the message's default pattern;
     * a null text gives "". When a translation is used while the default pattern is empty, the key
     * and translation are handed to LogCollector.
     */
    public static String resolveMessageText(RichText richText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{richText}, null, changeQuickRedirect, true, 71658);
        if (result.isSupported) {
            return (String) result.result;
        }
        String str = "";
        if (richText == null) {
            return "";
        }
        if (richText.key != null && !TextUtils.isEmpty(I18nCenter.getInstance().translate(richText.key))) {
            str = I18nCenter.getInstance().translate(richText.key);
        }
        if (TextUtils.isEmpty(str)) {
            return richText.getDefaultPattern();
        }
        if (TextUtils.isEmpty(richText.getDefaultPattern())) {
            LogCollector.getInstance().addPair(richText.key, str);
        }
        return str;
    }

    /**
     * The result text is EMPTY_TEXT when str is empty, richText is null, parsing yields no runs,
     * or parsing throws. With no pieces, the whole pattern becomes one run colored as a string
     * piece under the message default format.
     */
    public static ImageSpanHolder buildText(String str, RichText richText, ParseConfig parseConfig) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, richText, parseConfig}, null, changeQuickRedirect, true, 71654);
        if (result.isSupported) {
            return (ImageSpanHolder) result.result;
        }
        ImageSpanHolder imageSpanHolder = new ImageSpanHolder();
        imageSpanHolder.text = EMPTY_TEXT;
        if (!TextUtils.isEmpty(str) && richText != null) {
            if (richText.pieces != null && richText.pieces.size() != 0) {
                try {
                    ArrayList<String> arrayList = new ArrayList<>();
                    // Keyed by run index in insertion order, so entry i of arrayList and key i
                    // describe the same run.
                    HashMap<Integer, TextPiece> linkedHashMap = new LinkedHashMap<>();
                    parsePattern(str, richText.pieces, arrayList, linkedHashMap, parseConfig);
                    // A parse that stops early still renders the runs collected so far, because
                    // each run gets its map key at the moment it is added.
                    if (arrayList.size() > 0 && arrayList.size() == linkedHashMap.size()) {
                        imageSpanHolder = buildSpannedText(arrayList, linkedHashMap, richText.defaultFormat, parseConfig);
                    }
                } catch (Exception e) {
                    LogUtils.printStackTrace(6, "garvinia_exception", e.getStackTrace());
                    StringWriter stringWriter = new StringWriter();
                    e.printStackTrace(new PrintWriter(stringWriter));
                    HashMap<String, Object> hashMap = new HashMap<>();
                    hashMap.put("stack_trace", stringWriter.toString());
                    MonitorReporter.report(MetricNames.withErrorSuffix("garvinia_parse_text_status"), 1, hashMap);
                }
            } else {
                SpannableString spannableString = new SpannableString(str);
                // With no piece format, the color is the config's stringColor unless the default
                // format sets useRemoteColor; then the default format's own color is used, else
                // -1.
                spannableString.setSpan(new ForegroundColorSpan(resolveColor(PieceType.STRING.getPieceType(), null, richText.defaultFormat, parseConfig)), 0, spannableString.length(), 18);
                imageSpanHolder.text = spannableString;
            }
        }
        return imageSpanHolder;
    }

    /**
     * Splits the pattern into runs in list2 and, for each run index, records in map either the
     * source piece or a BaseViewModel marker for literal text. For "Hi {0}!" with piece 0 whose
     * type tag is "string", list2 becomes ["Hi ", text of piece 0, "!"], and map keys 0 and 2 hold
     * markers. A null str or no pieces leaves both untouched.
     */
    public static void parsePattern(String str, List<TextPiece> list, List<String> list2, Map<Integer, TextPiece> map, ParseConfig parseConfig) {
        if (PatchProxy.proxy(new Object[]{str, list, list2, map, parseConfig}, null, changeQuickRedirect, true, 71657).isSupported) {
            return;
        }
        if (str != null && list != null && list.size() != 0) {
            ArrayList arrayList = new ArrayList();
            arrayList.add(list2);
            arrayList.add(map);
            StringBuilder sb = new StringBuilder();
            // Start of the index digits, set just after '{' and cleared once ':' ends them.
            int indexStart = -1;
            // Brace nesting depth; a second '{' inside a placeholder stops parsing.
            int depth = 0;
            // Start of the tag just after ':', or -1 when the placeholder has no tag.
            int tagStart = -1;
            // Parsed index of the open placeholder, or -1 while it is not yet known.
            int pieceIndex = -1;
            for (int pos = 0; pos < str.length(); pos++) {
                char c = str.charAt(pos);
                if (c == ':') {
                    // a colon outside of braces is kept as literal text
                    if (depth == 0) {
                        sb.append(c);
                        continue;
                    }
                    if (depth != 1) {
                        return;
                    }
                    // The text between '{' and ':' must be a decimal integer; anything else,
                    // including an empty index as in "{:x}", throws NumberFormatException, which
                    // buildText catches. The ':' itself still goes into sb, and the closing '}'
                    // clears it.
                    pieceIndex = Integer.valueOf(str.subSequence(indexStart, pos).toString());
                    tagStart = pos + 1;
                    indexStart = -1;
                } else if (c == '{') {
                    depth++;
                    // Nested braces stop parsing. Runs already added stay in list2 and map.
                    if (depth != 1) {
                        return;
                    }
                    indexStart = pos + 1;
                    // The literal before the brace becomes its own run, keyed with a BaseViewModel
                    // so buildSpannedText applies no piece styling to it.
                    if (sb.length() > 0 && sb.length() > 0) {
                        list2.add(sb.toString());
                        map.put(list2.size() - 1, new BaseViewModel());
                        sb.delete(0, sb.length());
                    }
                } else if (c == '}') {
                    String tag;
                    // For "{3:gift}", the tag is "gift", and pieceIndex 3 was already set at ':'.
                    if (tagStart != -1) {
                        tag = str.subSequence(tagStart, pos).toString();
                    } else {
                        // "{n}" without a tag refers to a string piece
                        pieceIndex = Integer.valueOf(str.subSequence(indexStart, pos).toString());
                        tag = "string";
                    }
                    // An index of -1, as in "{-1}", ends parsing here, keeping the runs found so
                    // far.
                    if (pieceIndex == -1) {
                        return;
                    }
                    // Drops the raw "{index:tag" text collected since '{', so it never becomes a
                    // literal run.
                    if (sb.length() > 0) {
                        sb.delete(0, sb.length());
                    }
                    // When the proxy answers, its piece replaces the bounds and tag check below.
                    PatchProxyResult pieceResult = PatchProxy.proxy(new Object[]{new Integer(pieceIndex), tag, list}, null, changeQuickRedirect, true, 71642);
                    TextPiece fetchPiece;
                    if (pieceResult.isSupported) {
                        fetchPiece = (TextPiece) pieceResult.result;
                    } else if (pieceIndex >= 0 && pieceIndex < list.size() && !TextUtils.isEmpty(tag) && list.size() != 0) {
                        fetchPiece = list.get(pieceIndex);
                        int type = fetchPiece.type;
                        PatchProxyResult typeResult = PatchProxy.proxy(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 71641);
                        PieceType pieceType;
                        if (typeResult.isSupported) {
                            pieceType = (PieceType) typeResult.result;
                        } else {
                            // Type ints that match no known type map to UNKNOWN, so such a piece
                            // survives only if the pattern's tag equals UNKNOWN's tag.
                            pieceType = type == PieceType.HEART.getPieceType() ? PieceType.HEART : type == PieceType.USER.getPieceType() ? PieceType.USER : type == PieceType.STRING.getPieceType() ? PieceType.STRING : type == PieceType.GIFT.getPieceType() ? PieceType.GIFT : type == PieceType.PATTERN_REF.getPieceType() ? PieceType.PATTERN_REF : type == PieceType.IMAGE.getPieceType() ? PieceType.IMAGE : PieceType.UNKNOWN;
                        }
                        // The tag written in the pattern must equal the tag of the piece's own
                        // type; a mismatch drops the placeholder instead of rendering a piece of
                        // another kind.
                        if (!pieceType.getTag().equals(tag)) {
                            Logger.e("I18N_MESSAGE", "TextPieceHelper: tag is false");
                            fetchPiece = null;
                        }
                    } else {
                        fetchPiece = null;
                    }
                    if (fetchPiece != null) {
                        // The content can be null, for example for a user piece without a user; it
                        // is still added as a run, so list2 and map keep the same size.
                        String pieceContent = getTextFromTextPiece(fetchPiece, parseConfig);
                        list2.add(pieceContent);
                        map.put(list2.size() - 1, fetchPiece);
                    } else {
                        Logger.e("I18N_MESSAGE", "piece result is null !!! \npattern:" + str + "... index:" + pieceIndex + "...tag:" + tag);
                    }
                    // Closing a placeholder resets depth, tag and index; indexStart is left as it
                    // is.
                    depth--;
                    tagStart = -1;
                    pieceIndex = -1;
                }
                // Every character except '}' goes into sb, including '{', ':' and the index and
                // tag characters; those are cleared when '}' arrives.
                if (c != '}') {
                    sb.append(c);
                }
            }
            // Flushes trailing literal text. An unclosed placeholder, as in "abc{0", leaves "{0"
            // in sb, so it is emitted as a literal run.
            if (sb.length() > 0) {
                list2.add(sb.toString());
                map.put(list2.size() - 1, new BaseViewModel());
                sb.delete(0, sb.length());
            }
        }
    }

    /** The text that a piece stands for in a pattern; null where a user or gift piece has no data. */
    public static String getTextFromTextPiece(TextPiece fetchPiece, ParseConfig parseConfig) {
        String pieceContent;
        PatchProxyResult contentResult = PatchProxy.proxy(new Object[]{fetchPiece, parseConfig}, null, changeQuickRedirect, true, 71652);
        if (contentResult.isSupported) {
            pieceContent = (String) contentResult.result;
        } else {
            // Dispatches on the raw type int. The text returned here is what buildSpannedText
            // measures when placing each piece's spans.
            int type = fetchPiece.type;
            if (type == PieceType.STRING.getPieceType()) {
                pieceContent = fetchPiece.stringValue;
            } else {
                pieceContent = "";
                if (type == PieceType.USER.getPieceType()) {
                    TextPieceUser textPieceUser = fetchPiece.userValue;
                    PatchProxyResult userResult = PatchProxy.proxy(new Object[]{textPieceUser, parseConfig}, null, changeQuickRedirect, true, 71650);
                    if (userResult.isSupported) {
                        pieceContent = (String) userResult.result;
                    } else if (textPieceUser != null && textPieceUser.user != null) {
                        String colon = "";
                        if (textPieceUser.withColon) {
                            // The appended colon is the full-width "：", one character long.
                            colon = "：";
                        }
                        // The self pronoun applies only when the config enables it and selfUserId
                        // equals the user's id. Otherwise the safe nickname is used when enabled
                        // and non-empty, else the plain nickname.
                        if (parseConfig.isSelfPronoun && parseConfig.selfUserId == textPieceUser.user.getId()) {
                            pieceContent = ResUtil.getString(R.string.garvinia_comment_self_pronoun) + colon;
                        } else if (parseConfig.showSafeNickName && !TextUtils.isEmpty(textPieceUser.user.getSafeNicName())) {
                            pieceContent = textPieceUser.user.getSafeNicName() + colon;
                        } else {
                            pieceContent = textPieceUser.user.getNickName() + colon;
                        }
                    } else {
                        pieceContent = null;
                    }
                } else if (type == PieceType.GIFT.getPieceType()) {
                    GiftValue giftValue = fetchPiece.giftValue;
                    PatchProxyResult giftResult = PatchProxy.proxy(new Object[]{giftValue}, null, changeQuickRedirect, true, 71645);
                    if (giftResult.isSupported) {
                        pieceContent = (String) giftResult.result;
                    } else if (giftValue != null) {
                        GiftName nameRef = giftValue.nameRef;
                        // Gift names are resolved in this order: the translation of the key, then
                        // the name pattern, then the generic gift string. A translation used while
                        // the pattern is empty is handed to LogCollector.
                        if (nameRef != null && nameRef.key != null) {
                            String translate = I18nCenter.getInstance().translate(giftValue.nameRef.key);
                            if (TextUtils.isEmpty(translate)) {
                                translate = giftValue.nameRef.pattern;
                            } else if (TextUtils.isEmpty(giftValue.nameRef.pattern)) {
                                LogCollector.getInstance().addPair(giftValue.nameRef.key, translate);
                            }
                            if (TextUtils.isEmpty(translate)) {
                                translate = ResUtil.getString(R.string.garvinia_live_gift);
                            }
                            pieceContent = LiveUtils.concat(translate, " . ");
                        } else {
                            // Without a name key, the content is the generic gift string plus " .
                            // ". buildSpannedText places the gift icon two characters before the
                            // end of this text.
                            pieceContent = ResUtil.getString(R.string.garvinia_live_gift) + " . ";
                        }
                    } else {
                        pieceContent = null;
                    }
                } else if (fetchPiece.type == PieceType.HEART.getPieceType()) {
                    // A single space stands in for the heart, so it takes one character in the
                    // joined text.
                    pieceContent = " ";
                } else if (type == PieceType.PATTERN_REF.getPieceType()) {
                    PatternRef patternRef = fetchPiece.patternRefValue;
                    PatchProxyResult patternResult = PatchProxy.proxy(new Object[]{patternRef}, null, changeQuickRedirect, true, 71629);
                    if (patternResult.isSupported) {
                        pieceContent = (String) patternResult.result;
                    } else if (patternRef != null) {
                        if (!TextUtils.isEmpty(patternRef.key) && !TextUtils.isEmpty(I18nCenter.getInstance().translate(patternRef.key))) {
                            pieceContent = I18nCenter.getInstance().translate(patternRef.key);
                            if (TextUtils.isEmpty(patternRef.defaultPattern)) {
                                LogCollector.getInstance().addPair(patternRef.key, pieceContent);
                            }
                        } else if (!TextUtils.isEmpty(patternRef.defaultPattern)) {
                            pieceContent = patternRef.defaultPattern;
                        }
                    }
                } else if (type == PieceType.IMAGE.getPieceType()) {
                    // Only a locally resolvable image gets the one-character placeholder;
                    // otherwise the content is "", and buildSpannedText sets no image span for the
                    // piece either.
                    ImageValue imageValue = fetchPiece.imageValue;
                    PatchProxyResult imageResult = PatchProxy.proxy(new Object[]{imageValue}, null, changeQuickRedirect, true, 71637);
                    if (imageResult.isSupported) {
                        pieceContent = (String) imageResult.result;
                    } else if (hasLocalImage(imageValue)) {
                        // placeholder character for the image span
                        pieceContent = " ";
                    }
                } else {
                    // Any other type, including UNKNOWN, yields null.
                    pieceContent = null;
                }
            }
        }
        return pieceContent;
    }

    /**
     * Accepts whatever Color.parseColor does, such as "#FF0000" giving 0xFFFF0000. An empty or
     * unparseable string returns the fallback i, and a parse failure is logged.
     */
    public static int parseColor(String str, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, new Integer(i)}, null, changeQuickRedirect, true, 71636);
        if (result.isSupported) {
            return (Integer) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return i;
        } else {
            try {
                return Color.parseColor(str);
            } catch (Exception e) {
                Logger.e("I18N_MESSAGE", e.getMessage());
                return i;
            }
        }
    }

    /**
     * Expects list and map as parsePattern fills them: runs in order, equal sizes, with map key i
     * describing run i. Joins the runs, colors the whole text with the message default, then walks
     * the runs with offset as each run's start. For runs ["Hi ", "Ann", "!"], the piece run spans
     * [3, 6). Empty or mismatched inputs give EMPTY_TEXT.
     */
    public static ImageSpanHolder buildSpannedText(List<String> list, Map<Integer, TextPiece> map, TextFormat textFormat, ParseConfig parseConfig) {
        String str;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list, map, textFormat, parseConfig}, null, changeQuickRedirect, true, 71631);
        if (result.isSupported) {
            return (ImageSpanHolder) result.result;
        }
        ImageSpanHolder imageSpanHolder = new ImageSpanHolder();
        imageSpanHolder.text = EMPTY_TEXT;
        if (CollectionUtils.isEmpty(list) || map.isEmpty()) {
            return imageSpanHolder;
        }
        if (list.size() != map.size()) {
            LogUtils.error("I18N_MESSAGE", "parse error! mTarget.size() != mTextPieceMap.size()");
            return imageSpanHolder;
        }
        // When the proxy answers, its string replaces the plain concatenation of the runs.
        PatchProxyResult joinResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 71643);
        if (joinResult.isSupported) {
            str = (String) joinResult.result;
        } else {
            StringBuilder sb = new StringBuilder();
            for (String str2 : list) {
                sb.append(str2);
            }
            str = sb.toString();
        }
        SpannableString spannableString = new SpannableString(str);
        Spannable spannable = spannableString;
        // Literal runs keep only this base color; piece runs get their own spans below.
        spannableString.setSpan(new ForegroundColorSpan(resolveColor(PieceType.STRING.getPieceType(), null, textFormat, parseConfig)), 0, spannableString.length(), 18);
        int offset = 0;
        for (int index = 0; index < list.size(); index++) {
            String str3 = list.get(index);
            if (str3 == null) {
                str3 = "";
            }
            TextPiece textPiece = map.get(index);
            // A BaseViewModel marks a literal run; it gets no piece styling, and only its length
            // moves the offset.
            if (textPiece != null && !(textPiece instanceof BaseViewModel)) {
                int resolveColor = resolveColor(textPiece.type, textPiece.format, textFormat, parseConfig);
                // String and pattern-ref pieces are colored over their whole run.
                if (textPiece.type == PieceType.STRING.getPieceType() || textPiece.type == PieceType.PATTERN_REF.getPieceType()) {
                    int end = offset + str3.length();
                    PatchProxyResult colorResult = PatchProxy.proxy(new Object[]{spannable, new Integer(resolveColor), new Integer(offset), new Integer(end)}, null, changeQuickRedirect, true, 71632);
                    if (colorResult.isSupported) {
                        spannable = (Spannable) colorResult.result;
                    } else {
                        spannable.setSpan(new ForegroundColorSpan(resolveColor), offset, end, 17);
                    }
                } else if (textPiece.type == PieceType.USER.getPieceType()) {
                    // User pieces are colored only when userValue is present.
                    TextPieceUser textPieceUser = textPiece.userValue;
                    if (textPieceUser != null) {
                        int end = offset + str3.length();
                        PatchProxyResult userResult = PatchProxy.proxy(new Object[]{spannable, textPieceUser, new Integer(resolveColor), new Integer(offset), new Integer(end)}, null, changeQuickRedirect, true, 71633);
                        if (userResult.isSupported) {
                            spannable = (Spannable) userResult.result;
                        } else {
                            spannable.setSpan(new ForegroundColorSpan(resolveColor), offset, end, 17);
                        }
                    }
                } else if (textPiece.type == PieceType.GIFT.getPieceType()) {
                    GiftValue giftValue = textPiece.giftValue;
                    if (giftValue != null) {
                        // the gift icon goes before the trailing " ." of the gift text
                        int iconPosition = offset + str3.length() - 2;
                        // For a 7-character run at offset 10 that ends in " . ", iconPosition is
                        // 15, the index of the '.'.
                        PatchProxyResult giftResult = PatchProxy.proxy(new Object[]{imageSpanHolder, giftValue, new Integer(iconPosition)}, null, changeQuickRedirect, true, 71635);
                        if (giftResult.isSupported) {
                            imageSpanHolder = (ImageSpanHolder) giftResult.result;
                        } else {
                            // The gift is looked up by id in IGiftService, and an unknown id adds
                            // no entry. The entry only records position and image in the holder
                            // for the caller; no span is set on the text here.
                            GiftInfo findGiftById = ServiceLocator.getService(IGiftService.class).findGiftById(giftValue.giftId);
                            if (findGiftById != null) {
                                ImageModel imageModel = findGiftById.giftImage;
                                ImageSpanHolder.ImageSpanEntry imageSpanEntry = new ImageSpanHolder.ImageSpanEntry(iconPosition, imageModel);
                                if (!PatchProxy.proxy(new Object[]{imageSpanEntry}, imageSpanHolder, ImageSpanHolder.changeQuickRedirect, false, 38862).isSupported) {
                                    imageSpanHolder.images.add(imageSpanEntry);
                                }
                            }
                        }
                    }
                } else if (textPiece.type == PieceType.IMAGE.getPieceType()) {
                    ImageValue imageValue = textPiece.imageValue;
                    // Only images with at least one URL are considered, and only a locally
                    // resolvable one is drawn. The span covers the single placeholder character at
                    // offset.
                    if (imageValue != null && imageValue.image != null && !Lists.isEmpty(imageValue.image.getUrls())) {
                        ImageValue iconValue = textPiece.imageValue;
                        int end = offset + 1;
                        PatchProxyResult imageResult = PatchProxy.proxy(new Object[]{spannable, iconValue, new Integer(offset), new Integer(end)}, null, changeQuickRedirect, true, 71651);
                        if (imageResult.isSupported) {
                            spannable = (Spannable) imageResult.result;
                        } else if (hasLocalImage(iconValue)) {
                            // The URL from ImageLoader is decoded as a file path. A null or
                            // recycled bitmap, an empty text or an offset outside the text sets no
                            // span.
                            Bitmap decodeFile = BitmapFactory.decodeFile(ServiceLocator.getService(ImageLoader.class).getUrl(iconValue.image));
                            ImageModel imageModel = iconValue.image;
                            PatchProxyResult bitmapResult = PatchProxy.proxy(new Object[]{spannable, decodeFile, imageModel, new Integer(offset), new Integer(end)}, null, changeQuickRedirect, true, 71630);
                            if (bitmapResult.isSupported) {
                                spannable = (Spannable) bitmapResult.result;
                            } else if (decodeFile != null && !decodeFile.isRecycled() && spannable != null && spannable.length() != 0 && offset >= 0 && offset <= spannable.length() && offset <= end && imageModel != null) {
                                Context context = ResUtil.getContext();
                                int width;
                                int height;
                                // The model's sizes are in dp and are used only when both are
                                // non-zero.
                                if (imageModel.getWidth() != 0 && imageModel.getHeight() != 0) {
                                    width = ResUtil.dpToPxInt(imageModel.getWidth());
                                    height = ResUtil.dpToPxInt(imageModel.getHeight());
                                } else {
                                    // no size from the model: fit the bitmap into a 20dp line height
                                    height = ResUtil.dpToPxInt(20.0f);
                                    // If 20dp comes to 40px, a 120x60 bitmap is drawn at 80x40,
                                    // keeping its aspect ratio. A bitmap no taller than that keeps
                                    // its own size.
                                    if (decodeFile.getHeight() > height) {
                                        width = (int) (((float) height) / decodeFile.getHeight() * decodeFile.getWidth());
                                    } else {
                                        height = decodeFile.getHeight();
                                        width = decodeFile.getWidth();
                                    }
                                }
                                Resources resources = context.getResources();
                                Drawable bitmapDrawable = new BitmapDrawable(resources, decodeFile);
                                bitmapDrawable.setBounds(0, 0, width, height);
                                spannable.setSpan(new CenteredImageSpan(bitmapDrawable), offset, end, 33);
                            }
                        }
                    }
                }
                TextFormat textFormat2 = textPiece.format;
                if (textFormat2 != null) {
                    int weight = textFormat2.weight;
                    // A weight of 700 or more gives bold (StyleSpan 1 is Typeface.BOLD), and 1 to
                    // 699 gives normal (0). Zero or a negative weight adds no style span.
                    if (weight >= 700) {
                        spannable.setSpan(new StyleSpan(1), offset, str3.length() + offset, 33);
                    } else if (weight > 0) {
                        spannable.setSpan(new StyleSpan(0), offset, str3.length() + offset, 33);
                    }
                }
                TextFormat textFormat3 = textPiece.format;
                if (textFormat3 != null) {
                    int fontSize = textFormat3.fontSize;
                    // The size is in dip, since the second argument is true. Zero or a negative
                    // size adds no size span.
                    if (fontSize > 0) {
                        spannable.setSpan(new AbsoluteSizeSpan(fontSize, true), offset, str3.length() + offset, 33);
                    }
                }
                // Every run, styled or not, advances offset by its own length, so later spans line
                // up with the joined text.
                offset += str3.length();
            } else {
                offset += str3.length();
            }
        }
        imageSpanHolder.text = spannable;
        return imageSpanHolder;
    }

    /**
     * True only when ImageLoader yields a non-empty URL for the image; the image branches decode
     * that URL as a local file.
     */
    public static boolean hasLocalImage(ImageValue imageValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imageValue}, null, changeQuickRedirect, true, 71647);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (imageValue == null || imageValue.image == null) {
            return false;
        } else {
            return !TextUtils.isEmpty(ServiceLocator.getService(ImageLoader.class).getUrl(imageValue.image));
        }
    }

    /**
     * Chooses the color for piece type i, with piece format textFormat and message default format
     * textFormat2. The order is: the piece's own color, when useRemoteColor is set and it parses
     * to non-zero; the config highlight color for string pieces with useHighlightColor; the type
     * color, unless the default format sets useRemoteColor; the default format's color; otherwise
     * -1, which is opaque white as an ARGB int. A parsed color of 0 counts as no color.
     */
    public static int resolveColor(int i, TextFormat textFormat, TextFormat textFormat2, ParseConfig parseConfig) {
        int typeColor;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i), textFormat, textFormat2, parseConfig}, null, changeQuickRedirect, true, 71655);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null config falls back to a fresh ParseConfig with its own default colors.
        if (parseConfig == null) {
            parseConfig = new ParseConfig();
        }
        boolean useRemoteColor = textFormat != null && textFormat.useRemoteColor;
        boolean useHighlightColor = i == PieceType.STRING.getPieceType() && textFormat != null && textFormat.useHighlightColor;
        int pieceColor = textFormat == null ? 0 : parseColor(textFormat.color, 0);
        int highlightColor = parseConfig.highlightColor;
        PatchProxyResult typeColorResult = PatchProxy.proxy(new Object[]{parseConfig, new Integer(i)}, null, changeQuickRedirect, true, 71646);
        if (typeColorResult.isSupported) {
            typeColor = (Integer) typeColorResult.result;
        } else if (i == PieceType.STRING.getPieceType()) {
            typeColor = parseConfig.stringColor;
        } else if (i == PieceType.USER.getPieceType()) {
            typeColor = parseConfig.userColor;
        } else if (i == PieceType.GIFT.getPieceType()) {
            typeColor = parseConfig.giftColor;
        } else if (i == PieceType.PATTERN_REF.getPieceType()) {
            typeColor = parseConfig.patternColor;
        } else {
            // Heart, image and unknown types share the string color.
            typeColor = parseConfig.stringColor;
        }
        int defaultColor = textFormat2 != null ? parseColor(textFormat2.color, 0) : 0;
        if (useRemoteColor && pieceColor != 0) {
            return pieceColor;
        }
        if (useHighlightColor && highlightColor != 0) {
            return highlightColor;
        }
        // Example: a user piece with no format, under a default format without useRemoteColor,
        // returns userColor if it is non-zero. If the default format sets useRemoteColor, its own
        // color is used instead, or -1 when it has none.
        if (typeColor != 0 && (textFormat2 == null || !textFormat2.useRemoteColor)) {
            return typeColor;
        }
        if (defaultColor != 0) {
            return defaultColor;
        }
        return -1;
    }
}
