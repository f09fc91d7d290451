/*
 * Binds a BaseCard to an action row: it picks an icon source, shows or hides the right-side badge,
 * sets the text, paints the row background from a banner image or a color string, and wires the
 * click listener. Visibility, text, alpha and the listener are reassigned on each bind because
 * holders are reused across cards. Cards that are not BaseCard leave the views untouched.
 */
package app.live.textmessage.viewholder;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.live.network.api.INetworkService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.card.BaseCard;
import app.card.CardBase;
import app.common.image.ImageLoader;
import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.live.list.holder.BaseHolder;
import app.live.list.holder.TextConfig;
import app.logging.LogUtils;
import app.ui.toast.RtlUtils;

/**
 * Viewholder of action card.
 */
public class ActionMessageViewHolder extends BaseHolder {
  /**
   * Static and shared by all instances; passed to the PatchProxy call in bindData.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public ImageView icon;
  public ImageView rightIcon;
  public TextView content;
  public View notifyContent;
  public View.OnClickListener clickListener;

  /**
   * Child views are looked up once here so each bind only updates them; the shared listener is
   * attached only for clickable cards.
   */
  public ActionMessageViewHolder(View view, View.OnClickListener clickListener) {
    super(view);
    icon = view.findViewById(R.id.icon);
    rightIcon = view.findViewById(R.id.right_icon);
    content = view.findViewById(R.id.content);
    notifyContent = view.findViewById(R.id.notify_content);
    this.clickListener = clickListener;
  }

  @SuppressLint("ResourceType")
  @Override
  public void bindData(CardBase<?> card, int position, TextConfig cfg) {
    // When the proxy reports the call as supported, the whole bind is skipped.
    if (PatchProxy.proxy(new Object[]{card, new Integer(position), cfg}, this, changeQuickRedirect, false, 70876).isSupported) { return; }
    if (!(card instanceof BaseCard)) { return; }
    // Reset to opaque so an alpha left from an earlier bind does not carry over before the text
    // config is applied.
    content.setAlpha(1.0f);
    if (cfg != null) {
      cfg.apply(content);
    }
    BaseCard baseCard = ((BaseCard) card);
    // Icon priority is avatar model, then a positive resource id from getLayoutRes, then a cleared
    // image with the promotion drawable as background. Example: a null avatar and getLayoutRes()
    // of 0 falls through to the promotion drawable.
    if (baseCard.getAvatar() != null) {
      ImageLoader.showModelSized(icon, baseCard.getAvatar(), icon.getWidth(), icon.getHeight());
    } else if (baseCard.getLayoutRes() > 0) {
      icon.setImageResource(baseCard.getLayoutRes());
    } else {
      icon.setImageDrawable(null);
      icon.setBackgroundResource(com.bytedance.android.live.message.R.drawable.garvinia_ic_promotion);
    }
    // The badge is only replaced when the card has one; its background is cleared first so only
    // the loaded image shows.
    if (baseCard.getBadgeImage() != null) {
      ScreenUtils2.setBackground(rightIcon, null);
      ImageLoader.showModel(rightIcon, baseCard.getBadgeImage());
    }
    // Hidden for non-clickable cards and shown again for clickable ones, since a recycled view may
    // carry an earlier hidden state.
    if (!baseCard.isClickable()) {
      rightIcon.setVisibility(View.GONE);
    } else {
      rightIcon.setVisibility(View.VISIBLE);
    }

    // Null or empty text sets an empty string so an earlier card's text is not left visible.
    if (!TextUtils.isEmpty(baseCard.getSpannableText())) {
      content.setText(baseCard.getSpannableText());
    } else {
      content.setText("");
    }
    // A banner image wins over a color. mutate() keeps the color change off drawable state shared
    // with other rows. A bad string such as "blue-ish" or a background that is not a
    // GradientDrawable throws, and the error is logged.
    if (baseCard.getBannerImage() != null) {
      ImageLoader.loadBackground(itemView, baseCard.getBannerImage(), RtlUtils.isRtl(ScreenUtils2.getContext()), null);
    } else if (!TextUtils.isEmpty(baseCard.getBackgroundColor())) {
      try {
        ((GradientDrawable) notifyContent.getBackground().mutate()).setColor(Color.parseColor(baseCard.getBackgroundColor()));
      } catch (Exception e) {
        LogUtils.errorThrowable("ActionMessageViewHolder", e);
      }
    }
    // The card is stored as the view tag so the shared listener can read it from the clicked view;
    // non-clickable rows get a null listener.
    if (baseCard.isClickable()) {
      itemView.setTag(baseCard);
      itemView.setOnClickListener(clickListener);
    } else {
      itemView.setOnClickListener(null);
    }
  }
}
