/*
 * Builds the monitor upload for one memory leak result and posts it asynchronously over a single
 * shared OkHttp client. upload fills the model header from the host context found through
 * ServiceLocator, serializes the model with Gson and enqueues a POST to the first batch URL,
 * leaving the outcome to UploadCallback.
 */
package app.leak;

import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.live.memoryleak.UploadBody;
import com.bytedance.live.memoryleak.UploadData;
import com.bytedance.live.memoryleak.UploadModel;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;

import app.core.ServiceLocator;
import app.monitor.config2.MonitorUrls;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends memory leak results to the monitor's batch collect endpoint.
 */
public class LeakConfigHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One client serves every upload, so its connection pool and dispatcher are reused across
     * calls.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Wraps the body in one memory_object_monitor record under a header filled from the host, and
     * posts it as JSON; UploadCallback logs the outcome.
     */
    public static void upload(UploadBody body) {
        UploadModel model = new UploadModel();
        IHostContext host = ServiceLocator.getService(IHostContext.class);
        // Without a host context the header keeps whatever UploadModel starts with, and the upload
        // is still sent.
        if (host != null) {
            model.header.aid = String.valueOf(host.appId());
            model.header.device_id = host.getServerDeviceId();
            model.header.channel = host.getChannel();
            model.header.version_name = host.getVersionName();
            model.header.version_code = host.getVersionCode();
            model.header.update_version_code = String.valueOf(host.getUpdateVersionCode());
        }
        UploadData data = new UploadData();
        data.memory_object = body;
        model.data.add(data);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(model));
        // Only the first entry of MonitorUrls.batchUrls is used; an empty list throws
        // IndexOutOfBoundsException here before any request exists.
        Request request = new Request.Builder().url(MonitorUrls.batchUrls.get(0)).post(requestBody).build();
        // enqueue returns at once; OkHttp runs the call on its own dispatcher threads and invokes
        // the callback there.
        CLIENT.newCall(request).enqueue(new UploadCallback());
    }
}
