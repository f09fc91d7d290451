/*
 * Turns a ChatMessage2 into a chat card showing the sender's name followed by the message text. It
 * builds the same three forms as the barrage card: a default-style piece list, a new-style piece
 * list with trailing image pieces, and a Spannable. The Spannable path differs by scene. In the
 * anchor filter scene, " * " is appended when the image model has URLs. In other scenes, " . " is
 * appended when publicArea is set and the comment gift guide setting is enabled. chatContent is
 * recomputed on each build and decides whether a mention tap is consumed or passed to CardBase.
 * Profile taps post a UserProfileEvent carrying a CommentReportModel of type 1.
 */
package app.chat.message.span;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.emoji.api.IEmojiService;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.common.utility.UIUtils;

import app.core.ServiceLocator;
import app.common.util.CollectionUtils2;
import app.common.util.ScreenUtils2;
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
import app.live.chatroom.proto.ImageSpanHolder;
import app.live.chatroom.proto.WelcomeMessageFactory;
import live.chat.color.ChatStyle;
import app.live.message.ChatMessage2;
import app.util.strings.StringHelper;

public class DataCardMessageComponent extends CardBase<ChatMessage2> {

    /**
     * Stays false until a build runs. When true, the content piece is clickable as CHAT_CONTENT
     * and sendMentionEvent stops before calling super.
     */
    public boolean chatContent = false;

    public DataCardMessageComponent(ChatMessage2 baseMessage, MessageScene scene) {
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
     * The mode is ignored, so every call returns the scene's primary color resolved through
     * getColor2.
     */
    public final int getTextColor(MessageDisplayMode mode) {
        ChatStyle.isEnabled();
        return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getPrimaryColor(scene));
    }

    /**
     * Returns the scene's secondary color as a resolved color, whatever the mode; that is the
     * value used in the size slot and by getDefaultType.
     */
    public final int getTextSize(MessageDisplayMode mode) {
        ChatStyle.isEnabled();
        return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getSecondaryColor(scene));
    }

    @Override
    public ImageModel getIcon() {
        // The icon comes straight from the message's image model; when it is null, null is
        // returned and no stub is set.
        ImageModel imageModel = this.message.getImageModel();
        if (imageModel != null) {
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
        // Recomputed before building so that the click action follows the current loaded state.
        chatContent = RoomEligibility.isEligible(loaded);
        PieceList pieceList = new PieceList()
                .addPiece(PieceFactory.createUserPieceFull(this.message.user, getSelfPronoun(), true, loaded));

        RenderPiece renderPiece = PieceFactory.createStringPiece(message.text);
        renderPiece.clickAction = chatContent ? MessageTextType.CHAT_CONTENT : null;

        return pieceList.addPiece(renderPiece);
    }

    @Override
    public PieceList newStyleConfig() {
        chatContent = RoomEligibility.isEligible(loaded);
        PieceList pieceList = new PieceList();
        // The text style is derived from the message and attached to the list before any pieces
        // are added.
        pieceList.spanDecorator = MessageTextHelper.buildTextStyle(message);

        // Pieces are added in this order: name, one space, text, then image pieces from getIcon,
        // which also sets the stub.
        PieceList namedPieceList = pieceList.addPiece(PieceFactory.createUserPiece(this.message.user))
                .addPiece(PieceFactory.createStringPiece(" "));
        RenderPiece renderPiece = PieceFactory.createStringPiece(message.text);
        renderPiece.clickAction = chatContent ? MessageTextType.CHAT_CONTENT : null;

        return namedPieceList.addPiece(renderPiece)
                .addPieces(MessageTextHelper.buildImagePieces(getIcon()));
    }

    @Override
    public boolean sendMentionEvent(Context context) {
        // Eligible chat content consumes the tap; otherwise CardBase handles the mention.
        if (chatContent) {
            return true;
        }
        return super.sendMentionEvent(context);
    }

    @Override
    public Spannable buildSpannable() {
        this.chatContent = RoomEligibility.isEligible(loaded);
        // In the anchor filter scene the separator is a space and the mode is NORMAL; other scenes
        // use the full-width colon and DISPLAY_TEXT. The modes have no effect on the two getters.
        if (this.scene == MessageScene.ANCHOR_MESSAGE_FILTER) {
            String content = this.message.text;
            // " * " is appended only when the image model exists and its URL list is not empty; a
            // model without URLs adds nothing.
            if (this.message.getImageModel() != null && !CollectionUtils2.isListEmpty(message.getImageModel().getUrls())) {
                content = StringHelper.concat(content, " * ");
            }

            return MessageSpanFactory.createUserTextWithLink(
                    this.message.user,
                    " ",
                    content,
                    getTextSize(MessageDisplayMode.NORMAL),
                    getTextColor(MessageDisplayMode.NORMAL),
                    null,
                    this.chatContent ? MessageTextType.CHAT_CONTENT : null
            );
        }
        String content = this.message.text;
        // " . " is appended only when both conditions hold: publicArea is non-null and the comment
        // gift guide setting is enabled.
        if (this.message.publicArea != null
                && LiveConfigSettingKeys.COMMENT_GIFT_GUIDE_CONFIG.getValue().getEnableCommentGiftGuide()) {
            content = StringHelper.concat(content, " . ");
        }

        return MessageSpanFactory.createUserTextWithLink(
                this.message.user,
                "：",
                content,
                getTextSize(MessageDisplayMode.DISPLAY_TEXT),
                getTextColor(MessageDisplayMode.DISPLAY_TEXT),
                null,
                this.chatContent ? MessageTextType.CHAT_CONTENT : null
        );
    }

    @Override
    public ImageSpanHolder resolveDisplayText() {
        // The super call fills styledText; the emoji parse then replaces its text, using a size of
        // 16 dp in pixels, truncated to an int.
        super.resolveDisplayText();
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
        // super runs first so that styledText holds fresh text before the emoji parse overwrites
        // it.
        super.getSpannableText();
        Spannable text = styledText.text;
        Spannable emojiStringSpan = ServiceLocator.getService(IEmojiService.class).parseEmoji(text, (int) UIUtils.dip2Px(ScreenUtils2.getContext(), 16));
        styledText.text = emojiStringSpan;
        return styledText.text;
    }

    @Override
    public void openUserProfile() {
        // With no user, the method returns without posting.
        if (getUser() == null) {
            return;
        }
        User user = getUser();

        UserProfileEvent profileEvent = new UserProfileEvent(user);
        profileEvent.mSource = "personal_profile";
        // Unlike the barrage card, this one also sets a log report type alongside the source tag.
        profileEvent.mReportTypeForLog = "data_card_audience";

        if (message != null) {
            // Uses the secUid when it is present, and falls back to getUserId() when it is null or
            // empty. The type argument here is 1.
            if (TextUtils.isEmpty(getUser().getSecUid())) {
                profileEvent.mCommentReportModel =
                        new CommentReportModel(getUserId(), message.text, message.getMessageId(), 1);
            } else {
                profileEvent.mCommentReportModel =
                        new CommentReportModel(getUser().getSecUid(), message.text, message.getMessageId(), 1);
            }

            // extra is filled only when the factory produces a message, and it is set to that
            // message's icon.
            if (WelcomeMessageFactory.createMessage(message) != null) {
                profileEvent.mCommentReportModel.extra = WelcomeMessageFactory.createMessage(message).getIcon();
            }
        }

        EventBus.getInstance().post(profileEvent);
    }
}
