/*
 * Binds a screen chat message into an admin-styled barrage row. It finds the row's views once at
 * construction. On each bind it sizes, styles and fills the text, picks either a labelled
 * background or an admin icon, applies the icon style's alpha, and sets an outline color. It ends
 * by creating an overlay object chosen by the message's runtime type.
 */
package app.danmaku.ui.item;

import android.graphics.Typeface;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.android.live.emoji.api.IEmojiService;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.chatroom.ui.StrokeTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import barrage.render.BarrageItem;
import barrage.render.ViewBarrage;
import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.ui.toast.RtlUtils;
import app.live.room3.AppConfig2;
import app.live.chatroom.proto.RivalState;
import app.live.barrage.binder.SelectedMusicHolder;
import app.torlarex.widget.style.barrage.BarrageIconStyle;
import app.live.message.ScreenChatMessage;

// ViewHolder for admin badge.
public class AdminBadgeHolder {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final String adminLabel = "管理：";
  public final int halfBlackColor = ScreenUtils2.getColor3(R.color.garvinia_core_half_black);
  public final int strokeColor = ScreenUtils2.getColor3(R.color.garvinia_admin_stroke_color);
  public View rootView;
  public LinearLayout container;
  public StrokeTextView contentView;
  public ImageView iconView;
  public ViewBarrage badgeOverlay;
  public BarrageIconStyle badgeStyle;

  public AdminBadgeHolder(View rootView, BarrageIconStyle badge) {
    this.rootView = rootView;
    this.badgeStyle = badge;
    container = rootView.findViewById(R.id.admin_container);
    contentView = rootView.findViewById(R.id.admin_content);
    iconView = rootView.findViewById(R.id.admin_icon);
    // Text direction is forced to left-to-right only when RTL support is on but the current
    // context is not RTL.
    if (AppConfig2.rtlEnabled) {
      if (!RtlUtils.isRtl(ScreenUtils2.getContext())) {
        contentView.setTextDirection(View.TEXT_DIRECTION_LTR);
      }
    }
  }

  public void bindMessage(ScreenChatMessage message, boolean isHalfBlack, boolean hasAdminLabel) {
    if (PatchProxy.proxy(new Object[]{message, new Byte(isHalfBlack ? (byte) 1 : (byte) 0),
            new Byte(hasAdminLabel ? (byte) 1 : (byte) 0)},
        this, changeQuickRedirect, false, 67848).isSupported) {
      return;
    }
    // Text size is set in pixels from the icon style's small size, before getTextSize() is read
    // below for emoji sizing.
    contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, badgeStyle.getIconSize().getSmallSize());
    // set bold style
    contentView.setTypeface(Typeface.DEFAULT_BOLD);
    String messageContent = message.content;
    // With the label, the text is padded with spaces, the row gets a background and the icon is
    // hidden. Without it, the icon is shown at medium height and large width, and the background
    // is removed.
    if (hasAdminLabel) {
      messageContent = " 管理：" + message.content + " ";
      container.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_barrage_admin_background));
      iconView.setVisibility(View.GONE);
    } else {
      iconView.setVisibility(View.VISIBLE);
      container.setBackground(null);
      ViewGroup.LayoutParams params = iconView.getLayoutParams();
      params.height = badgeStyle.getIconSize().getMediumSize();
      params.width = badgeStyle.getIconSize().getLargeSize();
      iconView.setLayoutParams(params);
      iconView.setImageDrawable(ScreenUtils2.getDrawable2(R.drawable.garvinia_barrage_admin_icon));
    }
    // The style alpha is treated as a percentage: a getAlpha() of 80 gives 0.8 on both views.
    contentView.setAlpha(badgeStyle.getAlpha() / 100.0f);
    iconView.setAlpha(badgeStyle.getAlpha() / 100.0f);

    // Emoji are parsed from the final string, so the label and padding spaces are part of the
    // parsed text.
    Spannable str = ServiceLocator.getService(IEmojiService.class)
        .parseEmojiWithFontSize(ScreenUtils2.getContext(), messageContent,
            contentView.getTextSize(), false);
    contentView.setText(str);

    // Only the outline color depends on isHalfBlack; the stroke width stays 3 either way.
    if (isHalfBlack) {
      contentView.updateStroke(3, halfBlackColor);
    } else {
      contentView.updateStroke(3, strokeColor);
    }

    if (message instanceof RivalState) {
      badgeOverlay = new SelectedMusicHolder.Binder(rootView, (RivalState) message);
    } else {
      // default
      badgeOverlay = new ViewBarrage(rootView, new BarrageItem.Config());
    }
  }
}
