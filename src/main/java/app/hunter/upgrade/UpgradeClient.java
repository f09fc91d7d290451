/*
 * Fetches hot-update upgrade information from a server over HTTP GET and reports how the request
 * ended. getInstance lazily builds one shared client, whose constructor requires the ThanosV2 SDK
 * to be initialised. The constructor configures OkHttp with two-second timeouts, a retry
 * interceptor for timeouts and a network interceptor that adds "Connection: close".
 * requestUpgradeInfo builds query parameters with getExtraParams, sends them through doHttpGet,
 * parses the JSON into an UpgradeResponse and wraps any failure in a HotUpdateException with a
 * numeric code. reportUpgradeResult turns a response and an exception into the flat values passed
 * to ThanosReporter.
 */
package app.hunter.upgrade;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.thanos.hunter.bean.GlobalEnv;
import com.bytedance.thanos.hunter.bean.UpgradeResponse;
import com.bytedance.thanos.v2.ThanosV2;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import app.update.error.HotUpdateException;
import app.hunter.config.HunterConstants;
import app.util2.HunterLogger;
import hotupdate.report.ThanosReporter;
import ext.sdk.thanos.common.util.AppHelper;
import ext.sdk.thanos.common.util.FileDeleter;
import ext.sdk.thanos.common.util.StateParser;

import java.io.IOException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpgradeClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile UpgradeClient instance;
    /**
     * Merged last in getExtraParams, so its entries override built-in parameters with the same
     * key; null adds nothing.
     */
    public Map<String, String> extraParams = null;
    public final Gson gson;
    public final OkHttpClient httpClient;

    public UpgradeClient() {
        // The check must come first because the constructor later reads the global config's debug
        // flag.
        if (!ThanosV2.hasInited()) {
            throw new RuntimeException("must execute Thanosv2.init first");
        }
        this.gson = new GsonBuilder().setPrettyPrinting().create();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp's own connection-failure retry is separate from RetryInterceptor, which handles
        // only socket timeouts.
        builder.retryOnConnectionFailure(true);
        // 三项超时均为2秒
        long timeout = 2;
        builder.connectTimeout(timeout, TimeUnit.SECONDS);
        builder.readTimeout(timeout, TimeUnit.SECONDS);
        builder.writeTimeout(timeout, TimeUnit.SECONDS);

        // 配置重试策略（超时后重试，最多5次）
        builder.addInterceptor(new RetryInterceptor(5));
        // Sends each request again with a "Connection: close" header. An IOException while
        // proceeding propagates; any other failure is swallowed, and the interceptor returns null.
        Interceptor closeInterceptor = new Interceptor() {
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                // 取出当前即将执行的请求，添加 Connection: close 头
                Request newRequest = null;
                try {
                    Request.Builder requestBuilder = chain.request().newBuilder();
                    requestBuilder.addHeader("Connection", "close");
                    newRequest = requestBuilder.build();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return null;
                }
                Response response = null;
                try {
                    response = chain.proceed(newRequest);
                } catch (IOException ioException) {
                    throw ioException;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return null;
                }
                return response;
            }
        };
        // A network interceptor runs once per network request, so every retried attempt also
        // carries the header.
        builder.addNetworkInterceptor(closeInterceptor);
        // Only non-debug builds bypass proxies; debug builds keep the system proxy settings.
        if (!ThanosV2.getGlobalThanosConfig().debug) {
            builder.proxy(Proxy.NO_PROXY);
        }
        this.httpClient = builder.build();
    }

    public UpgradeResponse requestUpgradeInfo(Context context) throws HotUpdateException {

        // doHttpGet reports an empty url here instead of throwing, so a non-empty builder means
        // failure.
        StringBuilder errDetail = new StringBuilder();
        Response response = null;
        HashMap<String, String> headers = null;
        Map<String, String> ext_params = getExtraParams(context);
        try {
            HunterLogger.e("HunterNetwork.TAG", "start doHttpGetAsync, \n\turl: " + HunterConstants.getUpgradeUrl() + "\n\theaders: " + headers + "\n\tqueryParams: " + ext_params);
            response = doHttpGet(HunterConstants.getUpgradeUrl(), headers, ext_params, errDetail);
            // For an empty url, doHttpGet returns null and appends "url is empty", and both
            // conditions end up in the message.
            if (response == null || errDetail.length() != 0) {
                throw new RuntimeException("response: " + response + ", detail: " + errDetail);
            }
            if (!response.isSuccessful() || response.body() == null) {
                throw new RuntimeException("request upgrade info failed, response.message: " + response.message() + ", code: " + response.code());
            }

            String result = response.body().string();
            HunterLogger.e("HunterNetwork.TAG", "httpGetFinished: \n\turl: " + HunterConstants.getUpgradeUrl() + "\n\theaders: " + headers + "\n\tqueryParams: " + ext_params + "\n\tresult: " + result + "\n\terrDetail: " + errDetail);
            // Gson returns null for an empty body, so the log id is attached only when parsing
            // produced an object.
            UpgradeResponse upgradeResponse = gson.fromJson(result, UpgradeResponse.class);
            if (upgradeResponse != null) {
                String logId = response.header("x-tt-logid");
                if (logId == null) {
                    logId = null;
                }
                upgradeResponse.logId = logId;
            }
            return upgradeResponse;
        } catch (Throwable t) {
            Log.e("HunterNetwork.TAG", "requestUpgradeInfoSync: ", t);
            t.printStackTrace();
            // Example: a timeout that outlasts all retries is an IOException and maps to 10001.
            // Malformed JSON maps to 10002. An HTTP 500 hits the RuntimeException above and maps
            // to 10000.
            throw new HotUpdateException(t.getMessage(), t instanceof IOException ? 10001 : t instanceof JsonSyntaxException ? 10002 : 10000);
        } finally {
            // Runs on every path, including when response is still null.
            FileDeleter.closeQuietly(response);
        }
    }

    private Map<String, String> getExtraParams(Context context) {
        GlobalEnv globalEnv;
        HashMap<String, String> queryParams = new HashMap<>();
        // When the config is null, device_id, channel and aid are left out of the query.
        if (ThanosV2.getGlobalThanosConfig() != null) {
            queryParams.put("device_id", ThanosV2.getGlobalThanosConfig().did); // did
            queryParams.put("channel", ThanosV2.getGlobalThanosConfig().channel); // channel
            queryParams.put("aid", ThanosV2.getGlobalThanosConfig().aid); // aid
        }
        queryParams.put("device_platform", "android"); // 平台
        queryParams.put("device_type", Build.MODEL); // 设备型号
        queryParams.put("device_brand", Build.BRAND); // 设备品牌

        queryParams.put("os_api", String.valueOf(Build.VERSION.SDK_INT)); // 系统API版本
        // Reports the bitness of the running process, which can differ from what the device
        // supports.
        queryParams.put("cpu_abi", AppHelper.isProcess64bit() ? "64" : "32"); // cpu位数

        queryParams.put("diff_sdk_version", String.valueOf(1)); // diff版本
        queryParams.put("thanos_sdk_version", "2.0.0-aweme.17-local"); // thanos版本
        queryParams.put("alg", "wp"); // 差分算法

        globalEnv = GlobalEnv.getInstance();
        if (globalEnv != null) {
            queryParams.put("current_identity", globalEnv.curApkIdentity); // 合成后的checksumId
            queryParams.put("base_identity", globalEnv.baseApkIdentity); // 合成前的checksumId
            queryParams.put("update_version_code", String.valueOf(globalEnv.curUpdateVersionCode)); // version id
            queryParams.put("base_update_version_code", String.valueOf(globalEnv.baseUpdateVersionCode)); // 合成前的版本号
        } else { // 没有全局环境信息，上报默认值
            queryParams.put("current_identity", "empty_cur_identity");
            queryParams.put("base_identity", "empty_base_identity");
            queryParams.put("update_version_code", "-1"); // 不存在版本号
            queryParams.put("base_update_version_code", "-1"); // 不存在合成前的版本号
        }
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale != null) {
            queryParams.put("language", locale.getLanguage()); // 语言
            queryParams.put("country", locale.getCountry()); // 国家代号 如 CN 中国
        }

        // Applied after every built-in key, so caller-supplied values win on collisions.
        if (extraParams != null) {
            queryParams.putAll(extraParams);
        }
        return queryParams;
    }

    public final Response doHttpGet(String url, Map<String, String> extraHeaders, Map<String, String> queryParams, StringBuilder errDetail) throws Throwable {
        // A null or empty url returns null with a reason, so the caller decides how to fail.
        if (TextUtils.isEmpty(url)) {
            errDetail.append("url is empty");
            return null;
        }

        Request.Builder requestBuilder = new Request.Builder();

        // HttpUrl.get throws IllegalArgumentException for a malformed url; requestUpgradeInfo
        // catches it as error code 10000.
        HttpUrl.Builder httpUrlBuilder = HttpUrl.get(url).newBuilder();
        if (queryParams != null) {
            for (Map.Entry<String, String> entry : queryParams.entrySet()) { // 增加查询参数
                String key = entry.getKey();
                String value = entry.getValue();
                // Pairs with a null key or value are dropped, for example device_id when the
                // config holds no did.
                if (key != null && value != null) {
                    httpUrlBuilder.addQueryParameter(key, value);
                }
            }
        }
        requestBuilder.url(httpUrlBuilder.build());
        Request request = requestBuilder.build();
        HunterLogger.d("HunterNetwork.TAG", request.toString());
        // execute is synchronous and blocks the calling thread until the response arrives or the
        // interceptors give up.
        return httpClient.newCall(request).execute();

    }


    /**
     * Missing values are reported as -1: the current version when globalEnv is null, and the new
     * version and package type when result or result.data is null.
     */
    public void reportUpgradeResult(GlobalEnv globalEnv, UpgradeResponse result, HotUpdateException e) {
        int curVersionCode = globalEnv == null ? -1 : globalEnv.curVersionCode;
        int newVersionCode;
        int packageType;
        String hunterType = String.valueOf(2); // 版本号
        if (result == null) {
            newVersionCode = -1;
        } else {
            newVersionCode = result.data == null ? -1 : result.data.newApkUpdateVersionCode; // 最新版本号
        }
        String mNewVersionCode = String.valueOf(newVersionCode);

        if (result == null) {
            packageType = -1;
        } else {
            packageType = result.data == null ? -1 : result.data.packageType;
        }
        String packageMode = String.valueOf(packageType); // 包类型：1，全量；2，增量
        // requestSuccess only means a response was parsed. Example: a result with code 5 gives
        // requestSuccess 1 but resultStatus 1.
        int requestSuccess = result != null ? 1 : 0;
        // 0 表示结果成功，1 表示失败
        int resultStatus = (result == null || result.code != 0) ? 1 : 0;
        int errorCode;
        if (e == null) {
            errorCode = 0;
        } else {
            // Converts the exception's code, such as 10001, through StateParser; no exception
            // reports 0.
            errorCode = StateParser.parseState(e.errorCode);
        }

        // errMsg is empty without an exception, but it can be null if the exception carries no
        // message.
        String errMsg = e == null ? "" : e.getMessage(); // 错误信息

        ThanosReporter.reportUpdateFinished(curVersionCode, mNewVersionCode, requestSuccess, resultStatus, hunterType, packageMode, errorCode, errMsg);

    }

    /**
     * An inner class, so each instance is tied to the UpgradeClient that created it.
     */
    public class RetryInterceptor implements Interceptor {

        //最大重试次数
        public int maxRetries = 0;

        public RetryInterceptor(int maxRetries) {
            this.maxRetries = maxRetries;
        }

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            return proceedWithRetry(chain);
        }

        /**
         * Retries only on SocketTimeoutException, by recursing on the same chain. Once the budget
         * is used up, the last timeout is rethrown. Other IOExceptions propagate.
         */
        public final Response proceedWithRetry(Interceptor.Chain chain) throws IOException {
            return proceedWithRetry(chain, 0);
        }

        private Response proceedWithRetry(Interceptor.Chain chain, int attempt) throws IOException {
            Response response = null;
            try {
                Request request = chain.request();
                response = chain.proceed(request);
                return response;
            } catch (SocketTimeoutException e) {
                // Attempts count from 0, so with maxRetries 5, attempts 0 to 5 run and the timeout
                // from attempt 5 is rethrown.
                if (attempt < maxRetries) {
                    response = proceedWithRetry(chain, attempt + 1);
                } else {
                    throw e;
                }
            }
            // Reached only after a recursive retry has returned its response.
            return response;
        }
    }

    /**
     * If the constructor throws, instance stays null and the next call tries again.
     */
    public static UpgradeClient getInstance() {
        if (instance == null) {
            synchronized (UpgradeClient.class) {
                if (instance == null) {
                    instance = new UpgradeClient();
                }
            }
        }
        return instance;
    }

}
