/*
 * A FrameLayout that shows the currently selected gift's image, diamond count and send button, and
 * animates them when the user changes or sends a gift. The constructor inflates one of three
 * layouts and caches the child views. bindGift, setSelectedState and setSendText share
 * groupSelected and sendTextOverride to decide the send label and the bottom background.
 * updateGiftImages and switchGiftImage run a 200 ms horizontal slide in which newGiftImage shows
 * the previous gift and giftImage the new one, so lastGiftModel and cachedBitmap must still
 * describe the previous gift when the slide starts. The press, shake and scale animations are
 * independent and only touch giftImage or the whole view.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.gift.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.gift.helper.GiftViewModels;
import app.common.util.ImageLoader;
import app.common.util.ScreenUtils2;

public class LiveSendGiftAnimationView extends FrameLayout {
    /**
     * Static handle passed to every PatchProxy.proxy check below. When a check reports
     * isSupported, the method returns before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView diamondText;

    public HSImageView getGiftImage() {
        return this.giftImage;
    }
    public TextView sendText;

    public View bottomContainer;
    /**
     * Holds only the most recent press or shake set, so cancelAnimations can stop that one set and
     * no earlier one.
     */
    public AnimatorSet sendAnimatorSet;
    public HSImageView giftImage;
    /**
     * The image model of the gift currently in giftImage. The slide methods draw the previous gift
     * into newGiftImage from this field, so it is updated only after that step.
     */
    public ImageModel lastGiftModel;
    public Context context;
    public ViewGroup rootView;
    /**
     * 120 dp converted to pixels, used as the start and end offset of every slide. It is a field
     * initializer, so it runs after the FrameLayout constructor has set the context that
     * getContext() returns.
     */
    public final float slideDistance = UIUtils.dip2Px(getContext(), 120F);
    /**
     * Rebuilt by setupSlideInAnimators and setupSlideOutAnimators on every switch. All four stay
     * null until the first slide, which is why cancelSlideAnimators checks each one for null.
     */
    public ObjectAnimator leftImageSlideInAnimator;
    public ObjectAnimator rightImageSlideInAnimator;
    public ObjectAnimator leftImageSlideOutAnimator;
    public ObjectAnimator rightImageSlideOutAnimator;
    /**
     * Set by setSelectedState and read by bindGift, so a later bind keeps the group label and
     * background chosen earlier.
     */
    public boolean groupSelected = false;
    /**
     * Non-empty only after setSendText is called. Once set, it wins over every label that bindGift
     * or setSelectedState would choose.
     */
    public String sendTextOverride = "";
    /**
     * Temporary copy of the outgoing gift used only during a slide. It is made visible when a
     * slide starts and set back to GONE when the right-hand animator ends.
     */
    public HSImageView newGiftImage;
    /**
     * Caches the last scale animator together with the ratio it was built for. Both scale methods
     * share it and rebuild it only when the ratio changes.
     */
    public Pair<Float, Animator> scaleAnimatorPair;
    
    /**
     * Bitmap of the gift last shown through updateGiftImages. When it is non-null, bindGift and
     * the next animated switch draw it directly instead of loading lastGiftModel again.
     */
    public Bitmap cachedBitmap = null;

    /**
     * Inflates the layout with this view as its parent and then looks up each child by id. Every
     * later method assumes these lookups succeeded, except setPanelBackground, which checks
     * rootView for null.
     */
    public LiveSendGiftAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63311).isSupported) {
            // The VS layout takes precedence. The choose-gift-area setting selects the v2 layout
            // only when VS is off or the view model is absent, and the default layout is used
            // otherwise.
            if (GiftViewModels.getGiftViewModel() != null && (Boolean) GiftViewModels.getGiftViewModel().getVsEnabled().getValue()) {
                inflate(this.context, R.layout.garvinia_vs_base_send_gift_animation_view, this);
            } else if (LiveSettingKeys.GARVINIA_CHOOSE_GIFT_AREA.getValue().booleanValue()) {
                inflate(this.context, R.layout.garvinia_base_send_gift_animation_view_v2, this);
            } else {
                inflate(this.context, R.layout.garvinia_base_send_gift_animation_view, this);
            }
            this.giftImage = (HSImageView) findViewById(R.id.gift_image);
            this.newGiftImage = (HSImageView) findViewById(R.id.new_gift_image);
            this.diamondText = (TextView) findViewById(R.id.diamond);
            this.sendText = (TextView) findViewById(R.id.send);
            this.bottomContainer = findViewById(R.id.bottom_container);
            this.rootView = (ViewGroup) findViewById(R.id.root_view);
            // The outgoing-image copy is hidden until a slide needs it.
            this.newGiftImage.setVisibility(GONE);
        }
    }

    /**
     * Fills the panel for one gift. The image comes from cachedBitmap when one is present,
     * otherwise it is loaded from the model. The send label and the background follow the same
     * lock, group and default order as setSelectedState, and this method also sets the text
     * colors.
     */
    public void bindGift(ImageModel giftImage, String diamondNumber, int textColor, String sendLabel, boolean isStatusLock) {
        if (PatchProxy.proxy(new Object[]{giftImage, diamondNumber, Integer.valueOf(textColor), sendLabel, Byte.valueOf(isStatusLock ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 63321).isSupported) {
            return;
        }

        
        // With the first-frame switch on, the model is loaded at the panel icon size in both
        // dimensions instead of through the unsized loader.
        if (LiveConfigSettingKeys.LIVE_GIFT_FIRST_FRAME_OPTIMIZE_SWITCH_V2.getValue().booleanValue()) {
            if (cachedBitmap == null) {
                ImageLoader.displayModelSized(this.giftImage, giftImage, ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_panel_icon_size),
                        ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_panel_icon_size));
            }
            else {
                this.giftImage.setImageBitmap(cachedBitmap);
            }
        }
        else {
            if (cachedBitmap == null) {
                ImageLoader.displayModel(this.giftImage, giftImage);
            }
            else {
                this.giftImage.setImageBitmap(cachedBitmap);
            }
        }
        // Recorded so that a later switchGiftImage or updateGiftImages can show this gift as the
        // outgoing image.
        lastGiftModel = giftImage;
        diamondText.setText(diamondNumber);
        this.diamondText.setTextColor(textColor);
        // Each of the three branches below replaces this label. sendLabel is therefore overwritten
        // in every case, and only a non-empty sendTextOverride can still win over the branch's
        // choice.
        sendText.setText(sendLabel);
        // Lock takes priority over group selection. For example, isStatusLock true with
        // groupSelected true still shows the send_v2 text on the lock background with the dimmed
        // color.
        if (isStatusLock) {
            this.sendText.setText(R.string.garvinia_send_v2);
            this.sendText.setTextColor(getContext().getResources().getColor(R.color.garvinia_colorffffff_57));
            this.bottomContainer.setBackgroundResource(R.drawable.garvinia_base_gift_selected_bottom_lock_bg);
        } else if (groupSelected) {
            this.sendText.setText(R.string.garvinia_send_single);
            this.sendText.setTextColor(getContext().getResources().getColor(R.color.white));
            this.bottomContainer.setBackgroundResource(R.drawable.garvinia_base_gift_group_selected_bottom_bg);
        } else {
            this.sendText.setText(R.string.garvinia_send_v2);
            this.sendText.setTextColor(getContext().getResources().getColor(R.color.white));
            this.bottomContainer.setBackgroundResource(R.drawable.garvinia_base_gift_selected_bottom_bg);
        }
        // Applied last so a caller-provided label survives the state-based text chosen above.
        if (!TextUtils.isEmpty(sendTextOverride)) {
            sendText.setText(sendTextOverride);
        }
    }

    /**
     * Switches to a new gift image. When animated, the old image goes into newGiftImage and the
     * new one into giftImage, and both slide; isNext picks the slide-in pair, otherwise the
     * slide-out pair is used. In both cases the method ends by storing bitmap and newImageModel as
     * the current gift.
     */
    public void updateGiftImages(ImageModel newImageModel, Bitmap bitmap, boolean isNext, boolean shouldAnimateImageSwitch) {
        if (PatchProxy.proxy(new Object[]{newImageModel, bitmap, Byte.valueOf(isNext ? (byte) 1 : 0), Byte.valueOf(shouldAnimateImageSwitch ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 63316).isSupported) {
            return;
        }

        // The animators are built before any image is set. Building them cancels any running
        // slide, and that cancellation hides newGiftImage through the end listener before it is
        // shown again below.
        if (shouldAnimateImageSwitch) {
            if (isNext) {
                setupSlideInAnimators();
            } else {
                setupSlideOutAnimators();
            }

            // The previous gift must be drawn here, before cachedBitmap and lastGiftModel are
            // overwritten at the end of the method. The cached bitmap is preferred because it is
            // what giftImage was last showing.
            if (cachedBitmap == null) {
                ImageLoader.displayModel(newGiftImage, lastGiftModel);
            }
            else {
                newGiftImage.setImageBitmap(cachedBitmap);
            }

            // A supplied bitmap is shown directly; without one, the new model is loaded.
            if (bitmap != null) {
                giftImage.setImageBitmap(bitmap);
            } else {
                ImageLoader.displayModel(giftImage, newImageModel);
            }

            newGiftImage.setVisibility(View.VISIBLE);
            giftImage.setVisibility(View.VISIBLE);

            // The left and right animators start together and share the same 200 ms duration and
            // curve, so the two images move in step.
            if (isNext) {
                leftImageSlideInAnimator.start();
                rightImageSlideInAnimator.start();
            } else {
                leftImageSlideOutAnimator.start();
                rightImageSlideOutAnimator.start();
            }
        } else {
            // Without animation, only the bitmap is swapped and the model is not loaded.
            giftImage.setImageBitmap(bitmap);
        }

        // Overwritten last; see the note above about drawing the previous gift first.
        cachedBitmap = bitmap;
        lastGiftModel = newImageModel;
    }

    /**
     * Animated switch driven only by models. It never reads cachedBitmap and always loads both
     * images at the panel icon size, then records imageModel as the current gift.
     */
    public void switchGiftImage(ImageModel imageModel, boolean isNext) {
        if (PatchProxy.proxy(new Object[]{imageModel, Byte.valueOf(isNext ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 63322).isSupported) {
            return;
        }
        if (isNext) {
            setupSlideInAnimators();
        } else {
            setupSlideOutAnimators();
        }
        // lastGiftModel still names the outgoing gift here, because it is reassigned only at the
        // end of the method.
        ImageLoader.displayModelSized(this.newGiftImage, this.lastGiftModel, ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_panel_icon_size), ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_panel_icon_size));
        ImageLoader.displayModelSized(this.giftImage, imageModel, ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_panel_icon_size), ScreenUtils2.getDimensionInt(R.dimen.garvinia_gift_panel_icon_size));
        this.newGiftImage.setVisibility(View.VISIBLE);
        this.giftImage.setVisibility(View.VISIBLE);
        if (isNext) {
            this.leftImageSlideInAnimator.start();
            this.rightImageSlideInAnimator.start();
        } else {
            this.leftImageSlideOutAnimator.start();
            this.rightImageSlideOutAnimator.start();
        }
        this.lastGiftModel = imageModel;
    }

    /**
     * Builds the isNext pair. giftImage moves from -slideDistance to 0, entering from the left,
     * while newGiftImage moves from 0 to +slideDistance. Each update clips its image so that only
     * the part inside the bottom container's width stays visible.
     */
    public final void setupSlideInAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63314).isSupported) {
            return;
        }
        // Any slide still running is stopped before its fields are replaced. Animator.cancel also
        // fires onAnimationEnd, which hides newGiftImage.
        cancelSlideAnimators();
        this.leftImageSlideInAnimator = ObjectAnimator.ofFloat(this.giftImage, "translationX", -slideDistance, 0);
        this.rightImageSlideInAnimator = ObjectAnimator.ofFloat(this.newGiftImage, "translationX", 0, slideDistance);
        this.leftImageSlideInAnimator.setInterpolator(new PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f));
        this.rightImageSlideInAnimator.setInterpolator(new PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f));
        this.leftImageSlideInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 63303).isSupported) {
                    return;
                }
                // drawableWidth is the gift's left offset in the container plus its width. For
                // example, with a container of 300 and an image of 100 it is 200. At i = -150 the
                // clip starts at 100 - 50 = 50, so the right half shows. Below i = -200 the clip
                // is empty, and from i = -100 upward the clip starts at or below 0, so the whole
                // image shows.
                float drawableWidth = (LiveSendGiftAnimationView.this.bottomContainer.getWidth() - LiveSendGiftAnimationView.this.giftImage.getWidth()) / 2.0f + LiveSendGiftAnimationView.this.giftImage.getWidth();
                float i = (Float) animation.getAnimatedValue();
                float abs = i < (-drawableWidth) ? LiveSendGiftAnimationView.this.giftImage.getWidth() : LiveSendGiftAnimationView.this.giftImage.getWidth() - (i + drawableWidth);
                LiveSendGiftAnimationView.this.giftImage.setClipBounds(new Rect((int) abs, 0, LiveSendGiftAnimationView.this.giftImage.getWidth(), LiveSendGiftAnimationView.this.giftImage.getHeight()));
            }
        });
        this.rightImageSlideInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 63304).isSupported) {
                    return;
                }
                // Here drawableWidth is only the gap, (300 - 100) / 2 = 100 in the same example.
                // Up to i = 100 the full width shows. At i = 150 the right clip edge is 100 - 50 =
                // 50, and at i = 200 nothing is visible.
                float drawableWidth = (LiveSendGiftAnimationView.this.bottomContainer.getWidth() - LiveSendGiftAnimationView.this.newGiftImage.getWidth()) / 2.0f;
                float i = (Float) animation.getAnimatedValue();
                float abs = i < drawableWidth ? LiveSendGiftAnimationView.this.newGiftImage.getWidth() : LiveSendGiftAnimationView.this.newGiftImage.getWidth() - (i - drawableWidth);
                LiveSendGiftAnimationView.this.newGiftImage.setClipBounds(new Rect(0, 0, (int) abs, LiveSendGiftAnimationView.this.giftImage.getHeight()));
            }
        });
        this.leftImageSlideInAnimator.setDuration(200);
        this.rightImageSlideInAnimator.setDuration(200);
        // The listener sits on the right animator only. Because both animators share a duration,
        // its end marks the end of the whole slide, and hiding newGiftImage there leaves only the
        // new gift.
        this.rightImageSlideInAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 63305).isSupported) {
                    LiveSendGiftAnimationView.this.newGiftImage.setVisibility(View.VISIBLE);
                    LiveSendGiftAnimationView.this.giftImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 63306).isSupported) {
                    LiveSendGiftAnimationView.this.newGiftImage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Cancels all four slide animators, whichever direction ran last. No proxy check is made here,
     * because callers have already passed theirs.
     */
    private void cancelSlideAnimators() {
        Animator[] animators = {leftImageSlideInAnimator, rightImageSlideInAnimator, leftImageSlideOutAnimator, rightImageSlideOutAnimator};
        for (Animator animator : animators) {
            if (animator != null) {
                animator.cancel();
            }
        }
    }

    /**
     * Mirror of the slide-in pair. giftImage moves from +slideDistance to 0, entering from the
     * right, while newGiftImage leaves toward -slideDistance. The clipping is taken from the
     * opposite edge of each image.
     */
    public final void setupSlideOutAnimators() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63318).isSupported) {
            return;
        }
        cancelSlideAnimators();
        this.leftImageSlideOutAnimator = ObjectAnimator.ofFloat(this.giftImage, "translationX", slideDistance, 0);
        this.rightImageSlideOutAnimator = ObjectAnimator.ofFloat(this.newGiftImage, "translationX", 0, -slideDistance);
        this.leftImageSlideOutAnimator.setInterpolator(new PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f));
        this.rightImageSlideOutAnimator.setInterpolator(new PathInterpolator(0.66f, 0.0f, 0.34f, 1.0f));
        this.leftImageSlideOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 63307).isSupported) {
                    return;
                }
                // With a container of 300 and an image of 100, drawableWidth is 200 and the clip
                // keeps x from 0 to 200 - i. At i = 150 the left 50 px show, and by i = 100 the
                // full width shows. Above i = 200 the clip width is 0.
                float drawableWidth = (LiveSendGiftAnimationView.this.bottomContainer.getWidth() - LiveSendGiftAnimationView.this.giftImage.getWidth()) / 2.0f + LiveSendGiftAnimationView.this.giftImage.getWidth();
                float i = (Float) animation.getAnimatedValue();
                float abs = i > drawableWidth ? 0 : drawableWidth - i;
                LiveSendGiftAnimationView.this.giftImage.setClipBounds(new Rect(0, 0, (int) abs, LiveSendGiftAnimationView.this.giftImage.getHeight()));
            }
        });
        this.rightImageSlideOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 63308).isSupported) {
                    return;
                }
                // drawableWidth is 100 in the example. While i stays above -100, nothing is
                // clipped. At i = -150 the left 50 px are cut, and by i = -200 the image is fully
                // hidden.
                float drawableWidth = (LiveSendGiftAnimationView.this.bottomContainer.getWidth() - LiveSendGiftAnimationView.this.newGiftImage.getWidth()) / 2.0f;
                float i = (Float) animation.getAnimatedValue();
                float abs = i > (-drawableWidth) ? 0 : (-drawableWidth) - i;
                LiveSendGiftAnimationView.this.newGiftImage.setClipBounds(new Rect((int) abs, 0, LiveSendGiftAnimationView.this.giftImage.getWidth(), LiveSendGiftAnimationView.this.giftImage.getHeight()));
            }
        });
        this.leftImageSlideOutAnimator.setDuration(200);
        this.rightImageSlideOutAnimator.setDuration(200);
        this.rightImageSlideOutAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 63309).isSupported) {
                    LiveSendGiftAnimationView.this.newGiftImage.setVisibility(View.VISIBLE);
                    LiveSendGiftAnimationView.this.giftImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 63310).isSupported) {
                    LiveSendGiftAnimationView.this.newGiftImage.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Updates only the send text and the bottom background, not the text colors. It stores
     * isGroupSelected so that a later bindGift repeats the same choice.
     */
    public void setSelectedState(boolean isGroupSelected, boolean isStatusLock) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isGroupSelected ? (byte) 1 : 0), Byte.valueOf(isStatusLock ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 63323).isSupported) {
            return;
        }
        this.groupSelected = isGroupSelected;
        if (isStatusLock) {
            this.sendText.setText(R.string.garvinia_send_v2);
            this.bottomContainer.setBackgroundResource(R.drawable.garvinia_base_gift_selected_bottom_lock_bg);
        } else if (isGroupSelected) {
            this.sendText.setText(R.string.garvinia_send_single);
            this.bottomContainer.setBackgroundResource(R.drawable.garvinia_base_gift_group_selected_bottom_bg);
        } else {
            this.sendText.setText(R.string.garvinia_send_v2);
            this.bottomContainer.setBackgroundResource(R.drawable.garvinia_base_gift_selected_bottom_bg);
        }
        if (!TextUtils.isEmpty(sendTextOverride)) {
            sendText.setText(sendTextOverride);
        }
    }

    /**
     * Gives giftImage a press bounce: it scales to 0.9, overshoots to 1.07, then returns to 1.0.
     * The steps take 100 + 150 + 150 = 400 ms after a 300 ms delay, so the bounce ends about 700
     * ms after the call.
     */
    public void playPressAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63317).isSupported) {
            return;
        }
        PropertyValuesHolder scaleUpX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f);
        PropertyValuesHolder scaleUpY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f);
        ObjectAnimator animator1 = ObjectAnimator.ofPropertyValuesHolder(this.giftImage, scaleUpX, scaleUpY);
        animator1.setDuration(100);

        PropertyValuesHolder scaleOverX = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.07f);
        PropertyValuesHolder scaleOverY = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.07f);
        ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder(this.giftImage, scaleOverX, scaleOverY);
        animator2.setDuration(150);

        PropertyValuesHolder scaleDownX = PropertyValuesHolder.ofFloat("scaleX", 1.07f, 1.0f);
        PropertyValuesHolder scaleDownY = PropertyValuesHolder.ofFloat("scaleY", 1.07f, 1.0f);
        ObjectAnimator animator3 = ObjectAnimator.ofPropertyValuesHolder(this.giftImage, scaleDownX, scaleDownY);
        animator3.setDuration(150);

        // Replaces the stored set without cancelling the previous one, so cancelAnimations reaches
        // only this newest set.
        sendAnimatorSet = new AnimatorSet();
        sendAnimatorSet.playSequentially(animator1, animator2, animator3);
        sendAnimatorSet.setStartDelay(300);
        sendAnimatorSet.start();
    }

    /**
     * Bounces giftImage upward twice with a decreasing height. Negative translationY moves the
     * image up.
     */
    public void playShakeAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63320).isSupported) {
            return;
        }

        
        // Both heights are rounded to whole pixels before they are used as float offsets.
        float firstShakeDistance = ScreenUtils2.dpToPxInt(10.0f);
        float secondShakeDistance = ScreenUtils2.dpToPxInt(5.0f);
        

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(giftImage, "translationY", 0.0f, -firstShakeDistance);
        animator1.setInterpolator(new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f));
        animator1.setDuration(200);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(giftImage, "translationY", -firstShakeDistance, 0.0f);
        animator2.setInterpolator(new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f));
        animator2.setDuration(150);

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(giftImage, "translationY", 0.0f, -secondShakeDistance);
        animator3.setInterpolator(new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f));
        animator3.setDuration(150);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(giftImage, "translationY", -secondShakeDistance, 0.0f);
        animator4.setInterpolator(new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f));
        animator4.setDuration(150);

        // The four steps run one after another: 200 + 150 + 150 + 150 = 650 ms with no delay.
        sendAnimatorSet = new AnimatorSet();
        sendAnimatorSet.playSequentially(animator1, animator2, animator3, animator4);
        sendAnimatorSet.start();
    }

    /**
     * Pulses the whole view, not just the image, from 1.0 to scaleRatio and back to 1.0 in 200 ms.
     * For example, two calls with 1.1 reuse one animator, and a call with 1.2 rebuilds it.
     */
    public void playScaleAnimation(float scaleRatio) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(scaleRatio)}, this, changeQuickRedirect, false, 63313).isSupported) {
            return;
        }

        // Reuse the cached animator while the requested scale stays the same
        if (scaleAnimatorPair == null || 
            scaleAnimatorPair.second == null ||
            scaleAnimatorPair.first == null ||
            scaleAnimatorPair.first != scaleRatio) {
            
            // A three-value holder lets a single 200 ms animator go out to scaleRatio and back to
            // 1.0.
            PropertyValuesHolder scaleUpX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, scaleRatio, 1.0f);
            PropertyValuesHolder scaleUpY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, scaleRatio, 1.0f);
            scaleAnimatorPair = new Pair<Float, Animator>(scaleRatio, ObjectAnimator.ofPropertyValuesHolder(this, scaleUpX, scaleUpY));
            scaleAnimatorPair.second.setDuration(200);

            PathInterpolator interpolator = new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f);
            scaleAnimatorPair.second.setInterpolator(interpolator);
        }

        // Starting the shared animator restarts it if it is already running. Any listener left by
        // playScaleAnimationWithListener stays attached and fires here too.
        scaleAnimatorPair.second.start();
    }

    /**
     * Same pulse and cache as playScaleAnimation, but with a caller-supplied listener attached.
     */
    public void playScaleAnimationWithListener(float scaleRatio, Animator.AnimatorListener animatorListener) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(scaleRatio), animatorListener}, this, changeQuickRedirect, false, 63324).isSupported) {
            return;
        }

        if (scaleAnimatorPair == null || 
            scaleAnimatorPair.second == null ||
            scaleAnimatorPair.first == null ||
            scaleAnimatorPair.first != scaleRatio) {
            PropertyValuesHolder scaleUpX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, scaleRatio, 1.0f);
            PropertyValuesHolder scaleUpY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, scaleRatio, 1.0f);
            PathInterpolator interpolator = new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f);
            scaleAnimatorPair = new Pair<Float, Animator>(scaleRatio, ObjectAnimator.ofPropertyValuesHolder(this, scaleUpX, scaleUpY));
            scaleAnimatorPair.second.setInterpolator(interpolator);
            scaleAnimatorPair.second.setDuration(200);
        }
        // Clears listeners from earlier calls so that only this caller's listener fires, since the
        // animator object is shared across calls with the same ratio.
        scaleAnimatorPair.second.removeAllListeners();
        scaleAnimatorPair.second.addListener(animatorListener);
        scaleAnimatorPair.second.start();
    }

    /**
     * Stops only the latest press or shake set. The slide and scale animators are not touched
     * here.
     */
    public void cancelAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63312).isSupported) {
            return;
        }
        if (this.sendAnimatorSet != null) {
            sendAnimatorSet.cancel();
        }
    }

    /**
     * Only delegates to FrameLayout once the proxy check passes.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 63325).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Ignores a null drawable, and also does nothing when the inflated layout has no root_view
     * child.
     */
    public void setPanelBackground(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 63315).isSupported) {
            return;
        }
        if (drawable != null && rootView != null) {
            rootView.setBackground(drawable);
        }
    }

    /**
     * An empty or null text leaves both the label and any earlier override unchanged. A non-empty
     * text becomes the override that bindGift and setSelectedState re-apply.
     */
    public void setSendText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 63319).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            this.sendTextOverride = text;
            this.sendText.setText(text);
        }
    }
}
