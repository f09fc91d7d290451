/*
 * Applies a set of boolean preferences to an Android WebView's settings and adds a long-press
 * handler that offers to save the pressed image to the device gallery. Callers get an instance
 * from create, may change the public flags, then call configureWebView; the flags are read only
 * during that call, so later changes do not reach a view that is already configured. A long press
 * on an image whose URL passes UrlMatcher shows a one-item dialog. Choosing that item downloads
 * the image to a temporary file under the cache directory, then saveImageToGallery copies it into
 * a media-store image URI on an io thread, posts a toast on the main thread and deletes the
 * temporary file. Each method first calls PatchProxy with its own id and returns the proxy's
 * result instead of running its body when isSupported is true.
 */
package app.hybrid.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.android.live.hybrid.impl.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.common.util.HoneyCombV11Compat;
import com.bytedance.common.util.JellyBeanMR1V17Compat;
import com.bytedance.common.util.LollipopV21Compat;
import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.MainThreadUtils;
import app.common.util.ToastUtils;
import app.download.callback.DownloadRequestBuilder;
import app.download.error.DownloadException;
import app.download.listener.BaseDownloadListener;
import app.download.model.AdContext;
import app.file.BdMediaFileSystem;
import app.live.jsinject.UrlMatcher;
import app.logging.LogUtils;
import androidx.core.view.ViewCompat;
import ui.alert.AlertController2;
import ui.alert.NightAlertDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

/**
 * Holds the flag values that configureWebView reads. The constructor sets every flag to true, so a
 * caller only needs to clear the ones it wants off.
 */
public class SSWebSettings {
    /**
     * A weak reference does not keep the Context from being collected; once get() yields null,
     * configureWebView returns without touching the view.
     */
    public WeakReference<Context> contextRef;
    public boolean jsEnabled;
    public boolean zoomEnabled;
    public boolean useWideViewPort;
    public boolean longClickSaveImage;
    public boolean layerTypeEnabled;
    public boolean domStorageEnabled;
    public boolean allowFileAccess;
    /**
     * Despite its name, true lets network images load, because configureWebView passes the negated
     * value to setBlockNetworkImage.
     */
    public boolean blockNetworkImage;

	/**
	 * Consulted by this class's own methods and lambdas. The download listener's two callbacks
	 * check their own static field instead.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

    public SSWebSettings(Context context) {
        this.jsEnabled = true;
        this.zoomEnabled = true;
        this.useWideViewPort = true;
        this.longClickSaveImage = true;
        this.domStorageEnabled = true;
        this.allowFileAccess = true;
        this.blockNetworkImage = true;
        this.layerTypeEnabled = true;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Behaves like the constructor unless the proxy supplies an instance for id 6650.
     */
    public static SSWebSettings create(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 6650);
        if(result.isSupported){
            return (SSWebSettings) result.result;
        } else {
            return new SSWebSettings(context);
        }
    }

    /**
     * Copies the flags into webView's WebSettings. It does nothing for a null view, a collected
     * context or null settings. The JavaScript, zoom and layer calls are each wrapped so that a
     * throwing call does not stop the rest; the other setters are not wrapped.
     */
    @SuppressLint({"SetJavaScriptEnabled"})
    public void configureWebView(WebView webView) {
        if(PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 6654).isSupported){
            return;
        } else if(webView != null && this.contextRef.get() != null) {
            WebSettings webSettings = webView.getSettings();
            if(webSettings == null) {
                return;
            }

            try {
                webSettings.setJavaScriptEnabled(this.jsEnabled);
            } catch (Exception e) {
                Logger.w("SSWebSettings", "setJavaScriptEnabled failed");
            }

            try {
                // With zoom on, pinch zoom and the built-in controls are enabled but the on-screen
                // zoom buttons are hidden through the compat helper; any Throwable in this block
                // is swallowed.
                if(this.zoomEnabled) {
                    webSettings.setSupportZoom(true);
                    webSettings.setBuiltInZoomControls(true);
                    HoneyCombV11Compat.setDisplayZoomControl(webSettings, false);
                } else {
                    webSettings.setSupportZoom(false);
                }
            } catch (Throwable e) {
                ;
            }

            webSettings.setLoadWithOverviewMode(true);
            webSettings.setUseWideViewPort(this.useWideViewPort);
            webSettings.setDomStorageEnabled(this.domStorageEnabled);
            // The remote switch takes priority over allowFileAccess: when
            // LIVE_DISABLE_WEBVIEW_FILE_URI is on, file access is turned off whatever the flag
            // says.
            if (!LiveSettingKeys.LIVE_DISABLE_WEBVIEW_FILE_URI.getValue()) {
                webSettings.setAllowFileAccess(this.allowFileAccess);
            } else {
                webSettings.setAllowFileAccess(false);
            }
            // the flag is inverted: true lets network images load
            webSettings.setBlockNetworkImage(!this.blockNetworkImage);

            // The layer type is forced only when layerTypeEnabled is false; otherwise the view
            // keeps its current layer type.
            if(!this.layerTypeEnabled) {
                try {
                    // software layer
                    ViewCompat.setLayerType(webView, 1, null);
                } catch (Throwable e) {
                    ;
                }
            }

            // Pins text zoom at 100 percent and lets media start playing without a user gesture.
            webSettings.setTextZoom(100);
            JellyBeanMR1V17Compat.setMediaPlaybackRequiresUserGesture(webSettings, false);
            // The long-press wiring runs under its own proxy id, 6651. It is installed only when
            // both the instance flag and the WEBVIEW_LONG_CLICK_SAVE_IMAGE_ENABLE setting are
            // true; otherwise the listener is removed and long click is disabled, so configuring
            // the same view again can turn the feature off.
            boolean enable = this.longClickSaveImage;
            if(!PatchProxy.proxy(new Object[]{webView, new Byte((byte) (enable ? 1 : 0))}, this, changeQuickRedirect, false, 6651).isSupported) {
                if(enable && LiveSettingKeys.WEBVIEW_LONG_CLICK_SAVE_IMAGE_ENABLE.getValue()) {
                    webView.setLongClickable(true);
                    webView.setOnLongClickListener(this::onWebViewLongClick);
                } else {
                    webView.setOnLongClickListener(null);
                    webView.setLongClickable(false);
                }
            }
            LollipopV21Compat.setMixedContentMode(webSettings, 2);
            LollipopV21Compat.setAcceptThirdPartyCookies(webView, true);
        }
    }

    /**
     * Long-click listener that configureWebView installs. It returns true only after it has shown
     * the save dialog, which consumes the press; every other path returns false, so the WebView's
     * own long-press handling still runs.
     */
    public boolean onWebViewLongClick(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6653);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        if(!(view instanceof WebView)) {
            return false;
        } else {
            WebView webView = (WebView) view;

            try {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if(hitTestResult == null || webView.getSettings() == null) {
                    return false;
                }

                // image or image inside a link
                if(hitTestResult.getType() != 5 && hitTestResult.getType() != 8) {
                    return false;
                }

                // For image hit types, getExtra carries the image URL, which later becomes both
                // the dialog message and the download source.
                String imgUrl = hitTestResult.getExtra();
                Context context = webView.getContext();
                if(imgUrl != null && context != null) {
                    // Only URLs that UrlMatcher accepts get the dialog; any other URL falls
                    // through to the default handling.
                    if(!UrlMatcher.matches(imgUrl)){
                        return false;
                    }

                    String[] items = new String[]{context.getString(R.string.garvinia_webview_save_image)};
                    NightAlertDialog.Builder builder = new NightAlertDialog.Builder(context);
                    builder.P.message = imgUrl;
                    // Tapping the single save item runs saveLongClickImage with the context and
                    // URL captured here; the click position is not used.
                    DialogInterface.OnClickListener listener = (dialog, which) -> {
                        if(PatchProxy.proxy(new Object[]{context, imgUrl, dialog, new Integer(which)}, this, changeQuickRedirect, false, 6652).isSupported){
                            return;
                        }

                        SSWebSettings.this.saveLongClickImage(context, imgUrl);
                    };
                    AlertController2.AlertParams params = builder.P;
                    params.items = items;
                    params.itemClickListener = listener;
                    builder.show();
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                LogUtils.errorThrowable("SSWebSettings", e);
                return false;
            }
        }
    }

    /**
     * First stage of saving: downloads imgUrl to the cache directory's webview folder under the
     * fixed name long_click_img.tmp. It does nothing for a null context or an empty URL.
     */
    public final void saveLongClickImage(Context context, String imgUrl) {
        if(PatchProxy.proxy(new Object[]{context, imgUrl}, this, changeQuickRedirect, false, 6658).isSupported){
            return;
        }
        if(context != null && !TextUtils.isEmpty(imgUrl)) {
            // For example, a cache directory C gives C + "/webview/". onSuccessed rebuilds the
            // file path as that folder plus "long_click_img.tmp", so the name passed to name() and
            // that string must stay the same.
            String destDirPath = context.getCacheDir().getAbsolutePath() + "/webview/";
            DownloadRequestBuilder.with(context).url(imgUrl).name("long_click_img.tmp").savePath(destDirPath).listener(new BaseDownloadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccessed(AdContext adContext) {
                    if(PatchProxy.proxy(new Object[]{adContext}, this, changeQuickRedirect, false, 6647).isSupported){
                        return;
                    }
                    // A null result or null path does nothing, not even a toast, while an empty
                    // path shows the failure toast.
                    if(adContext != null && adContext.getFilePath() != null) {
                        if(TextUtils.isEmpty(adContext.getFilePath())) {
                            ToastUtils.showResToast(R.string.garvinia_webview_save_image_failed);
                        } else {
                            SSWebSettings webSettings = SSWebSettings.this;
                            // The copy reads from this rebuilt path rather than from
                            // adContext.getFilePath(), so it depends on the download honouring the
                            // savePath and name given above.
                            String tempImgPath = destDirPath + "long_click_img.tmp";
                            if(!PatchProxy.proxy(new Object[]{webSettings, context, imgUrl, tempImgPath}, null, SSWebSettings.changeQuickRedirect, true, 6659).isSupported) {
                                if(!PatchProxy.proxy(new Object[]{context, imgUrl, tempImgPath}, webSettings, SSWebSettings.changeQuickRedirect, false, 6660).isSupported) {
                                    if(context != null && !TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(tempImgPath)) {
                                        // subscribeOn moves the copy onto an io thread.
                                        // saveImageToGallery never emits through the emitter, so
                                        // observeOn has no effect here, and the toasts reach the
                                        // main thread through the main handler instead.
                                        Observable.create((e) -> {
                                            SSWebSettings.saveImageToGallery(imgUrl, context, tempImgPath, (ObservableEmitter<? super Object>) e);
                                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe();
                                    } else {
                                        ToastUtils.showResToast(R.string.garvinia_webview_save_image_failed);
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailed(AdContext adContext, DownloadException dex) {
                    if(PatchProxy.proxy(new Object[]{adContext, dex}, this, changeQuickRedirect, false, 6648).isSupported){
                        return;
                    }
                    ToastUtils.showResToast(R.string.garvinia_webview_save_image_failed);
                }
            }).download();
        }
    }

    /**
     * Second stage: copies the temporary file into a new image URI named with the MD5 hex of the
     * URL plus ".png", so saving the same URL again produces the same name. It runs on the io
     * thread, posts its toasts to the main handler, and does not use the emitter.
     */
    public static void saveImageToGallery(String imgUrl, Context context, String tempImgPath, ObservableEmitter<? super Object> observableEmitter) {
        if(PatchProxy.proxy(new Object[]{imgUrl, context, tempImgPath, observableEmitter}, (Object) null, changeQuickRedirect, true, 6649).isSupported){
            return;
        }
        Uri contentUri = BdMediaFileSystem.createImageUri(context, DigestUtils.md5Hex(imgUrl) + ".png");
        OutputStream os = null;
        FileInputStream is = null;

        try {
            os = context.getContentResolver().openOutputStream(contentUri);

            int readByte;
            // Copies one byte per read call until read returns -1 at the end of the file.
            for (is = new FileInputStream(tempImgPath); ((readByte = is.read()) != -1); ) {
                os.write(readByte);
            }
        } catch (Throwable th) {
            try {
                MainThreadUtils.getMainHandler().post(() -> {
                    if(PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 6656).isSupported){
                        return;
                    }
                    ToastUtils.showResToast(R.string.garvinia_webview_save_image_failed);
                });
            } finally {
                try {
                    if(os != null) {
                        os.close();
                    }
                } catch (Throwable e1) {
                    ;
                }

                try {
                    if(is != null) {
                        is.close();
                    }
                } catch (Throwable e) {
                    ;
                }

            }

            return;
        }

        if(os != null) {
            try {
                os.close();
            } catch (Throwable e) {
                ;
            }
        }

        try {
            // `is` cannot be null here, because the copy loop assigned it before it could end
            // normally.
            is.close();
        } catch (Throwable t) {

        }

        // Asks the media scanner to index the new content URI before the success toast is posted.
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(contentUri);
        context.sendBroadcast(intent);


        MainThreadUtils.getMainHandler().post(() -> {
            if(PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 6655).isSupported){
                return;
            }
            ToastUtils.showResToast(R.string.garvinia_webview_save_image_success);
        });

        // The temporary download is deleted only on this success path.
        File file = new File(tempImgPath);
        if(file.exists() && file.isFile()) {
            file.delete();
        }

    }
}
