/*
 * Answers a web bridge call for verification data. If ZhimaVerifyHelper reports the Aliyun service
 * not ready, it replies with error code -1000. Otherwise it installs the host verification proxy
 * on the caller's context, reads its meta info string and session object, and returns both with
 * status_code 0. No state is kept between calls, so release has nothing to undo.
 */
package app.live.jsbridge;

import com.bytedance.android.livehostapi.business.IHostAliYunVerifyProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.bridge.jsb.ResponseFactory;
import app.core.ServiceLocator;
import app.live.patch2.ZhimaVerifyHelper;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import org.json.JSONException;
import org.json.JSONObject;

public class AliyunVerifyHandler extends BaseHybridHandler<Object, JSONObject> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void handle(Object paramsObj, BridgeContext ctx) throws JSONException {
        // A redirect held in changeQuickRedirect that claims id 72257 handles the call instead,
        // and the rest of the body is skipped.
        if (PatchProxy.proxy(new Object[]{paramsObj, ctx}, this, changeQuickRedirect, false, 72257).isSupported) {
            return;
        }
        if (ZhimaVerifyHelper.isAliyunNotReady()) {
            finishWithResult(ResponseFactory.error(-1000, "aliyun service proxy is unavaliable"));
            return;
        }
        IHostAliYunVerifyProxy service
                = ServiceLocator.getService(IHostAliYunVerifyProxy.class);
        // install runs first, so getMetaInfos and getSession both read the proxy after it is set
        // up on this context.
        service.install(ctx.context);
        String metaInfos = service.getMetaInfos(ctx.context);
        JSONObject session = service.getSession(ctx.context);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status_code", 0);
        jsonObject.put("meta_info", metaInfos);
        jsonObject.put("device_token", session);
        finishWithResult(jsonObject);
    }

    @Override
    public void release() {

    }
}
