/*
 * Hosts a hybrid page (an H5 browser, LYNX content or a panel controller) inside a dialog fragment
 * whose size, gravity, corners, mask and close icons come from the LynxPopParams parcel in its
 * arguments. onCreate parses those parameters and the url's query flags, registers the fragment
 * with WebViewManager and PathTracker, then rewrites hybridParams in place through
 * applyScreenLayout, applyLayoutSizing and applyDefaultLayout. onCreateDialog and onCreateView
 * read the resulting values to configure the window and to build, commit and wire the child
 * fragment. onActivityCreated applies the layout and subscribes to EventBus. Bridge calls arrive
 * through onPageEvent, events go back through sendJsEvent, and onDestroy undoes the registrations.
 */
package app.hybrid.debugconsole;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.browser.webview.config.LiveHybridSettingKeys;
import com.bytedance.android.live.browser.webview.view.RoundRectWebView;
import com.bytedance.android.live.core.setting.SettingKey;
import com.bytedance.android.live.hybrid.impl.R;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.service.ILiveVideoFloatWindowService;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.widget.LoadingTracker;
import app.accessibility.widget.PathTracker;
import app.live.room.LiveRoomViewModel;
import app.live.fans.widget.RectProvider;
import app.ui.util.DeviceUtils;
import app.ui.util.ScreenUtil;
import app.live.feature.LiveFeatureFlags;
import app.live.ui2.AnimatorBinder;
import app.live.ui2.LiveBottomSheetDialog;
import app.live.ui2.SheetCallbackForwarder;
import app.live.ui2.SheetDialog;
import app.live.ui2.ToggleForwarder;
import app.events.EventBus;
import app.live.hybrid3.AnalyticsReporter;
import app.live.hybrid3.BrowserListener;
import app.live.hybrid3.JsBridgeService;
import app.live.hybrid3.LynxService;
import app.live.hybrid3.TouchSpeedCheckable;
import app.live.hybrid3.WebViewManager;
import app.bridge.jsb.JsEventSender;
import app.bridge.jsb.JsbHost;
import app.chat.event.DismissEvent;
import app.chat.event.SetPullDownCloseEvent;
import app.chat.event.SetPullDownHeightEvent;
import app.chat.event.TokenHolder;
import live.jsb.panel.GiftPanelHandler;
import app.lynx.dialog.LynxRankDialog;
import live.jsb.panel.PanelVisibilityHandler;
import app.bridge.handler.ControlBridgeFactory;
import app.bridge.handler.SetLiveMethod;
import app.live.share.ShareHandler;
import app.logging.LogUtils;
import app.common.util.LocalTestUtils;
import app.common.util.MainThread;
import app.common.util.ScreenUtils2;
import app.common.util.rx.RxTransformers;
import app.common.util.rx.AutoDisposeHelper;
import app.hybrid.open.HybridOpener;
import app.hybrid.model2.HybridConfig;
import app.hybrid.model2.HybridParams;
import app.hybrid.model2.HybridType;
import app.hybrid.model2.HybridUiType;
import app.hybrid.model2.PopupGraType;
import hybrid.params.factory.HybridParamsFactory;
import app.uri.params.UriParamHelper;
import app.hybrid.param3.CommonHybridParam;
import app.hybrid.param3.LynxPopParams;
import app.hybrid.param3.LynxHybridParam;
import app.core.ServiceLocator;
import app.live.room3.LiveServiceProvider;
import app.ui.callback.PlaybackCallback;
import app.overlay.ui.Popup;
import hybrid.view.contract.HybridContract;
import hybrid.bridge.JsEventData;
import jsbridge.permission.BaseHybridHandler;
import live.util2.LiveUtils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public class WebDialogFragment extends BaseConsoleFragment
        implements session.PanelEventListener, JsEventSender, session.PanelHost, PlaybackCallback, HybridContract, Popup.PopupHost, ConsoleActions, LynxRankDialog {

    /**
     * Redirect handle read by the PatchProxy.proxy calls below. When a call reports isSupported,
     * the enclosing method returns at once, or returns the redirected result, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static entry point for code that holds only the fragment. It forwards the status code to
     * sendHalfFullStatus, which wraps it in an H5_halfFullStatusChange event for the page.
     */
    public static void notifyHalfFullStatus(WebDialogFragment fragment, int i) {
        if (PatchProxy.proxy(new Object[]{fragment, Integer.valueOf(i)}, null, changeQuickRedirect, true, 7106).isSupported) {
            return;
        }
        fragment.sendHalfFullStatus(i);
    }

    /**
     * Shows through the base class first and only then acquires LoadingTracker and posts a
     * TokenHolder carrying the current url. show2 does the same steps in the opposite order, and
     * onDismiss performs the matching release.
     */
    @Override
    public void showSafely(FragmentManager fragmentManager, String str) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, str}, this, changeQuickRedirect, false, 7099).isSupported) {
            return;
        }
        super.showSafely(fragmentManager, str);
        LoadingTracker.getInstance().acquire();
        EventBus.getInstance().post(new TokenHolder(url));

    }


    /**
     * Nothing is queued for later delivery, so callers get null.
     */
    @Override
    public JsEventData getPendingJsEvent() {
        return null;
    }

    /**
     * Handed on to each LivePanelController built in onCreateView.
     */
    public AnalyticsReporter analyticsReporter;

    /**
     * Wall-clock time of onCreateView. onPageStarted logs the gap from here to the page start.
     */
    public long createTime;

    /**
     * Set by onPageStarted. onRetry logs the time elapsed since it.
     */
    public long pageStartTime;

    /**
     * Optional hook invoked at the end of onPageEvent, after the built-in bridge methods have been
     * registered on the same JsbHost.
     */
    public Function1<? super JsbHost, Unit> onJsBridgeInit = null;

    /**
     * Runs at the very end of onDestroy, after the WebViewManager and PathTracker entries have
     * been removed. Merely dismissing the dialog does not run it.
     */
    public Function0<Unit> onDismissCallback;

    /**
     * The web_browser_fragment container that receives the child fragment. onCreateView sets its
     * margins, applyDialogLayout sets its pixel size, and the open animator targets it.
     */
    public View webBrowserView;

    /**
     * Picked in onCreateView from closeIconPosition and possibly swapped for the right-hand icon.
     * It is shown only for upFullScreen pages, and setIconVisibility toggles it later.
     */
    public View topCloseView;

    /**
     * Shown and wired to dismiss only when showBottomClose is set.
     */
    public View bottomCloseView;

    /**
     * Page url from the arg_url argument. onCreate reads its open_animate and pull_down_close
     * query flags, matches it against the new-panel allow list, and uses it as the debounce key
     * and the PathTracker entry.
     */
    public String url ;

    /**
     * The commonParam of hybridParams. EventBus handlers rewrite its pullDownClose and
     * pullDownHeight while the dialog lives.
     */
    public CommonHybridParam hybridConfig;

    /**
     * Parameters for the LYNX display mode. onCreateView reads the fallback url from them and
     * stores the preset width into them.
     */
    public LynxHybridParam lynxParams;

    /**
     * Popup parameters from the hybrid_pop_vo argument. The sizing methods overwrite its width,
     * height (in dp), gravity and radius in place, so their call order decides the final values.
     */
    public LynxPopParams hybridParams;

    public String originalScheme;

    public boolean backPressEnabled = true;

    public boolean animateEnabled = true;

    public ConstraintLayout webBrowserContainer;

    /**
     * True only for exact CENTER gravity with animationMode 1. It makes onCreateView hand a
     * fade-and-shrink animator to the dialog.
     */
    public boolean isAnimatedOpen = false;

    /**
     * Creates the LYNX child fragment in onCreateView. A null or non-session result leads to
     * routing or to a LivePanelController instead.
     */
    public LynxService lynxFragmentFactory;

    /**
     * Supplies the close and closeAndOpen bridge methods registered in onPageEvent.
     */
    public JsBridgeService jsMethodRegistry;

    /**
     * Holds the per-url debounce map webViewRecords and the dialogs list. onCreate adds this
     * fragment to both, and onDestroy removes it.
     */
    public WebViewManager dialogManager;

    /**
     * float_window_layout from the inflated view. The float window service is shown in, and hidden
     * from, this layout.
     */
    public FrameLayout floatWindowLayout;

    public BrowserListener lynxConfig;

    /**
     * True between performFirstAction and performSecondAction. onCreateView resets it,
     * isEnabledState reports it, and onDestroyView hides the window while it is set.
     */
    public boolean floatWindowShown;

    /**
     * True for windowFloating outside landscape mode. On API 23 and up it selects between the
     * floating and the non-floating dialog style.
     */
    public boolean floatingWindow;

    /**
     * Copied from enableNewPanel only when the url matches an allow-list entry in onCreate;
     * otherwise it stays false.
     */
    public boolean newPanelEnabled;

    /**
     * The child fragment committed in onCreateView. Its hybrid view is used for back navigation,
     * corner radii, the url check in showPage and scroll tracking, and JS events are forwarded to
     * it.
     */
    public session hybridFragment;

    /**
     * Kept up to date by the scroll listener installed in onPageStarted. It stays true until the
     * first scroll callback.
     */
    public boolean isScrollAtTop = true;

    /**
     * Parsed in applyLayoutSizing only for upFullScreen pages, from upStatusBarBgColor or from
     * defaultBgColor when that is empty. parseColorOr is given 0 as its fallback.
     */
    public int upStatusBarColor;

    /**
     * Replaced in applyLayoutSizing by the activity window's status bar color whenever a window
     * exists.
     */
    public int statusBarColor = -16777216;
    public String defaultBgColor = "#181C2D";

    /**
     * Unless isMockEnabled is on, rescales the popup to a 375-wide frame: height is multiplied by
     * 375 / width and width becomes 375. The scaled height is kept only inside (0, 480); otherwise
     * pads get -1 and phones get 700. For width 300 and height 360 the factor is 1.25, so the
     * height becomes 450 and is kept. With width 0 the factor is infinite: a positive height casts
     * to Integer.MAX_VALUE, and a zero height gives NaN, which casts to 0, so both fall to the -1
     * or 700 branch.
     */
    public final void applyDefaultLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7115).isSupported) {
            return;
        }
        LiveFeatureFlags.isLiveNavEnabled();
        if (!LiveFeatureFlags.isMockEnabled()) {
            double rawWidth = 375.0D / this.hybridParams.width;
            int height = (int) (this.hybridParams.height * rawWidth);
            this.hybridParams.width = 375;
            if (height > 0 && height < 480) {
                this.hybridParams.height = height;
            } else if (DeviceUtils.isPad()) {
                this.hybridParams.height = -1;
            } else {
                this.hybridParams.height = 700;
            }

            // Percent sizing is cleared and the horizontal ("right") open animation is chosen.
            // onCreateDialog reads showAnimationType when openAnimate is set.
            this.hybridParams.widthPercent = 0;
            this.hybridParams.heightPercent = 0;
            this.hybridParams.showAnimationType = "right";
        }
    }

    /**
     * Presets a side-docked layout from a screen length i in pixels. Without customSize the radius
     * becomes 8 dp, the width 300 dp, and the height the length minus two margins converted to dp,
     * so 1080 px at density 3 with margin 0 gives 360 dp. Gravity becomes BOTTOM|END unless
     * landscape custom gravity is allowed, in which case only a plain BOTTOM is widened. Positive
     * horizontalWidth and horizontalHeight override the size, and upFullScreen is turned off.
     */
    public final void applyScreenLayout(int i) {
        if (PatchProxy.proxy(new Object[] { Integer.valueOf(i)}, this, changeQuickRedirect, false, 7048).isSupported) {
            return;
        }
        currentOrientation();
        if (!this.hybridParams.customSize) {
            this.hybridParams.radius = 8;
            this.hybridParams.height = (int) ScreenUtils2.pxToDp(i - ( this.hybridParams.margin * 2));
            this.hybridParams.width = 300;
        }

        if (!this.hybridParams.isLandscapeCustomGravity) {
            this.hybridParams.gravity = Gravity.BOTTOM | Gravity.END;
        } else if (this.hybridParams.gravity == Gravity.BOTTOM) {
            this.hybridParams.gravity = Gravity.BOTTOM | Gravity.END;
        }

        if (this.hybridParams.horizontalWidth > 0) {
            this.hybridParams.width = this.hybridParams.horizontalWidth;
        }

        if (this.hybridParams.horizontalHeight > 0) {
            this.hybridParams.height = this.hybridParams.horizontalHeight;
        }

        this.hybridParams.upFullScreen = false;
    }

    /**
     * Returns the activity's requested orientation, or 1
     * (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) when the fragment is not attached.
     */
    public final int currentOrientation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7111);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        return getActivity() != null ? getActivity().getRequestedOrientation() : 1;
    }

    /**
     * Derives the final dp size from the screen width and height in pixels through a fixed
     * sequence in which each later rule can override the earlier ones. The sequence is: design
     * width, landscape cap, 85% bottom cap, height percent, screen clamp, keyboard adjustment,
     * width percent, landscape attach, non-LYNX defaults, bottom close allowance, full screen,
     * radius clamps and finally landscape percents. Reordering the steps changes which rule wins.
     */
    public final void applyLayoutSizing(boolean isLandscape, int width, int height) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isLandscape ? (byte) 1 : 0) ,
                Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 7083).isSupported) {
            return;
        }
        if (getActivity().getWindow() != null) {
            this.statusBarColor = getActivity().getWindow().getStatusBarColor();
        }

        // designWidth is scaled by screen width / 375. For example, designWidth 500 on a 1080 px
        // wide screen gives 1440 px, which is 480 dp at density 3.
        if (this.hybridParams.designWidth > 0 && getContext() != null && !isLandscape) {
            this.hybridParams.height = (int) ScreenUtils2.pxToDp((int) (this.hybridParams.designWidth * width / 375.0D));
        }

        // In landscape, a height above the passed screen height is replaced by that height minus
        // two margins, converted to dp.
        if (isLandscape && this.hybridParams.height > height) {
            this.hybridParams.height = (int) ScreenUtils2.pxToDp(height - this.hybridParams.margin * 2);
        }

        // Only an exact Gravity.BOTTOM is capped, at 85% of the screen height. 2400 px gives 2040
        // px, 680 dp at density 3, so 700 becomes 680. BOTTOM|END does not pass the == test.
        if ( this.hybridParams.gravity == Gravity.BOTTOM && this.hybridParams.height > ScreenUtils2.pxToDp((int) (height * 0.85F))) {
            this.hybridParams.height = (int) ScreenUtils2.pxToDp((int) (height * 0.85F));
        }

        // In portrait, a positive heightPercent replaces everything computed so far: 50 on 2400 px
        // gives 1200 px, 400 dp at density 3.
        if ( this.hybridParams.heightPercent > 0 && getContext() != null && !isLandscape) {
            float heightRatio =  this.hybridParams.heightPercent / 100.0F;
            this.hybridParams.height = (int) ScreenUtils2.pxToDp((int) (height * heightRatio));
        }

        if (getContext() != null && !isLandscape && this.hybridParams.height > height) {
            this.hybridParams.height = (int) ScreenUtils2.pxToDp(height);
        }

        // Keyboard-adjusted popups on phones take their height from the room UI rects.
        // startRect.bottom 2400 and endRect.bottom 600 leave an 1800 px gap; that exceeds a 1080
        // px short side and becomes (int)(600 + 0.5) = 600 dp at density 3. keyboardAdjust remains
        // 1 only when both rects were available; otherwise it is reset to 0.
        if ( this.hybridParams.keyboardAdjust == 1 && !DeviceUtils.isPad()) {
            int isActivityAdjustSoft = 0;
            LiveRoomViewModel liveViewModel = LiveRoomViewModel.getOrCreate();
            if (liveViewModel.getRoomUISizeGetter().getValue() != null) {
                Rect startRect = ((RectProvider) liveViewModel.getRoomUISizeGetter().getValue()).getStartRect();
                Rect endRect = ((RectProvider) liveViewModel.getRoomUISizeGetter().getValue()).getEndRect();
                if (endRect != null && startRect != null) {
                    int screenHeightValue = startRect.bottom - endRect.bottom;
                    if (screenHeightValue > ScreenUtil.getScreenShortSide()) {
                        this.hybridParams.height = (int) (ScreenUtils2.pxToDp(screenHeightValue) + 0.5D);
                    }
                    isActivityAdjustSoft = 1;
                }
            }
            this.hybridParams.keyboardAdjust = isActivityAdjustSoft;
        }

        // Works like heightPercent, but on the passed width and in portrait only.
        if ( this.hybridParams.widthPercent > 0 && getContext() != null && !isLandscape) {
            float widthRatio =  this.hybridParams.widthPercent / 100.0F;
            this.hybridParams.width = (int) ScreenUtils2.pxToDp((int) (width * widthRatio));
        }

        // A landscape panel attached to the bottom is as wide as the screen height plus one
        // margin.
        if ( this.hybridParams.attachToBottom && isLandscape) {
            this.hybridParams.width = (int) ScreenUtils2.pxToDp(this.hybridParams.margin + height);
        }

        // ordinal 1 is the Lynx render type
        if (hybridConfig.displayMode != CommonHybridParam.DisplayMode.LYNX && this.hybridParams.height <= 0) {
            this.hybridParams.height = 450;
        }

        // Outside the LYNX display mode, a non-positive height has fallen back to 450 dp just
        // above and a non-positive width falls back to 300 dp here. LYNX keeps zero or negative
        // values, which applyDialogLayout passes through unconverted.
        if (hybridConfig.displayMode != CommonHybridParam.DisplayMode.LYNX && this.hybridParams.width <= 0) {
            this.hybridParams.width = 300;
        }

        // Adds 48 dp for the bottom close icon. This runs after all the caps, so the total can
        // exceed them.
        if (this.hybridParams.showBottomClose) {
            this.hybridParams.height += 48;
        }

        // Full-screen pages take the visible window height plus 2 dp and parse their status bar
        // color.
        if (getContext() != null && this.hybridParams.upFullScreen) {
            this.hybridParams.height = (int) ScreenUtils2.pxToDp(ScreenUtil.getWindowVisibleHeight(
                    getContext())) + 2;
            String str;
            if (StringUtils.isEmpty(this.hybridParams.upStatusBarBgColor)) {
                str = defaultBgColor;
            } else {
                str = this.hybridParams.upStatusBarBgColor;
            }
            this.upStatusBarColor = UriParamHelper.parseColorOr(str , 0, LocalTestUtils.isLocalTest(), "up_status_bar_bg_color");
        }

        // Negative radii are clamped to 0, so applyCornerRadius later takes the per-corner path
        // for them.
        if (this.hybridParams.radius < 0) {
            this.hybridParams.radius = 0;
        }

        if (this.hybridParams.topLeftRadius < 0) {
            this.hybridParams.topLeftRadius = 0;
        }

        if (this.hybridParams.topRightRadius < 0) {
            this.hybridParams.topRightRadius = 0;
        }

        if (this.hybridParams.bottomLeftRadius < 0) {
            this.hybridParams.bottomLeftRadius = 0;
        }

        if (this.hybridParams.bottomRightRadius < 0) {
            this.hybridParams.bottomRightRadius = 0;
        }

        // Landscape percents run last and override everything above. Each percent is capped at
        // 100, so horizontalHeightPercent 60 on a 1080 px height gives 648 px. A positive
        // landscapeCornerRadius replaces radius. The block is skipped when its own redirect is
        // supported.
        if (isLandscape && !PatchProxy.proxy(new Object[]{ Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, false, 7087).isSupported) {
            float heightScalePercent = Math.min( this.hybridParams.horizontalHeightPercent, 100);
            float f = heightScalePercent / 100.0F;
            if (f > 0) {
                this.hybridParams.height = (int) ScreenUtils2.pxToDp((int) (height * f));
            }
            float f2 = Math.min( this.hybridParams.horizontalWidthPercent, 100);
            float f3 = f2 / 100.0F;
            if (f3 > 0) {
                this.hybridParams.width = (int) ScreenUtils2.pxToDp((int) (width * f3));
            }
            if (this.hybridParams.landscapeCornerRadius > 0) {
                this.hybridParams.radius = this.hybridParams.landscapeCornerRadius;
            }
        }
    }

    /**
     * Treats the device as landscape when DeviceUtils says so. Otherwise it does so only when the
     * screen is wider than tall and the ENABLE_HYBRID_CONTAINER_ORIENTATION_BY_SIZE setting is on.
     * With no activity the size test yields false.
     */
    public final boolean isLandscapeMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7076);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!DeviceUtils.isLandscape()) {
            FragmentActivity activity = getActivity();
            PatchProxyResult sizeResult = PatchProxy.proxy(new Object[]{activity}, null, DeviceUtils.changeQuickRedirect, true, 86001);
            boolean isWideScreen;
            if (sizeResult.isSupported) {
                isWideScreen = (Boolean) sizeResult.result;
            } else if (activity != null) {
                int screenHeight = ScreenUtils2.getSystemScreenHeight();
                isWideScreen = ScreenUtils2.getSystemScreenWidth() > screenHeight;
            } else {
                isWideScreen = false;
            }
            if (!isWideScreen || !LiveHybridSettingKeys.ENABLE_HYBRID_CONTAINER_ORIENTATION_BY_SIZE.getValue().booleanValue()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Logs the time since pageStartTime. While the dialog shows with a bottom close icon, it
     * re-applies the corners: a positive radius as one value, otherwise the four corner radii.
     */
    @Override
    public void onRetry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7069).isSupported) {
            return;
        }

        Logger.d("onPageStarted", String.valueOf(System.currentTimeMillis() - this.pageStartTime));
        if (!isShowingDialog()) {
            return;
        }

        if (this.hybridParams.showBottomClose) {
            if (this.hybridParams.radius > 0) {
                setCornerRadius(this.hybridParams.radius);
            } else {
                setCornerRadii(this.hybridParams.topLeftRadius, this.hybridParams.topRightRadius,
                        this.hybridParams.bottomRightRadius, this.hybridParams.bottomLeftRadius);
            }

        }
    }

    /**
     * True when all bits of Gravity.BOTTOM (0x50) are present and the container is not in
     * landscape mode; applyDialogLayout then keeps the explicit width off the window. BOTTOM|END
     * masks to 0x50 and counts; CENTER (0x11) masks to 0x10 and does not.
     */
    public final boolean shouldSkipWidth(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 7056);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if ((i & Gravity.BOTTOM) != Gravity.BOTTOM || isLandscapeMode()) {
            return false;
        }

        return true;
    }

    /**
     * Click handler for the whole container, set in onCreateView. Nothing happens unless
     * maskDismiss is set; cancel() then goes through the dialog's cancel path.
     */
    public void onMaskClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7112).isSupported) {
            return;
        }

        if (this.hybridParams.maskDismiss && getDialog() != null) {
            getDialog().cancel();
        }
    }

    /**
     * Uses one radius when radius is non-zero; otherwise it passes the four corners in the order
     * setCornerRadii expects: top-left, top-right, bottom-right, bottom-left. Called from
     * onActivityCreated and posted from onCreateView.
     */
    public void applyCornerRadius() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7072).isSupported) {
            return;
        }

        if (this.hybridParams.radius != 0) {
            setCornerRadius(this.hybridParams.radius);
        } else {
            setCornerRadii(this.hybridParams.topLeftRadius, this.hybridParams.topRightRadius, this.hybridParams.bottomRightRadius, this.hybridParams.bottomLeftRadius);
        }

    }

    /**
     * Shows the live float window inside floatWindowLayout on the main thread and sets
     * floatWindowShown. performSecondAction is the inverse, and onDestroyView calls it while the
     * flag is set.
     */
    @Override
    public void performFirstAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7073).isSupported) {
            return;
        }

        MainThread.runOnMainThread(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7093).isSupported) {
                return;
            }

            if ( floatWindowLayout != null) {
                floatWindowShown = true;
                ServiceLocator.getService(ILiveVideoFloatWindowService.class)
                        .showFloatWindow(this, floatWindowLayout, null);
            }

        });
    }

    /**
     * Navigates back inside the web view when possible. It dismisses the dialog only when there is
     * no history and the dialog still has a window.
     */
    public void handleBackPress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7082).isSupported) {
            return;
        }

        if (!goBackInWebView() && getDialog() != null && getDialog().getWindow() != null) {
            this.dismiss();
        }
    }

    /**
     * Returns true when goBackInWebView consumed the back press, which also performs the
     * navigation; false lets the caller handle back.
     */
    @Override
    public boolean interceptBack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7095);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !goBackInWebView() ? false : true;
    }

    @Override
    public void onClose2() {
        dismissDialog();
    }

    @Override
    public void onGiftPanelRequested() {
        dismissDialog();
    }

    /**
     * Dismisses only while a dialog with a window exists. onClose2 and onGiftPanelRequested route
     * here.
     */
    public void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7092).isSupported) {
            return;
        }

        if (getDialog() != null && getDialog().getWindow() != null) {
            this.dismiss();
        }
    }

    /**
     * Fed by the DismissEvent subscription in onActivityCreated. dismissAllowingStateLoss also
     * works after the host state has been saved.
     */
    public final void onDismissEvent(DismissEvent dismissEvent) {
        if (PatchProxy.proxy(new Object[]{dismissEvent}, this, changeQuickRedirect, false, 7090).isSupported) {
            return;
        }
        dismissAllowingStateLoss();
    }

    /**
     * Only the value 1 enables pull-down close; any other value disables it. The sheet callback in
     * onCreateDialog was chosen before this subscription started, while later onPageStarted calls
     * read the new value.
     */
    public final void onPullDownCloseEvent(SetPullDownCloseEvent setPullDownCloseEvent) {
        if (PatchProxy.proxy(new Object[]{setPullDownCloseEvent}, this, changeQuickRedirect, false, 7105).isSupported) {
            return;
        }
        this.hybridConfig.pullDownClose = setPullDownCloseEvent.getPullDownClose() == 1;
    }

    public final void onStatusChangeEvent(SetPullDownHeightEvent setPullDownHeightEvent) {
        if (PatchProxy.proxy(new Object[]{setPullDownHeightEvent}, this, changeQuickRedirect, false, 7113).isSupported) {
            return;
        }
        this.hybridConfig.pullDownHeight = setPullDownHeightEvent.getPullDownHeight();
    }

    /**
     * Back navigation works only for a ready WebView child with history. A goBack that throws is
     * still reported as handled, so the caller does not dismiss on that press.
     */
    public final boolean goBackInWebView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7053);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (hybridFragment == null || hybridFragment.getHybridView() == null || !hybridFragment.isHybridReady() || !(hybridFragment.getHybridView() instanceof WebView)) {
            return false;
        }

        WebView webView = (WebView) hybridFragment.getHybridView();
        if (!webView.canGoBack()) {
            return false;
        }

        try {
            webView.goBack();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Sends {"status": i} as H5_halfFullStatusChange. onStart sends 1 for upFullScreen pages, and
     * a failed JSON build sends nothing.
     */
    public final void sendHalfFullStatus(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 7052).isSupported) {
            return;
        }

        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("status", i);
            sendJsEvent("H5_halfFullStatusChange", jSONObject);
        } catch (JSONException e) {
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7080).isSupported) {
            return;
        }

        dismiss();
    }

    /**
     * Applies the flag both to the fragment, which DialogFragment uses for the dialogs it creates,
     * and to the current dialog, including cancelling on a touch outside.
     */
    public void setDialogCancelable(boolean z) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7100).isSupported) {
            return;
        }

        setCancelable(z);
        if (getDialog() != null) {
            getDialog().setCancelable(z);
        }

        getDialog().setCanceledOnTouchOutside(z);
    }

    /**
     * Re-shows the dialog, which onCreateView may have hidden, and refreshes its window.
     * FLAG_NOT_TOUCH_MODAL (32) is cleared so touches outside no longer pass through. A
     * transparent mask also clears FLAG_DIM_BEHIND and FLAG_BLUR_BEHIND (2 | 4) and sets dim to 0;
     * otherwise the dim is 0.6. LYNX pages get radius, layout and cancelability; H5 pages get
     * radius and cancelability, and only when the url equals the web view's current url.
     */
    public void showPage(String url, int width, int height, int cornerRadius, int animationMode, CommonHybridParam.DisplayMode renderType) {
        if (PatchProxy.proxy(new Object[]{url, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(cornerRadius), Integer.valueOf(animationMode), renderType}, this, changeQuickRedirect, false, 7074).isSupported) {
            return;
        }

        boolean canCancel = false;
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().show();
            Window window = getDialog().getWindow();
            if (window != null) {
                window.clearFlags(32);
                if (isTransparentMask()) {
                    window.clearFlags(6);
                    window.setDimAmount(0.0F);
                } else {
                    window.getAttributes().dimAmount = 0.6F;
                }

            }

            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            activity.getRequestedOrientation();
            if (renderType == CommonHybridParam.DisplayMode.LYNX) {
                setCornerRadius(cornerRadius);
                applyDialogLayout(getDialog(), width, height, this.hybridParams.gravity);
                // The dialog becomes cancelable when animationMode is 1 or isMockEnabled is off.
                // For animationMode 0 with isMockEnabled on, it stays uncancelable.
                if (animationMode != 1) {
                    LiveFeatureFlags.isLiveNavEnabled();
                    if (!LiveFeatureFlags.isMockEnabled()) {
                        canCancel = true;
                    }
                } else {
                    canCancel = true;
                }

                setDialogCancelable(canCancel);
            } else if (!TextUtils.isEmpty(url)) {
                // Current url of the child web view, or an empty string when the child has no
                // WebView. A different url skips the radius and cancelable update.
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7054);
                String currentWebUrl;
                if (result.isSupported) {
                    currentWebUrl = (String) result.result;
                } else {
                    currentWebUrl = hybridFragment != null && hybridFragment.getHybridView() instanceof WebView
                            ? ((WebView) hybridFragment.getHybridView()).getUrl() : "";
                }
                if (TextUtils.equals(url, currentWebUrl)) {
                    setCornerRadius(cornerRadius);
                    if (animationMode != 1) {
                        LiveFeatureFlags.isLiveNavEnabled();
                        if (!LiveFeatureFlags.isMockEnabled()) {
                            canCancel = true;
                        }
                    } else {
                        canCancel = true;
                    }

                    setDialogCancelable(canCancel);
                }
            }

        }
    }

    /**
     * True when the mask is hidden, or for bottom gravity when bottomMaskVisible is false. For
     * example, gravity BOTTOM with maskVisible true and bottomMaskVisible false gives true.
     */
    public final boolean isTransparentMask() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7108);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean isBottom = (this.hybridParams.gravity & Gravity.BOTTOM) == Gravity.BOTTOM;

        if (!this.hybridParams.maskVisible || isBottom && !this.hybridParams.bottomMaskVisible) {
            return true;
        }
        return false;
    }

    /**
     * Width and height both 0 mark a size-less popup. onCreateView then hides the dialog, and
     * onActivityCreated lets touches pass through and removes the dim.
     */
    public final boolean isSizeUnspecified() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7070);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (this.hybridParams.width == 0 && this.hybridParams.height == 0) {
            return true;
        }
        return false;
    }

    /**
     * Acts only when isMockEnabled is on, unlike setCornerRadii. The dp value is converted to
     * pixels before it reaches the child view or the panel listener.
     */
    public final void setCornerRadius(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 7049).isSupported) {
            return;
        }
        LiveFeatureFlags.isLiveNavEnabled();
        if (!LiveFeatureFlags.isMockEnabled()) {
            return;
        }
        if (hybridFragment != null && hybridFragment.getHybridView() != null) {
            if (hybridFragment.getHybridView() instanceof TouchSpeedCheckable) {
                int dp = ScreenUtils2.dpToPxInt(i);
                ((RoundRectWebView) hybridFragment.getHybridView()).setRadius(dp);
            } else if (hybridFragment instanceof session.PanelStateListener) {
                int dp2 = ScreenUtils2.dpToPxInt(i);
                ((session.PanelStateListener) hybridFragment).onHeightChanged(dp2);
            }

        }
    }

    /**
     * Converts each corner from dp to pixels and applies them to a RoundRectWebView, or hands them
     * to a PanelStateListener child. With no child view, nothing changes.
     */
    public final void setCornerRadii(int i, int i2, int i4, int i5) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i4), Integer.valueOf(i5)}, this, changeQuickRedirect, false, 7055).isSupported) {
            return;
        }

        if ( this.hybridFragment != null &&  this.hybridFragment.getHybridView() != null) {
            if ( this.hybridFragment.getHybridView() instanceof RoundRectWebView) {
                ((RoundRectWebView) this.hybridFragment.getHybridView()).setRadius(ScreenUtils2.dpToPxInt(i), ScreenUtils2.dpToPxInt(i2), ScreenUtils2.dpToPxInt(i4), ScreenUtils2.dpToPxInt(i5));
            } else if ( this.hybridFragment instanceof session.PanelStateListener) {
                ((session.PanelStateListener) this.hybridFragment).onBoundsChanged(ScreenUtils2.dpToPxInt(i), ScreenUtils2.dpToPxInt(i2), ScreenUtils2.dpToPxInt(i4), ScreenUtils2.dpToPxInt(i5));
            }

        }
    }

    /**
     * Sizes the dialog window and the browser container from dp values in two parts, each skipped
     * when its own redirect is supported. The window part runs only with isMockEnabled on. It sets
     * the gravity, the explicit width unless shouldSkipWidth, and, in portrait, a widthPercent
     * share of the screen width in pixels.
     */
    public final void applyDialogLayout(Dialog dialog, int width, int height, int gravity) {
        if (PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(gravity)}, this, changeQuickRedirect, false, 7094).isSupported) {
            return;
        }

        if (!PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(gravity), (byte) 0}, this, changeQuickRedirect, false, 7057).isSupported && dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }

            LiveFeatureFlags.isLiveNavEnabled();
            if (LiveFeatureFlags.isMockEnabled()) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = gravity;
                if (width > 0 && !shouldSkipWidth(gravity)) {
                    layoutParams.width = ScreenUtils2.dpToPxInt(width);
                }

                if ( this.hybridParams.widthPercent > 0 && getContext() != null && ScreenUtils2.getResources2().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    float widthRatio =  this.hybridParams.widthPercent / 100.0F;
                    layoutParams.width = (int) (UIUtils.getScreenWidth(getContext()) * widthRatio);
                }

                window.setAttributes(layoutParams);
            }

            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(gravity)}, this, changeQuickRedirect, false, 7060).isSupported) {
                // Positive dp values are converted to pixels, while 0 and negative values pass
                // unchanged, so -1 and -2 keep their ViewGroup.LayoutParams meanings MATCH_PARENT
                // and WRAP_CONTENT. Portrait percents override with a share of the screen in
                // pixels; heightPercent applies only when not upFullScreen.
                ViewGroup.LayoutParams params = this.webBrowserView.getLayoutParams();
                // For bottom gravity in portrait, the view width is left untouched when
                // isMockEnabled is on.
                if (shouldSkipWidth(gravity)) {
                    LiveFeatureFlags.isLiveNavEnabled();
                    if (!LiveFeatureFlags.isMockEnabled()) {
                        params.width = width > 0 ? ScreenUtils2.dpToPxInt(width) : width;
                    }
                } else {
                    params.width = width > 0 ? ScreenUtils2.dpToPxInt(width) : width;
                }

                params.height = height > 0 ? ScreenUtils2.dpToPxInt(height) : height;
                if ( this.hybridParams.heightPercent > 0 && getContext() != null && ScreenUtils2.getResources2().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE && !this.hybridParams.upFullScreen) {
                    float heightRatio =  this.hybridParams.heightPercent / 100.0F;
                    params.height = (int) (UIUtils.getScreenHeight(getContext()) * heightRatio);
                }

                if ( this.hybridParams.widthPercent > 0 && getContext() != null && ScreenUtils2.getResources2().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    float width_ratio =  this.hybridParams.widthPercent / 100.0F;
                    params.width = (int) (UIUtils.getScreenWidth(getContext()) * width_ratio);
                }

                // Gravity 0, or any gravity containing both CENTER bits (0x11), pins the
                // container's top to the parent top (ConstraintSet.TOP, PARENT_ID). BOTTOM (0x50)
                // and END (0x800005) together also contain 0x11, so gravities such as plain BOTTOM
                // reach the branch that clears the top constraint, while BOTTOM|END does not.
                if (gravity == 0 || (gravity & Gravity.CENTER) == Gravity.CENTER) {
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(this.webBrowserContainer);
                    constraintSet.connect(R.id.web_browser_fragment, 3, 0, 3);
                    constraintSet.applyTo(this.webBrowserContainer);
                } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                    ConstraintSet constraintSet2 = new ConstraintSet();
                    constraintSet2.clone(this.webBrowserContainer);
                    constraintSet2.clear(R.id.web_browser_fragment, 3);
                    constraintSet2.applyTo(this.webBrowserContainer);
                }

                this.webBrowserView.setLayoutParams(params);
                this.webBrowserView.requestLayout();
            }

        }
    }

    /**
     * Applies the dialog layout and corner radii once the dialog exists, adjusts the window, then
     * subscribes to the pull-down and dismiss events. With no dialog it returns before
     * subscribing.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 7066).isSupported) {
            return;
        }

        super.onActivityCreated(bundle);
        if (getDialog() == null) {
            return;
        }

        applyDialogLayout(getDialog(), this.hybridParams.width, this.hybridParams.height, this.hybridParams.gravity);
        applyCornerRadius();

        Window window = getDialog().getWindow();
        if (window != null) {
            // With isMockEnabled on, the window takes the dp width (non-positive values unchanged)
            // and full height (-1, MATCH_PARENT), and gets FLAG_FULLSCREEN (1024).
            LiveFeatureFlags.isLiveNavEnabled();
            if (LiveFeatureFlags.isMockEnabled()) {
                int i = this.hybridParams.width;
                window.setLayout(i > 0 ? ScreenUtils2.dpToPxInt(i) : i, -1);
                window.setFlags(1024, 1024);
            }

            // A size-less popup adds FLAG_NOT_TOUCH_MODAL (32) and removes the dim, so touches
            // outside it reach the windows behind.
            if (isSizeUnspecified()) {
                window.addFlags(32);
                window.getAttributes().dimAmount = 0.0F;
            }

        }

        // Each subscription is tied to this fragment through bindLifecycle and
        // AutoDisposeHelper.bind.
        EventBus.getInstance().observeMain(SetPullDownHeightEvent.class)
                .compose(RxTransformers.bindLifecycle(this))
                .as(AutoDisposeHelper.bind(this))
                .subscribe(setPullDownHeightEvent -> onStatusChangeEvent(setPullDownHeightEvent));

        EventBus.getInstance().observeMain(SetPullDownCloseEvent.class)
                .compose(RxTransformers.bindLifecycle(this))
                .as(AutoDisposeHelper.bind(this))
                .subscribe(setPullDownCloseEvent -> onPullDownCloseEvent(setPullDownCloseEvent));

        EventBus.getInstance().observeMain(DismissEvent.class)
                .compose(RxTransformers.bindLifecycle(this))
                .as(AutoDisposeHelper.bind(this))
                .subscribe(dismissEvent -> onDismissEvent(dismissEvent));
    }

    /**
     * Re-applies only applyDefaultLayout and the dialog layout; the screen-based sizing from
     * onCreate is not recomputed. With isMockEnabled off, the popup therefore keeps the 375-wide
     * frame.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, 7061).isSupported) {
            return;
        }

        super.onConfigurationChanged(configuration);
        applyDefaultLayout();
        if ( this.hybridParams != null) {
            applyDialogLayout(getDialog(), this.hybridParams.width, this.hybridParams.height, this.hybridParams.gravity);
        }

    }

    /**
     * Reads the popup parameters and the url from the arguments and applies the query-string and
     * allow-list overrides. It then registers the fragment for debounce, dialog tracking and
     * PathTracker, and finally computes the size. Without the live service it dismisses and
     * returns before any of this.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 7050).isSupported) {
            return;
        }
        super.onCreate(bundle);
        if (LiveServiceProvider.getLiveService() == null) {
            LogUtils.error("WebDialogFragment", "livesdk not init!");
            this.dismissAllowingStateLoss();
            return;
        }
        BrowserServiceImpl.Companion.getInstance().getDialogTracker().track(this);
        BrowserServiceImpl.Companion.getInstance().getComponent().webBridgeListener().handleErrorEvent(this);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7096).isSupported) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                PatchProxyResult checkResult = PatchProxy.proxy(new Object[]{arguments}, null,
                        HybridOpener.changeQuickRedirect, true, 32690);
                if (checkResult.isSupported) {
                    arguments = (Bundle) checkResult.result;
                } else if (arguments.get("hybrid_pop_vo") == null) {
                    LogUtils.info("tag_hybrid_parse", "HybridParamHelper->checkFullScreenVo: webHybridParamVo is null");
                    String string = arguments.getString("url");
                    PatchProxyResult parseResult = PatchProxy.proxy(new Object[]{string, null, arguments, Integer.valueOf(2),
                            null}, null, HybridOpener.changeQuickRedirect, true, 32694);
                    arguments.putParcelable("hybrid_pop_vo",
                            parseResult.isSupported ? (LynxPopParams) parseResult.result
                            : HybridParamsFactory.getHybridParams(new HybridParams(string, null, arguments, null),
                                    new HybridConfig(HybridType.H5, HybridUiType.POPUP, PopupGraType.BOTTOM)));
                }

                this.hybridParams = (LynxPopParams) arguments.getParcelable("hybrid_pop_vo");
                this.url = arguments.getString("arg_url");
                this.originalScheme = arguments.getString("arg_original_scheme");
                if (this.hybridParams != null && this.hybridParams.commonParam != null) {
                    this.hybridConfig = this.hybridParams.commonParam;
                    this.lynxParams = this.hybridParams.lynxParam;
                    LogUtils.info("WebDialogFragment", this.hybridParams.toString());
                    this.isAnimatedOpen = this.hybridParams.gravity == Gravity.CENTER && this.hybridParams.animationMode == 1;
                    if (!TextUtils.isEmpty(this.url)) {
                        Uri parse = Uri.parse(this.url);
                        if (parse != null) {
                            try {
                                // open_animate overrides the parsed flag only when present: "1"
                                // enables it and any other value disables it. getQueryParameter
                                // throws for opaque URIs, and the catch then keeps the parsed
                                // value.
                                String queryParameter = parse.getQueryParameter("open_animate");
                                if (!TextUtils.isEmpty(queryParameter)) {
                                    this.hybridParams.openAnimate = "1".equals(queryParameter);
                                }
                            } catch (Exception unused) {
                            }
                        }
                    }
                }
            }
        }
        // setStyle(1, …) uses STYLE_NO_TITLE. Below API 23 no style is set at all.
        this.floatingWindow = this.hybridParams.windowFloating && !isLandscapeMode();
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.floatingWindow) {
                setStyle(1, R.style.garvinia_ShowWebDialog);
            } else {
                setStyle(1, R.style.garvinia_ShowNotFloatingWebDialog);
            }
        }

        // the new panel is used when the url matches an entry of the allow list
        String str = this.url;
        PatchProxyResult panelResult = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 7058);
        boolean isNewPanel = false;
        if (panelResult.isSupported) {
            isNewPanel = (Boolean) panelResult.result;
        } else {
            List<String> targetList = annie.settings.HybridConfig.newPanelAllowList.getValue();
            if (targetList != null && !targetList.isEmpty() && str != null) {
                for (String str2 : targetList) {
                    if (!str2.startsWith("http")) {
                        str2 = LiveUtils.concat("http://", str2);
                    }
                    Uri parse2 = Uri.parse(str2);
                    if (parse2 == null || parse2.getPath() == null || parse2.getHost() == null) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(parse2.getPath()) && !str.contains(parse2.getPath())) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(parse2.getHost()) && !str.contains(parse2.getHost())) {
                        continue;
                    }
                    isNewPanel = true;
                    break;
                }
            }
        }
        // A match forces pullDownClose on. The pull_down_close query parameter, read afterwards,
        // can still switch it off.
        if (isNewPanel) {
            this.hybridConfig.pullDownClose = true;
            setHasNewPanel(true);
            this.newPanelEnabled = this.hybridParams.enableNewPanel;
        }
        if (!TextUtils.isEmpty(this.url)) {
            // Pushed here and popped in onDestroy.
            PathTracker companion = PathTracker.Companion.getInstance();
            String str3 = this.url;
            if (!PatchProxy.proxy(new Object[]{str3}, companion, PathTracker.changeQuickRedirect, false, 34088).isSupported) {
                companion.getStack().push(str3);
            }
        }
        // Only bottom-gravity popups honour pull_down_close, where "1" means on and any other
        // non-empty value means off.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7107).isSupported && !TextUtils.isEmpty(this.url) && (this.hybridParams.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            Uri parse3 = Uri.parse(this.url);
            if (parse3 != null) {
                try {
                    String queryParameter2 = parse3.getQueryParameter("pull_down_close");
                    if (!TextUtils.isEmpty(queryParameter2)) {
                        this.hybridConfig.pullDownClose = "1".equals(queryParameter2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.info("tag_hybrid_parse", LiveUtils.newBuilder("WebDialogFragment-> onCreate berfor ").append(this.hybridParams.toString()).toString());
        WebViewManager webViewManager = this.dialogManager;
        String str4 = this.url;
        if (!PatchProxy.proxy(new Object[]{str4, this}, webViewManager, WebViewManager.changeQuickRedirect, false, 4705).isSupported) {
            // onDestroy reads the same switch again and removes the map entry only if it still
            // points to this fragment.
            SettingKey<Integer> key = LiveConfigSettingKeys.HYBRID_DEBOUNCE_SWITCH;
            Integer value = key.getValue();
            // with debounce on, a dialog opened again for the same url replaces the previous one
            if (value != null && value.intValue() == 1) {
                DialogFragment previous = webViewManager.webViewRecords.put(str4, this);
                if (previous != null) {
                    previous.dismissAllowingStateLoss();
                }
            }
        }
        WebViewManager manager = this.dialogManager;
        if (!PatchProxy.proxy(new Object[]{this}, manager, WebViewManager.changeQuickRedirect, false, 4714).isSupported) {
            manager.dialogs.add(this);
        }
        // isMockEnabled picks the arguments. With it off, applyScreenLayout gets the system screen
        // width, and applyLayoutSizing runs as portrait with the activity height as width and the
        // system width as height. With it on, applyScreenLayout gets the activity height,
        // applyLayoutSizing gets the system width and the activity height, and isLandscapeMode
        // decides the mode.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7063).isSupported) {
            int systemScreenWidth = ScreenUtils2.getSystemScreenWidth();
            int activityScreenWidth = ScreenUtils2.getActivityScreenHeight(getActivity());
            LiveFeatureFlags.isLiveNavEnabled();
            if (!LiveFeatureFlags.isMockEnabled()) {
                currentOrientation();
                applyScreenLayout(systemScreenWidth);
                applyLayoutSizing(false, activityScreenWidth, systemScreenWidth);
            } else {
                applyScreenLayout(activityScreenWidth);
                applyLayoutSizing(isLandscapeMode(), systemScreenWidth, activityScreenWidth);
            }


        }
        // Runs last, so with isMockEnabled off its 375-wide frame replaces the size computed
        // above. For width 300 and height 360 it yields 375 by 450.
        applyDefaultLayout();
    }

    /**
     * Inflates the container and decides its visibility and margins. It then builds the child
     * fragment for the display mode, commits it into web_browser_fragment, and wires the close
     * icons and the open animator. When no child is built, or the live service is gone, the bare
     * container is returned.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 7088);
        if (result.isSupported) {
            return (View) result.result;
        }

        this.createTime = System.currentTimeMillis();
        Logger.d("onCreateView", String.valueOf(this.createTime));
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.garvinia_activity_show_web_dialog, viewGroup, false);
        this.webBrowserView = inflate.findViewById(R.id.web_browser_fragment);
        this.webBrowserView.setVisibility(View.VISIBLE);
        this.webBrowserContainer = (ConstraintLayout) inflate.findViewById(R.id.web_browser_container);
        this.webBrowserContainer.setOnClickListener(this::onMaskClick);
        this.bottomCloseView = inflate.findViewById(R.id.iv_bottom_close);
        if (this.hybridParams.closeIconPosition == 0) {
            this.topCloseView = inflate.findViewById(R.id.iv_top_close);
        } else {
            this.topCloseView = inflate.findViewById(R.id.iv_top_close_right);
        }

        // The dialog stays shown and cancelable only for a sized popup with maskDismiss. Otherwise
        // it is hidden until showPage shows it.
        if (!isSizeUnspecified() && this.hybridParams.maskDismiss) {
            setDialogCancelable(true);
        } else {
            getDialog().hide();
        }

        ViewGroup.LayoutParams layoutParams = this.webBrowserView.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }

        // The same dp margin is applied on all four sides. Layout params that are not margin
        // params are wrapped first.
        marginLayoutParams.setMargins(ScreenUtils2.dpToPxInt(this.hybridParams.margin), ScreenUtils2.dpToPxInt(this.hybridParams.margin), ScreenUtils2.dpToPxInt(this.hybridParams.margin), ScreenUtils2.dpToPxInt(this.hybridParams.margin));
        this.webBrowserView.setLayoutParams(marginLayoutParams);
        this.floatWindowLayout = (FrameLayout) inflate.findViewById(R.id.float_window_layout);
        this.floatWindowShown = false;

        session hybridPanelFragment;
        PatchProxyResult createResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7081);
        if (createResult.isSupported) {
            hybridPanelFragment = (session) createResult.result;
        } else {
            Bundle bundle2 = new Bundle();
            CommonHybridParam commonParam;
            PatchProxyResult paramResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7065);
            if (paramResult.isSupported) {
                commonParam = (CommonHybridParam) paramResult.result;
            } else {
                // Copies only the listed fields into a fresh parameter object. Bottom popups keep
                // the corner radius, margin and pull-down height; other gravities are marked
                // center_dialog. pullDownClose is copied as onCreate left it.
                CommonHybridParam newParam = new CommonHybridParam();

                newParam.showBottomClose = false;
                newParam.enableClose = true;
                newParam.url = hybridConfig.url;
                newParam.originalScheme = hybridConfig.originalScheme;
                newParam.webViewBackgroundColor = hybridConfig.webViewBackgroundColor;
                newParam.uri = hybridConfig.uri;
                newParam.shareUrl = hybridConfig.shareUrl;
                if ((this.hybridParams.gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
                    newParam.cornerRadius = hybridConfig.cornerRadius;
                    newParam.margin = hybridConfig.margin;
                    newParam.pullDownHeight = hybridConfig.pullDownHeight;
                } else {
                    newParam.dialogType = "center_dialog";
                }

                if (hybridConfig.gravity != null) {
                    newParam.gravity = hybridConfig.gravity;
                }

                newParam.pullDownClose = hybridConfig.pullDownClose;
                newParam.adaptToScreen = true;
                newParam.lynxUrl = hybridConfig.lynxUrl;
                newParam.title = hybridConfig.title;
                newParam.enableShare = hybridConfig.enableShare;
                newParam.gravity = hybridConfig.gravity;
                newParam.extraData = hybridConfig.extraData;
                commonParam = newParam;
            }
            bundle2.putParcelable("hybrid_pop_vo", commonParam);
            // LYNX content is built from the fallback url: its url query parameter becomes the
            // bundle url, and the preset width is the dp width converted to pixels.
            if (hybridConfig != null && hybridConfig.displayMode == CommonHybridParam.DisplayMode.LYNX) {
                Uri parse = Uri.parse(this.lynxParams.getFallbackUrl());
                this.lynxParams.setPresetWidth(ScreenUtils2.dpToPxInt(this.hybridParams.width));
                bundle2.putParcelable("hybrid_lynx_vo", this.lynxParams);
                bundle2.putString("bundle_fallback_url", this.lynxParams.getFallbackUrl());
                bundle2.putString("url", parse.getQueryParameter("url"));
                bundle2.putBoolean("abandon_coordinate", this.lynxParams.getAbandonCoordinate());
                Fragment createLynxFragment = this.lynxFragmentFactory.createLynxFragment(getContext(), bundle2, this.lynxConfig);
                boolean handledByRoute = false;
                // When the factory returns null and the fallback host is webcast_webview, or
                // routing throws, no route is taken. The LivePanelController branch below then
                // builds the panel.
                if (createLynxFragment == null) {
                    try {
                        // no Lynx fragment: other hosts are handed to the room's action handler
                        if (!TextUtils.equals("webcast_webview", parse.getHost())) {
                            ServiceLocator.getService(IRoomService.class).actionHandler().handle(getContext(), this.lynxParams.getFallbackUrl());
                            dismissAllowingStateLoss();
                            handledByRoute = true;
                        }
                    } catch (Exception e) {
                    }
                }

                // A routed page leaves the child null, so the method returns the container without
                // committing a fragment.
                if (handledByRoute) {
                    hybridPanelFragment = null;
                } else if (createLynxFragment instanceof session) {
                    hybridPanelFragment = (session) createLynxFragment;
                    hybridPanelFragment.callbackListener = this;
                } else {
                    // Any other result is replaced by a LivePanelController that loads the
                    // fallback's url query parameter as its LYNX url.
                    commonParam.lynxUrl = parse.getQueryParameter("url");
                    bundle2.putParcelable("hybrid_pop_vo", commonParam);
                    bundle2.putString("url", parse.getQueryParameter("url"));
                    LivePanelController livePanelController = new LivePanelController();
                    hybridPanelFragment = livePanelController;
                    hybridPanelFragment.setArguments(bundle2);
                    CommonHybridParam config = hybridConfig;
                    livePanelController.panelId = config.panelId;
                    hybridPanelFragment.callbackListener = this;
                    livePanelController.analyticsReporter = this.analyticsReporter;
                    livePanelController.panelKey = config.panelKey;
                }

            } else if (hybridConfig.displayMode == CommonHybridParam.DisplayMode.H5) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bundle2}, BrowserFragment.Companion, BrowserFragment.changeQuickRedirect, false, 6883);
                BrowserFragment browserFragment;
                if (proxyResult.isSupported) {
                    browserFragment = (BrowserFragment) proxyResult.result;
                } else {
                    browserFragment = new BrowserFragment();
                    browserFragment.setArguments(bundle2);
                }

                hybridPanelFragment = browserFragment;
            } else {
                // Modes other than LYNX and H5 also use a LivePanelController, wired the same way
                // as the LYNX fallback.
                LivePanelController livePanelController = new LivePanelController();
                hybridPanelFragment = livePanelController;
                hybridPanelFragment.setArguments(bundle2);
                CommonHybridParam config = hybridConfig;
                livePanelController.panelId = config.panelId;
                hybridPanelFragment.callbackListener = this;
                livePanelController.analyticsReporter = this.analyticsReporter;
                livePanelController.panelKey = config.panelKey;
            }
        }
        this.hybridFragment = hybridPanelFragment;
        // The child is attached only while the live service exists. commit() is asynchronous, so
        // the child view may not exist yet when bindPanelContent is called.
        if (hybridPanelFragment != null && LiveServiceProvider.getLiveService() != null) {
            this.hybridFragment.hostCallback = this;
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
            beginTransaction.replace(R.id.web_browser_fragment, this.hybridFragment, null);
            beginTransaction.commit();
            this.hybridFragment.bindPanelContent(this);
            // Posted so the corners are applied on a later main-thread pass instead of during view
            // creation.
            inflate.post(this::applyCornerRadius);
            if (this.hybridParams.showBottomClose) {
                this.bottomCloseView.setVisibility(View.VISIBLE);
                this.bottomCloseView.setOnClickListener(view -> {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7104).isSupported) {
                        return;
                    }

                    this.dismiss();
                });
            }

            // The top close icon appears only for full-screen pages whose closeIconPosition is not
            // -1, and closeFromRight swaps in the right icon. It starts VISIBLE but fully
            // transparent, so it already receives clicks.
            if (hybridParams.upFullScreen && this.hybridParams.closeIconPosition != -1) {
                if (hybridParams.closeFromRight) {
                    this.topCloseView = inflate.findViewById(R.id.iv_top_close_right);
                }

                this.topCloseView.setVisibility(View.VISIBLE);
                this.topCloseView.setAlpha(0.0F);
                this.topCloseView.setOnClickListener(view -> {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7084).isSupported) {
                        return;
                    }

                    this.dismiss();
                });
            } else {
                this.topCloseView.setVisibility(View.GONE);
            }
            // Builds a 300 ms decelerating animator that fades and shrinks the container from full
            // size to zero. It moves the container right by half the screen width minus 60 dp and
            // up by half the height minus 100 dp: on 1080 by 2400 px at density 3, 360 px right
            // and 900 px up. The dialog receives it through bindAnimator.
            if (this.isAnimatedOpen && (getDialog() instanceof AnimatorBinder)) {
                PropertyValuesHolder h1 = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.0F);
                PropertyValuesHolder h2 = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.0F);
                PropertyValuesHolder h3 = PropertyValuesHolder.ofFloat("alpha", 1.0F, 0.0F);
                float translationX = (ScreenUtils2.getSystemScreenWidth() / 2) - ScreenUtils2.dpToPxInt(60.0F);
                float translationY = (ScreenUtils2.getSystemScreenHeight() / 2) - ScreenUtils2.dpToPxInt(100.0F);
                PropertyValuesHolder h4 = PropertyValuesHolder.ofFloat("translationX", 0.0F, translationX);
                PropertyValuesHolder h5 = PropertyValuesHolder.ofFloat("translationY", 0.0F, -translationY);
                ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(this.webBrowserView, h3, h4, h5, h1, h2);
                ofPropertyValuesHolder.setInterpolator(new DecelerateInterpolator());
                ofPropertyValuesHolder.setDuration(300L);
                ((AnimatorBinder) getDialog()).bindAnimator(ofPropertyValuesHolder, this.webBrowserView);
            }

            return inflate;
        } else {
            return inflate;
        }
    }

    /**
     * Undoes the registrations made in onCreate and finally runs onDismissCallback.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7098).isSupported) {
            return;
        }

        super.onDestroy();
        WebViewManager webViewManager = this.dialogManager;
        if (webViewManager != null) {
            if (!PatchProxy.proxy(new Object[]{this}, webViewManager, WebViewManager.changeQuickRedirect, false, 4717).isSupported) {
                SettingKey<Integer> key = LiveConfigSettingKeys.HYBRID_DEBOUNCE_SWITCH;
                Integer value = key.getValue();
                // The loop removes the first entry that maps to this fragment and breaks right
                // away, so the iterator is not advanced after the map has changed. An entry
                // already replaced by a newer dialog for the same url is left alone.
                if (value != null && value.intValue() == 1) {
                    Iterator<Map.Entry<String, WebDialogFragment>> iterator = webViewManager.webViewRecords.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, WebDialogFragment> entry = iterator.next();
                        if (Intrinsics.areEqual(entry.getValue(), this)) {
                            webViewManager.webViewRecords.remove(entry.getKey());
                            break;
                        }
                    }
                }
            }
            WebViewManager manager = this.dialogManager;
            if (!PatchProxy.proxy(new Object[]{this}, manager, WebViewManager.changeQuickRedirect, false, 4701).isSupported) {
                manager.dialogs.remove(this);
            }
        }

        // Pops the top entry, if any, which is this fragment's url only while pushes and pops stay
        // nested.
        PathTracker companion = PathTracker.Companion.getInstance();
        if (!PatchProxy.proxy(new Object[0], companion, PathTracker.changeQuickRedirect, false, 34087).isSupported && !companion.getStack().isEmpty()) {
            companion.getStack().pop();
        }

        if (this.onDismissCallback != null) {
            this.onDismissCallback.invoke();
        }
    }

    /**
     * Hides the float window before the layout that hosts it goes away.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7078).isSupported) {
            return;
        }

        super.onDestroyView();
        if (floatWindowShown) {
            performSecondAction();
        }
    }

    /**
     * Releases the LoadingTracker slot acquired by showSafely or show2.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (PatchProxy.proxy(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 7067).isSupported) {
            return;
        }

        super.onDismiss(dialogInterface);
        LoadingTracker.getInstance().release();
    }

    /**
     * The pull-up handler is installed, and the full-screen status sent, before super.onStart,
     * which shows the dialog. The back handler is installed afterwards.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7086).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7102).isSupported) {
            setPullUpProcessor(new PullUpHandler(this));
            if (hybridParams.upFullScreen) {
                this.sendHalfFullStatus(1);
            }
        }

        super.onStart();
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7110).isSupported) {
            setBackPressProcessor(new BackPressHandler(this));
        }
    }

    /**
     * Configures the dialog created by the base class before the view exists. It sets the cancel
     * callback and peek height for the sheet dialogs, cancelling on a touch outside, a transparent
     * background, the soft input mode, the window animation, the mask dim and the sheet callbacks.
     */
    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 7077);
        if (result.isSupported) {
            return (Dialog) result.result;
        }

        Dialog onCreateDialog = super.onCreateDialog(bundle);
        // When the sheet reports false, the page receives H5_tapWebMaskView with an empty object.
        LiveBottomSheetDialog.CancelCallback tmp = cancel -> {
            if (PatchProxy.proxy(new Object[]{Byte.valueOf(cancel ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7064).isSupported) {
                return;
            }
            if (!cancel) {
                WebDialogFragment.this.sendJsEvent("H5_tapWebMaskView", new JSONObject());
            }
        };
        if (onCreateDialog instanceof LiveBottomSheetDialog) {
            ((LiveBottomSheetDialog) onCreateDialog).cancelCallback = tmp;
            ((LiveBottomSheetDialog) onCreateDialog).updatePeekHeight(hybridParams.upFullScreen, hybridParams.height, hybridParams.peekHeight);
        }
        if (onCreateDialog instanceof SheetDialog) {
            SheetDialog sheetDialog = (SheetDialog) onCreateDialog;
            sheetDialog.cancelCallback = tmp;
            sheetDialog.updatePeekHeight(hybridParams.upFullScreen, hybridParams.height, hybridParams.peekHeight);
        }
        onCreateDialog.setCanceledOnTouchOutside(this.hybridParams.maskDismiss);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            // Without softInputAdjust, the window neither resizes nor pans for the keyboard.
            if (!this.hybridParams.softInputAdjust) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
            WindowManager.LayoutParams attributes = window.getAttributes();
            // In portrait, or when resources are unavailable, showAnimationType "right" selects
            // the horizontal style and anything else the vertical one. Landscape (orientation 2)
            // uses the horizontal style.
            if (this.hybridParams.openAnimate) {
                if (ScreenUtils2.getResources2() == null || ScreenUtils2.getResources2().getConfiguration().orientation != 2) {
                    if (TextUtils.equals(this.hybridParams.showAnimationType, "right")) {
                        attributes.windowAnimations = R.style.garvinia_webview_dialog_bottom_popup_anim_horizontal;
                    } else {
                        attributes.windowAnimations = R.style.garvinia_webview_dialog_bottom_popup_anim_vertical;
                    }
                } else {
                    attributes.windowAnimations = R.style.garvinia_webview_dialog_bottom_popup_anim_horizontal;
                }
            }

            window.setAttributes(attributes);
            // A positive maskAlpha adds FLAG_DIM_BEHIND (2) with that dim; otherwise a transparent
            // mask removes dim and blur.
            if (this.hybridParams.maskAlpha > 0.0F) {
                window.addFlags(2);
                window.setDimAmount(this.hybridParams.maskAlpha);
            } else if (isTransparentMask()) {
                window.clearFlags(6);
                window.setDimAmount(0.0F);
            }
        }
        // Pull-down close installs PanelSheetCallback, wrapped in SheetCallbackForwarder for
        // SheetDialog.
        if (!PatchProxy.proxy(new Object[]{onCreateDialog}, this, changeQuickRedirect, false, 7071).isSupported) {
            if (this.hybridConfig.pullDownClose && (onCreateDialog instanceof LiveBottomSheetDialog)) {
                ((LiveBottomSheetDialog) onCreateDialog).externalCallback = new PanelSheetCallback(this);
            }

            if (this.hybridConfig.pullDownClose && (onCreateDialog instanceof SheetDialog)) {
                PanelSheetCallback sheetCallback = new PanelSheetCallback(this);
                ((SheetDialog) onCreateDialog).externalCallback = new SheetCallbackForwarder(sheetCallback);
            }
        }
        // For full-screen pages, SheetStateCallback is assigned to the same externalCallback
        // afterwards, so it replaces the pull-down callback when both flags are set.
        if (this.hybridParams.upFullScreen && !PatchProxy.proxy(new Object[]{onCreateDialog}, this, changeQuickRedirect, false, 7079).isSupported) {
            SheetStateCallback stateCallback = new SheetStateCallback(this);
            if (onCreateDialog instanceof LiveBottomSheetDialog) {
                ((LiveBottomSheetDialog) onCreateDialog).externalCallback = stateCallback;
            }
            if (onCreateDialog instanceof SheetDialog) {
                ((SheetDialog) onCreateDialog).externalCallback = new SheetCallbackForwarder(stateCallback);
            }
        }

        return onCreateDialog;
    }

    /**
     * Null-checked toggle for the top close icon, which is assigned in onCreateView.
     */
    public void setIconVisibility(boolean visible) {
        if (this.topCloseView != null) {
            this.topCloseView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isEnabledState() {
        return this.floatWindowShown;
    }

    /**
     * Registers this dialog's bridge methods on the page's JsbHost, then lets onJsBridgeInit add
     * more.
     */
    @Override
    public void onPageEvent(JsbHost jsbHost) {
        if (PatchProxy.proxy(new Object[]{jsbHost}, this, changeQuickRedirect, false, 7068).isSupported) {
            return;
        }

        jsbHost.registerMethod("close", this.jsMethodRegistry.createCloseMethod(this));
        jsbHost.registerMethod("closeAndOpen", this.jsMethodRegistry.createCloseAndOpenMethod(this));
        // setHotsoon and setLive are two names for separate SetLiveMethod instances bound to this
        // dialog.
        jsbHost.registerMethod("setHotsoon", new SetLiveMethod(this));
        jsbHost.registerMethod("setLive", new SetLiveMethod(this));
        // The share methods are registered as factories, so each call obtains a new ShareHandler.
        jsbHost.registerMethod("sharePanel", () -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7062);
            if (result.isSupported) {
                return (BaseHybridHandler) result.result;
            }
            return new ShareHandler();
        });
        jsbHost.registerMethod("shareInfo", () -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7114);
            if (result.isSupported) {
                return (BaseHybridHandler) result.result;
            }
            return new ShareHandler();
        });
        // The activity is held through a WeakReference, so the listener does not keep it
        // reachable.
        jsbHost.addJsListener("open_live", new GiftPanelHandler(new WeakReference<>(getActivity()), this));
        jsbHost.registerMethod("halfFullSwitch", new PanelVisibilityHandler(this));
        jsbHost.registerMethod("fullParamsSharePanel", () -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7091);
            if (result.isSupported) {
                return (BaseHybridHandler) result.result;
            }
            return new ShareHandler();
        });
        jsbHost.registerMethod("showLiveFloatWindow", ControlBridgeFactory.createActionHandler(this));
        jsbHost.registerMethod("hideLiveFloatWindow", ControlBridgeFactory.createStatusHandler(this));
        jsbHost.registerMethod("isLiveFloatWindowShow", ControlBridgeFactory.createValueHandler(this));


        if (onJsBridgeInit != null) {
            onJsBridgeInit.invoke(jsbHost);
        }
    }

    /**
     * Delivered only when the child fragment implements JsEventSender. With no child, or a child
     * of another type, the event is dropped.
     */
    @Override
    public <T> void sendJsEvent(String str, T data) {
        if (PatchProxy.proxy(new Object[]{str, data}, this, changeQuickRedirect, false, 7075).isSupported) {
            return;
        }

        if (hybridFragment instanceof JsEventSender) {
            ((JsEventSender) hybridFragment).sendJsEvent(str, data);
        }
    }

    /**
     * Hides the float window on the main thread and clears floatWindowShown. Nothing happens when
     * floatWindowLayout is null.
     */
    @Override
    public void performSecondAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7101).isSupported) {
            return;
        }

        MainThread.runOnMainThread(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7097).isSupported) {
                return;
            }

            if (floatWindowLayout != null) {
                floatWindowShown = false;
                ServiceLocator.getService(ILiveVideoFloatWindowService.class)
                        .hideFloatWindow(this, floatWindowLayout);
            }

        });
    }

    @Override
    public void onItemSelected(int i) {
    }

    @Override
    public void onJsEventReceived(JsEventData jsEventData) {
    }

    /**
     * Unlike showSafely, acquires LoadingTracker and posts the TokenHolder before the base class
     * shows the dialog.
     */
    @Override
    public void show2(FragmentManager fragmentManager, String str) {
        if (PatchProxy.proxy(new Object[]{fragmentManager, str}, this, changeQuickRedirect, false, 7089).isSupported) {
            return;
        }
        LoadingTracker.getInstance().acquire();
        EventBus.getInstance().post(new TokenHolder(url));
        super.show2(fragmentManager, str);
    }

    @Override
    public String getTitle() {
        return "web_dialog_fragment";
    }

    @Override
    public boolean isHybridDialog() {
        return true;
    }

    /**
     * Records the page start and logs the time since onCreateView. While the dialog shows, a
     * portrait RoundRectWebView child gets a touch check tied to pullDownClose and a scroll
     * listener that maintains isScrollAtTop.
     */
    @Override
    public void onPageStarted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7059).isSupported) {
            return;
        }

        this.pageStartTime = System.currentTimeMillis();
        Logger.d("onPageStarted", String.valueOf(this.pageStartTime - this.createTime));
        if (!isShowingDialog()) {
            return;
        }

        if (hybridFragment.getHybridView() instanceof RoundRectWebView) {
            if (ScreenUtils2.getResources2().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                ((RoundRectWebView) hybridFragment.getHybridView()).setEnableTouchEventCheck(hybridConfig.pullDownClose);
                ((RoundRectWebView) hybridFragment.getHybridView()).setOnScrollChangeListener(new RoundRectWebView.ScrollChangeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onScrollChange(WebView webView, int i, int i1, int i2, int i3) {
                        if (PatchProxy.proxy(new Object[]{webView, Integer.valueOf(i), Integer.valueOf(i1), Integer.valueOf(i2), Integer.valueOf(i3)}, this, changeQuickRedirect, false, 7037).isSupported) {
                            return;
                        }
                        // True when the second coordinate is at most 0 and not below the third.
                        // (0, 0) and (-3, -5) give true; (0, 5) gives false.
                        isScrollAtTop = i1 <= 0 && i1 >= i2;
                    }
                });
            }

        }
    }
}
