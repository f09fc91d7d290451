package app.feed.types;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;

import app.core2.concurrent.MainThreadExecutor;

import g.j.j.e.n_2;
import g.j.j.g.o_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void loadResId(RemoteImageView remoteImageView, int i) {
        if (!PatchProxy.proxy(new Object[]{remoteImageView, new Integer(i)}, null, changeQuickRedirect, true, 127977).isSupported && remoteImageView != null) {
            remoteImageView.setImageURI(g.j.j.r.d.c(i).a().b);
        }
    }

    /**
     * Decodes as RGB_565, which uses 2 bytes per pixel instead of 4; the resize is applied only
     * when both sizes are positive.
     */
    public static void loadResIdWithSize(RemoteImageView remoteImageView, int i, int width, int height) {
        g.j.j.f.f resizeOptions = null;
        if (!PatchProxy.proxy(new Object[]{remoteImageView, new Integer(i), new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 127993).isSupported && remoteImageView != null) {
            g.j.j.f.d decodeOptionsBuilder = new g.j.j.f.d();
            decodeOptionsBuilder.a(Bitmap.Config.RGB_565);
            decodeOptionsBuilder.e = false;
            g.j.j.r.d requestBuilder = g.j.j.r.d.c(i);
            requestBuilder.f = new g.j.j.f.c(decodeOptionsBuilder);
            if (width > 0 && height > 0) {
                resizeOptions = new g.j.j.f.f(width, height);
            }
            if (resizeOptions != null) {
                requestBuilder.d = resizeOptions;
            }
            remoteImageView.setImageURI(requestBuilder.a().b);
        }
    }

    public static void loadModel(RemoteImageView remoteImageView, UrlModel urlModel) {
        if (!PatchProxy.proxy(new Object[]{remoteImageView, urlModel}, null, changeQuickRedirect, true, 127978).isSupported) {
            loadModelWithRequestListener(remoteImageView, urlModel, -1, -1, null);
        }
    }

    public static void loadModelWithSize(RemoteImageView remoteImageView, UrlModel urlModel, int width, int height) {
        if (!PatchProxy.proxy(new Object[]{remoteImageView, urlModel, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 127986).isSupported) {
            loadModelWithRequestListener(remoteImageView, urlModel, width, height, null);
        }
    }

    /**
     * Width or height of zero or less means no resize. Nothing is loaded for a null view, an empty
     * URL list or a URI containing ".gif".
     */
    public static void loadModelWithRequestListener(RemoteImageView remoteImageView, UrlModel urlModel, int width, int height, g.j.j.r.e requestListener) {
        if (PatchProxy.proxy(new Object[]{remoteImageView, urlModel, new Integer(width), new Integer(height), requestListener}, null, changeQuickRedirect, true, 127984).isSupported) {
            return;
        }
        UrlModel resolveModel = resolveModel(urlModel);
        if (remoteImageView != null && resolveModel != null && resolveModel.getUrlList() != null && resolveModel.getUrlList().size() != 0) {
            String uri = resolveModel.getUri();
            if (uri == null || !uri.contains(".gif")) {
                g.j.j.r.c[] buildRequests = buildRequests(resolveModel, (width <= 0 || height <= 0) ? null : new g.j.j.f.f(width, height), requestListener);
                if (buildRequests != null && buildRequests.length != 0) {
                    g.j.f.c.b builder = Fresco.newDraweeControllerBuilder();
                    // Passing the current controller lets the builder reuse it rather than
                    // allocate a new one.
                    builder.n = remoteImageView.getController();
                    // Requests are tried in URL-list order, so the first URL that loads wins.
                    builder.g(buildRequests);
                    // The application context is passed so the listener, which may outlive the
                    // view, does not hold the activity.
                    builder.h = createControllerListener(null, buildRequests[0].b, remoteImageView.getContext() != null ? remoteImageView.getContext().getApplicationContext() : null, resolveModel);
                    remoteImageView.setController(builder.b());
                    return;
                }
                return;
            }
            Logger.d("GIF_IMAGE", "skip gif image process");
        }
    }

    /**
     * Same as loadModelWithRequestListener but without resizing or a request listener; the
     * caller's listener gets every event forwarded.
     */
    public static void loadModelWithControllerListener(RemoteImageView remoteImageView, UrlModel urlModel, g.j.f.c.e<g.j.j.k.f> listener) {
        if (PatchProxy.proxy(new Object[]{remoteImageView, urlModel, listener}, null, changeQuickRedirect, true, 127998).isSupported) {
            return;
        }
        UrlModel resolveModel = resolveModel(urlModel);
        if (remoteImageView != null && resolveModel != null && resolveModel.getUrlList() != null && resolveModel.getUrlList().size() != 0) {
            String uri = resolveModel.getUri();
            if (uri == null || !uri.contains(".gif")) {
                g.j.j.r.c[] buildRequests = buildRequests(resolveModel, null, null);
                if (buildRequests != null && buildRequests.length != 0) {
                    g.j.f.c.b builder = Fresco.newDraweeControllerBuilder();
                    builder.n = remoteImageView.getController();
                    builder.g(buildRequests);
                    builder.h = createControllerListener(listener, buildRequests[0].b, remoteImageView.getContext() != null ? remoteImageView.getContext().getApplicationContext() : null, resolveModel);
                    remoteImageView.setController(builder.b());
                    return;
                }
                return;
            }
            Logger.d("GIF_IMAGE", "skip gif image process");
        }
    }

    public static void loadUrl(RemoteImageView remoteImageView, String str) {
        if (!PatchProxy.proxy(new Object[]{remoteImageView, str}, null, changeQuickRedirect, true, 127989).isSupported) {
            loadUrlWithSize(remoteImageView, str, -1, -1);
        }
    }

    public static void loadUrlWithSize(RemoteImageView remoteImageView, String str, int width, int height) {
        g.j.j.f.f resizeOptions = null;
        if (!PatchProxy.proxy(new Object[]{remoteImageView, str, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 127994).isSupported && remoteImageView != null) {
            // A patch may replace the URL before it is checked.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 127985);
            if (result.isSupported) {
                str = (String) result.result;
            }
            // An empty or null URL shows the default avatar instead of clearing the image.
            if (TextUtils.isEmpty(str)) {
                loadResId(remoteImageView, R.drawable.ic_img_signin_defaultavatar);
            } else if (str == null || !str.contains(".gif")) {
                if (width > 0 && height > 0) {
                    resizeOptions = new g.j.j.f.f(width, height);
                }
                g.j.j.r.d requestBuilder = g.j.j.r.d.d(Uri.parse(str));
                if (resizeOptions != null) {
                    requestBuilder.d = resizeOptions;
                }
                g.j.j.r.c request = requestBuilder.a();
                g.j.f.c.b builder = Fresco.newDraweeControllerBuilder();
                builder.n = remoteImageView.getController();
                builder.d_4 = request;
                remoteImageView.setController(builder.b());
            } else {
                Logger.d("GIF_IMAGE", "skip gif image process");
            }
        }
    }

    /**
     * Builds one request per non-empty URL in list order and never returns null; an empty model or
     * a list of only empty strings gives an empty array.
     */
    public static g.j.j.r.c[] buildRequests(UrlModel urlModel, g.j.j.f.f resizeOptions, g.j.j.r.e requestListener) {
        List<String> urlList;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlModel, resizeOptions, requestListener}, null, changeQuickRedirect, true, 127983);
        if (result.isSupported) {
            return (g.j.j.r.c[]) result.result;
        }
        UrlModel resolveModel = resolveModel(urlModel);
        if (resolveModel == null || (urlList = resolveModel.getUrlList()) == null || urlList.size() == 0) {
            return new g.j.j.r.c[0];
        }
        List arrayList = new ArrayList();
        for (String str : resolveModel.getUrlList()) {
            if (!StringUtils.isEmpty(str)) {
                g.j.j.f.d decodeOptionsBuilder = new g.j.j.f.d();
                decodeOptionsBuilder.a(Bitmap.Config.RGB_565);
                decodeOptionsBuilder.e = false;
                g.j.j.f.c decodeOptions = new g.j.j.f.c(decodeOptionsBuilder);
                g.j.j.r.d requestBuilder = g.j.j.r.d.d(Uri.parse(str));
                requestBuilder.f = decodeOptions;
                if (requestListener != null) {
                    requestBuilder.l = requestListener;
                }
                if (resizeOptions != null) {
                    requestBuilder.d = resizeOptions;
                }
                arrayList.add(requestBuilder.a());
            }
        }
        if (arrayList.size() == 0) {
            return new g.j.j.r.c[0];
        }
        return (g.j.j.r.c[]) arrayList.toArray(new g.j.j.r.c[arrayList.size()]);
    }

    public static g.j.f.c.e<g.j.j.k.f> createControllerListener(final g.j.f.c.e<g.j.j.k.f> listener, final Uri uri, final Context context, final UrlModel urlModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener, uri, context, urlModel}, null, changeQuickRedirect, true, 127980);
        if (!result.isSupported) {
            // Every callback forwards to the caller's listener when one is given, then adds its
            // own reporting.
            return new CacheDataItem() {
                @Override
                public void a(String str) {
                    if (!PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 127964).isSupported) {
                        if (listener != null) {
                            listener.a(str);
                        }
                    }
                }

                @Override
                public void b(String str, Object obj) {
                    if (!PatchProxy.proxy(new Object[]{str, obj}, this, changeQuickRedirect, false, 127966).isSupported) {
                        // Overwrites the construction time so the load duration starts at submit.
                        this.lastLoadTime = System.currentTimeMillis();
                        this.lastUrlModel = urlModel;
                        if (listener != null) {
                            listener.b(str, obj);
                        }
                    }
                }

                @Override
                public void e(String str, g.j.j.k.f imageInfo, Animatable animatable) {
                    if (!PatchProxy.proxy(new Object[]{str, imageInfo, animatable}, this, changeQuickRedirect, false, 127967).isSupported) {
                        if (listener != null) {
                            listener.e(str, imageInfo, animatable);
                        }
                        // The report is posted to the main thread instead of running inside this
                        // callback.
                        MainThreadExecutor.execute(new ImageLoadReporter(this));
                    }
                }

                @Override
                public void c(String str, g.j.j.k.f imageInfo) {
                    if (!PatchProxy.proxy(new Object[]{str, imageInfo}, this, changeQuickRedirect, false, 127969).isSupported && listener != null) {
                        listener.c(str, imageInfo);
                    }
                }

                @Override
                public void d(String str, Throwable throwable) {
                    if (!PatchProxy.proxy(new Object[]{str, throwable}, this, changeQuickRedirect, false, 127968).isSupported) {
                        if (listener != null) {
                            listener.d(str, throwable);
                        }
                        // Failures are reported only while a network is available. A null context
                        // is passed to the check as is; the network type is added only when the
                        // context is not null.
                        if (NetworkUtils.isNetworkAvailable(context)) {
                            JSONObject jSONObject = new JSONObject();
                            try {
                                // A null throwable would throw here; the catch logs it and the
                                // error rate is still reported with whatever fields were added.
                                jSONObject.put("errorDesc", throwable.toString());
                                jSONObject.put("url", uri.toString());
                                if (context != null) {
                                    jSONObject.put("networkType", NetworkUtils.getNetworkAccessType(context));
                                }
                                TerminalMonitor.monitorCommonLog("aweme_image_load_log", "image_error", jSONObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            TerminalMonitor.monitorStatusRate("aweme_image_load_error_rate", 1, jSONObject);
                        }
                    }
                }

                @Override
                public void f(String str, Throwable throwable) {
                    if (!PatchProxy.proxy(new Object[]{str, throwable}, this, changeQuickRedirect, false, 127965).isSupported && listener != null) {
                        listener.f(str, throwable);
                    }
                }
            };
        }
        return (g.j.f.c.e<g.j.j.k.f>) result.result;
    }

    /** Returns the first URL of the model whose image is already in the disk cache, or an empty string. */
    public static String getFirstBitmapUrl(UrlModel urlModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlModel}, null, changeQuickRedirect, true, 127981);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (urlModel == null) {
            return "";
        }
        try {
            // Without mounted external storage no URL counts as cached and an empty string is
            // returned.
            if (!Environment.getExternalStorageState().equals("mounted")) {
                return "";
            }
        } catch (Exception e) {
            return "";
        }
        List<String> urlList = urlModel.getUrlList();
        if (urlList != null && !urlList.isEmpty()) {
            int size = urlList.size();
            // The first cached URL in list order is returned.
            for (int i = 0; i < size; i++) {
                if (isDownloaded(Uri.parse(urlList.get(i)))) {
                    return urlList.get(i);
                }
            }
        }
        return "";
    }

    public static boolean isDownloaded(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 127990);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (uri == null) {
            return false;
        }
        // The cache key is derived from a request built the same way as a plain load of this URI.
        g.j.j.r.c request = g.j.j.r.c.a(uri);
        g.j.b.a.d cacheKey = n_2.c().b(request, null);
        return ((g.j.b.b.f) o_2.f().h()).f(cacheKey);
    }

    /**
     * Starts a prefetch of the request at index i and returns true; an index past the end returns
     * false so the caller can stop walking the array.
     */
    public static boolean prefetchRequest(g.j.j.g.k_2 pipeline, g.j.j.r.c[] requests, int i, g.j.d.g_2<g.j.c.h.a<g.j.j.k.c>> subscriber) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pipeline, requests, new Integer(i), subscriber}, null, changeQuickRedirect, true, 127996);
        if (!result.isSupported) {
            if (i >= requests.length) {
                return false;
            }
            pipeline.b(requests[i], null).d(subscriber, g.j.c.b.g_2.a());
            return true;
        }
        return (Boolean) result.result;
    }

    /** Controller listener that remembers the model and the time of its latest submit. */
    public abstract static class CacheDataItem implements g.j.f.c.e<g.j.j.k.f> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public UrlModel lastUrlModel;
        /**
         * Defaults to construction time so a load time exists even before the first submit.
         */
        public long lastLoadTime = System.currentTimeMillis();
    }

    public interface ImageCallback {
    }

    /**
     * Returns the model unchanged unless a patch supplies a replacement.
     */
    public static UrlModel resolveModel(UrlModel urlModel) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlModel}, null, changeQuickRedirect, true, 127982);
        return result.isSupported ? (UrlModel) result.result : urlModel;
    }
}
