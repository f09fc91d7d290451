/*
 * Hosts a web page inside a fragment. onCreateView inflates the layout and finds the progress bar,
 * the web view and the fullscreen video frame. onActivityCreated then reads the launch arguments,
 * sets caching and cookies, builds a JsBridge that carries an AdWebViewClient and a ChromeClient,
 * and loads the start URL. Both clients read and write the fragment's shared fields, so page
 * progress drives the progress bar through a delayed hide task, and page start, finish and error
 * events feed WapStatHelper and, when creativeId is positive, an open-error rate monitor.
 * Lifecycle methods pause, resume and release the web view and send stay-time and jump statistics,
 * and most methods first offer their call to PatchProxy and return at once when it reports the
 * call handled.
 */
package app.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bytedance.common.util.HoneyCombV11Compat;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.layout.FullscreenVideoFrame;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.bytedance.android.live.browser.webview.SSWebView;
import com.ss.android.ugc.aweme.R;

import app.core2.web.WebUtils;
import app.core2.web.stat.WapStatHelper;
import app.core2.web.stat.ViewUtils2;
import app.config5.bridge.handler.CloseBridgeHandler;
import live.ui.dialog.LoadingDialog;
import app.feed.types.TerminalMonitor;
import app.session2.FileChooserClient;
import app.jsbridge.JsBridge;
import jsbridge.permission.BaseWebViewClient;
import ui.transition.TimeRecord;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowserFragment extends BaseFragment {
    /**
     * Static hook slot that every PatchProxy.proxy call in this class passes along; when the
     * returned result's isSupported is true, the method skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /** A browser page for {@code url} (the "bundle_url" argument that onActivityCreated loads). */
    public static BrowserFragment getFragment(String url) {
        BrowserFragment fragment = new BrowserFragment();
        Bundle args = new Bundle();
        args.putString("bundle_url", url);
        fragment.setArguments(args);
        return fragment;
    }
    public FullscreenVideoFrame fullscreenFrame;
    public ProgressBar progressBar;
    public SSWebView webView;
    public JSONObject wapHeaders;
    public JsBridge jsBridge;
    public Handler handler;
    /**
     * Kept as a field so onActivityResult and the fullscreen frame's listener can reach the same
     * client that the bridge installed.
     */
    public ChromeClient chromeClient;

    /**
     * When true, ChromeClient copies each non-empty page title onto the host activity's title.
     */
    public boolean useWebTitle = false;
    /**
     * Set only when the "is_load_cache" argument equals exactly 1; any other value, or a missing
     * key (read as 0), leaves it false.
     */
    public boolean loadFromCache = false;
    public boolean useDayNight = false;
    public boolean resumed = false;
    public boolean enableAppCache = false;
    public String currentUrl;
    public Context context;
    public Resources resources;
    /**
     * Created in onActivityCreated, so scheduleHideProgress must not run before that.
     */
    public Runnable hideProgressTask;
    /**
     * Gates the dismissal of loadingDialog in onPageFinished.
     */
    public boolean showLoadingDialog = true;
    /**
     * Decides whether onPause and onDestroy send the stay-page, load and jump-count statistics.
     */
    public boolean needsWapStat;
    public WapStatHelper wapStatHelper;
    /**
     * Only a positive value turns on open-error reporting and history-update recording in
     * AdWebViewClient, and it is passed with every statistic sent.
     */
    public long creativeId = 0L;
    /**
     * Raised by onReceivedError and cleared at the end of each onPageFinished, so at most one
     * success report goes out per error-free finish.
     */
    public boolean pageError = false;
    public String downloadUrl;
    public String downloadAppName;
    public String downloadAppExtra;
    public String downloadAppLogExtra;
    public LoadingDialog loadingDialog;
    public boolean historyUpdated;
    /**
     * Wall-clock time of the last onResume, the start point for the stay time that onPause
     * measures.
     */
    public long resumeTime = 0L;

    public void scheduleHideProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129447).isSupported) {
            return;
        }
        // Removing any pending copy first means repeated calls restart the 500 ms delay, so only
        // one hide is ever queued; for example, progress reaching 100 twice within 300 ms hides
        // the bar 500 ms after the second call.
        handler.removeCallbacks(hideProgressTask);
        handler.postDelayed(hideProgressTask, 500L);
    }

    // Blocks network loads once the fragment is no longer active.
    @Override
    public void handleMsg(Message msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 129446).isSupported) {
            return;
        }
        // Only message 10011 has an effect, and only while the fragment is inactive; onResume
        // undoes this by unblocking loads and removing queued 10011 messages.
        if (msg.what == 10011 && !this.isActive() && this.webView != null) {
            try {
                this.webView.getSettings().setBlockNetworkLoads(true);
            } catch (Exception e) {
                // A failure to reach the settings is ignored, so loads simply stay as they were.
                ;
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 129444).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Both the handler and the hide task are built here, after onCreateView has already set
        // webView, which the steps below depend on.
        this.handler = new WeakHandler(this);
        this.hideProgressTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129417).isSupported) {
                    return;
                }
                BrowserFragment.this.hideProgressBar();
            }
        };
        this.context = this.getActivity();
        this.resources = this.context.getResources();

        // The night background is applied at start; resumeCheck applies it again on each resume,
        // but only when useDayNight is set.
        this.webView.setBackgroundColor(this.resources.getColor(R.color.browser_fragment_bg_night));

        this.loadingDialog = new LoadingDialog(this.context);

        Bundle arguments = this.getArguments();
        // Starts as an empty string so a missing "bundle_url" argument still gives a non-null URL
        // to load and to store as currentUrl.
        String url = "";
        String trackKey = null;
        String referer = null;
        if (arguments!=null) {

            this.enableAppCache = arguments.getBoolean("bundle_enable_app_cache",false);

            if (arguments.getString("bundle_url")!=null) {
                url = arguments.getString("bundle_url");
            }


            trackKey = arguments.getString("webview_track_key");
            this.downloadUrl = arguments.getString("bundle_download_url");
            this.downloadAppName = arguments.getString("bundle_download_app_name");
            this.downloadAppExtra = arguments.getString("bundle_download_app_extra");
            this.downloadAppLogExtra = arguments.getString("bundle_download_app_log_extra");
            this.useDayNight = arguments.getBoolean("bundle_use_day_night", false);


            referer = arguments.getString("referer");
            this.useWebTitle = arguments.getBoolean("bundle_user_webview_title", false);
            int funcFlag = arguments.getInt("bundle_app_ad_from", 0);

            int type = arguments.getInt("is_load_cache");

            this.loadFromCache = type ==1;

            boolean forbidenJump = arguments.getBoolean("bundle_forbidden_jump", false);
            String headerStr = arguments.getString("wap_headers");
            try {
                // An empty or missing "wap_headers" string leaves wapHeaders null; malformed JSON
                // is swallowed, with the same result.
                if (!StringUtils.isEmpty(headerStr)) {
                    this.wapHeaders = new JSONObject(headerStr);
                }
            } catch (JSONException e) {
                ;
            }
        }

        CookieManager.getInstance().setAcceptCookie(true);
        if (this.loadFromCache) {
            this.webView.getSettings().setCacheMode(2);
        }

        this.chromeClient = new BrowserFragment.ChromeClient();

        // Caching is chosen from enableAppCache: one mode when it is true, the other when it is
        // false.
        this.webView.getSettings().setCacheMode(this.enableAppCache?1:-1);
        // Only "close" is listed as public, and it is the only handler registered below, mapped to
        // CloseBridgeHandler.
        ArrayList<String> publicFunctions = new ArrayList<>();
        publicFunctions.add("close");
        BrowserFragment.AdWebViewClient webViewClient = new BrowserFragment.AdWebViewClient();
        JsBridge bridge = JsBridge.create(this.webView);
        bridge.jsObjName = "bytedance";
        bridge.publicFunctions = publicFunctions;
        // The bridge installs both clients on the web view and returns itself, and this instance
        // is kept so onDestroy can release it.
        this.jsBridge = bridge.setWebViewClient(webViewClient).setWebChromeClient(this.chromeClient);
        this.jsBridge.registerHandler("close", new CloseBridgeHandler());
        this.currentUrl = url;
        this.wapStatHelper = new WapStatHelper();
        this.needsWapStat = this.creativeId > 0L || !StringUtils.isEmpty((String)null);
        // A track key derived from the URL wins over the "webview_track_key" argument; the
        // argument is used only when the derived key is empty.
        String host = WapStatHelper.getTrackKey(url);
        if (!StringUtils.isEmpty(host)) {
            trackKey = host;
        }

        if (!StringUtils.isEmpty(trackKey)) {
            this.wapStatHelper.trackKey = trackKey;
        }

        // When at least one extra header was supplied, the URL is loaded with those headers and
        // the referer argument goes unused; otherwise it is loaded with the referer.
        if (this.wapHeaders != null && this.wapHeaders.length() > 0) {
            HashMap<String, String> addHeaders = new HashMap<>();
            WebUtils.putHeaders(addHeaders, (String)null, this.wapHeaders);
            WebUtils.loadUrlWithHeaders(url, this.webView, addHeaders);
        } else {
            WebUtils.loadUrl(url, this.webView, referer, true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 129442).isSupported) {
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);

        // The result is passed on to the chrome client, whose constructor received this fragment,
        // but only once onActivityCreated has created it.
        if (this.chromeClient != null) {
            this.chromeClient.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 129429).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 129433);
        if (result.isSupported) {
            return (View) result.result;
        } else {
            View root = inflater.inflate(R.layout.browser_fragment, container, false);
            this.progressBar = (ProgressBar) root.findViewById(R.id.ss_htmlprogessbar);

            this.webView = this.findWebView(root);
            // Renderer priority is set only on API 26 and higher, where the method exists.
            if (Build.VERSION.SDK_INT >= 26) {
                this.webView.setRendererPriorityPolicy(1, true);
            }

            this.webView.setScrollBarStyle(0);
            this.fullscreenFrame = (FullscreenVideoFrame) root.findViewById(R.id.customview_layout);
            // Leaving the fullscreen video frame is routed to the chrome client's
            // onHideCustomView, provided the client has been created.
            this.fullscreenFrame.setListener(new FullscreenVideoFrame.Listener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onHideFullscreenVideoFrame() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129416).isSupported) {
                        return;
                    }
                    if (BrowserFragment.this.chromeClient != null) {
                        BrowserFragment.this.chromeClient.onHideCustomView();
                    }
                }
            });

            return root;
        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129443).isSupported) {
            return;
        }

        super.onDestroy();
        // Statistics are sent after super.onDestroy: the jump count only when needsWapStat is set,
        // and the jump links whenever the helper exists.
        if (this.needsWapStat &&  this.wapStatHelper != null) {
            this.wapStatHelper.sendJumpCount(this.getActivity(), this.creativeId);
        }

        if (this.wapStatHelper != null) {
            this.wapStatHelper.sendJumpLinks(this.getActivity(), this.creativeId, this.downloadAppLogExtra);
        }

        // This relies on onActivityCreated having set jsBridge; the bridge is released before the
        // web view itself.
        this.jsBridge.release();
        ViewUtils2.release(this.webView);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129445).isSupported) {
            return;
        }
        super.onPause();
        Activity activity = this.getActivity();
        JSONObject extra;
        long stayTime;
        if (this.needsWapStat && this.wapStatHelper != null && activity != null) {
            extra = null;
            if (!StringUtils.isEmpty((String)null)) {
                try {
                    extra = new JSONObject((String)null);
                } catch (Exception e) {
                    ;
                }
            }

            // Example: resumed at 10,000 ms and paused at 14,500 ms gives 4,500 ms, which is over
            // the 3,000 ms threshold, so a stay-page event is sent; a 2,000 ms visit sends
            // nothing.
            stayTime = System.currentTimeMillis() - this.resumeTime;
            if (stayTime > 3000L) {
                this.wapStatHelper.sendStayPage(activity, stayTime, this.creativeId, (String)null, extra);
            }

            // The load statistic is sent only when the activity is finishing, not when it is
            // merely paused.
            if (activity.isFinishing()) {
                this.wapStatHelper.sendLoadStat(this.webView, new TimeRecord(0L), this.creativeId, (String)null, extra);
            }
        }

        // The web view is paused whether or not any statistics were sent.
        HoneyCombV11Compat.pauseWebView(this.webView);
        ViewUtils2.pause(this.getActivity(), this.webView);
    }

    @Override
    public void onResume() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129440).isSupported) {
            return;
        }


        // Network loads are unblocked before resuming, and any pending 10011 message is removed so
        // it cannot block them again after the user has returned.
        if (this.webView != null) {
            this.webView.getSettings().setBlockNetworkLoads(false);
            if (this.handler != null) {
                this.handler.removeMessages(10011);
            }
        }

        // Recorded before super.onResume, as the base of the next stay time measured in onPause.
        this.resumeTime = System.currentTimeMillis();
        super.onResume();
        HoneyCombV11Compat.resumeWebView(this.webView);
        this.resumeCheck();
    }

    public void resumeCheck(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129434).isSupported) {
            return;
        } else {
            // Marks the page as resumed, then re-applies the night background when day/night mode
            // was requested; webView and resources must already be set.
            this.resumed = false;
            this.resumed = true;
            if (this.useDayNight) {
                this.webView.setBackgroundColor(this.resources.getColor(R.color.browser_fragment_bg_night));
            }

        }
    }

    public class AdWebViewClient extends BaseWebViewClient {
       public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Reports only when creativeId is positive; en true sends status 0 and false sends status
         * 1, along with the creative id, the error code and any non-empty description and URL.
         */
        public final void reportOpenError(int errCode, String desc, String url, boolean en) {
            if (PatchProxy.proxy(new Object[]{new Integer(errCode), desc, url, new Byte(en ? (byte)1 : 0)}, this, changeQuickRedirect, false, 129421).isSupported) {
                return;
            } else {
                if (BrowserFragment.this.creativeId > 0L) {
                    JSONObject extra = new JSONObject();
                    this.putIfPresent(extra, "creativeId", BrowserFragment.this.creativeId);
                    this.putIfPresent(extra, "errorCode", errCode);
                    if (!TextUtils.isEmpty(desc)) {
                        this.putIfPresent(extra, "errorDesc", desc);
                    }

                    if (!TextUtils.isEmpty(url)) {
                        this.putIfPresent(extra, "url", url);
                    }

                    // For example, onReceivedError on a failing http URL with code -2 sends status
                    // 1 with errorCode -2, while an error-free page finish sends status 0 with
                    // errorCode 0.
                    TerminalMonitor.monitorStatusRate("aweme_ad_landingpage_open_error_rate", en ? 0 : 1, extra);
                }
            }
        }

        public final void putIfPresent(JSONObject object, String key, Object value) {
            if (PatchProxy.proxy(new Object[]{object, key, value}, this, changeQuickRedirect, false, 129426).isSupported) {
                return;
            } else {
                // Entries with an empty key or a null value are skipped, and a failed put is
                // printed and then ignored, so the report still goes out.
                if (!StringUtils.isEmpty(key) && value != null) {
                    try {
                        object.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (PatchProxy.proxy(new Object[]{view, url, new Byte(isReload ? (byte)1 : 0)}, this, changeQuickRedirect, false, 129427).isSupported) {
                return;
            } else {
                if (Logger.debug()) {
                    Logger.v("IESCarplayBrowserFragment", "doUpdateVisitedHistory " + view.getUrl() + " " + url + " " + isReload);
                }

                super.doUpdateVisitedHistory(view, url, isReload);
                // Set on every history update; the statistic is recorded only when creativeId is
                // positive.
                BrowserFragment.this.historyUpdated = true;
                // Patch hook only; nothing runs here without a patch.
                PatchProxy.proxy(new Object[]{view, "updateHistory"}, (Object)null, BrowserFragment.changeQuickRedirect, true, 129435);

                if (BrowserFragment.this.creativeId > 0L) {
                    BrowserFragment.this.wapStatHelper.recordHistoryUpdate(view, url, isReload);
                }
            }

        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 129424).isSupported) {
                return;
            } else {
                // Only non-http resources are logged, and only in debug builds.
                if (Logger.debug() && !WebUtils.isHttpUrl(url)) {
                    Logger.v("IESCarplayBrowserFragment", "onLoadResource " + url);
                }

                super.onLoadResource(view, url);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 129423).isSupported) {
                return;
            } else {
                // The dialog is dismissed only while it is showing and only when showLoadingDialog
                // allows it.
                if (BrowserFragment.this.showLoadingDialog && BrowserFragment.this.loadingDialog != null && BrowserFragment.this.loadingDialog.isShowing()) {
                    BrowserFragment.this.loadingDialog.dismiss();
                }

                if (Logger.debug()) {
                    Logger.v("IESCarplayBrowserFragment", "onPageFinished " + url);
                }

                if (BrowserFragment.this.wapStatHelper != null) {
                    BrowserFragment.this.wapStatHelper.onPageFinished(view, url);
                }

                if (BrowserFragment.this.listener != null) {
                    BrowserFragment.this.listener.onRetry();
                }

                super.onPageFinished(view, url);
                // Success is reported only for http URLs that had no error since the last finish;
                // pageError is then cleared so the next load starts fresh.
                if (!BrowserFragment.this.pageError && WebUtils.isHttpUrl(url)) {
                    this.reportOpenError(0, "", "", true);
                }

                BrowserFragment.this.pageError = false;
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 129422).isSupported) {
                return;
            } else {
                super.onPageStarted(view, url, favicon);
                if (Logger.debug()) {
                    Logger.v("IESCarplayBrowserFragment", "onPageStarted " + url);
                }

                if (BrowserFragment.this.listener != null) {
                    BrowserFragment.this.listener.onRefresh();
                }

                if (BrowserFragment.this.wapStatHelper != null) {
                    BrowserFragment.this.wapStatHelper.onPageStarted(view, url, true, BrowserFragment.this.currentUrl);
                }

            }

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (PatchProxy.proxy(new Object[]{view, new Integer(errorCode), description, failingUrl}, this, changeQuickRedirect, false, 129425).isSupported) {
                return;
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
                BrowserFragment.this.pageError = true;
                // Queues the progress bar's hide, since a failed load may never reach 100 in
                // onProgressChanged.
                BrowserFragment.this.scheduleHideProgress();
                if (BrowserFragment.this.listener != null) {
                    BrowserFragment.this.listener.onPageSelected(errorCode);
                }

                if (BrowserFragment.this.wapStatHelper != null) {
                    // Marks the helper so its later statistics carry the failure and its code.
                    BrowserFragment.this.wapStatHelper.receivedError = true;
                    BrowserFragment.this.wapStatHelper.errorCode = errorCode;
                }

                // Only http URLs produce a failure report, which matches the http check used for
                // the success report in onPageFinished.
                if (WebUtils.isHttpUrl(failingUrl)) {
                    this.reportOpenError(1, description, failingUrl, false);
                }

            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 129428);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else {
                if (Logger.debug()) {
                    Logger.v("IESCarplayBrowserFragment", "shouldOverrideUrlLoading " + url);
                }

                // For http URLs the jump is recorded and false is returned, so the web view loads
                // them itself; every other scheme goes to the base client's handling.
                if (WebUtils.isHttpUrl(url)) {
                    if (BrowserFragment.this.wapStatHelper != null) {
                        BrowserFragment.this.wapStatHelper.recordJump(BrowserFragment.this.getActivity(), view, url);
                    }
                    return false;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

        }

    }

    public class ChromeClient extends FileChooserClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onConsoleMessage(String message, int lineNumber, String sourceId) {
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        }

        @Override
        public void onHideCustomView() {
        }

        @Override
        public void onProgressChanged(WebView webView, int mProgress) {
            if(PatchProxy.proxy(new Object[]{webView, new Integer(mProgress)}, this, changeQuickRedirect, false, 129419).isSupported)
            {
                return;
            }
            else
            {
                // Each progress update forces the bar visible again, so a bar hidden after one
                // page reappears when the next page starts reporting progress.
                setUpProgressBar(mProgress);
                // At 100 or more the hide is only scheduled, so the full bar stays visible for
                // about 500 ms before disappearing.
                if(mProgress >= 100)
                    scheduleHideProgress();
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            if(PatchProxy.proxy(new Object[]{webView, title}, this, changeQuickRedirect, false, 129420).isSupported)
            {
                return;
            } else
            {
                super.onReceivedTitle(webView, title);
                // The title is applied only when useWebTitle was set by the
                // "bundle_user_webview_title" argument, the fragment is attached and the title is
                // non-empty.
                if(useWebTitle && getActivity() != null && !StringUtils.isEmpty(title))
                    getActivity().setTitle(title);
            }
        }

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        }



        public ChromeClient()
        {
            // Passes this fragment to FileChooserClient; onActivityResult later forwards the
            // fragment's results to this client.
            super(BrowserFragment.this);
        }
    }

    private void hideProgressBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 129437).isSupported) {
            return;
        } else if (this.progressBar != null && this.progressBar.getVisibility() == View.VISIBLE) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    private void setUpProgressBar(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 129432).isSupported) {
            return;
        } else {
            // Assumes progressBar was set in onCreateView; there is no null check here.
            this.progressBar.setProgress(progress);
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public SSWebView findWebView(View root) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{root}, this, changeQuickRedirect, false, 129431);
        if (result.isSupported) {
            return (SSWebView) result.result;
        } else {
            // Remote web contents debugging is turned on only when the app's debuggable flag is
            // set, and the setting is static, so it applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled((root.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            // The layout's web view must be an SSWebView, or this cast throws.
            return (SSWebView) root.findViewById(R.id.ss_webview);
        }
    }

}
