/*
 * Base for chat-screen message cards: it wraps one message of type T, lazily turns it into styled
 * text, resolves a badge type, and turns user taps into events on the app EventBus. Subclasses
 * supply the user, the anonymity flag and a fallback Spannable. resolveDisplayText either uses
 * that Spannable or builds text from the message's rich-text pattern, and caches the result in
 * styledText so later calls reuse it. The constructors set scene before the badge is resolved, and
 * an optional MessageTimeTracker made during construction is driven through refresh and start.
 * Most methods first ask the Robust PatchProxy whether a hot patch replaces them and, if so,
 * return the patch's result.
 */
package app.card;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.message.R;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.chatroom.event.VSUserProfileEvent;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.base.robust.JsonUtils;
import app.common.util.CollectionUtils2;
import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.events.EventBus;
import app.live.chatroom.proto.ImageSpanHolder;
import app.live.events.MessageInfo;
import app.live.image.ImageLoader;
import app.live.message.BaseMessage;
import app.live.message.ChatMessage6;
import app.live.room.callback.MessageScene;
import app.live.room.chat.RichText;
import app.live.text2.TextPieceHelper;
import app.stats.I18nCenter;
import app.stats.LogCollector;
import app.text.parse.ParseConfig;
import app.text.piece.PieceList;
import live.chat.color.ChatStyle;
import live.chat.color.MessageColors;
import live.util2.LiveUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public abstract class CardBase<T extends BaseMessage> {
    /**
     * Robust patch hook passed to each PatchProxy.proxy call below together with that method's own
     * number; when a patch supports the call, the method returns the patch's result instead of
     * running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public T message;
    public Layout textLayout;
    public Layout secondaryLayout;
    public boolean loaded;
    /**
     * Holds whatever createRefreshHandler returned during construction, empty when it returned
     * null; being final, a card never gains or loses its tracker later, and refresh, start and
     * isExposed all go through it.
     */
    public final Optional<MessageTimeTracker> refreshSignal;
    public PreRendSpanData renderer;
    /**
     * Compared with the card user's id in sendMentionEvent to flag whether that user is this
     * owner.
     */
    public long ownerId;
    /**
     * Returned by getBaseMessageId when the message has no base message or the base message id is
     * 0.
     */
    public long fallbackMessageId = 0;
    /**
     * Defaults to PUBLIC_SCREEN and only the scene constructors change it; ANCHOR_MESSAGE_FILTER
     * also makes resolveDisplayText use buildSpannable.
     */
    public MessageScene scene = MessageScene.PUBLIC_SCREEN;
    /**
     * 0 means unresolved: updateBadgeType fills it only while it is 0, setting 2 when the user has
     * an animated badge, and in the anchor filter scene the constructors replace it with
     * InviteSuccessConsumer's value.
     */
    public int badgeType;
    /**
     * Cache of the display text; resolveDisplayText rebuilds it only while its text is null or
     * empty, and applyDisplayText swaps in a new holder rather than editing this one.
     */
    public ImageSpanHolder styledText = new ImageSpanHolder();
    public boolean hasBadge = false;
    /**
     * When set, getNewBadges returns this list in place of the user's own.
     */
    public List<ImageModel> newUserBadges = null;
    public Map<String, String> extraParams = new HashMap<>();
    public boolean pendingStyle = false;
    /** Display priority that MessageSpanFactory gives each kind of card. */
    public long priority;

    public abstract Spannable buildSpannable();

    public abstract boolean isAnonymous();

    public abstract User getUser();

    /**
     * Delegates with seed 0, so badgeType is still unresolved when updateBadgeType runs; getUser
     * is abstract, so a subclass must be able to answer it before its own constructor body has
     * run.
     */
    public CardBase(T message) {
        this(message, 0);
        this.updateBadgeType();
        if (this.scene == MessageScene.ANCHOR_MESSAGE_FILTER) {
            this.badgeType = InviteSuccessConsumer.instance.resolveBadgeType(message);
        }
    }

    /**
     * The scene is assigned after delegation, so the delegate still sees PUBLIC_SCREEN; for
     * ANCHOR_MESSAGE_FILTER the InviteSuccessConsumer value then overwrites whatever
     * updateBadgeType chose.
     */
    public CardBase(T message, MessageScene scene) {
        this(message, 0);
        this.scene = scene;
        this.updateBadgeType();
        if (this.scene == MessageScene.ANCHOR_MESSAGE_FILTER) {
            this.badgeType = InviteSuccessConsumer.instance.resolveBadgeType(message);
        }
    }

    /**
     * Like the scene constructor, but a nonzero seed becomes badgeType first and updateBadgeType
     * then keeps it; a seed of 0 lets the user's badges decide.
     */
    public CardBase(T message, MessageScene scene, int seed) {
        this(message, seed);
        this.scene = scene;
        this.updateBadgeType();
        if (this.scene == MessageScene.ANCHOR_MESSAGE_FILTER) {
            this.badgeType = InviteSuccessConsumer.instance.resolveBadgeType(message);
        }
    }

    /**
     * Run first by every other constructor; on its own it does not call updateBadgeType, so a zero
     * seed stays 0 unless a subclass resolves it.
     */
    public CardBase(T message, int seed) {
        this.message = message;
        this.badgeType = seed;
        if (this.scene == MessageScene.ANCHOR_MESSAGE_FILTER) {
            this.badgeType = InviteSuccessConsumer.instance.resolveBadgeType(message);
        }
        // createRefreshHandler is called from the constructor, so an override runs before the
        // subclass's own fields are assigned and must not rely on them.
        MessageTimeTracker trackerObj = this.createRefreshHandler();
        this.refreshSignal = Optional.ofNullable(trackerObj);
    }

    /**
     * Leaves a nonzero badgeType alone; otherwise scans the user's V2 badge list and stops at the
     * first animated image. Example: badges [static, animated, static] give 2 after two checks,
     * while all static, an empty list or no user leave 0.
     */
    public final void updateBadgeType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67412).isSupported) {
            return;
        }
        if (this.badgeType != 0) {
            return;
        }
        User user = this.getUser();
        if (user == null) {
            return;
        }
        List<ImageModel> badges = user.getBadgeImageListV2();
        if (Lists.isEmpty(badges)) {
            return;
        }
        for (ImageModel badge : badges) {
            if (badge.isAnimated()) {
                this.badgeType = 2;
                break;
            }
        }
    }

    /**
     * Every unpatched call returns the same fixed color string, whatever ChatStyle.isEnabled
     * reports; subclasses may override it.
     */
    public String getBackgroundColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67421);
        if (result.isSupported) {
            return (String) result.result;
        }
        ChatStyle.isEnabled();
        return "#3d000000";
    }

    /**
     * getDefaultType, getDefaultColor and getDefaultColorBlue all give the medium color for
     * MessageScene.DEFAULT here; only the first two can be overridden, since getDefaultColorBlue
     * is private.
     */
    public int getDefaultType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67417);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ChatStyle.isEnabled();
        return MessageColors.INSTANCE.getMediumColor(MessageScene.DEFAULT);
    }

    public int getDefaultColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67416);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ChatStyle.isEnabled();
        return MessageColors.INSTANCE.getMediumColor(MessageScene.DEFAULT);
    }

    /**
     * Starts from TextPieceHelper's default color config and overwrites its colors from the hooks
     * above: getDefaultType sets only the plain string color, getDefaultColor drives user, gift
     * and pattern colors, and the highlight always comes from the private getDefaultColorBlue. The
     * current user id is read from IUserService on each call.
     */
    public ParseConfig createStyleParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67430);
        if (result.isSupported) {
            return (ParseConfig) result.result;
        }
        ParseConfig params = TextPieceHelper.createDefaultColorConfig();
        params.stringColor = this.getDefaultType();
        params.userColor = this.getDefaultColor();
        params.giftColor = this.getDefaultColor();
        params.patternColor = this.getDefaultColor();
        params.highlightColor = this.getDefaultColorBlue();
        params.isSelfPronoun = this.isSelf();
        params.selfUserId = ServiceLocator.getService(IUserService.class).user().getCurrentUserId();
        return params;
    }

    /**
     * Lazy lookup: work is done only while the cached text is null or empty. If applyDisplayText
     * finds no rich text or pattern, the text stays null, so the next call tries again and
     * getSpannableText returns null.
     */
    public ImageSpanHolder resolveDisplayText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67420);
        if (result.isSupported) {
            return (ImageSpanHolder) result.result;
        }
        if (this.styledText.text == null || TextUtils.isEmpty(this.styledText.text.toString())) {
            // Messages that cannot carry display text, and every card in the anchor filter scene,
            // take the subclass's buildSpannable.
            if (!this.message.supportDisplayText() || this.scene == MessageScene.ANCHOR_MESSAGE_FILTER) {
                this.styledText.text = this.buildSpannable();
            } else {
                this.applyDisplayText();
            }
        }
        return this.styledText;
    }

    /**
     * Returns without change when the base message or its displayText is missing; this check
     * applies even when a ChatMessage6 supplies its own rich text below.
     */
    private void applyDisplayText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67428).isSupported) {
            return;
        }
        if (this.message.getBaseMessage() == null || this.message.getBaseMessage().displayText == null) {
            return;
        }
        RichText richText = this.message instanceof ChatMessage6 ? ((ChatMessage6) this.message).getRichText() : this.message.getBaseMessage().displayText;
        String pattern = richText.getDefaultPattern();
        String dynamicPattern = null;
        // A translation found by key is preferred; when the default pattern is empty but a
        // translation exists, the key and translation are recorded with LogCollector.
        if (richText.key != null) {
            dynamicPattern = I18nCenter.getInstance().translate(richText.key);
            if (TextUtils.isEmpty(pattern) && !TextUtils.isEmpty(dynamicPattern)) {
                LogCollector.getInstance().addPair(richText.key, dynamicPattern);
            }
        }
        // With neither pattern there is nothing to fill, so styledText stays as it was and
        // resolveDisplayText retries on its next call.
        if (dynamicPattern == null && pattern == null) {
            Logger.e("I18N_MESSAGE", "pattern is null");
            return;
        }
        Logger.d("I18N_MESSAGE", LiveUtils.newStringBuilder("current message is ").append(this.message.getMessageType().getWsMethod()).toString());
        // Example: default pattern present and a non-empty translation found, so the translation
        // is used; with no key or an empty translation the default pattern is used. The new holder
        // replaces styledText, so references to the old one see no update.
        this.styledText = TextPieceHelper.buildText(TextUtils.isEmpty(dynamicPattern) ? pattern : dynamicPattern, richText, this.createStyleParams());
    }

    private int getDefaultColorBlue() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67409);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ChatStyle.isEnabled();
        return MessageColors.INSTANCE.getMediumColor(MessageScene.DEFAULT);
    }

    /**
     * Returns false and posts nothing when there is no user; otherwise posts one MessageInfo and
     * returns true.
     */
    public boolean sendMentionEvent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 67419);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this.getUser() == null) {
            return false;
        }
        String name = this.getUser().getNickName();
        BaseMessage msg = this.message;
        long messageId = msg == null ? 0L : msg.getMessageId();
        // The payload carries the nickname, the user id, whether that id equals ownerId, and the
        // message id, which is 0 when message is null.
        MessageInfo.RequestPayload payload = new MessageInfo.RequestPayload("message", this.getUserId() == this.ownerId, this.getUserId(), 2, name, messageId);
        MessageInfo messageInfo = new MessageInfo(1, name);
        messageInfo.info = payload;
        EventBus.getInstance().post(messageInfo);
        return true;
    }

    /**
     * Asks the ImageLoader service for the image; cb is called only on success, never when the
     * model is null, has no URLs or loading fails, so callers must not wait on it.
     */
    public void loadBitmap(ImageModel model, BitmapCallback cb) {
        if (PatchProxy.proxy(new Object[]{model, cb}, this, changeQuickRedirect, false, 67422).isSupported) {
            return;
        }
        if (model == null || CollectionUtils2.isListEmpty(model.mUrls)) {
            return;
        }
        ServiceLocator.getService(ImageLoader.class)
                .loadLegacyImage(model, new ImageLoader.LoadCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure(ImageLoader.LoadResult result) {
                    }

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 67405).isSupported) {
                            return;
                        }
                        // Passes on a mutable ARGB_8888 copy rather than the loader's bitmap, so
                        // the receiver can draw on it; a null cb simply drops the result.
                        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                        if (cb != null) {
                            cb.onBitmapLoaded(result);
                        }
                    }
                });
    }

    /**
     * Posts a VSUserProfileEvent for the card's user tagged with the click position
     * "comment_area"; does nothing without a user.
     */
    public void openUserProfile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67410).isSupported) {
            return;
        }
        if (this.getUser() == null) {
            return;
        }
        UserProfileEvent profileEvent = new VSUserProfileEvent(this.getUser());
        profileEvent.setClickUserPosition("comment_area");
        EventBus.getInstance().post(profileEvent);
    }

    /**
     * May be null when resolveDisplayText could build no text.
     */
    public Spannable getSpannableText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67411);
        if (result.isSupported) {
            return (Spannable) result.result;
        }
        return this.resolveDisplayText().text;
    }

    /**
     * While isSelf is false, getSelfPronoun returns null and createStyleParams sets isSelfPronoun
     * false.
     */
    public boolean isSelf() {
        return false;
    }

    public ImageModel getPlaceholder() {
        return null;
    }

    public int getBadgeType() {
        return this.badgeType;
    }

    /**
     * Called once from the constructor; returning a tracker here is what makes isExposed true and
     * gives refresh and start something to drive.
     */
    public MessageTimeTracker createRefreshHandler() {
        return null;
    }

    public boolean isRefreshable() {
        return false;
    }

    /**
     * Calls the tracker's start when one exists; otherwise does nothing.
     */
    public final void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67414).isSupported) {
            return;
        }
        this.refreshSignal.ifPresent(MessageTimeTracker::start);
    }

    /**
     * Whether the card's showings on screen are tracked: only a card whose createRefreshHandler
     * supplied a tracker (VisibleMessageTracker checks this before start and refresh).
     */
    public boolean isExposed() {
        return this.refreshSignal.isPresent();
    }

    /**
     * The card came onto the screen: its tracker counts one more showing and keeps the time it
     * began, which the next refresh closes into a duration.
     */
    public final void start() {
        this.refreshSignal.ifPresent(MessageTimeTracker::stop);
    }

    public ImageModel getIcon() {
        return null;
    }

    /**
     * Badges come back only for a card whose isAnonymous() is true and that has a user; then a set
     * newUserBadges wins over the user's own list. Other cards get null.
     */
    public List<ImageModel> getNewBadges() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67429);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (!this.isAnonymous()) {
            return null;
        }
        User user = this.getUser();
        if (user == null) {
            return null;
        }
        if (this.newUserBadges != null) {
            return this.newUserBadges;
        }
        return user.getNewUserBadges();
    }

    /**
     * Returns 0 when there is no user, so id comparisons in sendMentionEvent and getSelfPronoun
     * treat a missing user as id 0.
     */
    public long getUserId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67406);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (this.getUser() == null) {
            return 0L;
        }
        return this.getUser().getId();
    }

    /**
     * Prefers the base message's id. Example: base id 0 and fallbackMessageId 42 give 42; base id
     * 7 gives 7 whatever the fallback is.
     */
    public long getBaseMessageId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67408);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (this.message.getBaseMessage() == null) {
            return this.fallbackMessageId;
        }
        if (this.message.getBaseMessage().messageId != 0) {
            return this.message.getBaseMessage().messageId;
        }
        return this.fallbackMessageId;
    }

    /**
     * Reads the id from the message itself, not its base message, and gives -1 when there is no
     * message, where getBaseMessageId would use fallbackMessageId.
     */
    public long getMessageId2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67426);
        if (result.isSupported) {
            return (Long) result.result;
        }
        if (this.message != null) {
            return this.message.getMessageId();
        }
        return -1L;
    }

    /**
     * Serializes the message with the shared Gson; any exception yields the text "null", the same
     * string Gson writes for a null message, so callers cannot tell the two apart.
     */
    public String toJsonString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67407);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return JsonUtils.getGson().toJson(this.message);
        } catch (Exception e) {
            return "null";
        }
    }

    /**
     * This and newStyleConfig return a new empty PieceList on each call; subclasses override them
     * to supply pieces.
     */
    public PieceList defaultStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67425);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        return new PieceList();
    }

    public PieceList newStyleConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67418);
        if (result.isSupported) {
            return (PieceList) result.result;
        }
        return new PieceList();
    }

    /**
     * Gives the localized self-pronoun string only when isSelf is true and the card's user id
     * equals the current user's id; otherwise null.
     */
    public String getSelfPronoun() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67424);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (!this.isSelf()) return null;
        return ServiceLocator.getService(IUserService.class).user().getCurrentUserId() != this.getUserId() ? null : ScreenUtils2.getString(R.string.garvinia_comment_self_pronoun);
    }

    /**
     * Receives the mutable copy from loadBitmap's success path; never called on failure.
     */
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
