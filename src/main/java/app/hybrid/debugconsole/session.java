/*
 * Base fragment for a hybrid web panel that runs either as a full page in its own activity or
 * inside a dialog fragment, driven by a CommonHybridParam read from the "hybrid_pop_vo" argument.
 * onCreate parses that parameter into URLs and a background color, styles the status bar and
 * registers the fragment in ContainerCache under containerKey. onActivityCreated then binds the
 * title bar, back, close, share and pull-down views, installs a back-key listener and attaches a
 * layout listener to the hosting window's content. onDestroy releases the cache and redirect
 * entries and removes that listener. Most methods first ask PatchProxy.proxy whether a replacement
 * is supported and, if so, skip their own body or return the proxy's result.
 */
package app.hybrid.debugconsole;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.hybrid.impl.R;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.activity.BaseFragment;
import app.common.util.ScreenUtils3;
import app.common.util.StatusBarUtils;
import app.container.ContainerPanel;
import app.bridge.jsb.JsEventSender;
import app.bridge.jsb.JsbHost;
import web.bridge.event.Event2;
import app.events.EventBus;
import app.jsbridge.call.DebugHybridTools;
import app.live.stats.RoomParamsReporter;
import app.redirect.RedirectHolder;
import app.ui.callback.HybridMarker;
import app.ui.callback.PlaybackCallback;
import g.a.a.b.l.containercache.ContainerCache;
import app.hybrid.param3.CommonHybridParam;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class session extends BaseFragment implements ContainerPanel, JsEventSender {
    /**
     * Shared static redirect handle passed to every PatchProxy.proxy call in this class, each call
     * tagged with its own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from popParams.url in parseArguments; it is the key passed to onPageOpen,
     * RedirectHolder and DebugHybridTools.
     */
    public String pageUrl;
    /**
     * Parsed from schemaUrl, not from pageUrl.
     */
    public Uri pageUri;
    public String schemaUrl;
    /**
     * Each view field is looked up in onActivityCreated and stays null if the layout lacks that
     * id, so every use is null-checked.
     */
    public View transparentTitleBar;
    public View titleBar;
    public View backButton;
    public TextView titleView;
    public View shareButton;
    public View activityBack;
    public View activityClose;
    public View activityShare;
    public View pullDownCloseIndicator;
    public View pullDownCloseContainer;
    /**
     * Set in parseArguments; code from onActivityCreated on reads it without a null check, so the
     * arguments bundle is expected to carry it.
     */
    public CommonHybridParam popParams;
    /**
     * The close and back handlers cast this to WebDialogFragment, so whatever is assigned here
     * must be that type.
     */
    public PanelHost hostCallback;
    public PanelEventListener callbackListener;
    public boolean hasPendingState = false;
    /**
     * Starts as "panel_page" and is switched to "full_page" in onActivityCreated when isFullPage()
     * is true.
     */
    public String pageMode = "panel_page";
    /**
     * Computed in parseArguments, then passed through ready.adjustBackgroundColor in onCreate when
     * adaptStatusBar is set.
     */
    public int backgroundColor = 0;
    public int pendingColor = Color.WHITE;
    /**
     * Generated once per instance; the same key is added to and released from ContainerCache,
     * handed to RedirectHolder and returned by getContainerId.
     */
    public final String containerKey = ContainerCache.INSTANCE.generateId();

    /**
     * Does nothing here; sendKeyboardStatus goes through this virtual call, so a subclass override
     * decides where JS events actually go.
     */
    @Override
    public <T> void sendJsEvent(String event, T data) {
    }

    /**
     * Builds {"visible": true|false} and sends it as "H5_keyboardStatusChange" on the given
     * fragment. It passes two proxy checks, a static one and then one bound to the fragment, and
     * either can skip the send. The boolean is boxed as a Byte of 1 or 0 for the proxy arguments.
     * A JSONException is reported under the tag "AbsHybridFragment", with an empty string in place
     * of a null or empty message.
     */
    public static void sendKeyboardStatus(session fragment, boolean visible) {
        if (PatchProxy.proxy(new Object[]{fragment, new Byte(visible ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 6781).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, fragment, changeQuickRedirect, false, 6788).isSupported) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("visible", visible);
                fragment.sendJsEvent("H5_keyboardStatusChange", jSONObject);
            } catch (JSONException e) {
                StringBuilder sb = new StringBuilder();
                sb.append("sendKeyboardJsEvent error: ");
                sb.append(!TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "");
                RoomParamsReporter.getInstance().reportError("AbsHybridFragment", sb.toString());
            }
        }
    }

    /**
     * In a full page that is not a dialog, with a HybridMarker activity, visibility follows
     * showBack alone. Otherwise isOverlayShown() must also be true. Example: a dialog with
     * showBack true but no overlay shown gets 8 (GONE); 0 is VISIBLE.
     */
    public void updateBackButtonVisibility() {
        int i = 0;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6799).isSupported) {
            if (!this.popParams.isDialog && getActivity() instanceof HybridMarker) {
                UIUtils.setViewVisibility(this.activityBack, this.popParams.showBack ? 0 : 8);
                return;
            }
            View view = this.activityBack;
            if (!isOverlayShown() || !this.popParams.showBack) {
                i = 8;
            }
            UIUtils.setViewVisibility(view, i);
        }
    }

    /**
     * Only ever makes the bar visible, and only when it exists and hideNavBar is false; nothing
     * here hides it again.
     */
    public void showTitleBar() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6779).isSupported && this.titleBar != null && !this.popParams.hideNavBar) {
            this.titleBar.setVisibility(0);
        }
    }

    /**
     * Safe to call before onActivityCreated, because an unbound titleView just drops the text.
     */
    public void setTitle(CharSequence title) {
        if (!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 6790).isSupported) {
            TextView view = this.titleView;
            if (view != null) {
                view.setText(title);
            }
        }
    }

    public void onShare() {
    }

    @Override
    public void dispatchEvent(String title) {
        // The string received through the container interface is used as the page title.
        if (!PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 6804).isSupported) {
            setTitle(title);
        }
    }

    @Override
    public void close() {
        // In an activity the whole activity is finished, and a detached fragment (null activity)
        // returns silently. In a dialog only a DialogFragment parent is dismissed. Any other case
        // does nothing.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6794).isSupported) {
            CommonHybridParam param = this.popParams;
            if (param.inActivity) {
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }
            Fragment parentFragment = getParentFragment();
            if (param.isDialog && parentFragment != null && (parentFragment instanceof DialogFragment)) {
                ((DialogFragment) parentFragment).dismiss();
            }
        }
    }

    public void trackAction(String action) {
    }

    @Override
    public void hideOverlay() {
    }

    @Override
    public String getContainerId() {
        return this.containerKey;
    }

    @Override
    public Activity getCurrentActivity() {
        // Returns the proxy's Activity when supported, otherwise the fragment's current activity,
        // which may be null once detached.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6784);
        return proxy.isSupported ? (Activity) proxy.result : getActivity();
    }

    @Override
    public void setFullscreen(boolean backEnabled) {
        // Despite the name, this only installs a back-key handler. The root view must be focusable
        // in touch mode and hold focus, or its OnKeyListener receives no key events.
        if (!PatchProxy.proxy(new Object[]{new Byte(backEnabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 6798).isSupported) {
            View view = getView();
            if (view != null) {
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                view.setOnKeyListener((v, keyCode, keyEvent) -> {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(backEnabled ? (byte) 1 : 0), v, new Integer(keyCode), keyEvent}, null, changeQuickRedirect, true, 6785);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // Only KEYCODE_BACK (4) with ACTION_UP (1) is handled, so the key-down event
                    // always passes through untouched.
                    if (keyCode != 4 || keyEvent.getAction() != 1) {
                        return false;
                    }
                    // The "on_key_back" event is posted with the current time on every handled
                    // back release, whether or not the key is then consumed.
                    EventBus.getInstance().post(new Event2("on_key_back", System.currentTimeMillis(), null));
                    // consume the back key unless going back is allowed
                    return !backEnabled;
                });
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // View binding and listener setup run only when getView() is non-null, but the key handler
        // and layout listener below are still attempted without a view.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6792).isSupported) {
            super.onActivityCreated(savedInstanceState);
            View view = getView();
            if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6803).isSupported && view != null) {
                this.transparentTitleBar = view.findViewById(R.id.transparent_title_bar);
                this.activityBack = view.findViewById(R.id.garvinia_activity_back);
                this.activityClose = view.findViewById(R.id.garvinia_activity_close);
                this.activityShare = view.findViewById(R.id.garvinia_activity_share);
                this.titleBar = view.findViewById(R.id.title_bar);
                this.backButton = view.findViewById(R.id.back);
                this.titleView = (TextView) view.findViewById(R.id.title);
                this.shareButton = view.findViewById(R.id.btn_share);
                this.pullDownCloseIndicator = view.findViewById(R.id.pull_down_close_indicator);
                this.pullDownCloseContainer = view.findViewById(R.id.pull_down_close_indicator_container);
                // Seeds the title from popParams.title; dispatchEvent can replace it later.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6809).isSupported && this.titleView != null) {
                    setTitle(this.popParams.title);
                }
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6783).isSupported) {
                    if (this.activityBack != null) {
                        // The activity back button starts GONE and only updateBackButtonVisibility
                        // makes it visible.
                        UIUtils.setViewVisibility(this.activityBack, 8);
                        this.activityBack.setOnClickListener(v -> {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6805).isSupported) {
                                goBack();
                            }
                        });
                        // On a full page the top margin argument is 30dp converted to pixels for
                        // the current density.
                        if (isFullPage()) {
                            UIUtils.updateLayoutMargin(this.activityBack, -3, (int) UIUtils.dip2Px(getContext(), 30.0f), -3, -3);
                        }
                    }
                    if (this.backButton != null) {
                        this.backButton.setOnClickListener(v -> {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6808).isSupported) {
                                goBack();
                            }
                        });
                    }
                }
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6801).isSupported && this.activityClose != null) {
                    // The close button follows showClose. On click a HybridMarker activity is
                    // finished; otherwise the host dialog is dismissed, and nothing happens when
                    // hostCallback is null.
                    UIUtils.setViewVisibility(this.activityClose, this.popParams.showClose ? 0 : 8);
                    this.activityClose.setOnClickListener(v -> {
                        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6789).isSupported) {
                            Activity activity = getActivity();
                            if (activity instanceof HybridMarker) {
                                activity.finish();
                            } else {
                                PanelHost host = this.hostCallback;
                                if (host != null) {
                                    ((WebDialogFragment) host).dismissDialog();
                                }
                            }
                        }
                    });
                }
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6796).isSupported) {
                    if (this.activityShare != null) {
                        // The share button follows enableShare, and both share views route into
                        // the overridable onShare and onShareClick hooks.
                        UIUtils.setViewVisibility(this.activityShare, this.popParams.enableShare ? 0 : 8);
                        this.activityShare.setOnClickListener(v -> {
                            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6807).isSupported) {
                                onShare();
                            }
                        });
                        if (isFullPage()) {
                            UIUtils.updateLayoutMargin(this.activityShare, -3, (int) UIUtils.dip2Px(getContext(), 30.0f), -3, -3);
                        }
                    }
                    if (this.shareButton != null) {
                        this.shareButton.setOnClickListener(this::onShareClick);
                    }
                }
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6778).isSupported && this.pullDownCloseIndicator != null && this.pullDownCloseContainer != null) {
                    CommonHybridParam param = this.popParams;
                    // The indicator container is hidden when pullDownIndicatorNotShow is set or
                    // pullDownClose is off. Only "dark" selects the dark drawable; "white", null
                    // or any other value falls back to the light one.
                    if (param.pullDownIndicatorNotShow || !param.pullDownClose) {
                        this.pullDownCloseContainer.setVisibility(8);
                    } else {
                        this.pullDownCloseContainer.setVisibility(0);
                        if ("white".equals(this.popParams.pullDownIndicatorColor)) {
                            this.pullDownCloseIndicator.setBackgroundResource(R.drawable.garvinia_bg_pull_down_close_indicator_light);
                        } else if ("dark".equals(this.popParams.pullDownIndicatorColor)) {
                            this.pullDownCloseIndicator.setBackgroundResource(R.drawable.garvinia_bg_pull_down_close_indicator_dark);
                        } else {
                            this.pullDownCloseIndicator.setBackgroundResource(R.drawable.garvinia_bg_pull_down_close_indicator_light);
                        }
                    }
                }
                // hideNavBar hides both the bar and the title inside it; showTitleBar later
                // refuses to undo this while the flag is set.
                if (this.titleBar != null && this.titleView != null && this.popParams.hideNavBar) {
                    this.titleBar.setVisibility(8);
                    this.titleView.setVisibility(8);
                }
                // The transparent title bar is always hidden at this point, whatever the
                // parameters say.
                if (this.transparentTitleBar != null) {
                    this.transparentTitleBar.setVisibility(8);
                }
                if (isFullPage()) {
                    this.pageMode = "full_page";
                }
                ready.onPageOpen(this.pageUrl);
            }
            // Back stays allowed unless forbidRightBack is set. Example: forbidRightBack true
            // gives backEnabled false, so the back release is consumed.
            setFullscreen(!this.popParams.forbidRightBack);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6793).isSupported) {
                // first child of the hosting window's content view, watched for layout changes
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6795);
                View content = null;
                if (proxy.isSupported) {
                    content = (View) proxy.result;
                } else {
                    // Full pages watch the activity window and dialogs watch their dialog's
                    // window. In any other case window stays null, content stays null and no
                    // listener is registered.
                    Window window = null;
                    if (isFullPage()) {
                        if (getActivity() != null && getActivity().getWindow() != null) {
                            window = getActivity().getWindow();
                        }
                    } else if (this.popParams.isDialog && getParentFragment() != null && getParentFragment() instanceof DialogFragment) {
                        window = ((DialogFragment) getParentFragment()).getDialog().getWindow();
                    }
                    if (window != null && window.getDecorView() != null
                            && window.getDecorView().findViewById(android.R.id.content) instanceof ViewGroup) {
                        content = ((ViewGroup) window.getDecorView().findViewById(android.R.id.content)).getChildAt(0);
                    }
                }
                this.contentView = content;
                // The listener is created even when there is no content view but registered only
                // when there is one; onDestroy removes it only while the observer is still alive.
                this.layoutListener = new KeyboardVisibilityListener(this);
                if (this.contentView != null) {
                    this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
                }
            }
        }
    }

    public void onShareClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6802).isSupported) {
        }
    }

    /**
     * True for a HybridMarker activity or any non-dialog setup. Example: isDialog true inside a
     * plain activity gives false.
     */
    public final boolean isFullPage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6806);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getActivity() instanceof HybridMarker || !this.popParams.isDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // parseArguments must run first because the status bar setup below reads popParams;
        // ContainerCache registration comes last.
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6777).isSupported) {
            super.onCreate(savedInstanceState);
            parseArguments(getArguments());
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6787).isSupported) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    // With adaptStatusBar, both status bar colors and the background color are
                    // re-resolved before use. "white" clears the light status bar flag, "black"
                    // sets it, and any other value leaves it unchanged.
                    if (this.popParams.adaptStatusBar) {
                        if (!PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 6810).isSupported) {
                            CommonHybridParam param = this.popParams;
                            param.statusBarColor = ready.resolveStatusBarParam(param.statusBarColor, Boolean.FALSE);
                            CommonHybridParam param2 = this.popParams;
                            param2.statusBarBgColor = ready.resolveStatusBarParam(param2.statusBarBgColor, Boolean.TRUE);
                            this.backgroundColor = ready.adjustBackgroundColor(this.backgroundColor, Boolean.FALSE);
                            if ("white".equals(this.popParams.statusBarColor)) {
                                app.common.statusbar.StatusBarUtils.clearLightStatusBar(activity.getWindow());
                            } else if ("black".equals(this.popParams.statusBarColor)) {
                                app.common.statusbar.StatusBarUtils.setLightStatusBar(activity.getWindow());
                            }
                            StatusBarUtils.applyTransparentStatusBar(activity);
                            ready.setStatusBarBackground(activity, this.popParams.statusBarBgColor);
                        }
                    } else {
                        // Without adaptStatusBar, the raw parameter values are handed to
                        // ready.applyStatusBar in a single call.
                        CommonHybridParam param = this.popParams;
                        ready.applyStatusBar(activity, false, param.statusBarColor, param.statusBarBgColor, param.transStatusBar, param.immersiveMode);
                    }
                    CommonHybridParam param3 = this.popParams;
                    // Only activity-hosted pages get this extra pass. Transparent bars become
                    // immersive when the screen reports immersive support and plain transparent
                    // otherwise; immersiveMode alone forces immersive.
                    if (param3.inActivity && param3.transStatusBar) {
                        if (ScreenUtils3.isImmersive(getActivity(), false, false)) {
                            ready.setImmersiveStatusBar(activity, this.popParams.statusBarColor);
                        } else {
                            StatusBarUtils.applyTransparentStatusBar(getActivity());
                        }
                    } else {
                        CommonHybridParam param4 = this.popParams;
                        if (param4.inActivity && param4.immersiveMode) {
                            ready.setImmersiveStatusBar(activity, param4.statusBarColor);
                        }
                    }
                }
            }
            ContainerCache.INSTANCE.addContainerCache(this.containerKey, this);
        }
    }

    /**
     * Implemented by subclasses to attach panel content for the given playback callback.
     */
    public abstract void bindPanelContent(PlaybackCallback component);

    public void goBack() {
        // A HybridMarker activity takes the back press itself; otherwise the host dialog handles
        // it. The "return" action is tracked in both cases, even when no host is set.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6797).isSupported) {
            ComponentActivity activity = getActivity();
            if (activity instanceof HybridMarker) {
                activity.onBackPressed();
            } else {
                PanelHost host = this.hostCallback;
                if (host != null) {
                    ((WebDialogFragment) host).handleBackPress();
                }
            }
            trackAction("return");
        }
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors setup: redirect state and the cache entry are released under
        // containerKey, the debug record for pageUrl is finished, then the layout listener is
        // removed.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6791).isSupported) {
            super.onDestroy();
            RedirectHolder.INSTANCE.onContainerDestroy(this.pageUrl, this.containerKey);
            ContainerCache.INSTANCE.releaseContainer(this.containerKey);
            DebugHybridTools.finishRecord(this.pageUrl);
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6811).isSupported && this.contentView != null) {
                ViewTreeObserver viewTreeObserver = this.contentView.getViewTreeObserver();
                if (viewTreeObserver != null && viewTreeObserver.isAlive() && this.layoutListener != null) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this.layoutListener);
                }
            }
        }
    }

    /**
     * Both fields are filled in onActivityCreated and read again in onDestroy to unregister the
     * listener.
     */
    public View contentView;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public int lastVisibleHeight;

    public void parseArguments(Bundle args) {
        int defaultColor;
        // A null bundle or a missing "hybrid_pop_vo" leaves popParams and the URL fields unset.
        if (!PatchProxy.proxy(new Object[]{args}, this, changeQuickRedirect, false, 6782).isSupported && args != null) {
            this.popParams = (CommonHybridParam) args.getParcelable("hybrid_pop_vo");
            if (this.popParams != null) {
                this.schemaUrl = this.popParams.uri;
                this.pageUrl = this.popParams.url;
                // This Uri of pageUrl is used only to derive the background color, while pageUri
                // comes from schemaUrl.
                Uri uri = Uri.parse(this.pageUrl);
                this.pageUri = Uri.parse(this.schemaUrl);
                int color = this.popParams.webViewBackgroundColor;
                String colorString = this.popParams.webBgColor;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6800);
                if (proxy.isSupported) {
                    defaultColor = ((Integer) proxy.result).intValue();
                } else {
                    // The fallback is "#00FFFFFF", white with alpha 0, so the background is fully
                    // transparent unless the URL or parameters supply a color.
                    defaultColor = Color.parseColor("#00FFFFFF");
                }
                this.backgroundColor = ready.parseBackgroundColor(uri, colorString, color, defaultColor);
            }
        }
    }

    /**
     * Type of callbackListener; receives the JsbHost for page events.
     */
    public interface PanelEventListener {
        void onPageEvent(JsbHost jsbHost);
    }

    /**
     * Subclasses supply the hybrid view, its readiness and whether back navigation is blocked.
     */
    public abstract View getHybridView();

    public abstract boolean isHybridReady();

    public abstract boolean isBackBlocked();

    /**
     * Empty type for hostCallback; the shown code reaches the host only by casting it to
     * WebDialogFragment.
     */
    public interface PanelHost {
    }

    /**
     * Callback for panel bound and height changes, passing pixel edges or a single height.
     */
    public interface PanelStateListener {
        void onBoundsChanged(int left, int top, int right, int bottom);

        void onHeightChanged(int height);
    }
}
