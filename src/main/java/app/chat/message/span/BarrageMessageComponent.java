/*
 * Turns a ScreenChatMessage into a chat card showing the sender's name followed by the message
 * content. The card can take three forms: a piece list in the default style, a piece list in the
 * new style (which adds trailing image pieces), or a Spannable with a separator that depends on
 * the scene. The text that results is then passed through the emoji service. Every build path
 * recomputes chatContent from RoomEligibility, and sendMentionEvent reads that flag later, so a
 * mention tap follows whichever build ran last. Taps on the name post a UserProfileEvent carrying
 * a CommentReportModel, and mention taps post a MessageInfo.
 */
package app.chat.message.span;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.emoji.api.IEmojiService;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.common.utility.UIUtils;

import app.core.ServiceLocator;
import app.common.util.ScreenUtils2;
import app.live.room.chat.ImageWrapper;
import app.live.room.callback.MessageScene;
import app.events.EventBus;
import app.card.CardBase;
import app.card.MessageDisplayMode;
import chat.message.content.MessageColorProvider;
import chat.message.content.RoomEligibility;
import app.message.render.MessageTextHelper;
import app.message.render.MessageTextType;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;
import app.text.piece.RenderPiece;
import app.live.events.CommentReportModel;
import app.live.events.MessageInfo;
import app.live.chatroom.proto.ImageSpanHolder;
import app.live.chatroom.proto.WelcomeMessageFactory;
import live.chat.color.ChatStyle;
import app.live.message.ScreenChatMessage;

public class BarrageMessageComponent extends CardBase<ScreenChatMessage> {

    /**
     * Stays false until a build method runs. Once set true, the content piece gets the
     * CHAT_CONTENT click action and sendMentionEvent returns true without posting anything.
     */
    public boolean chatContent = false;

    public BarrageMessageComponent(ScreenChatMessage baseMessage, MessageScene scene) {
        super(baseMessage, scene, 0);
    }

    @Override
    public boolean isAnonymous() {
        return true;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    /**
     * The mode argument is ignored. The scene's primary color comes from MessageColorProvider and
     * is resolved with getColor2, so every mode gives the same value.
     */
    public final int getTextColor(MessageDisplayMode mode) {
        ChatStyle.isEnabled();
        return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getPrimaryColor(scene));
    }

    /**
     * Returns a resolved color, the scene's secondary color, and ignores the mode. That value is
     * what buildSpannable passes in the size slot and what getDefaultType returns.
     */
    public final int getTextSize(MessageDisplayMode mode) {
        ChatStyle.isEnabled();
        return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getSecondaryColor(scene));
    }

    @Override
    public ImageModel getIcon() {
        // Yields null when either the publicAreaCommon wrapper or its image is null.
        ImageWrapper decorationImageWrapper = this.message.publicAreaCommon;
        ImageModel imageModel = decorationImageWrapper != null ? decorationImageWrapper.image : null;
        if (imageModel != null) {
            // The stub is set on the message's own ImageModel reference, so later callers see it
            // as well.
            imageModel.setIconStub(" * ");
        }
        return imageModel;
    }

    @Override
    public User getUser() {
        return this.message.user;
    }

    @Override
    public PieceList defaultStyleConfig() {
        // Recomputed before each build so that the click action reflects the current loaded state.
        this.chatContent = RoomEligibility.isEligible(loaded);
        PieceList pieceList = new PieceList()
                .addPiece(PieceFactory.createUserPieceFull(this.message.user, getSelfPronoun(), true, loaded));
        RenderPiece renderPiece = PieceFactory.createStringPiece(message.content);
        // The content becomes clickable as CHAT_CONTENT only when the room is eligible; otherwise
        // the action is null.
        renderPiece.clickAction = chatContent ? MessageTextType.CHAT_CONTENT : null;

        return pieceList.addPiece(renderPiece);
    }

    @Override
    public PieceList newStyleConfig() {
        chatContent = RoomEligibility.isEligible(loaded);
        PieceList pieceList = new PieceList();
        // The decorator is derived from the message and attached before any piece is added.
        pieceList.spanDecorator = MessageTextHelper.buildTextStyle(message);

        // Pieces are added in a fixed order: name, one space, content, then the image pieces built
        // from getIcon.
        PieceList namedPieceList = pieceList.addPiece(PieceFactory.createUserPiece(this.message.user))
                .addPiece(PieceFactory.createStringPiece(" "));
        RenderPiece renderPiece = PieceFactory.createStringPiece(message.content);
        renderPiece.clickAction = chatContent ? MessageTextType.CHAT_CONTENT : null;

        return namedPieceList.addPiece(renderPiece)
                .addPieces(MessageTextHelper.buildImagePieces(getIcon()));
    }

    @Override
    public Spannable buildSpannable() {
        this.chatContent = RoomEligibility.isEligible(loaded);
        // In the anchor filter scene the separator is a plain space and the mode is DISPLAY_TEXT;
        // every other scene uses the full-width colon and NORMAL mode. Both color getters ignore
        // the mode, so in practice only the separator differs.
        if (this.scene == MessageScene.ANCHOR_MESSAGE_FILTER) {
            return MessageSpanFactory.createUserTextWithLink(
                    this.message.user,
                    " ",
                    this.message.content,
                    getTextSize(MessageDisplayMode.DISPLAY_TEXT),
                    getTextColor(MessageDisplayMode.DISPLAY_TEXT),
                    null,
                    this.chatContent ? MessageTextType.CHAT_CONTENT : null
            );
        }
        return MessageSpanFactory.createUserTextWithLink(
                this.message.user,
                "：",
                this.message.content,
                getTextSize(MessageDisplayMode.NORMAL),
                getTextColor(MessageDisplayMode.NORMAL),
                null,
                this.chatContent ? MessageTextType.CHAT_CONTENT : null
        );
    }

    @Override
    public ImageSpanHolder resolveDisplayText() {
        // The super call has to run first, because the emoji parse below works on the styledText
        // it fills in.
        super.resolveDisplayText();
        // Emoji are sized to 16 dp converted to pixels and truncated to an int; for example, at a
        // density of 2.0 that gives 32.
        Spannable emojiStringSpan = ServiceLocator.getService(IEmojiService.class).parseEmoji(styledText.text, (int) UIUtils.dip2Px(ScreenUtils2.getContext(), 16));
        styledText.text = emojiStringSpan;
        return styledText;
    }

    @Override
    public int getDefaultType() {
        return getTextSize(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public int getDefaultColor() {
        return getTextColor(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public Spannable getSpannableText() {
        // Same order as resolveDisplayText: super fills styledText, then its text is replaced by
        // the emoji-parsed version.
        super.getSpannableText();
        Spannable text = styledText.text;
        Spannable emojiStringSpan = ServiceLocator.getService(IEmojiService.class).parseEmoji(text, (int) UIUtils.dip2Px(ScreenUtils2.getContext(), 16));
        styledText.text = emojiStringSpan;
        return styledText.text;
    }

    @Override
    public void openUserProfile() {
        // With no user, no event is posted at all.
        if (getUser() == null) {
            return;
        }
        User user = getUser();

        UserProfileEvent profileEvent = new UserProfileEvent(user);
        profileEvent.mSource = "live_barrage";
        if (message != null) {
            // Uses the secUid when it is present; a null or empty secUid falls back to
            // getUserId(). The final argument is 2 in this class.
            if (TextUtils.isEmpty(getUser().getSecUid())) {
                profileEvent.mCommentReportModel =
                        new CommentReportModel(getUserId(), message.content, message.getMessageId(), 2);
            } else {
                profileEvent.mCommentReportModel =
                        new CommentReportModel(getUser().getSecUid(), message.content, message.getMessageId(), 2);
            }

            // extra is set only when the factory returns a message for this one, and it takes that
            // message's icon.
            if (WelcomeMessageFactory.createMessage(message) != null) {
                profileEvent.mCommentReportModel.extra = WelcomeMessageFactory.createMessage(message).getIcon();
            }
        }

        EventBus.getInstance().post(profileEvent);
    }

    @Override
    public boolean sendMentionEvent(Context context) {
        // An eligible chat-content card consumes the tap and returns true without posting a
        // mention.
        if (chatContent) {
            return true;
        }

        if (getUser() == null) {
            return false;
        }
        String sourceText = getUser().getNickName();
        // Falls back to 0 as the message id when message is null.
        long messageId = message == null ? 0 : message.getMessageId();
        // The second argument is true only when the sender's id equals ownerId.
        MessageInfo.RequestPayload requestPayload = new MessageInfo.RequestPayload("message", getUserId() == ownerId,
                getUserId(), 2, sourceText, messageId);

        // Official comments get a payload marked as finished.
        if (message != null && message.officialCommentConfig != null && message.officialCommentConfig.official)
            requestPayload.finished = true;

        // Posts a MessageInfo of type 1 built from the nickname, with the payload attached, and
        // then reports the tap as handled.
        MessageInfo messageInfo = new MessageInfo(1, sourceText);
        messageInfo.info = requestPayload;
        EventBus.getInstance().post(messageInfo);

        return true;

    }

}
