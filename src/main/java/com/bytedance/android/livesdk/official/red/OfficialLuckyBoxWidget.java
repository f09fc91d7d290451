/*
 * Shows an official lucky-box banner in a live room, drawn from the boxState of an
 * OfficialLuckyBoxPresenter, which is a CountdownState holding the current message and its
 * countdown streams. onInit builds the presenter and finds the child views. onBind looks up the
 * short-term icon manager and attaches this widget to the presenter. refreshView redraws from
 * boxState: hidden, an opened badge, a one-time enlarged sliding entrance, or the rush and
 * countdown states handled by updateRushView. A click logs events, then starts a login flow or
 * opens the rush dialog through showBoxState. onReleaseData saves the last message, stops
 * animators and subscriptions, and restores the container's layout.
 */
package com.bytedance.android.livesdk.official.red;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.live.profit.impl.R;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.indicator.shortterm.IconReporter;
import app.live.banner.WidgetUtils;
import app.live.chatroom.proto.GiftBoxTexts;
import live.luckybox.OfficialLuckyBoxPresenter;
import live.luckybox.OfficialLuckyBoxPresenter.CountdownState;
import live.luckybox.OfficialLuckyBoxPresenter.LuckyBoxView;
import live.luckybox.OfficialLuckyBoxRushDialog;
import live.luckybox.LuckyBoxAnimListener;
import app.prefs.LiveSettingKeys2;
import app.user.model.GiftViewModelManager;
import app.user.model.UserService2;
import app.ui.util.TimeFormatter;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import live.search.params.AnalyticsExtra;
import app.live.message.LuckyBoxMessage2;
import app.common.util.ResUtil;
import app.common.util.ToastUtils;
import app.common.util.rx.AutoDisposeHelper;
import app.common.util.rx.Loader;
import com.bytedance.ies.sdk.widgets.DataCenter;
import app.core.ServiceLocator;
import app.feature.icon.IconManager;
import app.feature.icon.ShortTermIcon;
import app.live.model3.LuckyBoxConfig;
import app.logging.LogUtils;
import live.util2.LiveUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the presenter's LuckyBoxView and handles clicks on its own content view and dismissals
 * of the rush dialog. Each method guarded by PatchProxy returns at once when the proxy reports the
 * call as supported.
 */
public class OfficialLuckyBoxWidget extends LiveRecyclableWidget implements LuckyBoxView, DialogInterface.OnDismissListener, View.OnClickListener {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onInit; its boxState is read on every refresh, click and release.
     */
    public OfficialLuckyBoxPresenter luckyBoxManager;
    public OfficialFontTextView countDownText;
    public OfficialFontTextView descriptionText;
    public View rushView;
    public View userView;
    /**
     * Set in showBoxState and cleared in onDismiss, so onReleaseData dismisses only a dialog that
     * is still open.
     */
    public OfficialLuckyBoxRushDialog dialog;
    /**
     * Looked up on each bind and may be null; redEnvelopeIndicator is added to it while a message
     * exists and removed when the message goes away or on release.
     */
    public IconManager indicatorManager;
    public ShortTermIcon redEnvelopeIndicator;
    /**
     * countDownDisposable follows the rush countdown and rushCountDisposable the envelope
     * countdown; both are disposed before each refresh, so only the newest subscriptions write
     * into countDownText.
     */
    public Disposable countDownDisposable;
    public Disposable rushCountDisposable;
    public Disposable loginDisposable;

    /**
     * Built lazily once and then reused. translationAnimator drives the entrance slide, while the
     * two hide animators are only ended here; endAnimator accepts them being null.
     */
    public AnimatorSet shakeAnimatorSet;
    public ObjectAnimator translationAnimator;
    public AnimatorSet hideAnimatorSet;
    public ObjectAnimator hideAnimator;


    /**
     * Container position and margins captured before the entrance moves it. Zero means not yet
     * captured, and onReleaseData resets them to zero.
     */
    public float originalX = 0f;
    public float originalY = 0f;
    public int originalLeftMargin = 0;
    public int originalTopMargin = 0;

    /**
     * Set once the enlarged entrance is applied. It suppresses updateRushView and the shake, and
     * tells onReleaseData to restore the container; in this class it is cleared only in
     * onReleaseData.
     */
    public boolean movedToCorner = false;
    /**
     * Set when an unpackType 1 message is refreshed before its box opens; while it is true a click
     * shows a toast instead of the dialog.
     */
    public boolean isFinalRush = false;

    /**
     * Static entry point to endAnimator for callers that hold a widget reference rather than being
     * the widget.
     */
    public static void stopAnimatorOf(OfficialLuckyBoxWidget widget,
        Animator animator) {
        if (PatchProxy.proxy(new Object[]{widget, animator}, null, changeQuickRedirect, true, 82113).isSupported) {
            return;
        }
        widget.endAnimator(animator);
    }

    public final void endAnimator(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 82105).isSupported) {
            return;
        }
        // Listeners are removed before end() because end() fires onAnimationEnd callbacks, such as
        // the entrance's LuckyBoxAnimListener, which should not run on a forced stop.
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
        }
    }

    @Override
    public void onInit(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 82107).isSupported) {
            return;
        }
        this.luckyBoxManager = new OfficialLuckyBoxPresenter();
        this.countDownText = (OfficialFontTextView)this.contentView.findViewById(R.id.tv_count_down);
        this.descriptionText = (OfficialFontTextView)this.contentView.findViewById(R.id.tv_description);
        this.rushView = this.contentView.findViewById(R.id.rush);
        this.userView = this.contentView.findViewById(R.id.user);


        // The whole banner is the click target; onClick decides between login and the dialog.
        this.contentView.setOnClickListener(this);
    }

    @Override
    public void onBind(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 82108).isSupported) {
            return;
        }
        this.indicatorManager = ServiceLocator.getService(IRoomService.class)
            .getShortTermIndicatorManager(this.dataCenter);
        // refreshView later passes contentView to a ShortTermIcon added to this manager, and an
        // Android View can have only one parent, so the view is detached first.
        if (this.indicatorManager != null && this.contentView.getParent() != null) {
            ViewGroup viewGroup = (ViewGroup)this.contentView.getParent();
            viewGroup.removeView(this.contentView);
        }

        // The value is unused; only the unboxing is performed.
        ((Boolean)this.dataCenter.get("data_is_anchor")).booleanValue();


        // refreshView reads indicatorManager, so the manager is looked up before this view is
        // attached to the presenter.
        this.luckyBoxManager.attachView(this);
    }

    @Override
    public void onReleaseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82109).isSupported) {
            return;
        }
        // The current message is stored in the DataCenter before the presenter is destroyed, so it
        // outlives the teardown of this recyclable widget.
        CountdownState countdownState = this.luckyBoxManager.boxState;
        if (countdownState != null) {
            this.dataCenter.put("official_lucky_box_message", countdownState.message);
        }

        this.luckyBoxManager.onDestroy();

        // Dismissing triggers onDismiss, which clears the dialog field.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        this.contentView.setVisibility(View.GONE);
        endAnimator(shakeAnimatorSet);
        endAnimator(translationAnimator);
        endAnimator(hideAnimatorSet);
        endAnimator(hideAnimator);
        // The entrance listener is removed above, so the container is put back to its captured
        // margins, normal size and no translation here.
        if (movedToCorner) {
            ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams)this.containerView.getLayoutParams();
            containerParams.leftMargin = originalLeftMargin;
            containerParams.topMargin = originalTopMargin;
            this.containerView.setLayoutParams(containerParams);
            this.containerView.setScaleX(1f);
            this.containerView.setScaleY(1f);
            this.containerView.setTranslationX(0f);
            this.containerView.setTranslationY(0f);
        }
        // Resetting these fields to zero makes the next entrance capture the container's original
        // position again.
        movedToCorner = false;
        isFinalRush = false;
        originalX = 0f;
        originalY = 0f;
        originalLeftMargin = 0;
        originalTopMargin = 0;

        this.disposeQuietly(this.countDownDisposable);
        this.disposeQuietly(this.rushCountDisposable);
        this.disposeQuietly(this.loginDisposable);

        // The icon is removed and both references are cleared, so a rebind looks the manager up
        // again and starts without an icon.
        if (this.indicatorManager != null && this.redEnvelopeIndicator != null) {
            this.indicatorManager.removeIcon(this.redEnvelopeIndicator);
        }

        this.indicatorManager = null;
        this.redEnvelopeIndicator = null;
    }

    public final void disposeQuietly(Disposable disposable) {
        if (PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 82097).isSupported) {
            return;
        }
        // Accepts null, since a subscription field stays null until its countdown is first
        // subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_view_official_lucky_box_banner;
    }

    @Override
    public void refreshView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82112).isSupported) {
            return;
        }

        this.disposeQuietly(this.countDownDisposable);
        this.disposeQuietly(this.rushCountDisposable);
        endAnimator(shakeAnimatorSet);

        CountdownState countdownState = this.luckyBoxManager.boxState;
        LuckyBoxMessage2 message = countdownState == null ? null : countdownState.message;
        // Keeps the short-term icon in step with the message: one is added when a message appears
        // and none exists, and it is removed when the message is gone. The null check prevents
        // duplicate adds.
        if (this.indicatorManager != null) {
            if (message == null) {
                if (this.redEnvelopeIndicator != null) {
                    this.indicatorManager.removeIcon(this.redEnvelopeIndicator);
                    this.redEnvelopeIndicator = null;
                }
            } else if (this.redEnvelopeIndicator == null) {
                // Built with the official interactive lucky-box type id and contentView as the
                // icon's view; 0L and "" are passed exactly as shown.
                this.redEnvelopeIndicator = new ShortTermIcon(LuckyBoxConfig.LuckyBoxType.OfficialInteractiveLuckyBox.typeId, this.contentView, 0L, "");
                this.indicatorManager.addIcon(this.redEnvelopeIndicator);
            }
        }

        if (message == null) {
            this.contentView.setVisibility(View.GONE);
            return;
        }

        this.contentView.setVisibility(View.VISIBLE);
        Map<Long, Boolean> officialRedEnvelopeMap = LiveSettingKeys2.OFFICIAL_RED_ENVELOPE_MAP.getValue();
        // The settings map is keyed by message id. For example, with {42: true} a message with id
        // 42 shows the opened badge whatever its status, while a missing or false entry falls
        // through.
        if (officialRedEnvelopeMap.size() > 0 && officialRedEnvelopeMap.get(message.id) != null && officialRedEnvelopeMap.get(message.id).booleanValue()) {
            this.rushView.setBackgroundResource(R.drawable.garvinia_ic_official_red_envelope_rush_user);
            this.countDownText.setVisibility(View.VISIBLE);
            this.countDownText.setText(R.string.garvinia_garvinia_red_envelope_opened);
        } else if (message.boxStatus != 1 && message.boxState == null) {

            // Marks a final-rush box; updateRushView clears the flag once the rush countdown is
            // absent.
            if (message.unpackType == 1) {
                isFinalRush = true;
            }

            // expired false means this message object has not yet shown the entrance; it is set to
            // true below, so the entrance runs once per message.
            if (!message.expired) {
                // Enlarged entrance that slides in once per box.
                if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 82100).isSupported) {
                    movedToCorner = true;
                    // Captures only while either coordinate is still zero. After a release both
                    // are zero, so the next entrance recaptures; a container sitting exactly at x
                    // or y 0 is recaptured on every entrance.
                    if (originalX == 0.0f || originalY == 0.0f) {
                        originalX = this.containerView.getX();
                        originalY = this.containerView.getY();

                        ViewGroup.MarginLayoutParams originalParams = (ViewGroup.MarginLayoutParams)this.containerView.getLayoutParams();
                        this.originalLeftMargin = originalParams.leftMargin;
                        this.originalTopMargin = originalParams.topMargin;
                    }

                    message.expired = true;

                    // Earlier entrance and hide animations are ended with their listeners removed,
                    // so their callbacks cannot interfere with the new entrance.
                    endAnimator(translationAnimator);
                    endAnimator(hideAnimatorSet);
                    endAnimator(hideAnimator);

                    this.userView.setVisibility(View.VISIBLE);
                    this.userView.setBackgroundResource(R.drawable.garvinia_ic_official_red_envelope_rush_user);
                    this.rushView.setVisibility(View.GONE);
                    this.countDownText.setVisibility(View.GONE);
                    this.descriptionText.setVisibility(View.VISIBLE);

                    GiftBoxTexts meta = message.meta;
                    if (meta != null) {
                        // With no meta, the description keeps whatever text it had before.
                        this.descriptionText.setTextWithNumber(meta.animationDesc);
                    }

                    ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams)this.containerView.getLayoutParams();
                    // Moves the container to 30 dp from the left and 74 dp from the top, converted
                    // to pixels through margins.
                    containerParams.topMargin = ResUtil.dpToPxInt(74f);
                    containerParams.leftMargin = ResUtil.dpToPxInt(30f);
                    this.containerView.setLayoutParams(containerParams);

                    this.containerView.setScaleX(2.142857f);
                    this.containerView.setScaleY(2.162162f);

                    // Translations are zeroed first, so the animator's end value, read from
                    // getTranslationX just below, is 0.
                    this.containerView.setTranslationY(0f);
                    this.containerView.setTranslationX(0f);

                    // Slides translationX from -137 px to 0 over 330 ms. The listener receives
                    // this widget, and endAnimator strips it before any forced end.
                    this.translationAnimator = ObjectAnimator.ofFloat(this.containerView, "translationX", new float[]{-137f, this.containerView.getTranslationX()});
                    this.translationAnimator.setDuration(330L);
                    this.translationAnimator.addListener(new LuckyBoxAnimListener(this));
                    this.translationAnimator.start();
                }
            }

            // After an entrance, movedToCorner stays true, so the rush view is not updated on this
            // refresh or on later ones.
            if (!movedToCorner) {
                updateRushView(countdownState);
            }
        } else {
            this.countDownText.setVisibility(View.VISIBLE);
            this.rushView.setBackgroundResource(R.drawable.garvinia_ic_official_red_envelope_rush_user);
            this.countDownText.setText(R.string.garvinia_garvinia_red_envelope_opened);
        }
    }

    /**
     * With no rushCountdown it shows either the opened or the rush state, shakes once per message
     * and follows envelopeCountdown; with a rushCountdown it shows the user view counting down.
     */
    public final void updateRushView(CountdownState countdownState) {
        if (PatchProxy.proxy(new Object[]{countdownState}, this, changeQuickRedirect, false, 82110).isSupported) {
            return;
        }

        if (countdownState == null) {
            return;
        }

        if (countdownState.rushCountdown == null) {
            // A final-rush box with no rush countdown shows the opened badge and clears
            // isFinalRush, so clicks open the dialog again. It stops both countdowns and returns
            // before the shake and the envelope countdown.
            if (countdownState.message.unpackType == 1) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82101).isSupported) {
                    isFinalRush = false;

                    this.descriptionText.setVisibility(View.GONE);
                    this.countDownText.setText(R.string.garvinia_garvinia_red_envelope_opened);
                    this.rushView.setVisibility(View.VISIBLE);
                    this.userView.setVisibility(View.GONE);
                    this.countDownText.setVisibility(View.VISIBLE);
                    this.rushView.setBackgroundResource(R.drawable.garvinia_ic_official_red_envelope_rush_user);

                    disposeQuietly(this.countDownDisposable);
                    disposeQuietly(this.rushCountDisposable);
                }
                return;
            } else if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82103).isSupported) {
                this.descriptionText.setVisibility(View.GONE);
                this.rushView.setBackgroundResource(R.drawable.garvinia_ic_official_red_envelope_rush);
                this.rushView.setVisibility(View.VISIBLE);
                this.userView.setVisibility(View.GONE);
                this.countDownText.setVisibility(View.GONE);

                disposeQuietly(this.countDownDisposable);
                disposeQuietly(this.rushCountDisposable);
            }


            // The animating flag on the message keeps the shake to once per message; it is set
            // even when the shake is skipped because of movedToCorner.
            if (!countdownState.message.animating) {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82111).isSupported
                    && !movedToCorner) {
                    View animatedView = this.contentView.findViewById(R.id.bg_red_envelope_banner);
                    endAnimator(shakeAnimatorSet);

                    // The inflated shake and its clone both target the banner background; the
                    // clone starts 1000 ms after the first one ends.
                    if (shakeAnimatorSet == null) {
                        shakeAnimatorSet = new AnimatorSet();

                        Animator shakeAnimatorSequent1 = AnimatorInflater.loadAnimator(context, R.animator.garvinia_red_envelope_shake);
                        Animator shakeAnimatorSequent2 = shakeAnimatorSequent1.clone();

                        shakeAnimatorSequent1.setTarget(animatedView);
                        shakeAnimatorSequent2.setTarget(animatedView);
                        shakeAnimatorSequent2.setStartDelay(1000L);

                        shakeAnimatorSet.playSequentially(shakeAnimatorSequent1, shakeAnimatorSequent2);
                    }

                    shakeAnimatorSet.start();
                }

                countdownState.message.animating = true;
            }

            // Each emitted number of seconds is formatted by TimeFormatter. autoDispose ties the
            // stream to the widget's lifecycle, and the kept disposable lets refreshView stop it
            // sooner.
            if (countdownState.envelopeCountdown != null) {
                this.countDownText.setVisibility(View.VISIBLE);
                this.rushCountDisposable = countdownState.envelopeCountdown.as(autoDispose())
                    .subscribe(integer -> {
                        if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 82115).isSupported) {
                            return;
                        }
                        countDownText.setTextWithNumber(TimeFormatter.format(
                            integer.intValue()));
                    }, throwable -> {
                        if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 82096).isSupported) {
                            return;
                        }
                        // In RxJava an error ends the stream, so the text stops updating after
                        // this log.
                        LogUtils.errorThrowable("OfficialLuckyBoxWidget", throwable);
                    });
            }
        } else {
            // The first text comes from presenter.remainingSeconds, so the countdown is not blank
            // before the first emission.
            this.descriptionText.setVisibility(View.GONE);
            this.rushView.setVisibility(View.GONE);
            this.userView.setVisibility(View.VISIBLE);
            this.countDownText.setVisibility(View.VISIBLE);
            this.countDownText.setTextWithNumber(
                TimeFormatter.format(this.luckyBoxManager.remainingSeconds(countdownState.message)));


            this.countDownDisposable = (countdownState.rushCountdown.as(autoDispose())).subscribe(integer -> {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 82106).isSupported) {
                    return;
                }
                // At 60 seconds or fewer the background switches to the one-minute image, so 61
                // keeps it and 60 switches; this subscription never switches it back.
                if (integer <= 60) {
                    userView.setBackgroundResource(R.drawable.garvinia_ic_official_red_envelope_rush_one_minute);
                }
                countDownText.setTextWithNumber(
                    TimeFormatter.format(
                        integer.intValue()));
            }, throwable -> {
                if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 82102).isSupported) {
                    return;
                }
                LogUtils.errorThrowable("OfficialLuckyBoxWidget", throwable);
            });
        }
    }

    /** Deprecated in LiveWidgetHost; this widget loads nothing through a loader. */
    public <T> Loader<T> createLoader() {
        return null;
    }

    public Context getContext() {
        return context;
    }

    public DataCenter getDataCenter() {
        return dataCenter;
    }

    public String getLogTag() {
        return "OfficialLuckyBoxWidget";
    }

    public String getWidgetName() {
        return WidgetUtils.getClassName(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 82099).isSupported) {
            return;
        }

        OfficialLuckyBoxPresenter presenter = this.luckyBoxManager;
        // This guard uses the presenter's own redirect; it logs red_envelope_icon_click with the
        // current user id.
        if (!PatchProxy.proxy(new Object[0], presenter, OfficialLuckyBoxPresenter.changeQuickRedirect, false, 82031).isSupported) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", String.valueOf(ServiceLocator.getService(IUserService.class).user().getCurrentUserId()));
            EventTracker.getInstance().sendLog("red_envelope_icon_click", params, new EventParams(), new AnalyticsExtra(), Room.class);
        }
        if (this.indicatorManager != null && this.redEnvelopeIndicator != null) {
            // The icon's position in the manager is reported along with the click.
            int index = this.indicatorManager.indexOf(this.redEnvelopeIndicator);
            IconReporter.reportIconClick(this.redEnvelopeIndicator, index);
        }

        // subscribe() below takes no handlers, so finishing the login does not open the dialog
        // from here; the user has to click again.
        if (!ServiceLocator.getService(IUserService.class).user().isLogin()) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82114).isSupported) {
                UserService2 user = ServiceLocator.getService(IUserService.class).user();
                Context context = this.context;
                GiftViewModelManager.ProfileDataBuilder builder = GiftViewModelManager.newBuilder();
                builder.key = ResUtil.getString(R.string.garvinia_login_dialog_red_envelope);
                builder.level = 5;
                builder.label = "official_room";
                builder.note = "red_envelope";
                builder.tag = "live";

                // Bound to contentView's lifecycle and also kept so that onReleaseData can dispose
                // it.
                this.loginDisposable = user.loadCurrentUser(context, builder.build())
                    .as(AutoDisposeHelper.bind(this.contentView))
                    .subscribe();
            }
        } else {
            // A logged-in user gets the dialog for the presenter's current state.
            showBoxState(this.luckyBoxManager.boxState);
        }
    }

    @Override
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public void showError(Throwable t) {
        WidgetUtils.logError(this, t);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only dismissal of the rush dialog clears the field.
        if (dialog instanceof OfficialLuckyBoxRushDialog) {
            this.dialog = null;
        }

    }

    @Override
    public void showBoxState(CountdownState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 82098).isSupported) {
            return;
        }

        // Null state or null message shows nothing.
        if (state == null) {
            return;
        }

        LuckyBoxMessage2 message = state.message;
        if (message == null) {
            return;
        }

        // During a final rush a toast replaces the dialog; isFinalRush is set in refreshView.
        if (message.unpackType == 1 && isFinalRush) {
            ToastUtils.showResToast(R.string.garvinia_official_red_envelope_final_rush_count);
            return;
        }

        this.dialog = new OfficialLuckyBoxRushDialog(this.context, state, this.luckyBoxManager, this.dataCenter);
        // This widget is the dismiss listener, so onDismiss clears the field when the dialog
        // closes.
        this.dialog.setOnDismissListener(this);
        this.dialog.show();

        // The show event is logged after the dialog opens. It uses the presenter's boxState rather
        // than the argument and sends the user id, box_id and the presenter's logExtra.
        OfficialLuckyBoxPresenter presenter = this.luckyBoxManager;
        CountdownState currentState = presenter.boxState;
        if (currentState != null) {
            LuckyBoxMessage2 shownMessage = currentState.message;
            if (!PatchProxy.proxy(new Object[]{shownMessage}, presenter, OfficialLuckyBoxPresenter.changeQuickRedirect, false, 82048).isSupported && shownMessage != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", String.valueOf(ServiceLocator.getService(IUserService.class).user().getCurrentUserId()));
                EventTracker tracker = LiveUtils.putLongAndGetTracker(shownMessage.id, params, "box_id");
                EventParams eventParams = new EventParams();
                eventParams.putAll(presenter.logExtra);
                tracker.sendLog("red_envelope_show", params, eventParams, new AnalyticsExtra(), Room.class);
            }
        }
    }
}
