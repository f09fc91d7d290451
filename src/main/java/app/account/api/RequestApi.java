/*
 * Account requests for a URL and parameter map that deliver JsonResult to an ApiCall; the session
 * variant also takes headers and a contextRequired flag.
 */
package app.account.api;

import app.account.api.model.ApiCall;
import app.result.JsonResult;

import java.util.Map;

/**
 * 账号相关的请求接口
 */
public interface RequestApi {
    /**
     * 发送一个HttpRequest来获取用户的信息.
     */
    void fetchUserInfo(String url, Map<String, String> params, ApiCall<JsonResult> callback);


    void fetchSessionInfo(String url, Map<String, String> params, Map<String, String> headers, boolean contextRequired, ApiCall<JsonResult> callback);



}
