/*
 * Binds chat and barrage cards whose text was laid out in advance into a pre-layout text view.
 * Each bind attaches click and long-click listeners that are created once per holder, and stores
 * the card as a view tag; the listeners read that tag back to open the user profile or send a
 * mention event. When both precomputed layouts are present they are applied and the background is
 * set, either from a nine-patch image carried by the card's message or from a color string. When
 * either layout is missing, an error carrying the message id and type is reported instead and the
 * background is left as it was.
 */
package app.live.textmessage.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.livesdk.interactivity.torlarex.ui.TextMessagePreLayoutView;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.card.CardBase;
import app.chat.message.span.BarrageMessageComponent;
import app.chat.message.span.DataCardMessageComponent;
import app.chat.message.span.GiftMessageContent;
import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.live.list.holder.BaseHolder;
import app.live.list.holder.TextConfig;
import app.live.message.ChatMessage2;
import app.live.message.ChatMessage6;
import app.live.message.ScreenChatMessage;
import app.live.stats.RoomParamsReporter;
import app.ui.toast.RtlUtils;
import app.live.room3.AppConfig2;
import live.chat.color.ChatStyle;
import chat.text.link.RoomProvider;
import live.util2.LiveUtils;

import java.util.HashMap;

/**
 * Viewholder of public messages and barrages.
 */
public class TextMessageViewHolder2 extends BaseHolder {

  public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;

  /**
   * Static, so it is computed by the first holder constructed and then shared by all later ones.
   */
  public static float density;

  public TextMessagePreLayoutView textView;
  /**
   * Built once in the constructor. It reads the card from the view tag instead of capturing it, so
   * it still acts on the current card after the holder is rebound.
   */
  public final View.OnClickListener clickListener;

  public final View.OnLongClickListener longClickListener;

  public TextMessageViewHolder2(View itemView, RoomProvider roomProvider) {
    super(itemView);
    textView = itemView.findViewById(R.id.pre_layout_text_view);
    textView.setEnableInterceptForClickSpan(false);

    // The value is one third of the display density, for example 3.0 gives 1.0 and 2.0 gives about
    // 0.667; the <= 0 check means only an unset value is computed.
    if (density <= 0) {
      density = itemView.getResources().getDisplayMetrics().density / 3;
    }

    clickListener = v -> {
      if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 70926).isSupported) { return; }
      Object tag = v.getTag(R.id.garvinia_tag_abs_text_msg);
      if (tag instanceof CardBase) {
        ((CardBase) tag).openUserProfile();
      }
    };

    longClickListener = v -> {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 70925);
      // When the proxy handles the call, its boxed result is returned as the long-click outcome.
      if (proxy.isSupported) { return (Boolean) proxy.result; }
      Object tag = v.getTag(R.id.garvinia_tag_abs_text_msg);
      if (tag instanceof CardBase) {
        // Returns whether the mention event consumed the long click; without a CardBase tag, false
        // leaves the long click unconsumed.
        return ((CardBase) tag).sendMentionEvent(v.getContext());
      }
      return false;
    };
  }

  @Override
  public void bindData(CardBase<?> card, int position, TextConfig textConfig) {
    if (PatchProxy.proxy(new Object[]{card, new Integer(position), textConfig}, this, changeQuickRedirect, false, 70924).isSupported) { return; }
    textView.setOnClickListener(clickListener);
    textView.setOnLongClickListener(longClickListener);
    // The tag is replaced on every bind under the same key the listeners read, which keeps them
    // pointed at the current card.
    textView.setTag(R.id.garvinia_tag_abs_text_msg, card);
    textView.setAlpha(1.0f);
    if (AppConfig2.rtlEnabled && RtlUtils.isRtl(ScreenUtils2.getContext())) {
      textView.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
    }
    Layout preLayout = card.textLayout;
    Layout minWidthLayout = card.secondaryLayout;
    // Both layouts are needed by setMinWidthLayout. msg_id and msg_type are only added when the
    // card has a message, and a null type is reported as "".
    if (preLayout == null || minWidthLayout == null) {
      HashMap<String, Object> params = LiveUtils.singletonMap("event_name", "on_pre_layout_bind_error");
      if (card.message != null) {
        params.put("msg_id", card.message.getMessageId());
        params.put("msg_type", card.message.getMessageType() != null ? card.message.getMessageType().name() : "");
      }
      // A sample value is "preLayout = null, minLayout = " followed by the second layout's string
      // form.
      params.put("error_msg", LiveUtils.newStringBuilder("preLayout = ").append(card.textLayout).append(", minLayout = ").append(card.secondaryLayout).toString());
      RoomParamsReporter.getInstance().reportErrorMap("garvinia_msgtype", params);
    } else {
      textView.setMinWidthLayout(preLayout, minWidthLayout);
      updateContentBg(card);
      ChatStyle.isEnabled();
    }
  }

  public final int getBackgroundRes() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70928);
    if (proxy.isSupported) { return (Integer) proxy.result; }

    ChatStyle.isEnabled();
    return R.drawable.garvinia_bg_message_item_v2;
  }

  protected void updateContentBg(CardBase<?> card) {
    if (PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 70923).isSupported) { return; }
    // The default drawable is set before the image or color checks, so it stays in place when
    // neither applies.
    textView.setBackgroundResource(getBackgroundRes());

    // The URL check can itself be redirected. Otherwise it is true when the card's message holds
    // an image model with at least one URL. The message is cast to the class paired with the
    // card's subclass, so a different message class there throws ClassCastException.
    PatchProxyResult hasUrlsProxy = PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 70922);
    boolean hasImageModelUrls = hasUrlsProxy.isSupported
        ? (Boolean) hasUrlsProxy.result
        : (card instanceof DataCardMessageComponent && ((ChatMessage2) card.message).getImageModel() != null && !Lists.isEmpty(((ChatMessage2) card.message).getImageModel().getUrls()))
            || (card instanceof GiftMessageContent && ((ChatMessage6) card.message).image != null && !Lists.isEmpty(((ChatMessage6) card.message).image.getUrls()))
            || (card instanceof BarrageMessageComponent && ((ScreenChatMessage) card.message).backgroundImageV2 != null && !Lists.isEmpty(((ScreenChatMessage) card.message).backgroundImageV2.getUrls()));

    if (hasImageModelUrls) {
      ImageModel imageModel = null;
      if (card instanceof DataCardMessageComponent) {
        imageModel = ((ChatMessage2) card.message).getImageModel();
      } else if (card instanceof BarrageMessageComponent) {
        imageModel = ((ScreenChatMessage) card.message).backgroundImageV2;
      } else if (card instanceof GiftMessageContent) {
        imageModel = ((ChatMessage6) card.message).image;

      }
      if (imageModel != null) {
        // The message id is read before the load call and passed with this holder to
        // MessageIconUpdater.
        final long messageId = card.message.getMessageId();
        ServiceLocator.getService(INetworkService.class).loadNinePatchDrawable(imageModel, textView, RtlUtils.isRtl(ScreenUtils2.getContext()), new MessageIconUpdater(TextMessageViewHolder2.this, messageId));
      }
    } else if (!TextUtils.isEmpty(card.getBackgroundColor())) {
      textView.setBackgroundResource(getBackgroundRes());
      try {
        ((GradientDrawable) textView.getBackground().mutate()).setColor(Color.parseColor(card.getBackgroundColor()));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
