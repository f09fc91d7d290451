/*
 * Runs the host's second-verification dialog for a bridge call and reports the resulting ticket.
 * handle passes decision_config to IHostVerify; on success the ticket is wrapped in a nested JSON
 * result, and any error goes to finishWithFailure. The subscription is kept in disposable so
 * release can cancel a verification flow that is still in progress.
 */
package app.live.jsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.bytedance.android.livehostapi.business.IHostVerify;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ActivityUtils;
import app.common.util.rx.RxTransformers;
import app.core.ServiceLocator;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

public class TwiceVerifyHandler extends BaseHybridHandler {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private Disposable disposable;
  
  @SuppressLint("CheckResult")
  @Override
  public void handle(Object paramsObj, BridgeContext ctx) {
    VerifyParams params = (VerifyParams) paramsObj;
    if (PatchProxy.proxy(new Object[]{params, ctx}, this, changeQuickRedirect, false, 72422).isSupported) {
      return;
    }
    Activity activity = ActivityUtils.getActivity(ctx.context);
    IHostVerify hostVerify = ServiceLocator.getService(IHostVerify.class);
    // Schedulers are applied before subscribing, and the result is kept so release() can
    // cancel it.
    disposable = hostVerify.startTwiceVerifyWithDialog(activity, params.decisionConfig)
            .compose(RxTransformers.applySchedulers())
            .subscribe(ticket -> {
                // The success callback has its own patch id, so a patch can replace the success
                // handling alone.
                if (PatchProxy.proxy(new Object[]{ticket}, this, changeQuickRedirect, false, 72423).isSupported) {
                    return;
                }
                // Builds {"data": {"status_code": 0, "ticket": ticket}} for the caller.
                JSONObject data = new JSONObject();
                JSONObject innerData = new JSONObject();
                innerData.put("status_code", 0);
                innerData.put("ticket", ticket);
                data.put("data", innerData);
                finishWithResult(data);
            }, this::finishWithFailure);
  
  }
  
  @Override
  public void release() {
    if (disposable != null) {
      disposable.dispose();
      // Clearing the field makes a second release call a no-op.
      disposable = null;
    }
  }
  
  public static final class VerifyParams {
    /**
     * Passed unchanged to the host verifier as its decision config.
     */
    @SerializedName("decision_config")
    public String decisionConfig;
    @SerializedName("ticket")
    public String ticket;
  }
  
}
