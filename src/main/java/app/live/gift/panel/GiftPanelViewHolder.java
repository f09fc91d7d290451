/*
 * Binds one gift-panel cell to its item and turns raw touches on the cell, its send button and its
 * combo button into tap, long-press and send actions. bind fills the avatar and label, then
 * normalBinding draws price, icons, countdown and combo ids, and applyPanelState switches between
 * the idle card and the send view. Selection and sending never change panel state directly; they
 * post events through GiftViewModels and read the shared selection state back through
 * GiftHelperKt. touchReleased, pressDuration and pressDisposable are shared by the touch handlers
 * and the press timer, and the attach and detach callbacks start and stop countdowns and
 * animations.
 */
package app.live.gift.panel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.gift.R;
import com.bytedance.android.live.recharge.IRechargeService;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftCountDownTextView;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GiftLabelTextView;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveSendGiftAnimationView;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.combo.LiveGiftComboViewNew;
import com.bytedance.android.livesdk.gift.platform.business.normal.view.v2.GiftIconMaskView;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

import app.core.ServiceLocator;
import app.logging.LogUtils;
import app.gift.combo.icon.SubscribeGiftUtils;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.accessibility.widget.AccessibilityUtils;
import app.gift.message2.GiftInfo;
import app.gift.message2.GiftTip;
import app.gift.message2.LockInfo;
import app.gift.config.DiamondCost;
import app.gift.config.FlagConfig;
import app.gift.config.GiftConfigKey;
import app.gift.item.GiftItem;
import app.gift.item.GiftPanelActionItem;
import app.gift.item.ItemBase;
import app.gift.grouplive.anchorlist.GiftSendHelper;
import app.gift.combo.icon.GiftIconMaskAnimator;
import app.feature.pageselect.rules.RoomGiftViewModel;
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.ComboFinishEvent;
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.TriggerGroupEvent;
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.ResetDialogEvent;
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.SelectGiftEvent;
import app.feature.pageselect.rules.GiftPanelState.PanelEvent.SendGiftEvent;
import app.feature.pageselect.rules.GiftPanelState.SelectionState.BuffSelectedState;
import app.feature.pageselect.rules.GiftPanelState.SelectionState.GroupSelectedState;
import app.feature.pageselect.rules.GiftPanelState.SyncState.OnSyncFinishState;
import app.gift.effect.LiveGiftViewModel;
import app.gift.message3.GiftReporter;
import app.gift.message3.RoomUtils;
import app.gift.helper.GiftHelperKt;
import app.gift.helper.GiftViewModels;
import app.common.image.ImageLoader;
import app.prefs.LiveSettingKeys2;
import app.ui.util.IntervalTimer;
import app.live.text2.TextPieceHelper;
import app.util.text.builder.StringBuilderHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class GiftPanelViewHolder extends PanelViewHolderBase {

    /**
     * Host view model; it supplies feature flags, the data center used for room-interaction
     * checks, the current user and gift downloads.
     */
    public final RoomGiftViewModel panelHost;

    /**
     * False once a gift's offline countdown has expired; while false, sendNormalGift ignores taps
     * and the card stays dimmed to 0.32 alpha.
     */
    public boolean isAvailable = true;
    public GiftIconMaskView iconMaskView;

    public GiftLabelTextView labelView;
    public View lockIconView;

    /**
     * Result of showSweepLight on the last attach after sync finished; it is reported as the last
     * argument of each exposure log.
     */
    public boolean giftGroupVisible = false;

    public HSImageView leftLogo;
    public HSImageView avatarLogo;
    public HSImageView avatarLabelLogo;
    public HSImageView diamondLeftIcon;
    public TextView diamondText;
    public View containerView;
    public LiveSendGiftAnimationView sendGiftAnimationView;
    public LiveGiftComboViewNew comboView;

    /**
     * Wires three touch targets that share one press timer and differ only in the action codes
     * they hand to handleTouchEvent.
     */
    @SuppressLint("ClickableViewAccessibility")
    public GiftPanelViewHolder(View itemView, RoomGiftViewModel panel) {
        super(itemView);
        this.panelHost = panel;
        leftLogo = itemView.findViewById(R.id.left_logo);
        avatarLogo = itemView.findViewById(R.id.avatar_logo);
        avatarLabelLogo = itemView.findViewById(R.id.avatar_logo_for_label);

        diamondLeftIcon = itemView.findViewById(R.id.diamond_left_icon);
        diamondText = itemView.findViewById(R.id.diamond);

        containerView = itemView.findViewById(R.id.container_view);
        sendGiftAnimationView = itemView.findViewById(R.id.send_gift_animation_view);
        comboView = itemView.findViewById(R.id.send_gift_combo_view_new);

        countDownView = itemView.findViewById(R.id.gift_operation);
        groupGuideView = itemView.findViewById(R.id.group_guide_view);
        iconMaskView = itemView.findViewById(R.id.gift_image_mask_view);
        labelView = itemView.findViewById(R.id.gift_label);
        lockIconView = itemView.findViewById(R.id.gift_lock_icon);

        itemView.setOnTouchListener(this::onViewTouch);
        sendGiftAnimationView.setOnTouchListener(this::onAnimationTouch);
        comboView.setOnTouchListener(this::onComboTouch);

        // Cell corner radius, 13dp converted to pixels once per holder.
        cornerRadiusPx = UIUtils.dip2Px(itemView.getContext(), 13);

        // The mask animator drives iconMaskView over iconView and is handed out through
        // getSweepController; its animations are stopped on detach.
        iconMaskHelper = new GiftIconMaskAnimator(iconMaskView, iconView);
    }

    @Override
    public GiftIconMaskAnimator getSweepController() {
        return iconMaskHelper;
    }

    @Override
    public GiftIconMaskView getIconMask() {
        return iconMaskView;
    }

    public GiftIconMaskAnimator iconMaskHelper;

    //region touch handle

    public final boolean onAnimationTouch(View v, MotionEvent motion) {
        // On the send view, a short tap calls sendGiftWithCount(1) and a hold of 500 ms calls
        // onGroupLongPress; returning true consumes the whole gesture.
        handleTouchEvent(v, motion, 2, 0, 1);
        return true;
    }

    public final boolean onViewTouch(View v, MotionEvent motion) {
        // On the card itself, a short tap calls onSingleTap and a 500 ms hold calls
        // onGroupLongPress; the third code is unused for these actions.
        handleTouchEvent(v, motion, 1, 0, 0);
        return true;
    }

    public final boolean onComboTouch(View v, MotionEvent motion) {
        // On the combo view, a short tap calls sendGiftWithCount(2) and a hold calls
        // onLongPressSend.
        handleTouchEvent(v, motion, 2, 3, 2);
        return true;
    }

    /**
     * False from ACTION_DOWN until the gesture ends or moves out of bounds after a long press;
     * while true, later MOVE and UP events are ignored.
     */
    public boolean touchReleased = true;
    /**
     * Gates the long-press group action and the group-guide prompt.
     */
    public boolean enabled = true;
    /**
     * When false, bind hides the label and the top-right avatar.
     */
    public boolean labelEnabled = true;

    /**
     * Milliseconds held so far in the current press; 500 or more marks the press as long.
     */
    public int pressDuration = 0;
    public Disposable pressDisposable = null;
    public Disposable guideDisposable = null;


    /**
     * Stops the press timer so the long-press action cannot fire again, then restores the icon
     * scale, but only under the same flag that shrank it on press.
     */
    public final void resetPressScale() {
        if (pressDisposable != null && !pressDisposable.isDisposed()) {
            pressDisposable.dispose();
        }

        if (panelHost.isGiftUpdateOptimized()) {
            startPressResetAnimation();
        }
    }

    private void startPressResetAnimation() {
        // Reverses the press-down shrink from 0.92 back to full size over 100 ms with a standard
        // ease-in-out curve.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.92f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.92f, 1f);
        PathInterpolator interpolator = new PathInterpolator(0.42f, 0f, 0.58f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(iconView, scaleX, scaleY);
        animator.setInterpolator(interpolator);
        animator.setDuration(100L);
        animator.start();
    }

    private void startPressDownAnimation() {
        // Shrinks the icon to 92 percent over 100 ms on ACTION_DOWN as press feedback.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.92f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.92f);
        PathInterpolator interpolator = new PathInterpolator(0.42f, 0f, 0.58f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(iconView, scaleX, scaleY);
        animator.setInterpolator(interpolator);
        animator.setDuration(100L);
        animator.start();
    }

    /**
     * One press state machine for all three views. The timer decides between a tap and a hold, and
     * the action codes pick what each one does. The hold action fires from the timer while the
     * finger is still down, not on release.
     */
    public final void handleTouchEvent(View v, MotionEvent motion,
                                       int singleTapType, int twoClickType, int panelEventViewId) {
        if (motion == null) {
            return;
        }
        if (motion.getAction() == MotionEvent.ACTION_DOWN) {
            if (panelHost.isGiftUpdateOptimized()) {
                startPressDownAnimation();
            }

            // Resets per-gesture state so a new press starts counting from 0 ms.
            touchReleased = false;
            pressDuration = 0;
            // 每20ms累计一次按住时长，满500ms触发长按动作
            ((IntervalTimer) null).interval(20L, 20L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            pressDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            // Each tick adds 20 ms, so the 25th tick reaches 500 and fires the
                            // hold action. resetPressScale then disposes this subscription, so the
                            // action fires once per press.
                            pressDuration += 20;
                            if (pressDuration < 500) {
                                return;
                            }
                            handleTouchAction(twoClickType, v, panelEventViewId);
                            resetPressScale();
                        }

                        @Override
                        public void onError(Throwable e) {
                            resetPressScale();
                        }

                        @Override
                        public void onComplete() {
                            resetPressScale();
                        }
                    });
        }
        // Stops here after a hold was cancelled by moving out, so the following UP neither taps
        // nor cancels a second time.
        if (touchReleased) {
            return;
        }
        // Only a press already past 500 ms is cancelled by leaving the view; a short press that
        // drifts outside still counts as a tap on UP.
        if (motion.getAction() == MotionEvent.ACTION_MOVE) {
            if (pressDuration >= 500) {
                //移出边框，取消长按发送效果
                float motionX = motion.getX();
                float motionY = motion.getY();
                // Bounds are in the view's own coordinates, so any x below 0 or above the width,
                // or y outside 0 to the height, counts as outside.
                if (motionX < 0 || motionX > v.getWidth()
                        || motionY < 0 || motionY > v.getHeight()) {
                    onGroupHoldCancel();
                    touchReleased = true;

                    resetPressScale();
                }
            }
        }
        // On release before 500 ms an UP runs the tap action and a CANCEL does nothing. After 500
        // ms either one ends the group combo through onGroupHoldCancel.
        if (motion.getAction() == MotionEvent.ACTION_UP ||
                motion.getAction() == MotionEvent.ACTION_CANCEL) {
            if (pressDuration < 500) {
                if (motion.getAction() != MotionEvent.ACTION_CANCEL) {
                    handleTouchAction(singleTapType, v, panelEventViewId);
                }
            } else {
                onGroupHoldCancel();
            }
            touchReleased = true;

            resetPressScale();
        }
    }

    /**
     * Maps the action codes from the touch handlers to methods; any code other than 0 to 3 does
     * nothing.
     */
    public final void handleTouchAction(int touchType, View v, int panelEventViewId) {
        switch (touchType) {
            case 0:
                onGroupLongPress(v);
                break;
            case 1:
                onSingleTap(v);
                break;
            case 2:
                sendGiftWithCount(panelEventViewId);
                break;
            case 3:
                onLongPressSend();
                break;
        }
    }

    /**
     * Long-press entry to group gifting. Action items with gifts enabled are selected, both guide
     * hints are marked as shown, and a group event is posted. Any other item gets a toast and a
     * horizontal shake instead.
     */
    private void onGroupLongPress(View v) {
        if (!enabled) {
            return;
        }
        hideGroupGuide();
        // Marking both hints here keeps shouldShowGroupGuide from offering a guide the user has
        // just discovered.
        if (isRechargeable()) {
            setPanelSelected(true);
            LiveSettingKeys2.GROUP_GIFT_GUIDE_HINT.setValue(Boolean.TRUE);
            LiveSettingKeys2.GROUP_GIFT_PROP_GUIDE_HINT.setValue(Boolean.TRUE);
            sendNormalGift(v);
            GiftViewModels.postGiftEvent(new TriggerGroupEvent(item));
            GiftReporter.logGiftGroupShow(item.getId(), getLayoutPosition());
        } else {
            ToastUtils.showToast(LiveSettingKeys.SUPPORT_GIFT_GROUP_TIPS.getValue());
            setPanelSelected(false);
            // 不支持时左右抖动提示
            PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                    Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(0.1f, -20f), Keyframe.ofFloat(0.26f, 20f),
                    Keyframe.ofFloat(0.42f, -20f), Keyframe.ofFloat(0.58f, 20f),
                    Keyframe.ofFloat(0.74f, -20f), Keyframe.ofFloat(0.9f, 20f), Keyframe.ofFloat(1f, 0f));
            // The keyframes swing the card 20px left and right three times within 500 ms and end
            // at 0, so the card returns to its rest position.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(itemView, holder).setDuration(500L);
            animator.addListener(new ViewRemoveListener(this, v));
            animator.start();
        }
    }

    /**
     * A short tap on the card. It first leaves any group selection so the panel returns to idle,
     * then selects this gift as a normal selection, then may show the one-time group guide.
     */
    public final void onSingleTap(View v) {
        setPanelSelected(false);

        if (GiftHelperKt.getCurrentGiftState() != null) {
            if (GiftHelperKt.getCurrentGiftState() instanceof GroupSelectedState) {
                applyPanelState(ItemBase.State2.IDLE);
                comboView.reset();
                comboView.setVisibility(View.GONE);
                GiftViewModels.postGiftEvent(ResetDialogEvent.INSTANCE);
            }
        }

        sendNormalGift(v);

        if(shouldShowGroupGuide()) {
            showGroupGuide();
        }
    }

    /**
     * Only group-capable panels run a combo; for them, the combo finishes first and its callback
     * hides it and posts ComboFinishEvent.
     */
    public final void onGroupHoldCancel() {
        if (!isGroupGiftPanel()) {
            return;
        }
        comboView.finishCombo(this::hideComboAndPost);
    }

    /**
     * Used as the completion callback of combo animations and also when the send view appears, so
     * any finished combo is reported with this holder's item.
     */
    public final void hideComboAndPost() {
        comboView.setVisibility(View.GONE);
        GiftViewModels.postGiftEvent(new ComboFinishEvent(item));
    }

    //endregion

    //region render

    public final float cornerRadiusPx;

    /**
     * Draws the unselected card from this.item: lock badge, price text, gift image, left logo and
     * countdown. It then applies the item's state and hands gift and prop ids to the combo view.
     */
    void normalBinding(ItemBase item) {
        Object data = this.item.data;

        // The lock badge is updated only when the room is not interactive, and it shows for any
        // nonzero preview lock status.
        if (lockIconView != null && !RoomUtils.isInteractive(panelHost != null ? panelHost.dataCenter : null)) {
            if (data instanceof GiftInfo) {
                LockInfo lockInfo = ((GiftInfo) data).giftPreviewInfo;
                boolean locked = lockInfo != null && lockInfo.getLockStatus() != 0
                        && !RoomUtils.isInteractive(panelHost != null ? panelHost.dataCenter : null);
                lockIconView.setVisibility(locked ? View.VISIBLE : View.GONE);
            }
        }

        //bind diamond icon
        ImageModel mainIcon = this.item.getDiamondLabel();
        // When the item has no diamond label the icon is hidden, so a recycled cell does not keep
        // the previous gift's icon.
        if (mainIcon == null) {
            diamondLeftIcon.setVisibility(View.GONE);
        } else {
            diamondLeftIcon.setVisibility(View.VISIBLE);
            ImageLoader.showModelWithListener(diamondLeftIcon, mainIcon, new ImageRatioListener(this));
        }

        //region bind left icon
        int diamondCost = getGiftCount();
        String diamondText;
        String contentDesc;
        if (diamondCost > 0) {
            DiamondCost diamond = GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_GIFT_DIALOG_DIAMOND, DiamondCost.getDefault());
            // For example, a price of 5 shows "5 " plus the lower suffix for a flagged gift. An
            // unflagged gift shows "5 " plus the short suffix, while the accessibility text uses
            // the full suffix.
            if (this.item.data instanceof GiftInfo && GiftViewModels.getGiftRepository().resolve(FlagConfig.class).isEnabledFor((GiftInfo) this.item.data)) {
                diamondText = diamondCost + " " + diamond.getLowerDiamondSuffix();
                contentDesc = diamondCost + " " + diamond.getLowerDiamondSuffix();
            } else {
                diamondText = diamondCost + " " + diamond.getDiamondSuffixShort();
                contentDesc = diamondCost + " " + diamond.getDiamondSuffix();
            }
        } else {
            diamondText = ScreenUtils2.getString(R.string.garvinia_live_free);
            contentDesc = diamondText;
        }

        this.diamondText.setText(diamondText);
        this.diamondText.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_base_gift_panel_diamond));
        this.diamondText.requestLayout();

        ImageModel imageModel = getGiftImageModel();
        // With no selected-state dynamic image, the icon comes from panelItem, which bind may have
        // swapped for the buff panel.
        if (imageModel == null) {
            imageModel = panelItem.getIcon();
        }

        boolean interactive = false;
        if (data instanceof GiftInfo) {
            LockInfo lockInfo = ((GiftInfo) data).giftPreviewInfo;
            // The flag passed to bindGift is true only for preview lock status 1 in a
            // non-interactive room.
            interactive = lockInfo != null && lockInfo.getLockStatus() == 1
                    && !RoomUtils.isInteractive(panelHost != null ? panelHost.dataCenter : null);
        }
        Bitmap staticBitmap = this.item.bitmap;
        // A custom bitmap stored on the item by updateDiy is pushed to the send view before
        // bindGift, so a rebind keeps the custom image.
        if (staticBitmap != null) {
            bitmapFlag = 0;
            sendGiftAnimationView.updateGiftImages(imageModel, staticBitmap, false, false);
        }
        sendGiftAnimationView.bindGift(imageModel, contentDesc, ScreenUtils2.getColor3(R.color.garvinia_base_gift_panel_diamond), ScreenUtils2.getString(R.string.garvinia_send_v2), interactive);
        //endregion

        //bind left logo
        if (this.item.getLabelIcon() != null) {
            leftLogo.setVisibility(View.VISIBLE);
            ImageLoader.showModelWithListener(leftLogo, this.item.getLabelIcon(), new ImageScaleListener(this));
        } else {
            leftLogo.setVisibility(View.GONE);
        }

        updateCountDownView();
        if (!this.item.isActive())
            hideGroupGuide();

        if (item.data instanceof GiftInfo) {
            GiftInfo mainGift = (GiftInfo) item.data;
            GiftInfo relatedGift = SubscribeGiftUtils.findRelatedGift(mainGift);

            // When a related subscription gift exists, its image and name replace the card's own.
            if (relatedGift != null) {
                ImageLoader.showModel(iconView, relatedGift.giftImage);
                nameView.setText(relatedGift.giftName);
                StringBuilderHelper.appendAndLog(new StringBuilder().append("show gift id: ").append(mainGift.giftId).append(" relatedid: "), relatedGift.giftId, "CustomSpecialGiftEffects");
            }
        }

        applyPanelState(this.item.state);

        LiveGiftComboViewNew comboView = this.comboView;
        if (comboView != null) {
            // A plain gift uses its own id and clears the prop id to -1, while a prop uses its
            // nested gift's id and its own prop id. Other items keep whatever ids the combo view
            // already had.
            if (item instanceof GiftItem) {
                comboView.setGiftId(item.getId());
                this.comboView.setPropId(-1L);
            } else if (item.data instanceof Prop) {
                Prop prop = (Prop) item.data;
                if (prop != null) {
                    GiftInfo sub = prop.gift;
                    if (sub != null) {
                        comboView.setGiftId(sub.giftId);
                        this.comboView.setPropId(prop.id);
                    }
                }
            }
            this.comboView.setPanel(item);
            // Only non-group panels reset the combo again after setPanel.
            if (!isGroupGiftPanel()) {
                this.comboView.reset();
            }
        }
    }

    // region  group
    public int bitmapFlag = -1;
    /**
     * Both preview counters only increase in applyPanelState, so each kind of preview log is sent
     * at most once for this holder's lifetime.
     */
    public int groupShowCount = 0;
    public int showCount = 0;
    public LottieAnimationView groupGuideView;

    public void setSendText(String text) {
        if (sendGiftAnimationView != null) {
            sendGiftAnimationView.setSendText(text);
        }
    }

    /**
     * Shows at most one label. The priority is an offline countdown, then a prefix image (for the
     * anchor only), then display text, otherwise nothing. The whole path runs only while the
     * scroll-optimize setting is on.
     */
    public final void bindLabelIcon(ItemBase item) {
        if (!(item.data instanceof GiftInfo)
                || !labelEnabled
                || !LiveSettingKeys.LIVE_GIFT_LABEL_AND_TAB_SCROLL_OPTIMIZE.getValue()) {
            labelView.setVisibility(View.GONE);
            return;
        }

        GiftInfo giftInfo = (GiftInfo) item.data;

        // The tip comes from the user's gift state for this gift id, not from the item itself.
        GiftTip giftTip = GiftSendHelper.INSTANCE.getUserGiftState(giftInfo.giftId).getGiftTip();
        if (giftTip == null) {
            labelView.setVisibility(View.GONE);
            avatarLabelLogo.setVisibility(View.GONE);
            return;
        }

        // Default 5dp side padding, which bindLabelPrefixImage widens on the left when an avatar
        // overlaps the label.
        labelView.setPadding(ScreenUtils2.dpToPxInt(5f), 0, ScreenUtils2.dpToPxInt(5f), 0);

        if (giftInfo.giftOfflineTime > 0) {
            bindLabelCountDown(giftInfo);
        } else if (giftTip.getPrefixImage() != null) {
            if (GiftSendHelper.isCurrentUserAnchor()) {
                bindLabelPrefixImage(giftTip);
                bindLabelText(giftTip);
            } else {
                labelView.setVisibility(View.GONE);
                avatarLabelLogo.setVisibility(View.GONE);
            }
        } else if (giftTip.getDisplayText() != null) {
            bindLabelText(giftTip);
        } else {
            labelView.setVisibility(View.GONE);
        }

        // Applies to whichever branch ran, even a hidden label. It requires the label background
        // to be a GradientDrawable and the string to be a color Color.parseColor accepts.
        if (!TextUtils.isEmpty(giftTip.getBackgroundColor())) {
            GradientDrawable drawable = (GradientDrawable) labelView.getBackground();
            drawable.setColor(Color.parseColor(giftTip.getBackgroundColor()));
        }
    }

    private void bindLabelCountDown(GiftInfo giftInfo) {
        // The offline time is in seconds, so 60 becomes 60000 ms. The returned flag sets
        // isAvailable immediately, and the callback dims the card and clears it when the countdown
        // ends.
        isAvailable = labelView.startCountDownMillis(giftInfo.giftOfflineTime * 1000, giftInfo.updateTime, () -> {
            containerView.setAlpha(0.32f);
            isAvailable = false;
            return null;
        });
        labelView.setVisibility(View.VISIBLE);
    }

    private void bindLabelPrefixImage(GiftTip giftTip) {
        ImageModel prefixImage = giftTip.getPrefixImage();
        if (prefixImage != null) {
            ImageLoader.showModelWithDefault(
                    avatarLabelLogo,
                    prefixImage,
                    R.drawable.garvinia_ic_default_head_small);

            // 19dp of left padding leaves room for the avatar drawn over the label's start.
            labelView.setPadding(ScreenUtils2.dpToPxInt(19f), 0, ScreenUtils2.dpToPxInt(5f), 0);
            labelView.setVisibility(View.VISIBLE);
            avatarLabelLogo.setVisibility(View.VISIBLE);
        } else {
            avatarLabelLogo.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
        }
    }

    public final void bindLabelText(GiftTip giftTip) {
        // An empty display text produces an empty spannable, which hides both the label and its
        // avatar.
        Spannable spannable = TextPieceHelper.createSpannable(giftTip.getDisplayText(), "");
        if (TextUtils.isEmpty(spannable)) {
            labelView.setVisibility(View.GONE);
            avatarLabelLogo.setVisibility(View.GONE);
        } else {
            labelView.setText(spannable);
            labelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only for an enabled, rechargeable action item whose guide hint is not yet set and when
     * at least 1 diamond is available.
     */
    public boolean shouldShowGroupGuide() {
        if (!isRechargeable() || !ServiceLocator.getService(IRechargeService.class).rechargeCenter().isDiamondAvailable(1L)
                || LiveSettingKeys2.GROUP_GIFT_GUIDE_HINT.getValue()
                || !enabled) {
            return false;
        }
        return true;
    }
    /**
     * Sets the same hint key that shouldShowGroupGuide checks, so the guide is offered once.
     */
    public void markRechargeTipShown() {
        LiveSettingKeys2.GROUP_GIFT_GUIDE_HINT.setValue(Boolean.TRUE);
    }

    /**
     * Marks the hint before loading the looping Lottie asset, so a repeated call during setup
     * still cannot show the guide twice. The guide is then scheduled to go after 4 seconds.
     */
    public final void showGroupGuide() {
        markRechargeTipShown();
        groupGuideView.setImageAssetsFolder("images");
        groupGuideView.setAnimation("garvinia_gift_group_guide.json");
        groupGuideView.loop(true);
        startGroupGuideDisappearAnimation();
    }

    private void startGroupGuideDisappearAnimation() {
        Observable.timer(4000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver(this));
    }

    /**
     * The view is hidden only while its animation runs; a guide that is not animating keeps its
     * visibility.
     */
    public final void hideGroupGuide() {
        if (guideDisposable != null && !guideDisposable.isDisposed()) {
            guideDisposable.dispose();
        }

        if (groupGuideView != null && groupGuideView.isAnimating()) {
            groupGuideView.cancelAnimation();
            groupGuideView.setVisibility(View.GONE);
        }
    }

    //endregion

    /**
     * 设置card上的倒计时
     */
    public GiftCountDownTextView countDownView;

   /**
    * Subscriptions owned by this holder, cleared on detach.
    */
   public final CompositeDisposable disposables6 = new CompositeDisposable();

    /**
     * Older card countdown, skipped while the scroll-optimize setting is on because bindLabelIcon
     * then runs the label countdown. The two paths never run together.
     */
    public void updateCountDownView() {
        if (LiveSettingKeys.LIVE_GIFT_LABEL_AND_TAB_SCROLL_OPTIMIZE.getValue()) {
            return;
        }

        countDownView.stopCountDown();
        // Starting from available undoes a dim left by the previous item bound to this recycled
        // holder.
        isAvailable = true;
        if (item.data instanceof GiftInfo) {
            GiftInfo giftInfo = (GiftInfo) item.data;
            if (!TextUtils.isEmpty(giftInfo.businessText)) {
                countDownView.setText(giftInfo.businessText);
                countDownView.setVisibility(View.VISIBLE);
            }
            if (giftInfo.giftOfflineTime > 0) {
                // startCountDown 开始倒计时返回是否允许点击
                isAvailable = countDownView.startCountDownMillis(giftInfo.giftOfflineTime * 1000, giftInfo.updateTime, () -> {
                    containerView.setAlpha(0.32f);
                    isAvailable = false;
                    return null;
                });
                countDownView.setVisibility(View.VISIBLE);
            }

            // The view is hidden only when there is neither business text nor an offline time;
            // either one alone keeps it visible.
            if (giftInfo.giftOfflineTime <= 0 && TextUtils.isEmpty(giftInfo.businessText)) {
                countDownView.setVisibility(View.GONE);
            }
        }

        containerView.setAlpha(isAvailable ? 1f : 0.32f);
    }

    /**
     * Despite its name this returns a price: the action item's diamond value, a GiftInfo's
     * diamondCount, or 0 for anything else.
     */
    public int getGiftCount() {
        if (item instanceof GiftPanelActionItem)
            return ((GiftPanelActionItem) item).getDiamond();
        int count = 0;
        if (item.data instanceof GiftInfo)
            count = ((GiftInfo) item.data).diamondCount;
        return count;
    }

    public boolean isRechargeable() {
        return item instanceof GiftPanelActionItem
                && (((GiftPanelActionItem) item).isGiftEnabled());
    }

    public final boolean isGroupGiftPanel() {
        return item instanceof GiftPanelActionItem
                && (((GiftPanelActionItem) item).isSendable());
    }

    /**
     * Hides the card, then loads the first URL of the selected dynamic image with autoplay off.
     * The animated image starts only after the 1.06 scale-up ends. Returns false without changes
     * to the send view when there is no image or URL, and callers then play a fallback animation.
     */
    public final boolean bindGiftImage() {
        containerView.setVisibility(View.GONE);
        boolean boolLockImage = false;
        ImageModel mainIcon = getGiftImageModel();
        if (mainIcon != null && Lists.notEmpty(mainIcon.mUrls)) {
            String url = mainIcon.mUrls.get(0);

            com.facebook.drawee.controller.AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder().setUri(url);
            builder.setAutoPlayAnimations(false);
            com.facebook.drawee.controller.AbstractDraweeController controller = builder.build();
            sendGiftAnimationView.getGiftImage().setController(controller);

            AnimatorListenerAdapter mAnimatorListenerAdapter = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if(sendGiftAnimationView.getGiftImage().getController() != null
                            && sendGiftAnimationView.getGiftImage().getController().getAnimatable() != null) {
                        sendGiftAnimationView.getGiftImage().getController().getAnimatable().start();
                    }

                }
            };

            sendGiftAnimationView.playScaleAnimationWithListener(1.06f, mAnimatorListenerAdapter);
            boolLockImage = true;
        }
        return boolLockImage;
    }

    /**
     * Returns the selected-state dynamic image of a GiftInfo or of a Prop's gift, or null for any
     * other data or a prop without a gift.
     */
    public final ImageModel getGiftImageModel() {
        ImageModel mainIcon = null;
        if (item.data instanceof GiftInfo) {
            mainIcon = ((GiftInfo) item.data).dynamicImgForSelected;
        } else {
            Prop data = item.data instanceof Prop ? (Prop) item.data : null;
            GiftInfo gift = data != null ? data.gift : null;
            mainIcon = gift != null ? gift.dynamicImgForSelected : null;
        }
        return mainIcon;
    }

    /**
     * Acts only when the send view is hidden, so a repeated call does not restart animations. It
     * always ends any visible combo through hideComboAndPost, and returns whether the dynamic
     * image was bound.
     */
    public final boolean showSendAnimation() {
        boolean mainIconResult = false;
        if (sendGiftAnimationView.getVisibility() != View.VISIBLE) {
            sendGiftAnimationView.setVisibility(View.VISIBLE);
            mainIconResult = bindGiftImage();
            if (!mainIconResult) {
                sendGiftAnimationView.playScaleAnimation(1.06f);
                containerView.setVisibility(View.GONE);
            }
            setPanelSelected(this.item.selected);
            hideComboAndPost();
        }
        return mainIconResult;
    }

    /**
     * The item whose icon the card falls back to; normally the bound item, but the buff panel when
     * this holder is the current panel of a buff selection.
     */
    public ItemBase panelItem;

    @Override
    public void bind(ItemBase item) {
        super.bind(item);

        {
            this.panelItem = item;
            if (GiftHelperKt.getCurrentGiftState() instanceof BuffSelectedState) {
                if (((BuffSelectedState) GiftHelperKt.getCurrentGiftState()).getCurPanel() == this.item && ((BuffSelectedState) GiftHelperKt.getCurrentGiftState()).getBuffPanel() != null)
                    this.panelItem = ((BuffSelectedState) GiftHelperKt.getCurrentGiftState()).getBuffPanel();
            }
        }

        // The avatar needs GiftInfo data with a top-right avatar, labels enabled, the
        // scroll-optimize setting off and the host feature enabled; otherwise it is hidden.
        if (item.data instanceof GiftInfo && labelEnabled && !LiveSettingKeys.LIVE_GIFT_LABEL_AND_TAB_SCROLL_OPTIMIZE.getValue() && ((GiftInfo) item.data).topRightAvatar != null
                && this.panelHost.isGiftFeatureEnabled()
        ) {
            ImageLoader.showModelWithDefault(avatarLogo, ((GiftInfo) item.data).topRightAvatar,
                    R.drawable.garvinia_ic_default_head_small);
            avatarLogo.setVisibility(View.VISIBLE);
        } else {
            avatarLogo.setVisibility(View.GONE);
        }

        // GiftLabel 消息绑定
        bindLabelIcon(item);

        if (this.item == null) {
            return;
        }

        normalBinding(item);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Sweep light and its visibility flag are set only after the gift list has synced;
        // otherwise the previous flag is kept.
        if (GiftHelperKt.getGiftListState() instanceof OnSyncFinishState) {
            giftGroupVisible = showSweepLight();
        }
        super.onViewAttachedToWindow(view);

        // Restarts the countdown stopped in onViewDetachedFromWindow and recomputes availability.
        updateCountDownView();
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Stops everything the holder started: the guide, the countdown, the mask animations and
        // the subscriptions in disposables6.
        hideGroupGuide();
        countDownView.stopCountDown();
        iconMaskHelper.stopAnimations();
        disposables6.clear();
    }

    @Override
    public void reportExposure() {
        // Exposure is logged only after sync; the second argument tells GiftInfo items from other
        // items.
        if (GiftHelperKt.getGiftListState() instanceof OnSyncFinishState) {
            if (item.data instanceof GiftInfo) {
                GiftReporter.logGiftShow(item.getId(), true, getLayoutPosition(), giftGroupVisible);
            } else {
                GiftReporter.logGiftShow(item.getId(), false, getLayoutPosition(), giftGroupVisible);
            }
        }
    }

    /**
     * Switches the cell by the enum ordinal of state. The two selection branches rewrite
     * item.state to JUST_SELECTED, the send branches reveal the send view and log a click, and the
     * default shows the idle card. Any non-IDLE state also publishes this position as the selected
     * one.
     */
    public void applyPanelState(ItemBase.State2 state) {
        comboView.reset();
        comboView.setVisibility(View.GONE);
        if (state != ItemBase.State2.IDLE) {
            LiveGiftViewModel viewModel = GiftViewModels.getGiftViewModel();
            if (viewModel != null) {
                viewModel.getCurrentSelectedGiftPosition2().setValue(getLayoutPosition());
            }
        }
        // Marks the cell selected for accessibility first; only the default branch clears it
        // again.
        AccessibilityUtils.setSelectableButtonAccessibility(itemView, "", true, true);
        boolean showAnimation = false;
        switch (state.ordinal()) {
            case 3:
                item.state = ItemBase.State2.JUST_SELECTED;
                boolean result = false;
                // The send view is revealed and animated only on the first apply; while it is
                // visible a repeated apply just logs. The result records whether the dynamic image
                // loaded, for the preview log.
                if (sendGiftAnimationView.getVisibility() != View.VISIBLE) {
                    sendGiftAnimationView.setVisibility(View.VISIBLE);
                    result = bindGiftImage();
                    if (!result) {
                        if (panelHost.isGiftUpdateOptimized()) {
                            sendGiftAnimationView.playPressAnimation();
                        } else {
                            sendGiftAnimationView.playScaleAnimation(1.06f);
                        }
                        containerView.setVisibility(View.GONE);
                    }
                }

                if (shouldShowGroupGuide()) {
                    showGroupGuide();
                }

                // Logs only for an active item that has logged no preview of either kind yet.
                if (item.isActive() && groupShowCount == 0 && showCount == 0) {
                    int pageType = 1;
                    if (GiftHelperKt.getCurrentGiftPage() != null) {
                        pageType = GiftHelperKt.getCurrentGiftPage().pageType;
                    }
                    GiftReporter.logGiftCallPreview(item.data, pageType, getLayoutPosition(), panelHost.dataCenter, panelHost.getCurrentUser(), result);
                    groupShowCount++;
                }
                break;
            case 2:
                item.state = ItemBase.State2.JUST_SELECTED;
                // Same reveal as the branch above, but the fallback without a dynamic image is a
                // shake instead of a scale.
                if (sendGiftAnimationView.getVisibility() != View.VISIBLE) {
                    sendGiftAnimationView.setVisibility(View.VISIBLE);
                    if (!bindGiftImage()) {
                        if (panelHost.isGiftUpdateOptimized()) {
                            sendGiftAnimationView.playPressAnimation();
                        } else {
                            sendGiftAnimationView.playShakeAnimation();
                        }
                        containerView.setVisibility(View.GONE);
                    }
                }

                if (showCount == 0) {
                    int pageType = 1;
                    if (GiftHelperKt.getCurrentGiftPage() != null) {
                        pageType = GiftHelperKt.getCurrentGiftPage().pageType;
                    }
                    GiftReporter.logGiftCallPreview(item.data, pageType, getLayoutPosition(), panelHost.dataCenter, panelHost.getCurrentUser(), false);
                    showCount++;
                }

                break;
            case 1:
            case 4:
                // The value passed to the click log tells whether the dynamic image was shown.
                showAnimation = showSendAnimation();
                if (item != null) {
                    GiftReporter.logGiftClick(
                            ServiceLocator.getService(IRoomService.class).getCurrentRoom(),
                            item.data,
                            getLayoutPosition(),
                            panelHost.dataCenter,
                            panelHost.getCurrentUser(),
                            showAnimation
                    );
                }
                break;
            default:
                // Idle: cancels send animations and shows the plain card again.
                sendGiftAnimationView.setVisibility(View.GONE);
                sendGiftAnimationView.cancelAnimations();
                containerView.setVisibility(View.VISIBLE);
                AccessibilityUtils.setSelectableButtonAccessibility(itemView, "", false, true);
                break;
        }
    }


    public void onComboAnimationEnd() {}

    /**
     * Only group panels with the legacy flag send here. The first combo call has no event, and the
     * second posts a SendGiftEvent carrying the buff panel's count, but only when a current gift
     * item exists.
     */
    public void onLongPressSend() {
        if (isGroupGiftPanel()) {
            if (panelHost.isLegacyGiftEnabled()) {
                comboView.sendCombo(this::onComboAnimationEnd, true, false);
                if (GiftHelperKt.getCurrentGiftItem() != null) {
                    comboView.sendCombo(() -> {
                        GiftViewModels.postGiftEvent(new SendGiftEvent(GiftHelperKt.getCurrentGiftItem(), 1, 3, getSelectedCount()));
                        onComboAnimationEnd();
                    }, true, true);
                }
            }
        }
    }

    /**
     * The count is the view code from the touch handler: 1 from the send view and 2 from the combo
     * view. The final flag of SendGiftEvent is therefore true only for taps on the send view.
     */
    public void sendGiftWithCount(int count) {
        setPanelSelected(false);
        hideGroupGuide();
        if (panelHost.isLegacyGiftEnabled()) {
            onComboAnimationEnd();
            // 特殊礼物、类型2/4或加锁的礼物不展示连击
            boolean excludeCombo = item instanceof GiftPanelActionItem
                    && (item.isSpecial() || (item.data instanceof GiftInfo
                    && (((GiftInfo) item.data).giftType == 4 || ((GiftInfo) item.data).giftType == 2
                    || (((GiftInfo) item.data).giftPreviewInfo != null && ((GiftInfo) item.data).giftPreviewInfo.getLockStatus() != 0))));
            // A combo-eligible item swaps the send view for the combo view and adds one hit, and
            // the combo calls hideComboAndPost when it ends.
            if (!excludeCombo) {
                sendGiftAnimationView.setVisibility(View.GONE);
                comboView.setVisibility(View.VISIBLE);

                comboView.addCombo(this::hideComboAndPost);
            }

            // Stops without sending while tryDownloadGift reports true or no gift is currently
            // selected.
            if (panelHost.tryDownloadGift(integer -> { }, 1) || GiftHelperKt.getCurrentGiftItem() == null) {
                return;
            }

            if (GiftHelperKt.getCurrentGiftItem().data instanceof GiftInfo) {
                GiftInfo giftInfo = (GiftInfo) GiftHelperKt.getCurrentGiftItem().data;
                GiftInfo relatedGift = SubscribeGiftUtils.findRelatedGift(giftInfo);
                // With a related subscription gift, the related item is sent with a count of 0
                // instead of the buff count.
                if (relatedGift != null) {
                    LogUtils.info("CustomSpecialGiftEffects", StringBuilderHelper.newBuilder("send gift id: ").append(giftInfo.giftId).append(" relatedid: ").append(relatedGift.giftId).toString());
                    GiftViewModels.postGiftEvent(new SendGiftEvent(GiftHelperKt.getRelatedGiftItem(), 1, 4, 0, count == 1));
                } else {
                    GiftViewModels.postGiftEvent(
                            new SendGiftEvent(GiftHelperKt.getCurrentGiftItem(), 1, 4, getSelectedCount(), count == 1));
                }
            } else {
                GiftViewModels.postGiftEvent(
                        new SendGiftEvent(GiftHelperKt.getCurrentGiftItem(), 1, 4, getSelectedCount(), count == 1));
            }
        }
    }

    /**
     * Selects only an inactive item that is still available, so tapping an already active gift or
     * an expired one posts nothing.
     */
    public final void sendNormalGift(View view) {
        if (item != null && !item.isActive() && isAvailable) {
            comboView.reset();
            comboView.setVisibility(View.GONE);
            GiftViewModels.postGiftEvent(new SelectGiftEvent(item, ItemBase.State2.NORMAL_SELECTED, false, false));
            if (item.data instanceof GiftInfo) {
                markGiftSelected(((GiftInfo) item.data).giftId);
            }
        }
    }

    /**
     * The buff panel's count during a buff selection, otherwise 0.
     */
    public final int getSelectedCount() {
        if (GiftHelperKt.getCurrentGiftState() instanceof BuffSelectedState) {
            ItemBase item = ((BuffSelectedState) GiftHelperKt.getCurrentGiftState()).getBuffPanel();
            return item != null ? item.getCount() : 0;
        }
        return 0;
    }



    /**
     * Keeps the bitmap on the item so normalBinding can restore it after recycling, and refreshes
     * the send view immediately.
     */
    public void updateDiy(ItemBase item, Bitmap bitmap, int index, boolean anim) {
        item.bitmap = bitmap;
        sendGiftAnimationView.updateGiftImages(item.getIcon(), bitmap, true, anim);
    }

    /**
     * Locks the selected look only for preview lock status 1 in a non-interactive room. Non-gift
     * items are never locked.
     */
    public final void setPanelSelected(boolean selected) {
        boolean lock = false;
        if (this.item.data instanceof GiftInfo) {
            LockInfo lockInfo = ((GiftInfo) this.item.data).giftPreviewInfo;

            lock = lockInfo != null && lockInfo.getLockStatus() == 1
                    && !RoomUtils.isInteractive(panelHost != null ? panelHost.dataCenter : null);
            sendGiftAnimationView.setSelectedState(selected, lock);
        } else {
            sendGiftAnimationView.setSelectedState(selected, false);
        }



        // item.selected is read back by showSendAnimation to restore the same look.
        item.selected = selected;
    }
    //endregion
}
