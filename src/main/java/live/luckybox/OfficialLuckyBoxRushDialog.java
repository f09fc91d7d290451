/*
 * Runs the lucky-box rush dialog for one box, using a countdown state and message handed over by
 * an OfficialLuckyBoxPresenter. onCreate binds the views and, from the box message, picks one
 * starting screen: the rushed result, the failed screen, a loading screen that asks the presenter
 * for the result, a live countdown with a progress bar, or the ready rush button. A tap on the
 * rush button calls presenter.rush, and the reply moves the dialog to showRushed or
 * showRushFailed. From either of those screens the see-others button loads the list of users who
 * rushed. rushState, the views, the two animators and one CompositeDisposable are shared by all
 * methods and torn down in onDetachedFromWindow.
 */
package live.luckybox;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.profit.impl.R;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager;
import com.bytedance.android.livesdk.official.red.OfficialFontTextView;
import com.bytedance.android.livesdk.widget.RedEnvelopeProgressBar;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.chatroom.proto.GiftBoxResult;
import app.live.chatroom.proto.GiftBoxTexts;
import app.prefs.LiveSettingKeys2;
import app.user.model.UserService2;
import app.user.model.GiftViewModelManager;
import app.live.message.LuckyBoxMessage2;
import live.network.NetworkException;
import app.logging.LogUtils;
import app.common.util.ScreenUtils2;
import app.common.util.ImageLoader;
import app.common.util.ErrorToaster;
import app.core.ServiceLocator;
import app.common.util.rx.AutoDisposeHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Map;

public class OfficialLuckyBoxRushDialog extends Dialog implements View.OnClickListener {
    /**
     * Every method first passes its arguments and a numeric id to PatchProxy with this field; when
     * the result reports isSupported, the method returns at once (with the proxy's result where it
     * has one) and its own body does not run. Some blocks inside methods are guarded the same way,
     * and then only that block is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Activity activity;
    /**
     * onCreate dismisses the dialog when this is null or has no message or meta, and later methods
     * read boxData.message without a null check, so they depend on onCreate having passed those
     * checks.
     */
    public OfficialLuckyBoxPresenter.CountdownState boxData;
    /**
     * Holds every subscription the dialog starts (rush, result fetch, rushed list, countdown), so
     * onDetachedFromWindow can dispose them all with one clear call.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public ImageView rushButton;
    public View seeOthersButton;
    public ViewGroup rushContainer;
    public View listFetchFailed;
    public TextView rushFailed;
    public boolean attached;
    public int rushState = 0;              // 0 = pending, 1 = rushed, 2 = failed/already rushed
    public ViewGroup listContainer;
    public View listFetchProgress;
    public RecyclerView rushedList;

    public OfficialLuckyBoxPresenter presenter;
    public boolean isPortrait;
    public OfficialFontTextView description;
    public OfficialFontTextView description2;
    public TextView rushedDescription;
    public OfficialFontTextView bottomTip;
    public TextView rushedWalletDescription;
    public HSImageView adImage;
    public TextView nameView;
    public View leftDivider;
    public View rightDivider;
    public ViewGroup descriptionContainer;
    public RedEnvelopeProgressBar progressBar;
    public OfficialFontTextView countDown;
    public ViewGroup rootLayout;
    /**
     * Moves progressBar from the already elapsed percentage to 100 over the seconds left in the
     * countdown; resetRush and detach cancel it.
     */
    public android.animation.ObjectAnimator progressAnimator;
    /**
     * Spins rushButton about its Y axis while a rush request is pending; only stopRotation cancels
     * it.
     */
    public android.animation.ObjectAnimator rotationAnimator;

    /**
     * The context is cast to Activity, so it must be one, and the data center must hold a Boolean
     * under "data_is_portrait" because the value is unboxed directly; a missing value throws a
     * NullPointerException here.
     */
    public OfficialLuckyBoxRushDialog(Context context, OfficialLuckyBoxPresenter.CountdownState countdownState, OfficialLuckyBoxPresenter presenter, DataCenter dataCenter) {
        super(context, R.style.garvinia_RedEnvelopeDialogStyle);
        this.activity = (Activity) context;
        this.boxData = countdownState;
        this.presenter = presenter;
        this.isPortrait = ((Boolean) dataCenter.get("data_is_portrait")).booleanValue();
    }

    public final void adjustAdImageMargin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82082).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.adImage.getLayoutParams();
        // Only FrameLayout params are changed; under any other parent type the ad image keeps its
        // margins. Both the rushed and the failed screens call this to set a 77dp bottom margin.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) layoutParams).bottomMargin = ScreenUtils2.dpToPxInt(77.0f);
            this.adImage.setLayoutParams(layoutParams);
        }
    }

    public final void setRushBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82077).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.rootLayout.getLayoutParams();
        // A fixed 383dp height and the rushed background are shared by showRushed, showRushFailed
        // and the loading screen in onCreate.
        layoutParams.height = ScreenUtils2.dpToPxInt(383.0f);
        this.rootLayout.setLayoutParams(layoutParams);
        this.rootLayout.setBackgroundResource(R.drawable.garvinia_bg_official_dialog_red_envelope_rushed);
    }

    public final void stopRotation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82067).isSupported) {
            return;
        }
        android.animation.ObjectAnimator objectAnimator = this.rotationAnimator;
        // Does nothing when no rotation was ever started or it has already stopped.
        if (objectAnimator == null || !objectAnimator.isRunning()) {
            return;
        }
        // The angle is reset before cancel, because cancel leaves the view at the angle the
        // animation had reached, for example half turned at 180 degrees.
        this.rushButton.setRotationY(0.0f);
        this.rotationAnimator.cancel();
    }

    public final boolean isFinalRush() {
        // True only when the message has unpackType 1; a null message counts as false. The answer
        // selects the final-variant strings in showRushFailed and showRushed and hides the bottom
        // tip in showRushedList.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82068);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        LuckyBoxMessage2 message2 = this.boxData.message;
        if (message2 == null) {
            return false;
        }
        return message2.unpackType == 1;
    }

    public void onRushError(Throwable th) {
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 82063).isSupported) {
            return;
        }
        // A 503 status is taken to mean the rush is closed. The box id is stored as closed in the
        // LUCKY_BOX_RUSH_CLOSED map, so a later onCreate for the same box goes straight to
        // showRushFailed, and the presenter state is cleared.
        if ((th instanceof NetworkException) && ((NetworkException) th).statusCode == 503) {
            LiveSettingKeys2.LUCKY_BOX_RUSH_CLOSED.getValue().put(this.boxData.message.id, true);
            showRushFailed();
            this.presenter.clearState();
        }
        LogUtils.errorThrowable("OfficialLuckyBoxRushDialog", th);
        // On every error the button gets its idle image back, stops spinning and gets its listener
        // again; after a 503 rushState is 2, so onClick ignores any further taps.
        this.rushButton.setImageResource(R.drawable.garvinia_ic_official_red_envelope_rush);
        stopRotation();
        this.rushButton.setOnClickListener(this);
    }

    /**
     * Switches to the list of users who rushed and loads it; the see-others button calls this, and
     * so does the list failure view as a retry.
     */
    public final void showRushedList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82061).isSupported) {
            return;
        }
        // The container and its spinner are shown, and any earlier failure message hidden, before
        // the request starts.
        this.listFetchFailed.setVisibility(4);
        this.listContainer.setVisibility(0);
        this.listFetchProgress.setVisibility(0);
        this.rootLayout.setBackgroundResource(R.drawable.garvinia_bg_official_dialog_red_envelope_rush_list);
        this.nameView.setText(ScreenUtils2.getString(R.string.garvinia_official_red_envelope_see_others));
        // When this guard is supported, only the hiding and restyling below is skipped; the list
        // fetch still runs.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82083).isSupported) {
            this.adImage.setVisibility(8);
            this.seeOthersButton.setVisibility(4);
            this.rushFailed.setVisibility(8);
            if (isFinalRush()) {
                this.bottomTip.setVisibility(8);
            }
            this.description.setVisibility(8);
            this.description2.setVisibility(8);
            this.rushedDescription.setVisibility(8);
            this.rushedWalletDescription.setVisibility(8);
            // The list screen uses the normal, not the rushed, colours for the name and both
            // dividers.
            setRushedStyle(false);
            ViewGroup.LayoutParams layoutParams = this.descriptionContainer.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).topMargin = ScreenUtils2.dpToPxInt(-9.0f);
                this.descriptionContainer.setLayoutParams(layoutParams);
            }
        }
        CompositeDisposable compositeDisposable = this.disposables;
        OfficialLuckyBoxPresenter presenter = this.presenter;
        // Kept in disposables so a reply arriving after detach is disposed and never touches the
        // views.
        compositeDisposable.add(presenter.fetchRushedList(this.boxData).subscribe(result -> {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 82065).isSupported) {
                return;
            }
            this.listFetchProgress.setVisibility(4);
            this.listFetchFailed.setVisibility(4);
            this.rushedList.setVisibility(0);
            // Orientation 1 with reverse false gives a vertical, top-to-bottom list.
            SSLinearLayoutManager sSLinearLayoutManager = new SSLinearLayoutManager(getContext(), 1, false);
            this.rushedList.setLayoutManager(sSLinearLayoutManager);
            // With no list in the response the RecyclerView stays visible without an adapter, so
            // it shows nothing.
            if (result.data.rushedList != null) {
                this.rushedList.setAdapter(new LuckyBoxListAdapter(getContext(), result.data.rushedList));
            }
        }, th -> {
            if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 82066).isSupported) {
                return;
            }
            LogUtils.errorThrowable("OfficialLuckyBoxRushDialog", th);
            // On failure the spinner and list are hidden and the failure view becomes clickable;
            // onClick sends that click back to showRushedList for another try.
            this.listFetchProgress.setVisibility(4);
            this.rushedList.setVisibility(4);
            this.listFetchFailed.setVisibility(0);
            this.listFetchFailed.setOnClickListener(this);
        }));
    }

    public final void setRushedStyle(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 82071).isSupported) {
            return;
        }
        // true picks the rushed colours and false the normal ones; both branches set the same
        // three views, so switching either way leaves no old colour behind.
        if (z) {
            this.nameView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_official_red_envelope_name_rushed_color));
            this.leftDivider.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_official_red_envelope_divider_rushed_color));
            this.rightDivider.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_official_red_envelope_divider_rushed_color));
            return;
        }
        this.nameView.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_official_red_envelope_name_color));
        this.leftDivider.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_official_red_envelope_divider_color));
        this.rightDivider.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_official_red_envelope_divider_color));
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82058).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 82074).isSupported) {
            return;
        }
        // Dispatches on view id among the rush button, the see-others button and the list failure
        // view; clicks from any other view do nothing.
        int id = view.getId();
        if (this.rushButton.getId() == id) {
            // A rush starts only while rushState is 0. States 1 and 2 turn the tap into a no-op,
            // and this also covers taps that reach the listener onRushError restores.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82078).isSupported && getContext() != null && this.rushState != 2 && this.rushState != 1) {
                if (ServiceLocator.getService(IUserService.class).user().isLogin()) {
                    this.rushButton.setImageResource(R.drawable.garvinia_ic_official_red_envelope_rush_user);
                    // Each 2-second cycle turns from 0 to 360 degrees and back to 0, and repeat
                    // mode RESTART with count INFINITE keeps it going until stopRotation.
                    this.rotationAnimator = ObjectAnimator.ofFloat(this.rushButton, "rotationY", 0.0f, 360.0f, 0.0f);
                    this.rotationAnimator.setDuration(2000L);
                    this.rotationAnimator.setRepeatMode(1);
                    this.rotationAnimator.setRepeatCount(-1);
                    this.rotationAnimator.start();
                    // The listener is removed so extra taps cannot send a second rush while the
                    // first is pending; onRushError sets it again.
                    this.rushButton.setOnClickListener(null);
                    this.disposables.add(this.presenter.rush(this.boxData).subscribe(boxResult -> {
                        if (PatchProxy.proxy(new Object[]{boxResult}, this, changeQuickRedirect, false, 82080).isSupported) {
                            return;
                        }
                        stopRotation();
                        // showRushed reads boxData.message.boxState, not boxResult, and changes
                        // nothing when that field is null.
                        if (boxResult.data.succeed) {
                            showRushed();
                        } else {
                            showRushFailed();
                        }
                    }, this::onRushError));
                } else {
                    // When this guard is supported, onClick returns without starting the login
                    // flow.
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82085).isSupported) {
                        return;
                    }
                    // With no logged-in user, the user service loads the current user with a
                    // request built from these fields, and the subscription is tied to rootLayout
                    // through AutoDisposeHelper; this branch does not call presenter.rush itself.
                    UserService2 user = ServiceLocator.getService(IUserService.class).user();
                    GiftViewModelManager.ProfileDataBuilder builder = GiftViewModelManager.newBuilder();
                    builder.key = ScreenUtils2.getString(R.string.garvinia_login_dialog_red_envelope);
                    builder.level = 5;
                    builder.label = "official_room";
                    builder.note = "red_envelope";
                    builder.tag = "live";
                    user.loadCurrentUser(this.activity, builder.build()).as(AutoDisposeHelper.bind(this.rootLayout)).subscribe(new DisposableCollector(this));
                }
            }
        } else if (this.seeOthersButton.getId() == id) {
            this.presenter.trackSeeOthers();
            showRushedList();
        } else if (this.listFetchFailed.getId() == id) {
            showRushedList();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 82059).isSupported) {
            return;
        }
        super.onCreate(bundle);
        Window window = getWindow();
        // With no window there is nothing to show content in, so the dialog dismisses itself.
        if (window == null) {
            dismiss();
            return;
        }
        // Feature 1 is FEATURE_NO_TITLE, and the framework only accepts it before setContentView.
        window.requestFeature(1);
        setContentView(R.layout.garvinia_dialog_official_magic_box_rush);
        ViewGroup viewGroup = (ViewGroup) findViewById(R.id.root_layout);
        this.rootLayout = viewGroup;
        if (!this.isPortrait) {
            // landscape: shrink the dialog content
            viewGroup.post(() -> {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82084).isSupported) {
                    return;
                }
                this.rootLayout.setScaleX(0.64f);
                this.rootLayout.setScaleY(0.64f);
            });
        }
        // Gravity 17 is CENTER, and -2 by -2 makes the window WRAP_CONTENT on both sides.
        window.getAttributes().gravity = 17;
        window.setLayout(-2, -2);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.nameView = (TextView) findViewById(R.id.tv_name);
        ViewGroup viewGroup2 = (ViewGroup) findViewById(R.id.fl_rush);
        this.rushContainer = viewGroup2;
        this.progressBar = (RedEnvelopeProgressBar) viewGroup2.findViewById(R.id.progress_bar);
        this.countDown = (OfficialFontTextView) this.rushContainer.findViewById(R.id.tv_count_down);
        this.rushButton = (ImageView) this.rushContainer.findViewById(R.id.rush);
        ViewGroup viewGroup3 = (ViewGroup) findViewById(R.id.list_container);
        this.listContainer = viewGroup3;
        this.rushedList = (RecyclerView) viewGroup3.findViewById(R.id.rushed_list);
        this.listFetchProgress = this.listContainer.findViewById(R.id.list_fetch_progress);
        this.listFetchFailed = this.listContainer.findViewById(R.id.list_fetch_failed);
        this.description = (OfficialFontTextView) findViewById(R.id.tv_description);
        this.description2 = (OfficialFontTextView) findViewById(R.id.tv_description_2);
        this.rushFailed = (TextView) findViewById(R.id.tv_rush_failed);
        this.bottomTip = (OfficialFontTextView) findViewById(R.id.tv_bottom_tip);
        this.seeOthersButton = findViewById(R.id.fl_see_others);
        this.rushedDescription = (TextView) findViewById(R.id.tv_rushed_description);
        this.rushedWalletDescription = (TextView) findViewById(R.id.tv_rushed_wallet_description);
        this.adImage = (HSImageView) findViewById(R.id.img_ad);
        this.leftDivider = findViewById(R.id.divider_left);
        this.rightDivider = findViewById(R.id.divider_right);
        this.descriptionContainer = (ViewGroup) findViewById(R.id.fl_description);
        // Only these two listeners are set here; listFetchFailed gets its listener only after a
        // list fetch fails.
        this.seeOthersButton.setOnClickListener(this);
        this.rushButton.setOnClickListener(this);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82062).isSupported) {
            OfficialLuckyBoxPresenter.CountdownState countdownState = this.boxData;
            if (countdownState == null) {
                dismiss();
            } else {
                LuckyBoxMessage2 message2 = countdownState.message;
                if (message2 != null && message2.meta != null) {
                    GiftBoxTexts giftBoxTexts = this.boxData.message.meta;
                    Observable<Integer> observable = this.boxData.rushCountdown;
                    GiftBoxResult giftBoxResult = this.boxData.message.boxState;
                    // Title, both descriptions and the bottom tip are filled from meta before any
                    // state is chosen, so the branches below only change visibility and override
                    // some text.
                    this.nameView.setText(giftBoxTexts.titleDesc);
                    this.description.setTextWithNumber(giftBoxTexts.beforeUnpackDesc);
                    this.description2.setTextWithNumber(giftBoxTexts.contentAmountDesc);
                    this.bottomTip.setTextWithNumber(giftBoxTexts.contentCountDesc);
                    if (giftBoxTexts.adImage != null) {
                        ImageLoader.displayModel(this.adImage, giftBoxTexts.adImage);
                    }
                    // States are tested in this order: a stored box result, then a 503 close
                    // recorded on this device, then boxStatus 1 or unpackType 1, then a missing
                    // countdown, then the live countdown.
                    if (giftBoxResult != null) {
                        showRushed();
                    } else {
                        Map<Long, Boolean> map = LiveSettingKeys2.LUCKY_BOX_RUSH_CLOSED.getValue();
                        // The size and null checks come before booleanValue so a missing entry is
                        // never unboxed.
                        if (map.size() > 0 && map.get(this.boxData.message.id) != null && map.get(this.boxData.message.id).booleanValue()) {
                            showRushFailed();
                        } else if (this.boxData.message.boxStatus == 1 || this.boxData.message.unpackType == 1) {
                            // A loading line replaces the rush controls and descriptions while the
                            // result is fetched.
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82076).isSupported) {
                                setRushedStyle(true);
                                setRushBackground();
                                this.description.setVisibility(8);
                                this.description2.setVisibility(8);
                                this.rushContainer.setVisibility(8);
                                this.rushFailed.setVisibility(0);
                                this.rushFailed.setText(R.string.garvinia_official_red_envelope_rush_loading);
                            }
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82064).isSupported) {
                                this.disposables.add(this.presenter.fetchRushedResult(this.boxData).subscribe(boxResult -> {
                                    if (PatchProxy.proxy(new Object[]{boxResult}, this, changeQuickRedirect, false, 82087).isSupported) {
                                        return;
                                    }
                                    // A successful fetch leads to showRushed or showRushFailed; on
                                    // an error it logs and shows a toast, and the loading line
                                    // stays.
                                    if (boxResult.data.succeed) {
                                        showRushed();
                                    } else {
                                        showRushFailed();
                                    }
                                }, th -> {
                                    if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 82073).isSupported) {
                                        return;
                                    }
                                    LogUtils.errorThrowable("OfficialLuckyBoxRushDialog", th);
                                    ErrorToaster.showError(getContext(), th);
                                }));
                            }
                        } else if (observable == null) {
                            // No countdown stream means the box can be rushed now, so resetRush
                            // shows the button.
                            resetRush();
                        } else {
                            this.progressBar.setVisibility(0);
                            this.countDown.setVisibility(0);
                            int remainingSeconds = (int) this.presenter.remainingSeconds(this.boxData.message);
                            // A negative remaining time is clamped to 0, so the progress animation
                            // gets no negative duration.
                            if (remainingSeconds < 0) {
                                remainingSeconds = 0;
                            }
                            int i2 = this.boxData.message.delayTime;
                            // Progress is the elapsed share of delayTime as a whole percent, using
                            // integer division. With delayTime 60 and 15 seconds left, (60 - 15) *
                            // 100 / 60 = 75, so the bar starts at 75 and animates to 100 over
                            // 15000 ms.
                            int i3 = (i2 - remainingSeconds) * 100 / i2;
                            this.progressBar.setProgress(i3);
                            this.progressAnimator = ObjectAnimator.ofInt(this.progressBar, "progress", i3, 100);
                            this.progressAnimator.setInterpolator(new LinearInterpolator());
                            this.progressAnimator.addListener(new CloseAnimationListener(this));
                            this.progressAnimator.setDuration(remainingSeconds * 1000);
                            this.progressAnimator.start();
                            // Shows the starting value at once rather than waiting for the first
                            // value from the stream.
                            updateCountDown(remainingSeconds);
                            // Each value from the stream redraws the countdown; at 0, resetRush
                            // hides the bar and countdown and cancels the progress animation.
                            this.disposables.add(observable.subscribe(num -> {
                                if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 82075).isSupported) {
                                    return;
                                }
                                updateCountDown(num);
                                if (num.intValue() == 0) {
                                    resetRush();
                                }
                            }, th -> {
                                if (PatchProxy.proxy(new Object[]{th}, null, changeQuickRedirect, true, 82069).isSupported) {
                                    return;
                                }
                                LogUtils.errorThrowable("OfficialLuckyBoxRushDialog", th);
                            }));
                        }
                    }
                } else {
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82086).isSupported) {
            return;
        }
        // Stops both animators and disposes every subscription, so no callback runs against views
        // that are off screen; clear, unlike dispose, leaves the container able to take new
        // subscriptions.
        this.attached = false;
        stopRotation();
        android.animation.ObjectAnimator objectAnimator = this.progressAnimator;
        if (objectAnimator != null && objectAnimator.isRunning()) {
            this.progressAnimator.cancel();
        }
        this.disposables.clear();
        super.onDetachedFromWindow();
    }

    public final void resetRush() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82081).isSupported) {
            return;
        }
        // Returns to the ready state and shows the rush button; this runs when there is no
        // countdown stream or the countdown reaches 0.
        this.rushState = 0;
        android.animation.ObjectAnimator objectAnimator = this.progressAnimator;
        if (objectAnimator != null && objectAnimator.isRunning()) {
            this.progressAnimator.cancel();
        }
        this.countDown.setVisibility(8);
        this.progressBar.setVisibility(8);
        this.rushButton.setVisibility(0);
    }

    public final void showRushFailed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82070).isSupported) {
            return;
        }
        // State 2 makes onClick refuse further rushes.
        this.rushState = 2;
        if (!isFinalRush()) {
            this.rushFailed.setText(R.string.garvinia_red_envelope_rush_failed);
        } else {
            this.rushFailed.setText(R.string.garvinia_official_red_envelope_final_rush_failed);
        }
        // The rush controls and every description give way to the failure line, styled and laid
        // out like the rushed screen, with the see-others button offered.
        this.rushContainer.setVisibility(8);
        this.rushFailed.setVisibility(0);
        this.description.setVisibility(8);
        this.description2.setVisibility(8);
        this.rushedDescription.setVisibility(8);
        this.rushedWalletDescription.setVisibility(8);
        setRushedStyle(true);
        setRushBackground();
        adjustAdImageMargin();
        // The bottom tip shows failUnpackDesc when meta has a non-empty one and is hidden
        // otherwise.
        if (this.boxData.message.meta == null || TextUtils.isEmpty(this.boxData.message.meta.failUnpackDesc)) {
            this.bottomTip.setVisibility(8);
        } else {
            this.bottomTip.setTextWithNumber(this.boxData.message.meta.failUnpackDesc);
        }
        this.seeOthersButton.setVisibility(0);
    }

    public final void showRushed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82079).isSupported) {
            return;
        }
        GiftBoxResult giftBoxResult = this.boxData.message.boxState;
        // Without a stored box result nothing changes, not even rushState.
        if (giftBoxResult == null) {
            return;
        }
        adjustAdImageMargin();
        setRushedStyle(true);
        this.rushState = 1;
        this.rushFailed.setVisibility(8);
        this.rushedDescription.setVisibility(0);
        this.rushedWalletDescription.setVisibility(0);
        this.listFetchFailed.setVisibility(8);
        this.seeOthersButton.setVisibility(0);
        this.rushContainer.setVisibility(8);
        this.description.setVisibility(0);
        this.description2.setVisibility(8);
        setRushBackground();
        if (isFinalRush()) {
            this.rushedDescription.setText(R.string.garvinia_official_red_envelope_final_rushed_description);
        } else {
            this.rushedDescription.setText(R.string.garvinia_official_red_envelope_rushed_description);
        }
        if (giftBoxResult.succeed) {
            int i = giftBoxResult.diamondCount;
            int i2 = giftBoxResult.cashCount;
            SpannableString spannableString = new SpannableString("");
            // The diamond text is built first; a positive cashCount replaces it with the cash
            // text, so only one amount is shown. With both counts at 0 the description gets an
            // empty string.
            if (i > 0) {
                spannableString = new SpannableString(getContext().getString(R.string.garvinia_official_red_envelope_rushed_diamond_count, String.valueOf(i)));
            }
            // cash amount is in cents
            if (i2 > 0) {
                // The pattern keeps one or two decimals with grouping: 1234 gives "12.34", 500
                // gives "5.0", and 123456 gives "1,234.56".
                spannableString = new SpannableString(getContext().getString(R.string.garvinia_official_red_envelope_rushed_cash_count, new DecimalFormat("###,##0.0#").format(BigDecimal.valueOf(i2 / 100.0d))));
            }
            int dip2Px = (int) UIUtils.dip2Px(getContext(), 39.0f);
            // When meta is null the bottom tip keeps the text onCreate gave it.
            if (this.boxData.message.meta != null) {
                if (!TextUtils.isEmpty(this.boxData.message.meta.successUnpackDesc)) {
                    this.bottomTip.setTextWithNumber(this.boxData.message.meta.successUnpackDesc);
                } else {
                    this.bottomTip.setVisibility(8);
                }
            }
            this.description.setTextWithNumber(spannableString.toString());
            this.description.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_official_red_envelope_rushed_color));
        } else {
            // A result with succeed false goes to showRushFailed, which overrides the visibility
            // set above, for example hiding rushedDescription again.
            showRushFailed();
        }
        this.rushedList.setVisibility(4);
    }

    public final void updateCountDown(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 82060).isSupported) {
            return;
        }
        // Up to 60 seconds the countdown shows the seconds at 32sp. Above 60, whole minutes from
        // integer division go into the open-in-future string, so 150 seconds shows 2. Text size is
        // only set in the first branch, so values above 60 keep the view's current size.
        if (i <= 60) {
            this.countDown.setTextSize(1, 32.0f);
            this.countDown.setTextWithNumber(String.valueOf(i));
            return;
        }
        OfficialFontTextView officialFontTextView = this.countDown;
        officialFontTextView.setTextWithNumber(officialFontTextView.getContext().getString(R.string.garvinia_red_envelope_open_in_future, String.valueOf(i / 60)));
    }
}
