/*
 * Builds a tray view from a notify-effect message. The constructor inflates a layout and finds its
 * text, icon and container children, and three setters each read the message carried by a
 * ContentItem to fill one of them. setBackground tints the container and setIcon loads the first
 * icon. setTextContent picks a rich text, fills in the aggregate count, masks the nickname and
 * hands the text to TextRenderer, whose callback sets the text view. The setters don't depend on
 * each other, and each leaves its view alone when the parts of the message it needs are null.
 */
package app.calravex.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chat.animation.UserExtractor;
import app.common.image.ImageLoader;
import app.common.util.NumberFormatter;
import app.live.message.NotifyEffectMessage;
import app.live.room.chat.RichText;
import app.live.room.chat.TextPiece;
import app.model.item.ContentItem;
import app.render.async.DefaultRenderConfig;
import app.render.async.SpanRenderCallback;
import app.render.async.SpanRenderCallback.RenderToken;
import app.render.async.TextRenderer;
import app.uri.params.UriParamHelper;
import live.util2.LiveUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.interactivity.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SpecialEntryPanel extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All three are assigned once in the constructor from the inflated layout, and the setters
     * read them without null checks.
     */
    public TextView contentText;
    public HSImageView icon;
    public ConstraintLayout trayContainer;

    public SpecialEntryPanel(Context context) {
        super(context, null, 0);
        // As in every method here, when PatchProxy reports the call as supported the body is
        // skipped; here that means nothing is inflated and the three view fields stay null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69073).isSupported) {
            return;
        }
        // Inflates into this panel itself, so the lookups below find the children with
        // findViewById on this view.
        ViewGroup.inflate(getContext(), R.layout.garvinia_wind_screen_common_tray_view, this);
        contentText = (TextView) findViewById(R.id.wind_screen_common_tray_text_content);
        icon = (HSImageView) findViewById(R.id.wind_screen_common_tray_icon);
        trayContainer = (ConstraintLayout) findViewById(R.id.buy_ticket_tray_container);

    }

    public void setBackground(ContentItem contentItem) {
        if (PatchProxy.proxy(new Object[]{contentItem}, this, changeQuickRedirect, false, 69075).isSupported) {
            return;
        }
        // The cast below assumes the container's background is a GradientDrawable, and setColor
        // tints that drawable in place. A fixed fallback color is passed along with the message's
        // color string, and when the message has no background color at all the existing tint is
        // left as it was.
        Drawable background = trayContainer.getBackground();
        NotifyEffectMessage data = contentItem.source;
        if (data != null && data.background != null && data.background.backgroundColor != null) {
            ((GradientDrawable) background).setColor(UriParamHelper.parseColorOr(data.background.backgroundColor, Color.parseColor("#99FAA14F"), false, ""));
        }
    }

    public void setIcon(ContentItem contentItem) {
        if (PatchProxy.proxy(new Object[]{contentItem}, this, changeQuickRedirect, false, 69077).isSupported) {
            return;
        }
        NotifyEffectMessage data = contentItem.source;
        // Only the first icon is shown; a null list, an empty list or a null first entry leaves
        // the icon view unchanged.
        if (data != null && data.icons != null && !data.icons.isEmpty() && data.icons.get(0) != null) {
            ImageLoader.showModelDefault(icon, data.icons.get(0));
        }
    }

    public void setTextContent(ContentItem contentItem) {
        if (PatchProxy.proxy(new Object[]{contentItem}, this, changeQuickRedirect, false, 69076).isSupported) {
            return;
        }
        NotifyEffectMessage data = contentItem.source;
        // Without an aggregateNum nothing is rendered, even for the branch that would use the
        // plain text, so the text view keeps whatever it showed before.
        if (data != null && data.sceneConfig != null && data.sceneConfig.aggregateNum != null) {
            RichText descTemp;
            // A ready item shows the aggregate text with the formatted count filled in; otherwise
            // the message's plain text is used. If the chosen RichText is null, nothing is
            // rendered.
            if (contentItem.ready) {
                String num = NumberFormatter.formatCount(data.sceneConfig.aggregateNum);
                descTemp = data.sceneConfig.aggregateText;
                if (descTemp != null) {
                    // The substitution writes into the message's own RichText pieces, so after one
                    // call the placeholder is gone and later calls on the same message have
                    // nothing to replace.
                    replaceBuyCountInfo(descTemp, num);
                }
            } else {
                descTemp = data.text;
            }
            if (descTemp != null) {
                // Masking runs before rendering so that the spannable handed back already carries
                // the masked name.
                maskNickName(descTemp);
                // Only onTextReady does anything: it puts the rendered spannable into contentText.
                // Image readiness is ignored.
                TextRenderer.INSTANCE.renderRaw(descTemp, null, new DefaultRenderConfig(), new SpanRenderCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onTextReady(Spannable spannable, RenderToken token) {
                        if (PatchProxy.proxy(new Object[]{spannable, token}, this, changeQuickRedirect, false, 69071).isSupported) {
                            return;
                        }
                        contentText.setText(spannable);
                    }

                    @Override
                    public void onImageReady(ImageModel model) {

                    }
                });
            }
        }
    }

    // Puts the formatted aggregate count in place of the "$aggregate_num_sum" placeholder.
    private void replaceBuyCountInfo(RichText descTemp, String num) {
        if (PatchProxy.proxy(new Object[]{descTemp, num}, this, changeQuickRedirect, false, 69074).isSupported) {
            return;
        }
        List<TextPiece> textPieces = descTemp.pieces;
        if (textPieces != null && !textPieces.isEmpty()) {
            // Each non-null piece whose non-null string contains the placeholder has every
            // occurrence replaced, since String.replace swaps all matches. For example, the piece
            // "$aggregate_num_sum bought" with num "12" becomes "12 bought".
            for (int i = 0; i < descTemp.pieces.size(); i++) {
                if (descTemp.pieces.get(i) != null && descTemp.pieces.get(i).stringValue != null && descTemp.pieces.get(i).stringValue.contains("$aggregate_num_sum")) {
                    descTemp.pieces.get(i).stringValue = descTemp.pieces.get(i).stringValue.replace("$aggregate_num_sum", num);
                }
            }
        }
    }

    // Hides the user's nickname, keeping at most its first and last characters.
    private void maskNickName(RichText richText) {
        if (PatchProxy.proxy(new Object[]{richText}, this, changeQuickRedirect, false, 69078).isSupported) {
            return;
        }
        List<TextPiece> textPieces = richText.pieces;
        if (textPieces != null && !textPieces.isEmpty()) {
            // The masked name is written to the User returned by UserExtractor.extract, not to the
            // text pieces, so nothing changes when no user or no nickname is found.
            User extract = UserExtractor.extract(richText.pieces);
            if (extract != null && extract.getNickName() != null) {
                String nickName = extract.getNickName();
                // By length: "Alice" becomes "A****e", "Al" becomes "A****", a single character is
                // joined with "****" through LiveUtils.concat, and an empty name is left as it is.
                switch (nickName.length()) {
                    case 0:
                        break;
                    case 1:
                        nickName = LiveUtils.concat(nickName, "****");
                        break;
                    case 2:
                        nickName = nickName.charAt(0) + "****";
                        break;
                    default:
                        nickName = nickName.charAt(0) + "****" + nickName.charAt(nickName.length() - 1);
                        break;
                }
                // This runs for the empty case too, writing back the unchanged value.
                extract.setNickName(nickName);
            }
        }
    }

}
