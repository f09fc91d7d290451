package app.net.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.gson.GsonFactory;

/**
 * Holds the shared Gson used by ObjectParser.
 */
public class GsonHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Gson GSON;

    public GsonHolder() {
    }

    static {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 127790);
        // Gson asks the factories registered last first: BaseResponseAdapterFactory reads through
        // InviteSuccessConsumer, which turns a non-zero status_code into an ApiException.
        GSON = (proxyResult.isSupported ? (GsonBuilder)proxyResult.result : GsonFactory.newBuilder().registerTypeAdapterFactory(new InviteSuccessConsumer()).registerTypeAdapterFactory(new CollectionNullStripFactory()).registerTypeAdapterFactory(new BaseResponseAdapterFactory())).create();
    }
}
