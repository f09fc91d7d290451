/*
 * Adds a shared set of query parameters to each request that passes through, then forwards the
 * rebuilt request down the chain. The method `b` takes the current request from the chain and
 * appends the server time as `ts` and the configured `appType` as `app_type`. It then fills a map
 * from `CommonParamsProvider` and writes every entry into the URL. URLs matching a fixed list of
 * path fragments first get extra entries: `aid`, `channel`, `app_name`, the autoplay flag and, for
 * the post list, a version name. In both branches the request is rebuilt with the final URL and
 * passed to `proceed`, so the response comes straight from the rest of the chain.
 */
package app.network.interceptor2;

import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager;

import app.net.retrofit.UrlParams;
import app.common.CommonParamsProvider;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import http.FlowContract;

public class CommonParamsInterceptor implements g.a.f0.d0.a {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent as the `app_type` query parameter; it is set once in the constructor and never changed
     * here.
     */
    public String appType;
    public CommonParamsInterceptor(String appType) {
        this.appType = appType;
    }
    @Override
    public g.a.f0.w_2 b(g.a.f0.d0.a.a_2 chain) {
        // When a Robust patch is installed for this method, its result is returned and none of the
        // code below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 136651);
        if (result.isSupported) {
            return (g.a.f0.w_2) result.result;
        } else {
            // The server time is read once, so the `ts` parameter and the value handed to the URL
            // patch hook below are the same number.
            int realServerTime = NetworkUtils.getServerTime();

            g.a.f0.d0.b realChain = (g.a.f0.d0.b)chain;

            // Only the concrete chain type exposes the request and `proceed`, so the cast assumes
            // every chain given to this interceptor is that type.
            g.a.f0.b0.c request = realChain.request;
            FlowContract resUrl = FlowContract.parse(request.url);
            FlowContract.Builder builder = resUrl.newBuilder();
            builder.addQueryParameter("ts", String.valueOf(realServerTime));
            builder.addQueryParameter("app_type", this.appType);

            HashMap<String, String> params = new HashMap<String, String>();

            // `params` is a `HashMap`, so the order in which these entries are later written into
            // the URL is not fixed.
            CommonParamsProvider.fill((Map) params, true);

            // Matching uses `contains` on the whole URL, query string included, so a fragment
            // anywhere in it selects the second branch. For example, any URL containing
            // `/aweme/v1` takes the branch that adds `aid`, `channel` and the other extra entries.
            if (!request.url.contains("/aweme/v1") && !request.url.contains("/aweme/v2") && !request.url.contains("passport/web/get_qrcode/") && !request.url.contains("passport/web/check_qrconnect/") && !request.url.contains("/passport/auth/connect_login/") && !request.url.contains("/passport/user/logout/") && !request.url.contains("/2/user/info/") && !request.url.contains("api.example")) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String val = entry.getValue();
                    // Removing the key before adding it keeps a value the caller already put in
                    // the URL from surviving next to the common one.
                    builder.removeAllQueryParameters(key);
                    builder.addQueryParameter(key, val);
                }
                resUrl = builder.build();
                // A patch installed for this URL step can return a different URL, and that URL is
                // then the one sent.
                PatchProxyResult urlResult = PatchProxy.proxy(new Object[] { resUrl, request, realServerTime }, this, changeQuickRedirect, false, 136650);
                if (urlResult.isSupported) {
                    resUrl = (FlowContract) urlResult.result;
                } else {
                    Set<String> queueSet;
                    if (resUrl.namesAndValues == null) {
                        queueSet = Collections.emptySet();
                    } else {
                        queueSet = new LinkedHashSet<String>();
                        for (int i = 0, size = resUrl.namesAndValues.size(); i < size; i += 2) {
                            queueSet.add(resUrl.namesAndValues.get(i));
                        }

                        queueSet = Collections.unmodifiableSet(queueSet);
                    }

                    List<String> queueItems = new ArrayList<String>();

                    for (String name : queueSet) {
                        queueItems.add(name);

                        String value = resUrl.queryParameter(name);
                        PatchProxyResult decodeResult = PatchProxy.proxy(new Object[]{value}, null, UrlParams.changeQuickRedirect, true, 127770);
                        if (decodeResult.isSupported) {
                            value = (String) decodeResult.result;
                        } else if (!TextUtils.isEmpty(value)) {
                            try {
                                value = value.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                                value = value.replaceAll("\\+", "%2B");
                                value = URLDecoder.decode(value, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                value = URLDecoder.decode(value);
                            }
                        }

                        queueItems.add(value);
                    }

                    if (request.getBody() instanceof g.a.f0.e0.h) {
                        try {
                            g.a.f0.e0.h body = (g.a.f0.e0.h) request.getBody();
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            body.writeTo(os);
                            queueItems.addAll(UrlParams.parseQuery(os.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The request is rebuilt from the final URL rather than changed in place, and that
                // new request is what the chain receives.
                request = request.newBuilder().url(resUrl.url).build();
                return realChain.proceed(request);
            } else {
                // The URL is logged before extra parameters are added, so the log shows the
                // request as it arrived.
                Logger.d("version_intercept", request.url);
                if (request.url.contains("/aweme/v1/aweme/post/")) {
                    // Only post-list requests carry `version_name`, and it keeps the first six
                    // characters: a version of "12.3.45" becomes "12.3.4". A version shorter than
                    // six characters makes `substring` throw, which aborts the request.
                    params.put("version_name", AwemeApplication.getInstance().getVersion().substring(0, 6));
                }
                // These `put` calls run after `fill`, so they overwrite any same-named values the
                // provider supplied.
                params.put("aid", "YOUR_APP_ID");
                params.put("channel", AwemeApplication.getInstance().getChannel());
                params.put("app_name", "aweme");
                // `valueOf` of a boolean gives the text "true" or "false".
                params.put("is_autoplay", String.valueOf(AutoPlayManager.INSTANCE.isEnabled()));

                // The merged map is written with the same remove-then-add rule as the other
                // branch.
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String key = entry.getKey();
                    String val = entry.getValue();
                    builder.removeAllQueryParameters(key);
                    builder.addQueryParameter(key, val);
                }
                resUrl = builder.build();
                PatchProxyResult urlResult = PatchProxy.proxy(new Object[] { resUrl, request, realServerTime }, this, changeQuickRedirect, false, 136650);
                if (urlResult.isSupported) {
                    resUrl = (FlowContract) urlResult.result;
                } else {
                    Set<String> queueSet;
                    if (resUrl.namesAndValues == null) {
                        queueSet = Collections.emptySet();
                    } else {
                        queueSet = new LinkedHashSet<String>();
                        for (int i = 0, size = resUrl.namesAndValues.size(); i < size; i += 2) {
                            queueSet.add(resUrl.namesAndValues.get(i));
                        }

                        queueSet = Collections.unmodifiableSet(queueSet);
                    }

                    List<String> queueItems = new ArrayList<String>();

                    for (String name : queueSet) {
                        queueItems.add(name);

                        String value = resUrl.queryParameter(name);
                        PatchProxyResult decodeResult = PatchProxy.proxy(new Object[]{value}, null, UrlParams.changeQuickRedirect, true, 127770);
                        if (decodeResult.isSupported) {
                            value = (String) decodeResult.result;
                        } else if (!TextUtils.isEmpty(value)) {
                            try {
                                value = value.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                                value = value.replaceAll("\\+", "%2B");
                                value = URLDecoder.decode(value, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                                value = URLDecoder.decode(value);
                            }
                        }

                        queueItems.add(value);
                    }

                    if (request.getBody() instanceof g.a.f0.e0.h) {
                        try {
                            g.a.f0.e0.h body = (g.a.f0.e0.h) request.getBody();
                            ByteArrayOutputStream os = new ByteArrayOutputStream();
                            body.writeTo(os);
                            queueItems.addAll(UrlParams.parseQuery(os.toString()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // As in the other branch, the final URL goes into a fresh request that is passed
                // to `proceed`.
                request = request.newBuilder().url(resUrl.url).build();
                return realChain.proceed(request);
            }
        }
    }
}
