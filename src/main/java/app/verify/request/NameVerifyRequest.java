/*
 * Builds the request that starts a real-name check, carrying the entered name and ID number, the
 * result callback and several routing strings. Callers fill the public fields of the nested
 * Builder and call build(), which copies a subset of those fields into the request. The copy does
 * not always match field names, so check the constructor before relying on which builder field
 * feeds which request field.
 */
package app.verify.request;

import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.patch2.ZhimaVerifyHelper;

import java.util.Map;

public class NameVerifyRequest extends BaseRequest {

  public static ChangeQuickRedirect changeQuickRedirect;

  //真实姓名

  public String realName;

  //身份证号

  public String certId;

  public String sourceType = "0";

  public String channel;

  public String tag;

  public String flags;

  public String extra = "";

  public boolean needResult = false;

  //回调监听

  public ZhimaVerifyHelper.VerifyResultCallback callback;

  /**
   * Replaced by the builder's Bundle in the constructor, so this default only survives if that
   * builder field is itself left at its default.
   */
  public Bundle extras = new Bundle();

  /**
   * Field mapping is crossed in several places: scene takes builder.tag, channel takes
   * builder.scene, tag takes builder.extra, flags takes builder.channel, needResult takes
   * builder.cancelable and extra takes builder.extraText. Builder fields not named here are not
   * copied.
   */
  public NameVerifyRequest(Builder builder) {
    this.context = builder.context;
    this.title = builder.title;
    this.message = builder.message;
    this.scene = builder.tag;
    this.realName= builder.realName;
    this.certId= builder.certId;
    this.sourceType = builder.sourceType;
    this.callback = builder.callback;
    this.channel = builder.scene;
    this.tag = builder.extra;
    this.flags = builder.channel;
    this.needResult = builder.cancelable;
    this.extra = builder.extraText;
    this.extras = builder.extras;
    this.mode = builder.mode;
    this.ticket = builder.ticket;
  }

  public final static class Builder {

    public static ChangeQuickRedirect changeQuickRedirect;

    //提示标题

    public String title;

    //提示文案

    public String message;

    public Map<String, String> paramsMap;

    public int level = 1;

    public Bundle extras = new Bundle();

    public int flags;

    public Context context;

    public String scene;

    public String channel;

    public boolean finishOnSuccess;

    public boolean cancelable;

    public String extra;

    public boolean needResult;

    //姓名

    public String realName;

    //身份证号

    public String certId;

    public String sourceType = "0";

    public String extraText = "";

    public String tag;

    public String mode;

    public String ticket;

    public String enterFrom;

    public boolean isRecharge;

    public Map<String, String> apiRequestParams;

    public ZhimaVerifyHelper.VerifyResultCallback callback;

    public String byteScene;

    public String childrenCertToken;

    public int youthCertScene;

    public int ageLarger14;

    public String verifiedPageSource;

    public String identityCode;

    public String identityName;

    public boolean skipRecordVerify;

    public String certType;

    public NameVerifyRequest build() {
      // If the Robust patch proxy reports this call as supported, its result is returned in place
      // of a newly built request.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10268);
      return proxyResult.isSupported ? (NameVerifyRequest) proxyResult.result : new NameVerifyRequest(this);
    }
  }
}
