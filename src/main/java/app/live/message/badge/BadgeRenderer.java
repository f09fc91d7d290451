/*
 * Holds a text layout for a chat message and tracks when its images are ready, firing
 * callback.onComplete once flags2 equals allFlags. Badge images arrive into imageSpans through
 * BadgeImageCallback or putImageSpan. setSpanImages accepts them only when the array has at least
 * as many entries as models, then sets the anchor bit. In-text images arrive into spanImages
 * through SpanBitmapCallback, and applySpanImages sets the message bit once minSize entries exist.
 * The static drawing helpers paint label text onto a copy of a badge bitmap using shared static
 * Paint objects and the density-based scale.
 */
package app.live.message.badge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.card.CardBase;
import app.common.util.ScreenUtils2;
import app.live.chatroom.proto.ImageSpanHolder;
import app.live.room.callback.MessageScene;
import app.text.CenteredImageSpan;
import app.render.async.PieceSpanHelper;
import app.text.layout.TextLayoutHolder;
import chat.text.link.RoomProvider;
import live.util2.LiveUtils;

import java.util.List;

/**
 * 负责消息内的图片使用，如文字前的角标；各部分图片全部就绪后回调 {@link #callback}
 *
 * @see TextLayoutHolder
 */
public class BadgeRenderer extends TextLayoutHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bit value 1 in allFlags; setAnchorFlag and setMessageFlag never change it, so notifyIfFull
     * fires only when this bit is also present in flags2.
     */
    public int flagDefault;
    /**
     * 消息文本内的图片 span 是否已就绪
     */
    public int flagMessage;
    /**
     * 角标图片 span 是否已就绪
     */
    public int flagAnchor;
    /**
     * 全部标记位，当三个部分全部完成时回调
     */
    public int allFlags;
    /**
     * 已完成的部分标记
     */
    public int flags2;

    public RoomProvider config;
    public CardBase roomParams;

    public int maxWidth;
    public int maxHeight;
    public Layout textLayout;
    public ImageSpanHolder spanHolder;
    /**
     * 角标图片 spans
     */
    public SparseArray<ImageSpan> imageSpans;
    /**
     * 消息文本内的图片 span 条目
     */
    public SparseArray<ImageSpanHolder.ImageSpanEntry> spanImages;
    /**
     * Shared by every instance and reassigned by each constructor; badge sizes are multiplied by
     * it.
     */
    public static float scale;
    /**
     * These paints are static and reused by every draw, so each helper sets size and color before
     * measuring.
     */
    public static Paint whitePaint;
    public static Paint textPaint;
    public static Paint smallTextPaint;
    public TextLayoutHolder.Callback2 callback;

    public BadgeRenderer(CardBase card, RoomProvider config, int maxWidth, int maxLines) {
        super(card);

        this.flagDefault = 1;
        this.flagMessage = 2;
        this.flagAnchor = 4;
        // allFlags = 1 | 2 | 4 = 7, so onComplete requires flags2 to equal 7.
        this.allFlags = this.flagDefault | this.flagMessage | this.flagAnchor;
        this.imageSpans = new SparseArray<>();
        this.spanImages = new SparseArray<>();
        setFlags(1001);
        this.roomParams = card;
        this.config = config;
        this.maxWidth = maxWidth;
        this.maxHeight = maxLines;

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70477).isSupported) return;
        // Paints are created lazily on first construction and then shared; color -1 is opaque
        // white, and typeface style 1 is bold.
        if (whitePaint == null) {
            whitePaint = new Paint();
            whitePaint.setColor(-1);
            whitePaint.setStyle(Paint.Style.FILL_AND_STROKE);
            whitePaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        }

        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        }

        if (smallTextPaint == null) {
            smallTextPaint = new Paint();
            smallTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            smallTextPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, 1));
        }

        if (ScreenUtils2.getResources2() != null) {
            // On a density-3 screen scale is 1.0 and badges draw at native size; without
            // resources, scale keeps its previous value, which is 0 before any assignment.
            scale = ScreenUtils2.getResources2().getDisplayMetrics().density / 3.0F;
        }
    }

    public static void applySpanImages(BadgeRenderer badgeRenderer, SparseArray spanImages, int minSize) {
        if (PatchProxy.proxy(new Object[]{badgeRenderer, spanImages, minSize}, null, changeQuickRedirect, true, 70500).isSupported) return;
        if (badgeRenderer == null) {
            // throw null raises a NullPointerException for a missing renderer.
            throw null;
        } else if (PatchProxy.proxy(new Object[]{spanImages, minSize}, badgeRenderer, changeQuickRedirect, false, 70480).isSupported) return;
        // Null slots count toward size. With minSize 3, for example, the third callback to write
        // brings the size to 3, replaces spanImages and sets the message bit, while earlier calls
        // change nothing.
        if (spanImages.size() >= minSize) {
            badgeRenderer.spanImages = spanImages;
            badgeRenderer.setMessageFlag(true);
        }
    }

    public static void applyImages(BadgeRenderer bigBadgeRenderer, SparseArray imageSpans, List minSize) {
        if (PatchProxy.proxy(new Object[]{bigBadgeRenderer, imageSpans, minSize}, null, changeQuickRedirect, true, 70501).isSupported) return;
        bigBadgeRenderer.setSpanImages(imageSpans, minSize);
    }

    public static void drawSmallLabel(BadgeRenderer badgeRenderer, String text, int color, Bitmap originMap, Bitmap outBitmap) {
        if (PatchProxy.proxy(new Object[]{badgeRenderer, text, color, originMap, outBitmap}, null, changeQuickRedirect, true, 70491).isSupported) return;
        if (badgeRenderer == null) {
            throw null;
        } else if (PatchProxy.proxy(new Object[]{text, color, originMap, outBitmap}, badgeRenderer, changeQuickRedirect, false, 70499).isSupported) return;

        float width = originMap.getWidth();
        float height = originMap.getHeight();
        // The font is 47% of the bitmap height, and the text width is clamped to width minus
        // height, the area beside the square at the left edge.
        textPaint.setTextSize(height * 0.47F);
        textPaint.setColor(color);
        float measureWidth = textPaint.measureText(text);
        if (measureWidth > width - height) {
            measureWidth = width - height;
        }

        Canvas canvas = new Canvas(outBitmap);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // The baseline sits 65% of the way through the free vertical space plus the ascent, which
        // places the text below center. For example, height 48, ascent -18 and descent 5 give (48
        // - 23) * 0.65 + 18 = 34.25.
        float armHeight = (height - (metrics.descent - metrics.ascent)) * 0.65F + Math.abs(metrics.ascent);
        canvas.drawText(text, LiveUtils.divideAndAdd(width - height, measureWidth, 0.4F, height), armHeight, textPaint);
    }

    public static void drawBadgeText(BadgeRenderer badgeRenderer, String text, int color, Bitmap originMap, Bitmap outBitmap) {
        if (PatchProxy.proxy(new Object[]{badgeRenderer, text, color, originMap, outBitmap}, null, changeQuickRedirect, true, 70493).isSupported) return;
        if (badgeRenderer == null) {
            throw null;
        } else if (PatchProxy.proxy(new Object[]{text, color, originMap, outBitmap}, badgeRenderer, changeQuickRedirect, false, 70494).isSupported) return;

        float width = originMap.getWidth();
        float height = originMap.getHeight();
        // The font is 57% of the bitmap height; the text width is clamped to width minus height,
        // as in drawSmallLabel.
        whitePaint.setTextSize(height * 0.57F);
        whitePaint.setColor(color);
        float textWidth = whitePaint.measureText(text);
        if (textWidth > width - height) {
            textWidth = width - height;
        }

        Canvas canvas = new Canvas(outBitmap);
        Paint.FontMetrics metrics = whitePaint.getFontMetrics();
        // Centers the font box vertically: height 48, ascent -20 and descent 6 give (48 - 26) / 2
        // + 20 = 31.
        float textHeight = (height - (metrics.descent - metrics.ascent)) / 2.0F + Math.abs(metrics.ascent);
        float textOffsetLeft = LiveUtils.divideAndAddFloat(width - height, textWidth, 2.0F, height);
        // Shifts the text 4 px left only when it starts at least 4 px past x = height, so it never
        // moves left of that point.
        if (textOffsetLeft - height >= 4.0F) {
            textOffsetLeft -= 4.0F;
        }

        canvas.drawText(text, textOffsetLeft, textHeight, whitePaint);
    }

    public static void drawCenterText(BadgeRenderer badgeRenderer, String text, int color, Bitmap originMap, Bitmap outBitmap) {
        if (PatchProxy.proxy(new Object[]{badgeRenderer, text, color, originMap, outBitmap}, null, changeQuickRedirect, true, 70498).isSupported) return;
        if (badgeRenderer == null) {
            throw null;
        } else if (PatchProxy.proxy(new Object[]{text, color, originMap, outBitmap}, badgeRenderer, changeQuickRedirect, false, 70486).isSupported) return;

        float width = originMap.getWidth();
        float height = originMap.getHeight();
        // The font is a fixed 8 dp whatever the bitmap height, unlike the other two helpers.
        smallTextPaint.setTextSize(ScreenUtils2.dpToPxInt(8.0F));
        smallTextPaint.setColor(color);
        float textWidth = smallTextPaint.measureText(text);
        if (textWidth > width) {
            textWidth = width;
        }

        Canvas canvas = new Canvas(outBitmap);
        Paint.FontMetrics metrics = smallTextPaint.getFontMetrics();
        float textHeight = (height - (metrics.descent - metrics.ascent)) / 2.0F + Math.abs(metrics.ascent);
        // Centers the text horizontally: width 60 and text 40 give x = 10, and clamped text gives
        // x = 0.
        float textOffsetLeft = (width - textWidth) / 2.0F;
        canvas.drawText(text, textOffsetLeft, textHeight, smallTextPaint);
    }

    /**
     * 将 drawable 转换成 CenteredImageSpan, 然后存入数组中，并尝试提交全部角标
     */
    public final void putImageSpan(ImageModel model, Drawable drawable, int index, SparseArray<ImageSpan> imageSpans, List<ImageModel> models) {
        if (PatchProxy.proxy(new Object[]{model, drawable, index, imageSpans, models}, this, changeQuickRedirect, false, 70476).isSupported) return;
        // The aspect ratio comes from the model and the height from model.height in dp times
        // scale. If dpToPxInt returns 60 and scale is 1.0, a 60×20 model gets 180×60 bounds.
        float sizeScale = model.getWidth() * 1.0F / model.getHeight();
        // get size in px
        int height = (int)(ScreenUtils2.dpToPxInt(model.height) * scale);
        drawable.setBounds(0, 0, (int)(height * sizeScale), height);

        ImageSpan imageSpan = new CenteredImageSpan(drawable);
        imageSpans.put(index, imageSpan);
        this.setSpanImages(imageSpans, models);
    }

    /**
     * Replaces the character after the last " . " in the span holder's text with the bitmap, sized
     * 16 dp, or 30 dp in the ANCHOR_MESSAGE_FILTER scene.
     */
    public void addAnchorIcon(Bitmap bitmap) {
        if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 70487).isSupported) return;
        CardBase card = roomParams;
        if (!PatchProxy.proxy(new Object[]{bitmap, card}, this, changeQuickRedirect, false, 70481).isSupported) {
            if (bitmap != null) {
                Spannable spannable = this.spanHolder.text;
                if (spannable != null) {
                    String textString = spannable.toString();
                    // The range index+1 to index+2 covers the dot between the two spaces; a null
                    // bitmap, null text or missing separator leaves the text unchanged.
                    int index = textString.lastIndexOf(" . ");
                    int iconSize = (int)UIUtils.dip2Px(ScreenUtils2.getContext(), 16.0F);
                    if (card.scene == MessageScene.ANCHOR_MESSAGE_FILTER) {
                        iconSize = (int)UIUtils.dip2Px(ScreenUtils2.getContext(), 30.0F);
                    }

                    if (index != -1) {
                        PieceSpanHelper.applyBitmapSized(spannable, bitmap, index + 1, index + 2, iconSize, iconSize);
                    }
                }
            }
        }
    }

    public final void notifyIfFull() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70488).isSupported) return;
        // Exact equality, so a bit cleared by passing false to a setter blocks the callback until
        // it is set again.
        if (this.flags2 == this.allFlags) {
            if (this.callback != null) {
                this.callback.onComplete();
            }
        }
    }

    public final void setAnchorFlag(boolean isCompleted) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte)(isCompleted ? 1 : 0))}, this, changeQuickRedirect, false, 70495).isSupported) return;
        // notifyIfFull runs on every call, so another call while all bits are set fires onComplete
        // again.
        if (isCompleted) {
            this.flags2 |= this.flagAnchor;
        } else {
            this.flags2 &= ~this.flagAnchor;
        }

        this.notifyIfFull();
    }

    public final void setMessageFlag(boolean isCompleted) {
        if (PatchProxy.proxy(new Object[]{new Byte((byte)(isCompleted ? 1 : 0))}, this, changeQuickRedirect, false, 70484).isSupported) return;
        if (isCompleted) {
            this.flags2 |= this.flagMessage;
        } else {
            this.flags2 &= ~this.flagMessage;
        }

        this.notifyIfFull();
    }


    public final void setSpanImages(SparseArray<ImageSpan> imageSpans, List<ImageModel> models) {
        if (PatchProxy.proxy(new Object[]{imageSpans, models}, this, changeQuickRedirect, false, 70492).isSupported) return;
        // Waits until there is one entry per model: three models with two filled slots return
        // without any change.
        if (imageSpans.size() < models.size()) return;
        this.imageSpans = imageSpans;
        this.setAnchorFlag(true);
    }
}
