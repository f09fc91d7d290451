/*
 * Renders an audience comment (VSChatMessage) as a chat card and wires what happens when it is
 * tapped. buildSpannable and defaultStyleConfig turn the message's user and content into styled
 * text. resolveDisplayText and getSpannableText pass the base class's text through the emoji
 * service. Tapping a comment opens a VsMessageHandlePopup above it with selection, deselection and
 * report or +1 listeners. openUserProfile posts a profile event that carries a report model, and
 * most methods first let a Robust patch answer through changeQuickRedirect.
 */
package app.chat.message.span;

import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.emoji.api.IEmojiService;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.chatroom.event.VSUserProfileEvent;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.banner.PopupScene;
import app.banner.VsMessageHandlePopup;
import app.card.CardBase;
import app.card.MessageDisplayMode;
import app.chat.event.VSCommentClickEvent;
import chat.message.content.MessageColorProvider;
import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.events.EventBus;
import live.chat.color.ChatStyle;
import app.live.chatroom.proto.ImageSpanHolder;
import app.live.events.ReportRequest;
import app.live.message.VSChatMessage;
import app.live.room.callback.MessageScene;
import app.live.room.chat.ImageWrapper;
import app.text.factory.PieceFactory;
import app.text.piece.PieceList;
import live.util2.LiveUtils;

public class InteractAudienceView extends CardBase<VSChatMessage> {
    /**
     * Robust patch hook: when a patch supports a call, PatchProxy returns its result and the
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public InteractAudienceView(VSChatMessage vsChatMessage, MessageScene messageScene) {
        super(vsChatMessage, messageScene, 0);
    }

    /**
     * Comment text color is the scene's primary color from MessageColorProvider; the display mode
     * argument only reaches the patch hook.
     */
    public final int resolveTextColor(MessageDisplayMode messageDisplayMode) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{messageDisplayMode}, this, changeQuickRedirect, false, 72026);
        if (patch.isSupported) {
            return ((Integer) patch.result).intValue();
        }
        ChatStyle.isEnabled();
        return MessageSpanFactory.getColor2(MessageColorProvider.INSTANCE.getPrimaryColor(this.scene));
    }

    /**
     * Name color is a fixed resource, whatever the mode.
     */
    public final int resolveNameColor(MessageDisplayMode messageDisplayMode) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{messageDisplayMode}, this, changeQuickRedirect, false, 72022);
        return patch.isSupported ? ((Integer) patch.result).intValue() : MessageSpanFactory.getColor2(R.color.garvinia_vs_message_name_color);
    }

    /**
     * Builds and shows the action popup above the tapped view, then posts VSCommentClickEvent; the
     * returned popup is already showing.
     */
    public VsMessageHandlePopup showPopup(View view) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 72024);
        if (patch.isSupported) {
            return (VsMessageHandlePopup) patch.result;
        }
        // Both selection listeners hold the same view, so one sets its selected state and the
        // other clears it when the popup exits.
        VsMessageHandlePopup vsMessageHandlePopup = new VsMessageHandlePopup(view.getContext(), new SelectedOnShowListener(this, view), new DeselectedOnDismissListener(this, view), new PopupActionListener(this), PopupScene.PORTRAIT_PUBLIC_SCREEN);
        vsMessageHandlePopup.showAbove(view);
        EventBus.getInstance().post(new VSCommentClickEvent(this.message));
        return vsMessageHandlePopup;
    }

    @Override
    public Spannable buildSpannable() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72034);
        if (patch.isSupported) {
            return (Spannable) patch.result;
        }
        String str = ((VSChatMessage) this.message).content;
        // When the message has a gift image and the comment gift guide setting is on, " . " is
        // appended after the content; with no gift image the setting is never read, because of
        // short-circuit evaluation.
        if (((VSChatMessage) this.message).giftImage != null && LiveConfigSettingKeys.COMMENT_GIFT_GUIDE_CONFIG.getValue().getEnableCommentGiftGuide()) {
            str = LiveUtils.concat(str, " . ");
        }
        // Name and content are joined by a full-width colon; messages flagged isSelfSendFake get
        // the shared SelfMessageClickListener, and all others open the popup on tap.
        return MessageSpanFactory.createClickableUserText(((VSChatMessage) this.message).user, "：", str, resolveNameColor(MessageDisplayMode.DISPLAY_TEXT), resolveTextColor(MessageDisplayMode.DISPLAY_TEXT), null, null, ((VSChatMessage) this.message).isSelfSendFake ? SelfMessageClickListener.INSTANCE : new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InteractAudienceView.this.showPopup(view);
            }
        });
    }

    @Override
    public int getDefaultColor() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72029);
        return patch.isSupported ? ((Integer) patch.result).intValue() : resolveTextColor(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public int getDefaultType() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72031);
        // getDefaultType returns a color, the name color in DISPLAY_TEXT mode, not a type code.
        return patch.isSupported ? ((Integer) patch.result).intValue() : resolveNameColor(MessageDisplayMode.DISPLAY_TEXT);
    }

    @Override
    public ImageSpanHolder resolveDisplayText() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72033);
        if (patch.isSupported) {
            return (ImageSpanHolder) patch.result;
        }
        // super fills styledText first, and its text is then replaced by the emoji-parsed version
        // with emoji sized 16dp converted to pixels, for example 32px at a density of 2.
        super.resolveDisplayText();
        this.styledText.text = ((IEmojiService) ServiceLocator.getService(IEmojiService.class)).parseEmoji(this.styledText.text, (int) UIUtils.dip2Px(ScreenUtils2.getContext(), 16.0f));
        return this.styledText;
    }

    @Override
    public PieceList defaultStyleConfig() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72032);
        if (patch.isSupported) {
            return (PieceList) patch.result;
        }
        // The full user piece (with self pronoun and loaded flag) is followed by the raw content,
        // without the " . " suffix that buildSpannable may add.
        return new PieceList().addPiece(PieceFactory.createUserPieceFull(((VSChatMessage) this.message).user, getSelfPronoun(), true, this.loaded)).addPiece(PieceFactory.createStringPiece(((VSChatMessage) this.message).content));
    }

    @Override
    public Spannable getSpannableText() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72027);
        if (patch.isSupported) {
            return (Spannable) patch.result;
        }
        // Same emoji pass as resolveDisplayText, but only the parsed text is returned.
        super.getSpannableText();
        IEmojiService iEmojiService = (IEmojiService) ServiceLocator.getService(IEmojiService.class);
        this.styledText.text = iEmojiService.parseEmoji(this.styledText.text, (int) UIUtils.dip2Px(ScreenUtils2.getContext(), 16.0f));
        return this.styledText.text;
    }

    @Override
    public User getUser() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72028);
        return patch.isSupported ? (User) patch.result : ((VSChatMessage) this.message).user;
    }

    @Override
    public ImageModel getPlaceholder() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72023);
        if (patch.isSupported) {
            return (ImageModel) patch.result;
        }
        // The icon comes from publicAreaCommon; when present, its stub is set to " * " on the
        // message's own ImageModel object, so the message is changed in place, and null comes back
        // otherwise.
        ImageWrapper imageWrapper = ((VSChatMessage) this.message).publicAreaCommon;
        ImageModel imageModel = imageWrapper != null ? imageWrapper.image : null;
        if (imageModel != null) {
            imageModel.setIconStub(" * ");
        }
        return imageModel;
    }

    /**
     * Fixed answers with no patch hook: always refreshable and always anonymous.
     */
    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public boolean isAnonymous() {
        return true;
    }

    /**
     * Translucent black in #AARRGGBB form, with alpha 0x33 out of 0xFF.
     */
    @Override
    public String getBackgroundColor() {
        return "#33000000";
    }

    @Override
    public void openUserProfile() {
        // Does nothing when a patch handles the call or the card has no user.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72025).isSupported && getUser() != null) {
            VSUserProfileEvent vSUserProfileEvent = new VSUserProfileEvent(getUser());
            // Fixed tags give the profile handler the source, the report type and the comment-area
            // click position.
            vSUserProfileEvent.mSource = "personal_profile";
            vSUserProfileEvent.mReportTypeForLog = "data_card_audience";
            vSUserProfileEvent.setClickUserPosition("comment_area");
            if (this.message != null) {
                // The report model names the author by secUid when it is non-empty and by
                // getUserId() otherwise; with no message, the event is posted without a report
                // model.
                if (TextUtils.isEmpty(getUser().getSecUid())) {
                    vSUserProfileEvent.setVsCommentReportModel(new ReportRequest(getUserId(), ((VSChatMessage) this.message).content, ((VSChatMessage) this.message).getMessageId(), 1, ((VSChatMessage) this.message).agreeMsgId, ((VSChatMessage) this.message).getOfficialType()));
                } else {
                    vSUserProfileEvent.setVsCommentReportModel(new ReportRequest(getUser().getSecUid(), ((VSChatMessage) this.message).content, ((VSChatMessage) this.message).getMessageId(), 1, ((VSChatMessage) this.message).agreeMsgId, ((VSChatMessage) this.message).getOfficialType()));
                }
            }
            EventBus.getInstance().post(vSUserProfileEvent);
        }
    }
}
