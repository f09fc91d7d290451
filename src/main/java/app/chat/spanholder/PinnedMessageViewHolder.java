/*
 * Binds one chat card into a pinned-message row and fills it in as images arrive. bindData sets
 * the card's text, click and long-click handlers and row background, then starts image loads whose
 * callbacks write bitmaps back into the text. displaySpannable holds the card's own text.
 * richSpannable, once every user badge has an entry in a shared SparseArray, holds a badge-image
 * prefix followed by that text. The icon and gift-bitmap callbacks patch both spannables and show
 * richSpannable when it exists. Static paints and badgeScale are created once and shared by all
 * holders; the static draw methods use them to paint text onto badge bitmaps.
 */
package app.chat.spanholder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.livesdk.chatroom.ui.NoMoreSpaceTextView;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.interactivity.torlarex.vs.VSTextView;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.facebook.datasource.DataSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.list.holder.BaseHolder;
import app.live.list.holder.TextConfig;
import app.live.torlarex.text.PinnedParams;
import app.live.torlarex.text.source.PinnedSourceProvider;
import app.live.room3.AppConfig2;
import live.chat.color.ChatStyle;
import app.common.image.ImageLoader;
import app.card.CardBase;
import app.render.async.PieceSpanHelper;
import app.chat.message.span.BarrageMessageComponent;
import app.chat.message.span.InteractAudienceView;
import app.chat.message.span.DataCardMessageComponent;
import app.chat.message.span.GiftInfoPresenter;
import app.chat.message.span.GiftMessageContent;
import app.chat.message.span.GiftTextMessageContent;
import app.chat.message.span.PieceMessageViewModel;
import app.live.message.ChatMessage2;
import app.live.message.ChatMessage6;
import app.live.message.ScreenChatMessage;
import app.live.message.VSChatMessage;
import live.util2.LiveUtils;
import app.ui.toast.RtlUtils;
import app.common.util.ScreenUtils2;
import app.live.room.callback.MessageScene;
import app.core.ServiceLocator;
import app.logging.LogUtils;
import app.live.stats.RoomParamsReporter;
import app.ui.util.BadgeRenderer;
import app.text.CenteredImageSpan;
import chat.text.link.LongClickLinkMovementMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PinnedMessageViewHolder extends BaseHolder {

  /**
   * Passed to each PatchProxy.proxy call in this class; when a call reports isSupported, the
   * method returns the proxied result (or just returns) and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Shared by all holders; drawSmallBadge sets its size and color on every call before measuring,
   * so no earlier call's settings leak into the result.
   */
  public static Paint smallTextPaint;
  /**
   * Shared by all holders; drawNumberBadge resets its text size and color each time because the
   * same instance serves every number badge.
   */
  public static Paint numberPaint;

  public VSTextView textView;
  /**
   * Created white here, but drawTextBadge overwrites the color and size on each call, so the white
   * only applies if the paint is used elsewhere untouched.
   */
  public static Paint badgeTextPaint;
  public View layoutView;
  /**
   * Badge-image prefix plus displaySpannable, built by updateSpannableText; null until every badge
   * has an entry, and reset to null at the start of each bind.
   */
  public Spannable richSpannable;
  /**
   * Zero means not yet computed. The first constructor sets it to density / 3, so density 3.0
   * gives 1.0 (a 48px icon stays 48px) and density 2.0 gives about 0.667 (48px becomes 32px).
   */
  public static float badgeScale = 0;

  /**
   * Card text from getMessageSpannable; the icon and gift-bitmap callbacks search it for their
   * marker text and place image spans on it.
   */
  public Spannable displaySpannable;
  /**
   * Only read when choosing badges: a media room switches to the user's media badge list.
   */
  public PinnedSourceProvider roomRef;

  public PinnedMessageViewHolder(View itemView, PinnedSourceProvider roomRef) {
    super(itemView);
    this.textView = itemView.findViewById(R.id.text);
    this.layoutView = itemView.findViewById(R.id.layout);

    this.roomRef = roomRef;

    // Computed once for the process, since the static field keeps its value for later holders.
    if (badgeScale <= 0) {
      badgeScale = ScreenUtils2.getDensity() / 3.0f;
    }

    // Installed here and again in bindData, so link spans in the text can receive the click and
    // long-click handlers.
    this.textView.setMovementMethod(LongClickLinkMovementMethod.getInstance());
    // Each paint is built only when still null, so the first holder creates it and later holders
    // reuse it; color and size are set at draw time.
    if (badgeTextPaint == null) {
      badgeTextPaint = new Paint();
      badgeTextPaint.setColor(Color.WHITE);
      badgeTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      badgeTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
    }

    if (numberPaint == null) {
      numberPaint = new Paint();
      numberPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      numberPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
    }

    if (smallTextPaint == null) {
      smallTextPaint = new Paint();
      smallTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
      smallTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
    }
  }

  /**
   * Returns the v2 message-item background resource unless redirected; bindData uses it as the
   * default and as the fallback after a color-parse failure.
   */
  public final int getBackgroundResId() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71135);
    if (result.isSupported) {
      return (Integer) result.result;
    }

    ChatStyle.isEnabled();
    return R.drawable.garvinia_bg_message_item_v2;
  }

  /**
   * Returns the card's own spannable text; a null result makes bindData stop before setting text
   * or loading images.
   */
  public Spannable getMessageSpannable(CardBase<?> card) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 71141);
    if (result.isSupported) {
      return (Spannable) result.result;
    }

    return card.getSpannableText();
  }

  /**
   * Sizes an animated badge drawable from the model's dp size, wraps it in a CenteredImageSpan at
   * its badge index, then tries to rebuild the prefix. For example, 32x16 dp at density 2 gives
   * bounds 64x32 px. The text view is set to always invalidate; bindData turns that off again on
   * the next bind.
   */
  public final void attachAnimatedBadge(final ImageModel imageModel,
                                        Drawable drawable,
                                        int badgeIndex,
                                        final SparseArray<ImageSpan> imageSpans,
                                        final List<ImageModel> badgeConfigList) {
    if (PatchProxy.proxy(new Object[]{imageModel, drawable, badgeIndex, imageSpans, badgeConfigList}, this, changeQuickRedirect, false, 71122).isSupported) {
      return;
    }

    if (textView instanceof NoMoreSpaceTextView) {
      ((NoMoreSpaceTextView) textView).setAlwaysInvalidate(true);
    }

    int badgeHeight = (int) ScreenUtils2.dpToPx((float) imageModel.height);
    int badgeWidth = (int) ScreenUtils2.dpToPx((float) imageModel.width);
    drawable.setBounds(0, 0, badgeWidth, badgeHeight);

    ImageSpan span = new CenteredImageSpan(drawable);
    imageSpans.put(badgeIndex, span);
    updateSpannableText(imageSpans, badgeConfigList);
  }

  /**
   * Places an icon bitmap on the character right after the last occurrence of the model's icon
   * stub, scaled by badgeScale. The stub is searched separately in each spannable because the
   * badge prefix shifts positions in richSpannable.
   */
  public void applyIconBitmap(ImageModel imageModel, Bitmap bitmap) {
    if (PatchProxy.proxy(new Object[]{imageModel, bitmap}, this, changeQuickRedirect, false, 71124).isSupported) {
      return;
    }

    String iconStub = imageModel.getIconStub();
    // A second redirect check keyed on the bitmap and stub; if it handles the call, nothing is
    // drawn.
    if (PatchProxy.proxy(new Object[]{bitmap, iconStub}, this, changeQuickRedirect, false, 71134).isSupported) {
      return;
    }

    // A null bitmap or empty stub leaves the text unchanged.
    if (bitmap == null || TextUtils.isEmpty(iconStub)) {
      return;
    }

    int badgeIndex = displaySpannable.toString().lastIndexOf(iconStub);
    int badgeWidth = (int) (bitmap.getWidth() * badgeScale);
    int badgeHeight = (int) (bitmap.getHeight() * badgeScale);
    // With the stub found at index 10, the image covers only index 11, one character past where
    // the match starts.
    if (badgeIndex != -1) {
      // 小图标
      PieceSpanHelper.applyBitmapSized(displaySpannable,
              bitmap, badgeIndex + 1, badgeIndex + 2, badgeWidth, badgeHeight);
    }

    // When the badge prefix exists it is the text on screen, so it must get the icon too;
    // otherwise displaySpannable is shown.
    if (richSpannable != null) {
      badgeIndex = richSpannable.toString().lastIndexOf(iconStub);
      if (badgeIndex != -1) {
        // 小图标
        PieceSpanHelper.applyBitmapSized(richSpannable, bitmap, badgeIndex + 1, badgeIndex + 2, badgeWidth, badgeHeight);
      }

      textView.setText(richSpannable);
    } else {
      textView.setText(displaySpannable);
    }
  }

  /**
   * Puts a gift bitmap on the middle character of the last " . " in the text; if " . " starts at
   * index 7, the image covers index 8, the dot. The square is 16dp, or 30dp in the
   * ANCHOR_MESSAGE_FILTER scene.
   */
  public final void applyBadgeBitmap(Bitmap bitmap, CardBase card) {
    if (PatchProxy.proxy(new Object[]{bitmap, card}, this, changeQuickRedirect, false, 71123).isSupported) {
      return;
    }

    // Failed loads deliver null, and the text is then left as it is.
    if (bitmap == null) {
      return;
    }

    int badgeIndex = displaySpannable.toString().lastIndexOf(" . ");
    int badgeSize = (int) ScreenUtils2.dpToPx(16.0f);
    if (card.scene == MessageScene.ANCHOR_MESSAGE_FILTER) {
      badgeSize = (int) ScreenUtils2.dpToPx(30.0f);
    }
    if (badgeIndex != -1) {
      // 小图标
      PieceSpanHelper.applyBitmapSized(displaySpannable,
              bitmap, badgeIndex + 1, badgeIndex + 2, badgeSize, badgeSize);
    }

    // Repeats the search in richSpannable because the badge prefix moves the " . " further right
    // than in displaySpannable.
    if (richSpannable != null) {
      badgeIndex = richSpannable.toString().lastIndexOf(" . ");
      if (badgeIndex != -1) {
        // 小图标
        PieceSpanHelper.applyBitmapSized(richSpannable, bitmap, badgeIndex + 1, badgeIndex + 2, badgeSize, badgeSize);
      }

      textView.setText(richSpannable);
    } else {
      textView.setText(displaySpannable);
    }
  }

  /**
   * Static entry point that forwards to the instance's updateSpannableText.
   */
  public static void refreshSpans(
          PinnedMessageViewHolder holder,
          SparseArray<ImageSpan> bitmapSparseArray,
          List<ImageModel> badgeConfigList) {
    if (PatchProxy.proxy(new Object[]{holder, bitmapSparseArray, badgeConfigList}, null, changeQuickRedirect, true, 71145).isSupported) {
      return;
    }

    holder.updateSpannableText(bitmapSparseArray, badgeConfigList);
  }

  /**
   * Builds richSpannable once every badge position has an entry. Failed loads store null entries,
   * which still count toward completion but add no characters. Putting at an index that is already
   * filled replaces the entry without growing the count.
   */
  public final void updateSpannableText(SparseArray<ImageSpan> bitmapSparseArray,
                                        List<ImageModel> badgeConfigList) {
    if (PatchProxy.proxy(new Object[]{bitmapSparseArray, badgeConfigList}, this, changeQuickRedirect, false, 71137).isSupported) {
      return;
    }

    // wait until every badge has an entry
    if (bitmapSparseArray.size() < badgeConfigList.size()) {
      return;
    }

    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    // SparseArray keys are iterated in ascending order, so badges follow list order no matter
    // which load finished first.
    for (int i = 0; i < bitmapSparseArray.size(); i++) {
      ImageSpan span = bitmapSparseArray.get(bitmapSparseArray.keyAt(i));
      if (span != null) {
        // an ImageSpan needs at least one character to be correctly set
        spannableStringBuilder.append("0");
        // Each badge adds two characters ("0" with the image plus a space), so two badges shift
        // the message text right by 4.
        spannableStringBuilder.setSpan(span, spannableStringBuilder.length() -
                1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(" ");
      }
    }

    // append returns the builder itself, so richSpannable is the new builder holding prefix and
    // message.
    richSpannable = spannableStringBuilder.append(displaySpannable);
    textView.setText(richSpannable);
  }

  /**
   * Draws text onto targetBmp, using bitmap only for geometry. Text size is 0.53 of the bitmap
   * height. The text width is capped at width minus height, so a 100x40 bitmap gives text size
   * 21.2 and at most 60px of text.
   */
  public static void drawTextBadge(PinnedMessageViewHolder holder, String badgeText, int badgeTextColor, Bitmap bitmap, Bitmap targetBmp) {
    if (PatchProxy.proxy(new Object[]{holder, badgeText, badgeTextColor, bitmap, targetBmp}, null, changeQuickRedirect, true, 71126).isSupported) {
      return;
    }
    // A second redirect check targeted at the holder; if it handles the call, nothing is drawn.
    if (!PatchProxy.proxy(new Object[]{badgeText, badgeTextColor, bitmap, targetBmp}, holder, changeQuickRedirect, false, 71142).isSupported) {
      float bitmapWidth = bitmap.getWidth();
      float bitmapHeight = bitmap.getHeight();
      badgeTextPaint.setTextSize(bitmapHeight * 0.53f);
      badgeTextPaint.setColor(badgeTextColor);
      float textWidth = badgeTextPaint.measureText(badgeText);
      float badgeWidth = bitmapWidth - bitmapHeight;
      if (textWidth > badgeWidth) {
        textWidth = badgeWidth;
      }
      Canvas canvas = new Canvas(targetBmp);
      // The horizontal start comes from LiveUtils from the free width, text width, 2 and bitmap
      // height.
      float x = LiveUtils.divideAndAddFloat(badgeWidth, textWidth, 2f, bitmapHeight);
      Paint.FontMetrics fontMetrics = badgeTextPaint.getFontMetrics();
      float textHeight = fontMetrics.descent - fontMetrics.ascent;
      // Centers the ascent-to-descent box vertically: with height 40 and text height 20, the
      // baseline sits at 10 plus the ascent's magnitude.
      float y = (bitmapHeight - textHeight) / 2f + Math.abs(fontMetrics.ascent);
      canvas.drawText(badgeText, x, y, badgeTextPaint);
    }
  }

  /**
   * Same steps as drawTextBadge, but with a smaller 0.47 size ratio and a lower baseline.
   */
  public static void drawNumberBadge(PinnedMessageViewHolder holder, String badgeText, int badgeTextColor, Bitmap bitmap, Bitmap targetBmp) {
    if (PatchProxy.proxy(new Object[]{holder, badgeText, badgeTextColor, bitmap, targetBmp}, null, changeQuickRedirect, true, 71121).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object[]{badgeText, badgeTextColor, bitmap, targetBmp}, holder, changeQuickRedirect, false, 71147).isSupported) {
      float bitmapWidth = bitmap.getWidth();
      float bitmapHeight = bitmap.getHeight();
      numberPaint.setTextSize(bitmapHeight * 0.47f);
      numberPaint.setColor(badgeTextColor);
      float textWidth = numberPaint.measureText(badgeText);
      float badgeWidth = bitmapWidth - bitmapHeight;
      if (textWidth > badgeWidth) {
        textWidth = badgeWidth;
      }

      Canvas canvas = new Canvas(targetBmp);
      // Uses LiveUtils.divideAndAdd with factor 0.4 rather than the 2f used for text badges.
      float x = LiveUtils.divideAndAdd(badgeWidth, textWidth, 0.4f, bitmapHeight);
      Paint.FontMetrics fontMetrics = numberPaint.getFontMetrics();
      float textHeight = fontMetrics.descent - fontMetrics.ascent;
      // Takes 0.65 of the leftover height instead of half, so with height 40 and text height 20
      // the offset is 13 rather than 10, and the number sits lower.
      float y = (bitmapHeight - textHeight) * 0.65f + Math.abs(fontMetrics.ascent);
      canvas.drawText(badgeText, x, y, numberPaint);
    }
  }

  /**
   * Draws with a fixed 8dp text size and centers over the whole bitmap width rather than leaving
   * space for an icon.
   */
  public static void drawSmallBadge(PinnedMessageViewHolder holder, String badgeText, int badgeTextColor, Bitmap bitmap, Bitmap targetBmp) {
    if (PatchProxy.proxy(new Object[]{holder, badgeText, badgeTextColor, bitmap, targetBmp}, null, changeQuickRedirect, true, 71146).isSupported) {
      return;
    }
    if (!PatchProxy.proxy(new Object[]{badgeText, badgeTextColor, bitmap, targetBmp}, holder, changeQuickRedirect, false, 71129).isSupported) {
      float bitmapWidth = bitmap.getWidth();
      float bitmapHeight = bitmap.getHeight();
      smallTextPaint.setTextSize(ScreenUtils2.dpToPxInt(8.0f));
      smallTextPaint.setColor(badgeTextColor);
      float textWidth = smallTextPaint.measureText(badgeText);
      if (textWidth > bitmapWidth) {
        textWidth = bitmapWidth;
      }

      Canvas canvas = new Canvas(targetBmp);
      // Width 50 and text width 30 give x = 10; clamped text that is as wide as the bitmap starts
      // at 0.
      float x = (bitmapWidth - textWidth) / 2f;
      Paint.FontMetrics fontMetrics = smallTextPaint.getFontMetrics();
      float textHeight = fontMetrics.descent - fontMetrics.ascent;
      float y = (bitmapHeight - textHeight) / 2f + Math.abs(fontMetrics.ascent);
      canvas.drawText(badgeText, x, y, smallTextPaint);
    }
  }

  /**
   * Rebinds the row to a new card: tags, handlers, text, image loads, background and user badges,
   * in that order. State from the previous card is cleared or replaced where the code resets it.
   */
  @Override
  public void bindData(CardBase<?> card, int position, TextConfig config) {
    if (PatchProxy.proxy(new Object[]{card, position, config}, this, changeQuickRedirect, false, 71131).isSupported) {
      return;
    }

    // Only official VS messages that were not inserted locally tag itemView with PinnedParams;
    // other messages leave itemView's tag untouched.
    if (card.message instanceof VSChatMessage
            && ((VSChatMessage) card.message).isOfficial()
            && !((VSChatMessage) card.message).isLocalInsertMsg) {
      itemView.setTag(new PinnedParams(true, 3000L, card));
    }

    textView.setMovementMethod(LongClickLinkMovementMethod.getInstance());
    // A click on text content opens the card's user profile and returns true to consume the event.
    textView.setOnTextContentClick(ob -> {
      PatchProxyResult clickResult = PatchProxy.proxy(new Object[]{card, ob}, null, changeQuickRedirect, true, 71136);
      if (clickResult.isSupported) {
        return (Boolean) clickResult.result;
      }
      if (card instanceof CardBase) {
        card.openUserProfile();
      }
      return true;
    });

    // A long click returns whatever sendMentionEvent reports for this card.
    textView.setOnTextContentLongClick(ob -> {
      PatchProxyResult longClickResult = PatchProxy.proxy(new Object[]{card, ob}, this, changeQuickRedirect, false, 71133);
      if (longClickResult.isSupported) {
        return (Boolean) longClickResult.result;
      }
      if (card instanceof CardBase) {
        return card.sendMentionEvent(textView.getContext());
      }
      return true;
    });

    // Stores the card on the text view and resets alpha to fully opaque for the new bind.
    textView.setTag(R.id.garvinia_tag_abs_text_msg, card);
    textView.setAlpha(1.0f);

    // Clearing richSpannable makes later callbacks patch the new message text rather than an old
    // badge prefix.
    this.displaySpannable = getMessageSpannable(card);
    this.richSpannable = null;

    // Direction is forced to RTL only when the config flag is on and the context is RTL; otherwise
    // it is left as it was.
    if (AppConfig2.rtlEnabled) {
      if (RtlUtils.isRtl(ScreenUtils2.getContext())) {
        this.textView.setTextDirection(View.TEXT_DIRECTION_RTL);
      }
    }

    // With no text, binding stops before the config, text, image loads, background and badges, and
    // the view keeps its previous text.
    if (this.displaySpannable == null) {
      return;
    }

    if (config != null) {
      config.apply(this.textView);
    }

    // The plain text shows at once; image callbacks replace it later.
    this.textView.setText(displaySpannable);

    // Turns off the always-invalidate mode that attachAnimatedBadge enables for animated badges.
    if (textView instanceof NoMoreSpaceTextView) {
      ((NoMoreSpaceTextView) textView).setAlwaysInvalidate(false);
    }

    // The else-if chain means only the first matching card type loads a gift bitmap; all three
    // feed applyBadgeBitmap.
    if (card instanceof GiftTextMessageContent) {
      CardBase.BitmapCallback badgeCallback = bitmap -> {
        if (PatchProxy.proxy(new Object[]{card, bitmap}, this, changeQuickRedirect, false, 71144).isSupported) {
          return;
        }
        applyBadgeBitmap(bitmap, card);
      };
      ((GiftTextMessageContent) card).loadGiftBitmap(badgeCallback);
    } else if (card instanceof GiftInfoPresenter) {
      CardBase.BitmapCallback badgeCallback = bitmap -> {
        if (PatchProxy.proxy(new Object[]{card, bitmap}, this, changeQuickRedirect, false, 71138).isSupported) {
          return;
        }
        applyBadgeBitmap(bitmap, card);
      };
      ((GiftInfoPresenter) card).applyGiftBitmap(badgeCallback);
    } else if (card instanceof PieceMessageViewModel) {
      CardBase.BitmapCallback badgeCallback = bitmap -> {
        if (PatchProxy.proxy(new Object[]{card, bitmap}, this, changeQuickRedirect, false, 71128).isSupported) {
          return;
        }
        applyBadgeBitmap(bitmap, card);
      };
      ((PieceMessageViewModel) card).applyGiftBitmap(badgeCallback);
    }

    // In the filter scene, a placeholder image is loaded and placed through its icon stub rather
    // than the " . " marker.
    if (card.scene == MessageScene.ANCHOR_MESSAGE_FILTER && card.getPlaceholder() != null) {
      ImageModel imageModel = card.getPlaceholder();
      card.loadBitmap(imageModel, bitmap -> applyIconBitmap(imageModel, bitmap));
    }

    // Runs only when the comment-gift guide setting is enabled and the message has a gift image;
    // the result also fills the " . " slot through applyBadgeBitmap.
    if (card instanceof InteractAudienceView && LiveConfigSettingKeys.COMMENT_GIFT_GUIDE_CONFIG.getValue().getEnableCommentGiftGuide()) {
      InteractAudienceView commentComp = (InteractAudienceView) card;
      VSChatMessage message = commentComp.message;
      if (message != null) {
        ImageModel giftImage = message.giftImage;
        if (giftImage != null) {
          card.loadBitmap(giftImage, bitmap -> {
            if (PatchProxy.proxy(new Object[]{card, bitmap}, this, changeQuickRedirect, false, 71130).isSupported) {
              return;
            }
            applyBadgeBitmap(bitmap, card);
          });
        }
      }
    }

    // The local variable refers to the same view as the field.
    TextView textView = this.textView;
    CardBase<?> item = card;
    // Background and badge work below runs only when no redirect handles it.
    if (!PatchProxy.proxy(new Object[]{textView, displaySpannable, item}, this, changeQuickRedirect, false, 71139).isSupported) {
      // 1. set the default background first
      if (item.scene != MessageScene.ANCHOR_MESSAGE_FILTER) {
        textView.setBackgroundResource(getBackgroundResId());
      }

      // True only for the three card types whose message has a background image with at least one
      // URL, which selects the nine-patch path; otherwise the color paths run.
      PatchProxyResult backgroundResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 71127);
      boolean backgroundColorSet;
      if (backgroundResult.isSupported) {
        backgroundColorSet = (Boolean) backgroundResult.result;
      } else {
        item.getUser();
        ImageModel backgroundImage;
        if (item instanceof DataCardMessageComponent
                && (backgroundImage = ((ChatMessage2) item.message).backgroundImage) != null
                && !Lists.isEmpty(backgroundImage.getUrls())) {
          backgroundColorSet = true;
        } else if (item instanceof GiftMessageContent
                && (backgroundImage = ((ChatMessage6) item.message).backgroundImage) != null
                && !Lists.isEmpty(backgroundImage.getUrls())) {
          backgroundColorSet = true;
        } else if (item instanceof BarrageMessageComponent
                && (backgroundImage = ((ScreenChatMessage) item.message).backgroundImageV2) != null
                && !Lists.isEmpty(backgroundImage.getUrls())) {
          backgroundColorSet = true;
        } else {
          backgroundColorSet = false;
        }
      }

      // Picks the same field per card type that the check above tested.
      if (backgroundColorSet) {
        ImageModel imageModel;
        if (item instanceof DataCardMessageComponent) {
          imageModel = ((ChatMessage2) item.message).backgroundImage;
        } else if (item instanceof BarrageMessageComponent) {
          imageModel = ((ScreenChatMessage) item.message).backgroundImageV2;
        } else if (item instanceof GiftMessageContent) {
          imageModel = ((ChatMessage6) item.message).backgroundImage;
        } else {
          imageModel = null;
        }

        // The nine-patch drawable is loaded with the RTL flag, and the callback receives this
        // holder, the view and the message ID.
        if (imageModel != null) {
          long trackId = item.message.getMessageId();
          ServiceLocator.getService(INetworkService.class)
              .loadNinePatchDrawable(imageModel, textView, RtlUtils.isRtl(ScreenUtils2.getContext()),
                  new NinePatchLoadCallback(this, textView, trackId));
        }
      } else {
        // Official VS messages get a rounded 12dp two-state background from their hex color, with
        // '#' added here. For "FF0000", the selected state is opaque red and the default state is
        // red at alpha 51.
        if (item.message instanceof VSChatMessage && ((VSChatMessage) item.message).isOfficial()) {
          String backgroundColor = ((VSChatMessage) item.message).publicAreaCommon.backgroundColor;
          try {
            int pieceColor = Color.parseColor("#" + backgroundColor);
            StateListDrawable stateDrawable = new StateListDrawable();
            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setColor(pieceColor);
            pressedDrawable.setCornerRadius(ScreenUtils2.dpToPxInt(12.0f));
            GradientDrawable defaultDrawable = new GradientDrawable();
            defaultDrawable.setColor(ColorUtils.setAlphaComponent(pieceColor, 51));
            defaultDrawable.setCornerRadius(ScreenUtils2.dpToPxInt(12.0f));
            stateDrawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
            stateDrawable.addState(new int[0], defaultDrawable);
            textView.setBackground(stateDrawable);
          } catch (Exception e) {
            textView.setBackgroundResource(getBackgroundResId());
          }
        } else {
          // The card's color string is passed to parseColor as is, with no '#' added; the filter
          // scene and an empty color keep the current background.
          if (!TextUtils.isEmpty(item.getBackgroundColor()) && item.scene != MessageScene.ANCHOR_MESSAGE_FILTER) {
            textView.setBackgroundResource(getBackgroundResId());
            // mutate() keeps the recolor on this view's drawable instead of the resource's shared
            // state; a failed cast or parse is logged and the default stays.
            try {
              ((GradientDrawable) textView.getBackground().mutate()).setColor(Color.parseColor(item.getBackgroundColor()));
            } catch (Exception e) {
              LogUtils.errorThrowable("VSTorlaRexViewHolder", e);
            }
          }
        }
      }

      // 2. draw spannable images
      if (item.scene != MessageScene.ANCHOR_MESSAGE_FILTER) {
        // close image requests left over from the previous binding
        List<DataSource<?>> prevDataSources =
                (List<DataSource<?>>) textView.getTag(R.id.garvinia_tag_data_source);
        if (prevDataSources != null) {
          for (DataSource<?> dataSource : prevDataSources) {
            if (dataSource != null && !dataSource.isClosed()) {
              dataSource.close();
            }
          }
        }
        textView.setTag(R.id.garvinia_tag_data_source, null);

        if (!PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 71132).isSupported) {
          // Badges need both a message and a user; without them the row shows no badge prefix.
          if (item.message == null || item.getUser() == null) {
            return;
          }
          List<ImageModel> badgeList = item.getUser().getBadgeImageListV2();
          // The media badge list is used only when the room reference and room exist, the room is
          // a media room and that list is non-null; otherwise getBadgeImageListV2 is used.
          List<ImageModel> finalBadgeConfigList = (roomRef != null && roomRef.get() != null && roomRef.get().isMediaRoom() && item.getUser().mediaBadgeImageList != null) ? item.getUser().mediaBadgeImageList : badgeList;
          if (!PatchProxy.proxy(new Object[]{finalBadgeConfigList}, this, changeQuickRedirect, false, 71125).isSupported
                  && !CollectionUtils.isEmpty(finalBadgeConfigList)) {
            // drop badges whose image type is not supported
            List<ImageModel> excludedBadges = new ArrayList<>();
            // Removes every badge whose image type BadgeRenderer reports as not visible, before
            // any images are requested.
            for (ImageModel badge : finalBadgeConfigList) {
              if (!BadgeRenderer.isBadgeVisible(badge.getImageType())) {
                excludedBadges.add(badge);
              }
            }
            finalBadgeConfigList.removeAll(excludedBadges);
          }
          // With no badges left, richSpannable stays null and the plain text remains.
          if (finalBadgeConfigList == null || finalBadgeConfigList.isEmpty()) {
            return;
          }
          long trackId = item.message.getMessageId();
          // One array is shared by all loads of this bind, keyed by list position, so the prefix
          // order follows the list.
          SparseArray<ImageSpan> bitmapSparseArray = new SparseArray<>();
          for (int i = 0; i < finalBadgeConfigList.size(); i++) {
            ImageModel imageModel = finalBadgeConfigList.get(i);
            if (imageModel == null) {
              continue;
            }
            // Animated badges build their drawable right away; a missing drawable or a
            // non-positive size records a null entry so the count can still reach the list size.
            if (imageModel.isAnimated()) {
              try {
                Drawable drawable = ImageLoader.buildDrawable(imageModel, true);
                if (drawable != null && imageModel.getWidth() > 0 && imageModel.getHeight() > 0) {
                  int index = i;
                  this.attachAnimatedBadge(imageModel, drawable, index, bitmapSparseArray, finalBadgeConfigList);
                } else {
                  bitmapSparseArray.put(i, null);
                  updateSpannableText(bitmapSparseArray, finalBadgeConfigList);
                }
              } catch (Exception e) {
                // A failed build also records a null entry and rebuilds, then reports the
                // exception message under the gif-badge error event.
                bitmapSparseArray.put(i, null);
                updateSpannableText(bitmapSparseArray, finalBadgeConfigList);

                HashMap<String, String> params = new HashMap<>();
                params.put("event_name", "message gif badge load error");
                params.put("error_msg", e.getMessage());
                RoomParamsReporter.getInstance().reportErrorMap("garvinia_msg", params);
              }
            } else {
              // callback for loading badge icon
              int badgeBitmapIndex = i;
              // Static badges load asynchronously; the callback gets the holder, message ID,
              // shared array, index, list and model so it can fill its slot.
              BadgeLoadCallback badgeCallback = new BadgeLoadCallback(this, trackId, bitmapSparseArray, badgeBitmapIndex, finalBadgeConfigList, imageModel);
              ServiceLocator.getService(app.live.image.ImageLoader.class).loadLegacyImage(imageModel, badgeCallback);
            }
          }
        }
      }
    }
  }
}
