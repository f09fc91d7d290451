/*
 * A bottom-sheet dialog that wraps any content view in an inflated coordinator layout, whose sheet
 * is driven by a LiveBottomSheetBehavior, and routes closing through its own rules. Each
 * setContentView overload hands the content to createContainer, which builds the sheet, installs
 * the behavior callback, drag policy and slide callback, and wires the outside area and the
 * accessibility dismiss action to cancel(). onStart then expands or collapses the sheet. cancel
 * and dismiss run a bound animator first when one is set and close from its listener, while show
 * and dismiss pair acquire and release calls on LoadingTracker and DialogRegistry. The cancelable
 * and canceledOnTouchOutside flags are shared by the behavior, the accessibility delegate and the
 * touch handling.
 */
package app.live.ui2;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.accessibility.widget.DialogRegistry;
import app.accessibility.widget.LoadingTracker;
import app.live.feature.LiveFeatureFlags;
import live.util.ReflectUtils;

import com.bytedance.android.live.ui.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.widget.LiveBottomSheetBehavior;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * Each method of the outer class first asks PatchProxy whether the call is redirected. When the
 * result reports isSupported, the body is skipped and any return value comes from that result
 * instead. The class is also the WeakHandler's message target, so a dismissal can be posted to the
 * main looper.
 */
public class IndicatorNotifier extends AppCompatDialog implements AnimatorBinder, WeakHandler.IHandler {
    /**
     * Handle passed to each PatchProxy call made by the outer class; the anonymous classes declare
     * and pass their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gates cancel(), is mirrored into behavior.hideable, and decides whether accessibility
     * exposes a dismiss action. setCanceledOnTouchOutside(true) forces it back to true.
     */
    public boolean cancelable;
    /**
     * Read only in createContainer, so it must be set before setContentView to turn dragging off.
     */
    public boolean nonDraggable;
    /**
     * Starts true and is overwritten in onCreate from a config setting read by reflection. While
     * false, the wrapped drag policy refuses dismiss on slide and the wrapped slide callback asks
     * to fully expand.
     */
    public boolean popupServiceEnabled;
    /**
     * Cached answer for isCanceledOnTouchOutside; it is used only once windowAttrsLoaded is true,
     * and before that the theme value replaces it.
     */
    public boolean canceledOnTouchOutside;
    /**
     * Returned by the default dismissCondition; when true, dismiss without an animator posts to
     * the handler instead of closing at once.
     */
    public boolean stateFlag;
    public IndicatorNotifier.SlideCallback slideListener;
    public IndicatorNotifier.BehaviorPolicy dragPolicy;
    public IndicatorNotifier.DismissCondition dismissCondition;
    /**
     * Optional exit animation set through bindAnimator. cancel and dismiss close the dialog from
     * its end or cancel callback, and onDetachedFromWindow drops it.
     */
    public Animator animator;
    /**
     * Receives each slide and state change forwarded by bottomSheetCallback; on the hidden state
     * it hears about it after cancel() has already run.
     */
    public LiveBottomSheetBehavior.BottomSheetCallback externalCallback;
    /**
     * Told with false when cancel() refuses to close, and told the outside-touch setting when a
     * touch with action code 1 lands outside the window.
     */
    public IndicatorNotifier.CancelCallback cancelCallback;
    /**
     * Given visibility 8 just before the dialog closes at the end or cancel of the animator.
     */
    public View animatedView;
    /**
     * Null until createContainer runs. The setters check it, so settings made earlier are stored
     * in fields and copied in when the sheet is built.
     */
    public LiveBottomSheetBehavior<FrameLayout> behavior;
    public boolean collapsedOnStart;
    /**
     * Starts as 484dp converted to pixels. updatePeekHeight may replace it, and createContainer
     * applies it only when collapsedOnStart is set.
     */
    public int peekHeight;
    public FrameLayout bottomSheetLayout;
    public WeakHandler handler;
    /**
     * Set once the theme attribute has been read or setCanceledOnTouchOutside has supplied the
     * value, after which the theme no longer overrides the field.
     */
    public boolean windowAttrsLoaded;
    public LiveBottomSheetBehavior.BottomSheetCallback bottomSheetCallback;

    /**
     * Defaults give a sheet that can be cancelled, including by an outside touch, with a 484dp
     * peek height. Window feature 1 is requested here, before any content is set, because the
     * platform requires features to be requested before setContentView.
     */
    public IndicatorNotifier(Context context, int theme) {
        super(context, theme);
        this.cancelable = true;
        this.nonDraggable = false;
        this.popupServiceEnabled = true;
        this.canceledOnTouchOutside = true;
        this.stateFlag = false;
        this.slideListener = new ActivityBackHandler(this);
        this.dragPolicy = new DelegatingStatus(this);
        // The lambda reads stateFlag each time it is queried, not at construction, so later
        // changes to the field take effect.
        this.dismissCondition = () -> {
            return this.stateFlag;
        };
        this.animator = null;
        this.animatedView = null;
        this.collapsedOnStart = false;
        // Example: on a screen with density 2.0 this gives 968 pixels.
        this.peekHeight = (int) UIUtils.dip2Px(this.getContext(), 484.0F);
        this.bottomSheetLayout = null;
        // Bound to the main looper with this dialog as IHandler; dismiss posts message 1 here, and
        // handleMsg turns it into the base dismiss.
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
        // Internal callback that createContainer installs on the behavior. It closes the dialog
        // when the sheet is hidden and otherwise only forwards to externalCallback.
        this.bottomSheetCallback = new LiveBottomSheetBehavior.BottomSheetCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
                if (!PatchProxy.proxy(new Object[]{bottomSheet, slideOffset}, this, changeQuickRedirect, false, 87182).isSupported) {
                    LiveBottomSheetBehavior.BottomSheetCallback callback = IndicatorNotifier.this.externalCallback;
                    if (callback != null) {
                        callback.onSlide(bottomSheet, slideOffset);
                    }
                }
            }

            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                if (!PatchProxy.proxy(new Object[]{bottomSheet, newState}, this, changeQuickRedirect, false, 87183).isSupported) {
                    // 5 is the hidden state
                    if (5 == newState) {
                        // Going through cancel() means a hidden sheet still obeys the cancelable,
                        // isShowing and outside-touch checks; if they fail, cancelCallback is told
                        // false instead.
                        IndicatorNotifier.this.cancel();
                    }

                    LiveBottomSheetBehavior.BottomSheetCallback callback = IndicatorNotifier.this.externalCallback;
                    if (callback != null) {
                        callback.onStateChanged(bottomSheet, newState);
                    }

                }
            }
        };
        this.supportRequestWindowFeature(1);
    }

    /**
     * Wraps the given policy instead of storing it. Swipe-down and expand also require the
     * caller's canDismissOnSlide, and canDismissOnSlide itself is false while popupServiceEnabled
     * is false. Example: a policy whose canDismissOnSlide is false makes canSwipeDown and
     * canExpand false whatever it returns for them, while canHide passes through unchanged.
     */
    public void setDragPolicy(BehaviorPolicy policy) {
        if (!PatchProxy.proxy(new Object[]{policy}, this, changeQuickRedirect, false, 87210).isSupported) {
            IndicatorNotifier.BehaviorPolicy behaviorPolicy = new IndicatorNotifier.BehaviorPolicy() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean canSwipeDown() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87187);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    } else {
                        return policy.canDismissOnSlide() && policy.canSwipeDown();
                    }
                }

                @Override
                public boolean canHide() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87186);
                    return proxyResult.isSupported ? (Boolean) proxyResult.result : policy.canHide();
                }

                @Override
                public boolean canExpand() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87189);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    } else {
                        return policy.canDismissOnSlide() && policy.canExpand();
                    }
                }

                @Override
                public boolean canDismissOnSlide() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87188);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    } else {
                        // popupServiceEnabled is read on each call, so the value set in onCreate
                        // also applies to policies installed earlier.
                        return policy.canDismissOnSlide() && IndicatorNotifier.this.popupServiceEnabled;
                    }
                }
            };
            // Kept in the field so createContainer can install it later; pushed to the behavior at
            // once when the behavior already exists.
            this.dragPolicy = behaviorPolicy;
            if (this.behavior != null) {
                this.behavior.behaviorPolicy = behaviorPolicy;
            }

        }
    }

    /**
     * Wraps the callback so state changes pass straight through, while shouldFullyExpand becomes
     * true whenever popupServiceEnabled is false, regardless of the callback's answer.
     */
    public void setSlideListener(SlideCallback callback) {
        if (!PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 87212).isSupported) {
            IndicatorNotifier.SlideCallback standardSlideCallback = new IndicatorNotifier.SlideCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onStateChanged(int state) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 87184);
                    return proxyResult.isSupported ? (Boolean) proxyResult.result : callback.onStateChanged(state);
                }

                @Override
                public boolean shouldFullyExpand() {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87185);
                    if (proxyResult.isSupported) {
                        return (Boolean) proxyResult.result;
                    } else {
                        return callback.shouldFullyExpand() || !IndicatorNotifier.this.popupServiceEnabled;
                    }
                }
            };
            this.slideListener = standardSlideCallback;
            if (this.behavior != null) {
                this.behavior.slideCallback = standardSlideCallback;
            }

        }
    }

    /**
     * peekHeight becomes the difference of the two heights, treated as dp. Example:
     * collapsedHeight 600 and unCollapsedHeight 116 give 484dp in pixels. A non-positive
     * unCollapsedHeight keeps the old peekHeight but still sets collapsedOnStart. peekHeight is
     * read only by createContainer, so call this before setContentView; collapsedOnStart is also
     * read by each onStart.
     */
    public void updatePeekHeight(boolean collapsedOnStart, int collapsedHeight, int unCollapsedHeight) {
        if (!PatchProxy.proxy(new Object[]{new Byte(collapsedOnStart ? (byte) 1 : (byte) 0), collapsedHeight, unCollapsedHeight}, this, changeQuickRedirect, false, 87206).isSupported) {
            this.collapsedOnStart = collapsedOnStart;
            if (unCollapsedHeight > 0) {
                this.peekHeight = (int)UIUtils.dip2Px(this.getContext(), (float)(collapsedHeight - unCollapsedHeight));
            }

        }
    }

    /**
     * On the first call, reads windowCloseOnTouchOutside from the context theme, using true when
     * it is absent, and caches it. After setCanceledOnTouchOutside the stored value is returned
     * without reading the theme.
     */
    public boolean isCanceledOnTouchOutside() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87211);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            if (!this.windowAttrsLoaded) {
                TypedArray a = this.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                this.canceledOnTouchOutside = a.getBoolean(0, true);
                // The TypedArray must be recycled after use; the value has already been copied
                // into the field.
                a.recycle();
                this.windowAttrsLoaded = true;
            }

            return this.canceledOnTouchOutside;
        }
    }

    /**
     * Builds the dialog's root: inflates the sheet layout, inflates or takes the content,
     * configures the behavior from the current fields, adds the content to the sheet, and wires
     * the outside click and accessibility dismiss. The returned root, not the content, becomes the
     * dialog's content view.
     */
    public final View createContainer(int layoutResId, View view, ViewGroup.LayoutParams params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutResId, view, params}, this, changeQuickRedirect, false, 87208);
        if (proxyResult.isSupported) {
            return (View)proxyResult.result;
        } else {
            FrameLayout rootView = (FrameLayout)View.inflate(this.getContext(), R.layout.garvinia_design_bottom_sheet_dialog, (ViewGroup)null);
            CoordinatorLayout coordinator = (CoordinatorLayout)rootView.findViewById(R.id.garvinia_coordinator);
            // A resource id is inflated only when no view was passed. Inflating against the
            // coordinator with attach set to false gives the view the layout params from its XML
            // without adding it there.
            if (layoutResId != 0 && view == null) {
                view = this.getLayoutInflater().inflate(layoutResId, coordinator, false);
            }

            this.bottomSheetLayout = (FrameLayout)coordinator.findViewById(R.id.garvinia_design_bottom_sheet);
            // The behavior is looked up from the sheet's layout params, so each call replaces the
            // earlier reference. Settings held in fields are copied into it below.
            this.behavior = LiveBottomSheetBehavior.from(this.bottomSheetLayout);
            this.behavior.callback = this.bottomSheetCallback;
            if (this.nonDraggable) {
                this.behavior.setDraggable(false);
            }

            // A dialog that cannot be cancelled also makes the sheet impossible to hide by
            // dragging.
            this.behavior.hideable = this.cancelable;
            // With collapsedOnStart the sheet may rest at peekHeight; otherwise skipCollapsed
            // makes it pass over the collapsed state.
            if (this.collapsedOnStart) {
                this.behavior.setPeekHeight(this.peekHeight);
                this.behavior.skipCollapsed = false;
            } else {
                this.behavior.skipCollapsed = true;
            }

            if (this.slideListener != null) {
                this.behavior.slideCallback = this.slideListener;
            }

            if (this.dragPolicy != null) {
                this.behavior.behaviorPolicy = this.dragPolicy;
            }

            // Placement order: explicit params win; then the view's own params, copied with
            // gravity 8388693; then the window's width, height and gravity; and otherwise
            // addView's default params.
            if (params == null) {
                if (view.getLayoutParams() != null) {
                    FrameLayout.LayoutParams bottomSheetParams = new FrameLayout.LayoutParams(view.getLayoutParams());
                    bottomSheetParams.gravity = 8388693;
                    this.bottomSheetLayout.addView(view, bottomSheetParams);
                } else if (this.getWindow() != null) {
                    WindowManager.LayoutParams pa = this.getWindow().getAttributes();
                    FrameLayout.LayoutParams bottomSheetParamsx = new FrameLayout.LayoutParams(pa.width, pa.height, pa.gravity);
                    this.bottomSheetLayout.addView(view, bottomSheetParamsx);
                } else {
                    this.bottomSheetLayout.addView(view);
                }
            } else {
                this.bottomSheetLayout.addView(view, params);
            }

            // Clicks on the area outside the sheet go through cancel(), so the cancelable and
            // outside-touch settings still apply.
            View touchOutside = coordinator.findViewById(R.id.garvinia_touch_outside);
            touchOutside.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 87179).isSupported) {
                        IndicatorNotifier.this.cancel();
                    }

                }
            });
            ViewCompat.setAccessibilityDelegate(this.bottomSheetLayout, new AccessibilityDelegateCompat() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    if (!PatchProxy.proxy(new Object[]{host, info}, this, changeQuickRedirect, false, 87180).isSupported) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        // Only a dialog that can be cancelled advertises action 1048576 and marks
                        // itself dismissable. The check runs each time node info is built, so
                        // later setCancelable calls show up.
                        if (IndicatorNotifier.this.cancelable) {
                            info.addAction(1048576);
                            info.setDismissable(true);
                        } else {
                            info.setDismissable(false);
                        }

                    }
                }

                @Override
                public boolean performAccessibilityAction(View host, int action, Bundle args) {
                    PatchProxyResult actionResult = PatchProxy.proxy(new Object[]{host, action, args}, this, changeQuickRedirect, false, 87181);
                    if (actionResult.isSupported) {
                        return (Boolean)actionResult.result;
                    }
                    // 1048576 is the dismiss action
                    if (1048576 == action && IndicatorNotifier.this.cancelable) {
                        // The action is consumed only when cancelable is set; otherwise it falls
                        // through to the default handling.
                        IndicatorNotifier.this.cancel();
                        return true;
                    }
                    return super.performAccessibilityAction(host, action, args);
                }
            });
            // Returns true for each touch that reaches the sheet container, so such touches stop
            // there and do not fall through to the views behind it or to the dialog's
            // onTouchEvent.
            this.bottomSheetLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return true;
                }
            });
            // A second redirect check guards the landscape window-insets step. Without a redirect
            // the flag ends up false, so fitsSystemWindows stays as inflated, and in landscape
            // with the setting on, the feature flag is only notified.
            if (!PatchProxy.proxy(new Object[]{rootView, coordinator}, this, changeQuickRedirect, false, 87204).isSupported) {
                PatchProxyResult landscapeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87196);
                boolean removeFitsSystemWindows;
                if (landscapeResult.isSupported) {
                    removeFitsSystemWindows = (Boolean)landscapeResult.result;
                } else {
                    Context context = this.getContext();
                    // Null-guarded chain: a missing context, resources or configuration counts as
                    // not landscape.
                    boolean landscape = context != null && context.getResources() != null
                            && context.getResources().getConfiguration() != null
                            && context.getResources().getConfiguration().orientation == 2;
                    if (LiveConfigSettingKeys.LIVE_LAND_PANNEL_REMOVE_FITS_SYSTEM_WINDOW.getValue().booleanValue() && landscape) {
                        LiveFeatureFlags.onRemoveFitsSystemWindow();
                    }
                    removeFitsSystemWindows = false;
                }

                if (removeFitsSystemWindows) {
                    rootView.setFitsSystemWindows(false);
                    coordinator.setFitsSystemWindows(false);
                }
            }

            return rootView;
        }
    }

    /**
     * Runs the bound animator before closing, and a call that arrives while the animator runs is
     * ignored. When the dialog cannot be cancelled, is not showing, or is not set to cancel on an
     * outside touch, nothing closes and cancelCallback is told false. The outside-touch check also
     * gates back presses, the hidden state and the accessibility action, since all of these call
     * this method.
     */
    @Override
    public void cancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87209).isSupported) {
            if (this.cancelable && this.isShowing() && this.isCanceledOnTouchOutside()) {
                if (this.animator != null) {
                    if (this.animator.isRunning()) {
                        return;
                    }

                    // Both the end and the cancel of the animation close the dialog, so an
                    // interrupted animation still closes it.
                    this.animator.addListener(new Animator.AnimatorListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onAnimationStart(Animator animator) {
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                            if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 87192).isSupported) {
                                if (IndicatorNotifier.this.animatedView != null) {
                                    IndicatorNotifier.this.animatedView.setVisibility(8);
                                }

                                // Calling the base cancel from the listener avoids re-entering
                                // this override and its animator check.
                                IndicatorNotifier.super.cancel();
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 87193).isSupported) {
                                if (IndicatorNotifier.this.animatedView != null) {
                                    IndicatorNotifier.this.animatedView.setVisibility(8);
                                }

                                IndicatorNotifier.super.cancel();
                            }
                        }
                    });
                    this.animator.start();
                } else {
                    super.cancel();
                }

            } else {
                if (this.cancelCallback != null) {
                    this.cancelCallback.onCancel(false);
                }

            }
        }
    }

    /**
     * Unlike cancel, there is no cancelable check. With a bound animator the dialog animates and
     * then closes. Without one, it closes now or, when dismissCondition says so, posts message 1
     * so handleMsg closes it on a later main-loop turn. On those two paths the release runs here
     * at once; on the animated path it runs in the listener after the close. A call that arrives
     * while the animator runs returns with no close and no release.
     */
    @Override
    public void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87199).isSupported) {
            if (this.animator != null) {
                if (this.animator.isRunning()) {
                    return;
                }

                this.animator.addListener(new Animator.AnimatorListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 87190).isSupported) {
                            if (IndicatorNotifier.this.animatedView != null) {
                                IndicatorNotifier.this.animatedView.setVisibility(8);
                            }

                            // The base dismiss is called directly so this override's animator
                            // check is not re-entered; the release matches the acquire done in
                            // show.
                            IndicatorNotifier.super.dismiss();
                            LoadingTracker.getInstance().release();
                            DialogRegistry.getInstance().release();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 87191).isSupported) {
                            if (IndicatorNotifier.this.animatedView != null) {
                                IndicatorNotifier.this.animatedView.setVisibility(8);
                            }

                            IndicatorNotifier.super.dismiss();
                            LoadingTracker.getInstance().release();
                            DialogRegistry.getInstance().release();
                        }
                    }
                });
                this.animator.start();
            } else {
                if (this.dismissCondition != null && this.dismissCondition.shouldDismiss()) {
                    // Deferring through the handler lets the current main-loop work finish before
                    // the window goes away, while the release below still runs now.
                    this.handler.sendEmptyMessage(1);
                } else {
                    super.dismiss();
                }

                LoadingTracker.getInstance().release();
                DialogRegistry.getInstance().release();
            }

        }
    }

    /**
     * Only message 1, posted by dismiss, is handled. It calls the base dismiss, so neither the
     * animator nor the release runs a second time.
     */
    @Override
    public void handleMsg(Message msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 87217).isSupported) {
            if (1 == msg.what) {
                super.dismiss();
            }

        }
    }

    /**
     * A back press goes through cancel rather than the base handler, so it obeys the cancelable
     * and outside-touch settings and reports refusals to cancelCallback.
     */
    @Override
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87207).isSupported) {
            this.cancel();
        }
    }

    /**
     * After the base creation, reads LIVE_POPUP_SERVICE_ENABLE by reflection. Any failure,
     * including a null value being unboxed, is swallowed, and popupServiceEnabled keeps its
     * current value.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 87194).isSupported) {
            super.onCreate(savedInstanceState);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87220).isSupported) {
                try {
                    Class klass = Class.forName("com.bytedance.android.livesdk.config.LiveConfigSettingKeys");
                    Object settingField = klass.getField("LIVE_POPUP_SERVICE_ENABLE").get((Object)null);
                    this.popupServiceEnabled = (Boolean)ReflectUtils.invokeMethod(settingField, "getValue");
                } catch (Throwable ignored) {
                }
            }

        }
    }

    /**
     * Listeners are removed before cancel, so cancelling the animator here does not fire the
     * closing listeners. The animator is then dropped, and later cancel and dismiss calls close
     * directly.
     */
    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87219).isSupported) {
            super.onDetachedFromWindow();
            if (this.animator != null) {
                this.animator.removeAllListeners();
                this.animator.cancel();
                this.animator = null;
            }

        }
    }

    /**
     * Each start expands the sheet and then, when collapsedOnStart is set, moves it to collapsed.
     * Nothing happens if no setContentView call has built the behavior.
     */
    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87195).isSupported) {
            super.onStart();
            if (this.behavior != null) {
                // 3 is expanded, 4 is collapsed
                this.behavior.setState(3);
                if (this.collapsedOnStart) {
                    this.behavior.setState(4);
                }
            }

        }
    }

    /**
     * Only when a cancelCallback exists and the action code is 1, the point is tested against the
     * decor view grown by the window touch slop on each side, and a point outside is reported.
     * Example: with a slop of 16 and a decor 1080 wide, x of -10 counts as inside and x of 1100 as
     * outside. The event always goes on to the base handler afterward.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 87197);
        boolean handled;
        if (proxyResult.isSupported) {
            handled = (Boolean)proxyResult.result;
        } else {
            if (this.cancelCallback != null && 1 == event.getAction()) {
                boolean hide = true;
                Context context = this.getContext();
                PatchProxyResult outsideResult = PatchProxy.proxy(new Object[]{context, event}, this, changeQuickRedirect, false, 87205);
                int x;
                int y;
                if (outsideResult.isSupported) {
                    hide = (Boolean)outsideResult.result;
                } else {
                    x = (int)event.getX();
                    y = (int)event.getY();
                    int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
                    // With no window there is nothing to test against, so hide stays true.
                    if (this.getWindow() != null) {
                        View decorView = this.getWindow().getDecorView();
                        if (x >= -slop && y >= -slop && x <= decorView.getWidth() + slop && y <= decorView.getHeight() + slop) {
                            hide = false;
                        }
                    }
                }

                if (hide) {
                    // Only the callback is notified here; the dialog itself is not closed by this
                    // step.
                    this.cancelCallback.onCancel(this.isCanceledOnTouchOutside());
                }
            }

            handled = super.onTouchEvent(event);
        }

        return handled;
    }

    /**
     * Replaces both references. Bind before cancel or dismiss for them to use the animation.
     */
    @Override
    public void bindAnimator(Animator animator, View animatedView) {
        this.animator = animator;
        this.animatedView = animatedView;
    }

    /**
     * The base flag is always updated. The field and behavior.hideable change only when the value
     * differs, and the behavior only if it is already built; otherwise createContainer copies the
     * field.
     */
    @Override
    public void setCancelable(boolean cancelable) {
        if (!PatchProxy.proxy(new Object[]{new Byte(cancelable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 87214).isSupported) {
            super.setCancelable(cancelable);
            if (this.cancelable != cancelable) {
                this.cancelable = cancelable;
                if (this.behavior != null) {
                    this.behavior.hideable = cancelable;
                }

            }
        }
    }

    /**
     * Turning outside cancel on also makes the dialog cancelable. Setting windowAttrsLoaded keeps
     * isCanceledOnTouchOutside from overwriting this value with the theme attribute.
     */
    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (!PatchProxy.proxy(new Object[]{new Byte(cancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 87203).isSupported) {
            super.setCanceledOnTouchOutside(cancel);
            if (cancel && !this.cancelable) {
                this.cancelable = true;
            }

            this.canceledOnTouchOutside = cancel;
            this.windowAttrsLoaded = true;
        }
    }

    /**
     * Each setContentView overload wraps the content through createContainer, so the field-based
     * settings must be made before this call to reach the behavior when it is built.
     */
    @Override
    public void setContentView(int layoutResId) {
        if (!PatchProxy.proxy(new Object[]{layoutResId}, this, changeQuickRedirect, false, 87198).isSupported) {
            super.setContentView(this.createContainer(layoutResId, (View)null, (ViewGroup.LayoutParams)null));
        }
    }

    /**
     * The acquire calls follow the base show and are matched by the release calls in dismiss.
     */
    @Override
    public void show() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87215).isSupported) {
            super.show();
            LoadingTracker.getInstance().acquire();
            DialogRegistry.getInstance().acquire();
        }
    }

    /**
     * Negation of popupServiceEnabled, which stays true until onCreate reads the setting.
     */
    public boolean isPopupDisabled() {
        return !this.popupServiceEnabled;
    }

    public boolean isPopupDisabledCheck() {
        return !this.popupServiceEnabled;
    }

    @Override
    public void setContentView(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 87218).isSupported) {
            super.setContentView(this.createContainer(0, view, (ViewGroup.LayoutParams)null));
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (!PatchProxy.proxy(new Object[]{view, params}, this, changeQuickRedirect, false, 87216).isSupported) {
            super.setContentView(this.createContainer(0, view, params));
        }
    }

    /**
     * The flag carries the outside-touch setting when called from onTouchEvent, and false when
     * called from a refused cancel.
     */
    public interface CancelCallback {
        void onCancel(boolean canceledOnTouchOutside);
    }

    /** What the sheet may do on a drag; a policy overrides only what it restricts. */
    public interface BehaviorPolicy {
        /**
         * The defaults allow everything. setDragPolicy wraps any policy so that its answers are
         * combined with canDismissOnSlide and popupServiceEnabled.
         */
        default boolean canSwipeDown() {
            return true;
        }

        default boolean canHide() {
            return true;
        }

        default boolean canExpand() {
            return true;
        }

        default boolean canDismissOnSlide() {
            return true;
        }
    }

    /** Hears the sheet's state changes; a callback overrides only what it handles. */
    public interface SlideCallback {
        /** True when the callback handled the new state; by default it is not handled. */
        default boolean onStateChanged(int state) {
            return false;
        }

        /**
         * The wrapper installed by setSlideListener still turns this true while
         * popupServiceEnabled is false.
         */
        default boolean shouldFullyExpand() {
            return false;
        }
    }

    /**
     * Queried only by dismiss on the path without an animator; true defers the close through the
     * handler.
     */
    public interface DismissCondition {
        boolean shouldDismiss();
    }

}
