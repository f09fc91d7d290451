/*
 * Loads a single Aweme by id from the aweme detail endpoint as a BaseModel task. checkParams
 * accepts exactly one argument, and fetchData casts it to the id string. Before each step,
 * PatchProxy is asked whether a patch replaces the step; if so, its result is returned unchanged.
 * Otherwise the id is sent as aweme_id and the reply is parsed into an Aweme.
 */
package app.detail.fetch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.net.url.UrlBuilder;
import app.detail.keys.DetailKeys;
import app.log2.BaseModel;
import app.net.retrofit.ApiClient;

public class AwemeDetailTask extends BaseModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean checkParams(Object... objects) {
        return objects != null && objects.length == 1;
    }

    @Override
    public Object fetchData(Object... objects) throws Exception {
        Aweme aweme;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 132214);
        if (proxy.isSupported) {
            aweme = (Aweme) proxy.result;
        } else {
            // checkParams only counts the arguments, so a non-String argument fails here with a
            // ClassCastException.
            String awemeId = (String) objects[0];
            PatchProxyResult apiProxy = PatchProxy.proxy(new Object[]{awemeId}, null, DetailKeys.changeQuickRedirect, true, 132153);
            if (apiProxy.isSupported) {
                aweme = (Aweme) apiProxy.result;
            } else {
                UrlBuilder urlBuilder = new UrlBuilder("https://aweme.snssdk.com/aweme/v1/aweme/detail/");
                urlBuilder.addString("aweme_id", awemeId);
                // The Aweme is read from under the aweme_detail key, whereas the list request
                // passes null and maps the whole body.
                aweme = ApiClient.getObjectSimple(urlBuilder.toString(), Aweme.class, "aweme_detail");
            }
        }
        return aweme;
    }
}
