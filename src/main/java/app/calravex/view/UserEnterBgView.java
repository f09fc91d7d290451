/*
 * Fills and animates a container view for a user entrance effect. The constructor inflates a
 * layout into this view and caches five child views. bindEnterInfo then fills the avatar, the
 * badge, the description text and an optional icon from a message item. animateOverflowScroll
 * scrolls the description sideways when its first line is wider than its text area, so it does
 * nothing before the text has a layout. Every method except the constructor and getLayoutResource
 * first calls PatchProxy.proxy and returns early when the result reports isSupported.
 */
package app.calravex.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import app.stats.I18nCenter;
import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.interactivity.enteranim.view.BaseLightView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.image.ImageLoader;
import app.ui.toast.RtlUtils;
import app.live.room.chat.RichText;
import app.live.text2.TextPieceHelper;
import app.text.parse.ParseConfig;
import app.model.item.MessageItem;
import app.core.ServiceLocator;
import app.stats.LogCollector;

/**
 * 进场特效 容器view
 */
public class UserEnterBgView extends ConstraintLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public HSImageView avatarIcon;
    public HSImageView honorIcon;
    public TextView descriptionTv;
    public HSImageView animIcon;
    public BaseLightView lightView;

    public UserEnterBgView(Context context) {
        super(context);
        // Inflating with this as the root puts the layout's children inside this view, so it must
        // run before initViewIfNeeded looks them up by id.
        inflate(context, getLayoutResource(), this);
        initViewIfNeeded();
    }

    private int getLayoutResource() {
        return R.layout.garvinia_view_user_enter_bg;
    }

    private void initViewIfNeeded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68974).isSupported) {
            return;
        }
        avatarIcon = findViewById(R.id.avatar_icon);
        honorIcon = findViewById(R.id.honor_icon);
        descriptionTv = findViewById(R.id.description_tv);
        animIcon = findViewById(R.id.anim_icon);
        lightView = findViewById(R.id.base_light_view);

        // Only left-to-right contexts force the text direction to LTR; in right-to-left contexts
        // the layout's own setting is kept.
        if (!RtlUtils.isRtl(getContext())) {
            descriptionTv.setTextDirection(TextView.TEXT_DIRECTION_LTR);
        }
        // The icon starts INVISIBLE, which keeps its space, until bindEnterInfo shows it or sets
        // it GONE.
        animIcon.setVisibility(View.INVISIBLE);
    }

    public void bindEnterInfo(MessageItem item, ParseConfig config) {
        if (PatchProxy.proxy(new Object[]{item, config}, this, changeQuickRedirect, false, 68971).isSupported) {
            return;
        }

        ImageModel avatarIconImage = item.image;
        // A null avatar leaves the avatar view as it was; otherwise the image loads with a small
        // default head drawable.
        if (avatarIconImage != null) {
            ImageLoader.showModelWithDefault(avatarIcon, avatarIconImage, R.drawable.garvinia_ic_default_head_small);
        }
        // 徽章
        ImageModel bannerImage = item.bannerImage;
        if (bannerImage != null) {
            app.common.util.ImageLoader.displayModel(honorIcon, bannerImage);
        } else {
            // Nothing here makes the badge visible again, so a view bound once without a badge
            // keeps it hidden on later binds.
            honorIcon.setVisibility(GONE);
        }

        // With no message kind, both the text and the icon stay as they were.
        if (item.messageKind != null) {
            if (item.messageKind.richText != null) {
                RichText richText = item.messageKind.richText;
                String text;
                // 判断是否需要使用i18n
                if (richText.key != null && !TextUtils.isEmpty(I18nCenter.getInstance().translate(richText.key))) {
                    text = I18nCenter.getInstance().translate(richText.key);
                    // Records the key and its translation when the rich text has no default
                    // pattern to fall back on.
                    if (TextUtils.isEmpty(richText.getDefaultPattern()) && !TextUtils.isEmpty(text)) {
                        LogCollector.getInstance().addTaggedPair(richText.key, text, "baseenterspecalview");
                    }
                } else {
                    text = richText.getDefaultPattern();
                }
                // buildText fills the chosen pattern from the rich text using config, and only its
                // string form is shown.
                String description = TextPieceHelper.buildText(text, richText, config).text.toString();
                descriptionTv.setText(description);
            }

            boolean userGiftSpecialStyle = item.isUserGiftSpecialStyle();
            // The icon shows only when the item is not in the special gift style and has an icon;
            // otherwise it is GONE.
            if (!userGiftSpecialStyle && item.messageKind.icon != null) {
                ImageModel icon = item.messageKind.icon;
                app.common.util.ImageLoader.displayModel(animIcon, icon);
                animIcon.setVisibility(View.VISIBLE);
            } else {
                animIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 如果当前用户进场信息过长，进行横向滚动动画
     */
    public void animateOverflowScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68973).isSupported) {
            return;
        }
        final int overFlowWidth;
        boolean isOverflow;
        if (descriptionTv.getLayout() != null) {
            // Overflow is the first line's width minus the inner width. For example, a 500 px line
            // in a 400 px view with 20 px compound padding on each side gives 500 - 360 = 140.
            overFlowWidth = (int) descriptionTv.getLayout().getLineWidth(0) - (
                    descriptionTv.getWidth() - descriptionTv.getCompoundPaddingRight() -
                            descriptionTv.getCompoundPaddingLeft());
            isOverflow = overFlowWidth > 0;
        } else {
            overFlowWidth = 0;
            isOverflow = false;
        }

        if (isOverflow) {
            // post runs the animation later on the view's message queue.
            descriptionTv.post(() -> {
                if (PatchProxy.proxy(new Object[]{overFlowWidth}, this, changeQuickRedirect, false, 68976).isSupported) {
                    return;
                }

                int animateScrollX = overFlowWidth;
                // In right-to-left text that is already scrolled, the target moves left from the
                // current offset: scrollX 300 with overflow 140 gives 160. In all other cases the
                // target is the overflow itself.
                if (descriptionTv.getScrollX() != 0 && RtlUtils.isRtl(getContext())) {
                    animateScrollX = descriptionTv.getScrollX() - overFlowWidth;
                }
                // Moves scrollX from its current value to the target over 1200 ms at a constant
                // speed.
                ObjectAnimator objectAnimator =
                        ObjectAnimator.ofInt(descriptionTv, "scrollX", animateScrollX).setDuration(
                                1200);
                objectAnimator.setInterpolator(new LinearInterpolator());
                objectAnimator.start();
            });
        }
    }

    public void setupLightView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 68972).isSupported) {
            return;
        }
        // Passes straight to the light view's own setup.
        lightView.setup();
    }
}
