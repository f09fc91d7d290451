/*
 * Account request whose response is parsed into a scratch UserProfile and then turned into a
 * SessionResponse. handleResponse and setJsonData write into that profile, and buildResult reads
 * different fields of it depending on the success flag. report logs each result under the
 * passport_logout event. Each overridden method first gives a PatchProxy hook the chance to take
 * over.
 */
package app.account.passport;

import android.content.Context;

import app.sdk.account.lib.impl.BaseAccountRequest;
import app.account.ResponseParsers;
import app.account.api.model.ApiCall;
import app.account.api.model.ApiResponse;
import app.account.api.model.SessionResponse;
import app.sdk.account.lib.log.ReportHelper;
import app.request.Request;
import app.request.RequestContext;
import app.user.profile.UserProfile;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.json.JSONObject;

public class PassportLogoutCall extends BaseAccountRequest {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copied into each SessionResponse built below, whether the request succeeded or failed.
     */
    public String service;
    public UserProfile userInfo;


    /**
     * userInfo starts empty and is filled in by handleResponse or setJsonData, and buildResult later
     * reads from it.
     */
    public PassportLogoutCall(Context context, Request request, String service, ApiCall<SessionResponse> callback) {
        super(context, request, callback);
        userInfo = new UserProfile();
        this.service = service;
    }

    @Override
    public void report(ApiResponse apiResponse) {
        if (!PatchProxy.proxy(new Object[]{apiResponse}, this, changeQuickRedirect, false, 115556).isSupported) {
            ReportHelper.reportEvent("passport_logout", null, null, apiResponse, reportSource);
        }
    }

    @Override
    public void setJsonData(JSONObject jsonObject, JSONObject jsonObject2) {
        if (PatchProxy.proxy(new Object[]{jsonObject, jsonObject2}, this, changeQuickRedirect, false, 115555).isSupported) {
            return;
        }
        // On failure, ResponseParsers fills userInfo; buildResult then reads its level as the
        // error code and its nickname as the description.
        ResponseParsers.parseLogout(userInfo, jsonObject, jsonObject2);
    }


    @Override
    public void handleResponse(JSONObject jsonObject, JSONObject jsonObject2) {
        if (PatchProxy.proxy(new Object[]{jsonObject, jsonObject2}, this, changeQuickRedirect, false, 115558).isSupported) {
            return;
        }
        // bio holds the session key until buildResult copies it on success; optString returns an
        // empty string rather than null when session_key is absent.
        userInfo.bio = jsonObject.optString("session_key");
    }


    @Override
    public ApiResponse buildResult(boolean success, RequestContext requestContext) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0), requestContext}, this, changeQuickRedirect, false, 115557);
        SessionResponse sessionResponse;
        if (result.isSupported) {
            sessionResponse = (SessionResponse) result.result;
        } else {
            sessionResponse = new SessionResponse(success, 10001);
            // Success true with bio "k" gives sessionKey k; success false with level 5 and
            // nickname "m" gives errorCode 5 and description m; service is set in both cases.
            if (success) {
                sessionResponse.sessionKey = userInfo.bio;
            } else {
                sessionResponse.errorCode = userInfo.level;
                sessionResponse.description = userInfo.nickname;
            }
            sessionResponse.service = service;
        }
        return sessionResponse;
    }
}
