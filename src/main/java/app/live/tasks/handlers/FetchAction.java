package app.live.tasks.handlers;

import android.text.TextUtils;

import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.network.api.INetworkService;
import com.bytedance.android.live.room.IRoomService;
import com.bytedance.android.livehostapi.foundation.IHostNetwork;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;

import app.common.util.ResUtil;
import app.common.util.ToastUtils;
import app.core.ServiceLocator;
import app.live.base.model.NameValuePair;
import app.live.room.config.StreamResponse;
import app.live.tasks.InRoomManager;
import app.live.tasks.SchemaHandler;
import app.live.tasks.SchemaRoute;
import app.net.url.UrlBuilder;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SchemaRoute("webcast_inroom_fetch")
public class FetchAction extends SchemaHandler<JSONObject> {

    /**
     * Set in onSubscribe; holds the subscription of the request started by handle.
     */
    public Disposable disposable;

    @Override
    public void handle(Map<String, Object> args) throws JSONException {
        // A missing url yields the literal text "null" through String.valueOf.
        final String url = String.valueOf(args.get("url"));
        Object methodObj = args.get("method");
        // Lower-casing lets "POST" or "Post" match; an absent method defaults to post, and any
        // value other than post is sent as GET.
        final String method = methodObj != null ? methodObj.toString().toLowerCase() : "post";
        Object headersObj = args.get("headers");
        // Headers, params and data arrive as JSON text; malformed text throws JSONException out of
        // handle before any request starts.
        final JSONObject headers = headersObj != null ? new JSONObject(headersObj.toString()) : null;
        Object paramsObj = args.get("params");
        final JSONObject params = paramsObj != null ? new JSONObject(paramsObj.toString()) : null;
        Object dataObj = args.get("data");
        final JSONObject data = dataObj != null ? new JSONObject(dataObj.toString()) : null;
        Single.just(method)
                .subscribeOn(Schedulers.io())
                .map(httpType -> {
                    if (TextUtils.equals(httpType, "post")) {
                        JSONObject body = data != null ? data : new JSONObject();
                        // For POST the room info goes into the form body while params stay in the
                        // query; for GET it is added to the query params instead.
                        addRoomInfo(body);
                        return postJson(url, headers, params, body);
                    } else {
                        JSONObject query = params != null ? params : new JSONObject();
                        addRoomInfo(query);
                        return getJson(url, headers, query);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<JSONObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        FetchAction.this.disposable = d;
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // A reply without a data object throws here and is reported through
                            // onError instead of onSuccess.
                            JSONObject data = response.getJSONObject("data");
                            if (response.getInt("status_code") == 0) {
                                InRoomManager.getInstance().open(data.getString("schema"));
                            } else {
                                ToastUtils.showToast(data.getString("prompts"));
                            }
                            FetchAction.this.onSuccess(response);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            FetchAction.this.onError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures from the map step arrive here; the user sees a
                        // generic network error toast before the error is passed on.
                        ToastUtils.showToast(ResUtil.getString(R.string.garvinia_network_error));
                        FetchAction.this.onError(e);
                    }
                });
    }

    /**
     * Adds room_id and anchor_id, both as strings, to the given object when a current room exists;
     * with no room the object is left unchanged.
     */
    public final void addRoomInfo(JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        Room room = ServiceLocator.getService(IRoomService.class).getCurrentRoom();
        if (room != null) {
            try {
                json.put("room_id", String.valueOf(room.getId()));
                json.put("anchor_id", String.valueOf(room.getOwnerUserId()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static JSONObject postJson(String url, JSONObject header, JSONObject params, JSONObject data) throws Exception {
        String finalUrlStr = buildUrl(url, params);
        List<NameValuePair> encodedParams = new ArrayList<>();
        if (data != null) {
            for (Iterator<?> iter = data.keys(); iter.hasNext(); ) {
                String key = (String) iter.next();
                // Every value is flattened to a string with optString, so a nested object is sent
                // as its JSON text.
                String value = data.optString(key, "");
                encodedParams.add(new NameValuePair(key, value));
            }
        }
        IBrowserService hybridService = ServiceLocator.getService(IBrowserService.class);
        String finalUrlStrTmp = hybridService.filterRequestUrl(finalUrlStr);
        String urlString = new StringBuilder("https://").append(ServiceLocator.getService(IHostNetwork.class).getHostDomain()).append(finalUrlStrTmp).toString();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (NameValuePair e : encodedParams) {
            // An ampersand goes before every pair except the first, detected by the stream already
            // holding bytes.
            if (stream.size() > 0) {
                stream.write('&');
            }
            try {
                String encodedFrom = URLEncoder.encode(e.name, "UTF-8");
                String encodedTo = URLEncoder.encode(e.value, "UTF-8");
                stream.write(encodedFrom.getBytes(Charset.forName("UTF-8")));
                stream.write('=');
                stream.write(encodedTo.getBytes(Charset.forName("UTF-8")));
            } catch (IOException e2) {
                // UnsupportedEncodingException from URLEncoder is an IOException; it is rethrown
                // unchecked and ends up in the observer's onError.
                throw new RuntimeException(e2);
            }
        }

        StreamResponse response = (StreamResponse) ServiceLocator.getService(INetworkService.class)
                .post(urlString, toParamList(header),
                        "application/x-www-form-urlencoded; charset=UTF-8",
                        stream.toByteArray()).execute();

        // The body bytes are decoded with the default charset; a reply that is not a JSON object
        // throws and reaches onError.
        return new JSONObject(new String(response.body));
    }

    public static JSONObject getJson(String url, JSONObject header, JSONObject params) throws Exception {
        String urlStr = buildUrl(url, params);
        // GET sends no body; every param, room info included, rides in the query string built by
        // buildUrl.
        String urlString = new StringBuilder("https://").append(ServiceLocator.getService(IHostNetwork.class).getHostDomain()).append(urlStr).toString();
        StreamResponse response = (StreamResponse) ServiceLocator.getService(INetworkService.class).get(urlString, toParamList(header)).execute();
        return new JSONObject(new String(response.body));
    }

    /**
     * Appends each top-level key of paramsJson as a query parameter to baseUrl; a null params
     * object adds no parameters.
     */
    public static String buildUrl(String baseUrl, JSONObject paramsJson) {
        UrlBuilder builder = new UrlBuilder(baseUrl);
        List<NameValuePair> params = toParamList(paramsJson);
        for (NameValuePair p : params) {
            builder.addParam(p.getName(), p.getValue());
        }
        Logger.d("FetchMethod", "build url is " + builder.build());
        return builder.build();
    }

    /**
     * Converts a JSON object's top-level keys into name/value pairs with string values; null gives
     * an empty list. Used for both headers and query params.
     */
    public static List<NameValuePair> toParamList(JSONObject json) {
        List<NameValuePair> result = new ArrayList<>();
        if (json != null) {
            for (Iterator<?> iter = json.keys(); iter.hasNext(); ) {
                String key = (String) iter.next();
                String value = json.optString(key, "");
                result.add(new NameValuePair(key, value));
            }
        }
        return result;
    }
}
