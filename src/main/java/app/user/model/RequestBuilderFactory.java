/*
 * Creates a new GenericExtendedRequestBuilder on each call. The exception is when PatchProxy,
 * called statically with a null target, reports the call as supported and supplies the builder
 * itself.
 */
package app.user.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RequestBuilderFactory {

  public static ChangeQuickRedirect changeQuickRedirect;

  public static ExtendedRequest.GenericExtendedRequestBuilder newBuilder() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 85466);
    if (result.isSupported) {
      return (ExtendedRequest.GenericExtendedRequestBuilder) result.result;
    }

    return new ExtendedRequest.GenericExtendedRequestBuilder<>();
  }
}
