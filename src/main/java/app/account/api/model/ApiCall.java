/*
 * Abstract request callback typed by its response class; subclasses implement handleResult, and
 * ApiCallbackAdapter splits it into success and failure handlers.
 */
package app.account.api.model;

import com.bytedance.sdk.account.impl.AbsControllerApiCall;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 请求结果的回调.
 * @param <T> 这次请求回来的响应体.
 */
public abstract class ApiCall<T extends ApiResponse> extends AbsControllerApiCall {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean loginRequired;

    // 分发请求结果.
    public abstract void handleResult(T response);
}
