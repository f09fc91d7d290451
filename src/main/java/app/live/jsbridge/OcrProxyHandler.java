/*
 * Forwards an OCR request from a web page to the native verification dispatcher and returns its
 * outcome. handle copies the request fields into an OcrRequestBuilder, sets onOcrResult as the
 * result callback, and hands the built request to the dispatcher. onOcrResult later turns the
 * code, status and optional data into a JSON response through one of the two buildResponse
 * overloads and finishes the bridge call with it.
 */
package app.live.jsbridge;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.bridge.jsb.ResponseFactory;
import app.verify.request.OcrRequest.OcrRequestBuilder;
import g.a.a.b.o.x.certification.dispatch.VerifyDispatcher;
import g.a.a.b.o.x.certification.dispatch.VerifyFactory;
import jsbridge.permission.BaseHybridHandler;
import jsbridge.permission.BridgeContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5调原生ocr接口代理
 */
public class OcrProxyHandler extends BaseHybridHandler<OcrProxyHandler.OcrRequest, JSONObject> {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void handle(OcrRequest body, BridgeContext bridgeContext) {
    if (PatchProxy.proxy(new Object[]{body, bridgeContext}, this,
            changeQuickRedirect, false, 72374).isSupported) {
      return;
    }
    // The OCR request is built from the H5 body; each missing params field gets a fallback.
    // Dispatcher type 1 is the OCR detection handler.
    VerifyDispatcher service = VerifyFactory.create(1);
    OcrRequestBuilder builder = new OcrRequestBuilder();
    builder.context = bridgeContext.context;
    // When params is absent, channel and name stay null and certType becomes "identity_code"; when
    // params is present its values are copied as they are, null ones included.
    builder.channel = body.params != null ? body.params.scene : null;
    builder.certType = body.params != null ? body.params.certType : "identity_code";
    builder.name = body.params != null ? body.params.name : null;
    builder.compress = body.compress;
    builder.type = body.type;
    // The method reference makes the dispatcher call back into this handler, so the bridge call is
    // finished only from onOcrResult.
    builder.ocrConfig = this::onOcrResult;
    service.notifyResult(builder.build());
  }

  public void onOcrResult(int code, int subCode, String status, JSONObject data) {
    if (PatchProxy.proxy(new Object[]{code, subCode, status, data}, this,
            changeQuickRedirect, false, 72377).isSupported) {
      return;
    }
    // Only this exact code and status pair is reported as an unavailable service; every other
    // result is passed through with its own code and status.
    if (code == -10000 && status.equals("error_ocr_system")) {
      // ocr_proxy_service 未实现或不对外提供服务
      finishWithResult(ResponseFactory.error(-1000, "ocr service proxy is unavaliable"));
      return;
    }
    // Without data the response holds only status_code and message; for example, code 0 and status
    // "ok" give {"status_code":0,"message":"ok"}.
    if (data == null) {
      finishWithResult(buildResponse(code, status));
      return;
    }
    finishWithResult(buildResponse(code, status, data));
  }

  private JSONObject buildResponse(int code, String message) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code, message}, this,
            changeQuickRedirect, false, 72375);
    if (proxyResult.isSupported) {
      return (JSONObject) proxyResult.result;
    }
    JSONObject response = new JSONObject();
    try {
      response.put("status_code", code);
      // On Android's JSONObject a null message makes put drop the key instead of failing, so the
      // response then carries only status_code.
      response.put("message", message);
    } catch (JSONException ignored) {
    }
    return response;
  }

  private JSONObject buildResponse(int code, String message, JSONObject data) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code, message, data}, this,
            changeQuickRedirect, false, 72376);
    if (proxyResult.isSupported) {
      return (JSONObject) proxyResult.result;
    }
    JSONObject response = new JSONObject();
    try {
      response.put("status_code", code);
      response.put("message", message);
      response.put("data", data);
    } catch (JSONException ignored) {
    }
    return response;
  }

  @Override
  public void onDestroy() {}

  public static final class OcrRequest {
    @SerializedName("type")
    public String type;
    @SerializedName("params")
    public CertParams params;
    @SerializedName("compress")
    public int compress;
  }
}
