/*
 * Fetches the city list as a CityResponse when the paging framework calls fetchData. checkParams
 * accepts any arguments, so each call goes to the fixed city endpoint unless a patch answers
 * first.
 */
package app.profile.city;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.log2.BaseModel;
import app.net.retrofit.ApiClient;
import app.net.url.UrlBuilder;
import app.profile.follow2.FollowRedirectHolder;

import java.util.ArrayList;

public class CityListLoader extends BaseModel {

    public ArrayList<String> cityNames = new ArrayList<>();
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object fetchData(Object[] params) {
        // If a patch registered for this method number handles the call, its result is returned
        // and the request is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 138233);
        if (proxy.isSupported) {
            return (CityResponse) proxy.result;
        }
        // A second patch hook, on FollowRedirectHolder's redirect, can also supply the response
        // before any network call.
        PatchProxyResult cityProxy = PatchProxy.proxy(new Object[0], null, FollowRedirectHolder.changeQuickRedirect,
                true, 138136);
        if (cityProxy.isSupported) {
            return (CityResponse) cityProxy.result;
        }
        return ApiClient.getObjectSimple(new UrlBuilder("https://aweme.snssdk.com/api/2/article/city/").toString(),
                CityResponse.class, null);
    }

    @Override
    public boolean checkParams(Object... objects) {
        // Any arguments, including none or null, are accepted.
        return true;
    }
}
