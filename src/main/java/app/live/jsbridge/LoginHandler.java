/*
 * Answers a bridge login request. If the user is already logged in, it finishes at once. Otherwise
 * it starts a login through the user service, with dialog settings built from LoginDialogParams,
 * and a LoginObserver handles the outcome. The params' version picks the reply form: a Status
 * object for version 1, a bare finish otherwise. release disposes the held subscription.
 */
package app.live.jsbridge;

import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ActivityUtils;
import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.user.model.GiftViewModelManager;
import app.user.model.UserService2;

import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import io.reactivex.disposables.Disposable;

public class LoginHandler extends BaseHybridHandler {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Disposed by release when non-null; handle itself never assigns it.
   */
  public Disposable disposable;
  
  @Override
  public void handle(Object paramsObj, BridgeContext ctx) {
    final LoginDialogParams params = (LoginDialogParams) paramsObj;
    if (PatchProxy.proxy(new Object[]{params, ctx}, this, changeQuickRedirect, false, 72350).isSupported) {
      return;
    }
    
    // finishWithFailure() does not return here, so a missing activity returns explicitly before the login
    // check below.
    if (ActivityUtils.getActivity(ctx.context) == null) {
      finishWithFailure();
      return;
    }
    
    IUserService service = ServiceLocator.getService(IUserService.class);
    // Gson leaves an absent version at 0, so only an explicit 1 selects the Status reply.
    boolean isVersion1 = params.version == 1;
    if (service.user().isLogin()) {
      if (isVersion1) {
        // Serialized as {"status": 0} through the SerializedName on Status.
        finishWithResult(new Status(0));
      } else {
        finish();
      }
    } else {
      UserService2 user = service.user();
      GiftViewModelManager.ProfileDataBuilder builder = GiftViewModelManager.newBuilder();
      // A null msg falls back to the app's default login dialog text; the other params are copied
      // unchanged, null strings included.
      builder.key = params.message == null ? ScreenUtils2.getString(R.string.garvinia_login_dialog_message) : params.message;
      builder.value = params.imageUrl;
      builder.level = params.fromType;
      builder.tag = params.source;
      builder.label = params.enterFrom;
      builder.note = params.actionType;
      user.loadCurrentUser(ctx.context, builder.build()).subscribe(new LoginObserver(this, isVersion1));
    }
  }
  
  @Override
  public void release() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72347).isSupported) {
      return;
    }
    Disposable disposable = this.disposable;
    if (disposable != null) {
      disposable.dispose();
    }
  }
  
  public static final class Status {
    @SerializedName("status")
    public int status;
    
    public Status() {
    }
    
    public Status(int status) {
      this.status = status;
    }
  }
  
  public static class LoginDialogParams {
    /**
     * JSON keys come from SerializedName, so bridge callers send msg, image_url, from_type and so
     * on rather than the Java field names.
     */
    @SerializedName("msg")
    public String message;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("from_type")
    public int fromType;
    @SerializedName("source")
    public String source;
    @SerializedName("enter_from")
    public String enterFrom;
    @SerializedName("action_type")
    public String actionType;
    @SerializedName("version")
    public int version;
  }
}
