/*
 * Builds the displayed text of a chat barrage message as a user piece followed by the message
 * content, in three forms: the piece lists for the new and default styles, and a single spannable.
 * Each builder first recomputes chatContentEnabled from RoomEligibility on the loaded state, then
 * marks the content piece clickable as chat content only when it is true. The two text accessors
 * let the superclass fill styledText and then swap its text for an emoji-parsed copy. The user
 * entry posts a profile event that carries a comment report model.
 */
package chat.message.content;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.emoji.api.IEmojiService;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.common.utility.UIUtils;

import app.card.CardBase;
import app.card.MessageDisplayMode;
import app.chat.message.span.MessageSpanFactory;
import app.text.piece.RenderPiece;
import app.text.piece.PieceList;
import app.text.factory.PieceFactory;
import app.common.util.CollectionUtils2;
import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.events.EventBus;
import app.live.events.CommentReportModel;
import app.live.chatroom.proto.ImageSpanHolder;
import app.live.message.BarrageMessageSource;
import app.live.room.callback.MessageScene;
import app.message.render.MessageTextHelper;
import app.message.render.MessageTextType;

public class ChatMessageContent extends CardBase<BarrageMessageSource> {
    /**
     * Stays false until one of the three builders runs, so sendMentionEvent sees the value from
     * the most recent build.
     */
    public boolean chatContentEnabled = false;

    public ChatMessageContent(BarrageMessageSource message, MessageScene scene) {
        super(message, scene, 0);
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public boolean isAnonymous() {
        return true;
    }

    @Override
    public PieceList newStyleConfig() {
        // Recomputed on every build, so eligibility changes in the loaded state show up in the
        // next render. The click action below relies on this value being fresh.
        this.chatContentEnabled = RoomEligibility.isEligible(this.loaded);
        // Both branches build the same user, space and content pieces. This branch also appends
        // image pieces, so a message with a public-area image renders as user, space, content,
        // then the image.
        if (message.publicArea != null && message.publicArea.image != null) {
            PieceList pieceList = new PieceList();
            pieceList.spanDecorator = MessageTextHelper.buildTextStyle(message);
            PieceList withUser = pieceList
                    .addPiece(PieceFactory.createUserPiece(message.user))
                    .addPiece(PieceFactory.createStringPiece(" "));
            RenderPiece contentPiece = PieceFactory.createStringPiece(message.content);
            contentPiece.clickAction = this.chatContentEnabled ? MessageTextType.CHAT_CONTENT : null;
            // The image pieces come from getIcon, which reads publicArea.image without its own
            // null check. That read is safe here only because of the test above.
            return withUser
                    .addPiece(contentPiece)
                    .addPieces(MessageTextHelper.buildImagePieces(getIcon()));
        }
        PieceList pieceList = new PieceList();
        pieceList.spanDecorator = MessageTextHelper.buildTextStyle(message);
        PieceList withUser = pieceList
                .addPiece(PieceFactory.createUserPiece(message.user))
                .addPiece(PieceFactory.createStringPiece(" "));
        RenderPiece contentPiece = PieceFactory.createStringPiece(message.content);
        contentPiece.clickAction = this.chatContentEnabled ? MessageTextType.CHAT_CONTENT : null;
        return withUser.addPiece(contentPiece);
    }

    @Override
    public PieceList defaultStyleConfig() {
        this.chatContentEnabled = RoomEligibility.isEligible(this.loaded);
        // The full user piece here takes the self pronoun and the loaded state. No space piece is
        // inserted before the content, unlike the new style.
        PieceList pieceList = new PieceList().addPiece(
                PieceFactory.createUserPieceFull(message.user, getSelfPronoun(), true, loaded)
        );
        RenderPiece contentPiece = PieceFactory.createStringPiece(message.content);
        contentPiece.clickAction = this.chatContentEnabled ? MessageTextType.CHAT_CONTENT : null;
        return pieceList.addPiece(contentPiece);
    }

    @Override
    public ImageModel getIcon() {
        // Sets the icon stub " * " on the shared image object itself and returns that same object,
        // not a copy.
        ImageModel im = message.publicArea.image;
        if (im != null) {
            im.setIconStub(" * ");
        }
        return im;
    }

    @Override
    public int getDefaultType() {
        // Returns the scene's primary color from getContentWidth, not a width or a type.
        return getContentWidth(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public int getDefaultColor() {
        // Returns the scene's secondary color from getContentHeight, not a height.
        return getContentHeight(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public Spannable buildSpannable() {
        Spannable result = null;
        this.chatContentEnabled = RoomEligibility.isEligible(this.loaded);
        // In the anchor filter scene the separator is a single space, and an image with at least
        // one URL is marked by appending " * ". For example, "hi" becomes "hi * ". Other scenes
        // use a full-width colon separator and no marker.
        if (scene == MessageScene.ANCHOR_MESSAGE_FILTER) {
            String content = message.content;
            if (message.publicArea != null && message.publicArea.image != null && !CollectionUtils2.isListEmpty(message.publicArea.image.getUrls())) {
                content = content + " * ";
            }
            // The secondary color (getContentHeight) is passed before the primary color
            // (getContentWidth). The argument order must match MessageSpanFactory.
            result = MessageSpanFactory.createUserTextWithLink(message.user, " ", content,
                    getContentHeight(MessageDisplayMode.NORMAL),
                    getContentWidth(MessageDisplayMode.NORMAL), null,this.chatContentEnabled ? MessageTextType.CHAT_CONTENT : null);

        } else {
            result = MessageSpanFactory.createUserTextWithLink(message.user, "：", message.content,
                    getContentHeight(MessageDisplayMode.DISPLAY_TEXT),
                    getContentWidth(MessageDisplayMode.DISPLAY_TEXT), null,this.chatContentEnabled ?MessageTextType.CHAT_CONTENT : null);

        }
        return result;
    }

    @Override
    public ImageSpanHolder resolveDisplayText() {
        // Must run first so the superclass fills styledText.text before it is parsed for emoji at
        // a 16 dp size. The returned holder is the same styledText instance, modified in place.
        super.resolveDisplayText();
        final IEmojiService iEmojiService = ServiceLocator.getService(IEmojiService.class);
        Spannable spannable = iEmojiService.parseEmoji(this.styledText.text, (int) UIUtils.dip2Px(ScreenUtils2.getContext(), 16));
        ImageSpanHolder span = this.styledText;
        span.text = spannable;
        return span;
    }

    @Override
    public Spannable getSpannableText() {
        // The superclass return value is discarded. Only its effect on styledText is used, and the
        // emoji-parsed result replaces that text.
        super.getSpannableText();
        final IEmojiService iEmojiService = ServiceLocator.getService(IEmojiService.class);
        Spannable spannable = iEmojiService.parseEmoji(styledText.text, (int) UIUtils.dip2Px(ScreenUtils2.getContext(), 16));
        styledText.text = spannable;
        return spannable;
    }

    public final int getContentWidth(MessageDisplayMode displayMode) {
        return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getPrimaryColor(this.scene));
    }

    public final int getContentHeight(MessageDisplayMode displayMode) {
        return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getSecondaryColor(this.scene));
    }

    @Override
    public void openUserProfile() {
        if (this.getUser() == null) {
            return;
        }
        final User user = this.getUser();

        UserProfileEvent event = new UserProfileEvent(user);
        event.mSource = "personal_profile";
        event.mReportTypeForLog = "data_card_audience";
        if (this.message != null) {
            // The report model is keyed by secUid when it is non-empty, otherwise by the numeric
            // user id. When message is null, the event is posted with no report model.
            if (TextUtils.isEmpty(getUser().getSecUid())) {
                event.mCommentReportModel =
                        new CommentReportModel(getUserId(), this.message.content,
                                this.message.getMessageId(), 1);
            } else {
                event.mCommentReportModel =
                        new CommentReportModel(getUser().getSecUid(), this.message.content,
                                this.message.getMessageId(), 1);

            }
        }
        EventBus.getInstance().post(event);
    }

    @Override
    public User getUser() {
        return this.message.user;
    }

    @Override
    public boolean sendMentionEvent(Context context) {
        // Once content is eligible as chat content, the call returns true without reaching the
        // superclass mention handling.
        if (this.chatContentEnabled) {
            return true;
        }
        return super.sendMentionEvent(context);
    }
}
