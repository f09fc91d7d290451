/*
 * Fetches several awemes in one request to the multi-detail endpoint, with all ids passed as one
 * aweme_ids string. setData then keeps the parsed response and swaps each aweme for the instance
 * AwemeManager returns. It also records the response's rid and list position for each aweme.
 */
package app.detail.fetch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import app.net.url.UrlBuilder;
import app.detail.keys.DetailKeys;
import app.detail.response.DetailResponse;
import app.feed.AwemeManager;
import app.log2.BaseModel;
import app.net.retrofit.ApiClient;

public class DetailListTask extends BaseModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void setData(Object result) {
        DetailResponse response = (DetailResponse) result;
        // The cast runs before the hook, so a result that is not a DetailResponse throws even when
        // a patch would handle it.
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 132210).isSupported) {
            return;
        }
        this.data = response;
        // An empty list leaves nothing to update; a null awemeDetails throws here.
        int size = response.awemeDetails.size();
        for (int i = 0; i < size; i++) {
            Aweme aweme = response.awemeDetails.get(i);
            aweme = AwemeManager.getInstance().updateAweme(aweme);
            // The key is the aid with "0" appended, so aid "123" is stored as "1230" with rid and
            // index i.
            AwemeManager.getInstance().putRequestId(aweme.getAid() + "0", response.rid, i);
            // Writing the instance back makes the stored response hold the managed aweme rather
            // than the freshly parsed one.
            response.awemeDetails.set(i, aweme);
        }
    }

    @Override
    public Object fetchData(Object... objects) throws Exception {
        DetailResponse response;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 132209);
        if (proxy.isSupported) {
            response = (DetailResponse) proxy.result;
        } else {
            String awemeIds = (String) objects[0];
            PatchProxyResult apiProxy = PatchProxy.proxy(new Object[]{awemeIds}, null, DetailKeys.changeQuickRedirect, true, 132154);
            if (apiProxy.isSupported) {
                response = (DetailResponse) apiProxy.result;
            } else {
                UrlBuilder urlBuilder = new UrlBuilder("https://aweme.snssdk.com/aweme/v1/multi/aweme/detail/");
                urlBuilder.addString("aweme_ids", awemeIds);
                // Passing null as the key maps the whole body onto DetailResponse.
                response = ApiClient.getObjectSimple(urlBuilder.toString(), DetailResponse.class, null);
            }
        }
        return response;
    }

    @Override
    public boolean checkParams(Object... objects) {
        return objects != null && objects.length == 1;
    }
}
