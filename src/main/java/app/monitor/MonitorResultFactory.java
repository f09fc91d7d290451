package app.monitor;

import app.loading.ApiException;
import com.bytedance.android.live.base.model.Extra;
import com.bytedance.android.live.network.response.BaseResponse;
import com.bytedance.android.live.network.response.Response;

/**
 * Builds a MonitorResult from a request's response or from the error it failed with.
 */
public final class MonitorResultFactory {
    private MonitorResultFactory() {
    }

    /** An API error keeps the server's code, message and log id; any other error reports -1. */
    public static MonitorResult create(Throwable e) {
        if (e instanceof ApiException) {
            ApiException api = (ApiException) e;
            return new MonitorResult(api.getStatusCode(), orEmpty(api.getErrorMsg()), orEmpty(api.getXTtLogId()));
        }
        return new MonitorResult(-1, e == null ? "" : orEmpty(e.getMessage()), "");
    }

    /** A response keeps its status code, error message and log id; anything else counts as 0. */
    public static MonitorResult create(Object response) {
        if (response instanceof Response) {
            Response<?> r = (Response<?>) response;
            String msg = r.error != null ? orEmpty(r.error.message) : "";
            return new MonitorResult(r.statusCode, msg, logIdOf(r.extra));
        }
        if (response instanceof BaseResponse) {
            BaseResponse<?, ?> r = (BaseResponse<?, ?>) response;
            return new MonitorResult(r.statusCode, "", logIdOf(r.extra));
        }
        return new MonitorResult(0, "", "");
    }

    private static String logIdOf(Extra extra) {
        return extra != null ? orEmpty(extra.logId) : "";
    }

    private static String orEmpty(String s) {
        return s != null ? s : "";
    }
}
