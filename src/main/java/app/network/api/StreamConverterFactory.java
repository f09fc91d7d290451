/*
 * Supplies a response-body converter only for Binaries.BinaryPayloadType, turning the body into an
 * InputStreamPayload over its stream and length.
 */
package app.network.api;

import app.sdk.live.proto.io.binary.Binaries;
import app.sdk.live.proto.io.binary.InputStreamPayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import g.a.f0.r_2;

import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public class StreamConverterFactory extends g.a.f0.f.a {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public g.a.f0.f<g.a.f0.e0.g_2, ?> d(Type type, Annotation[] annotationArr, r_2 retrofit) {
    // This compares class objects by identity: only that exact type matches, and every other
    // requested type gets null.
    if (type != Binaries.BinaryPayloadType.class) {
      return null;
    }
    return StreamConverterFactory::convert;
  }

  public static Object convert(g.a.f0.e0.g_2 responseBody) throws java.io.IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{responseBody}, null, changeQuickRedirect, true, 28394);
    if (result.isSupported) {
      return result.result;
    }
    InputStream stream = responseBody.e();
    // The (int) cast keeps the low 32 bits, so a length above 2147483647 wraps; the stream is
    // passed on unread and is not closed here.
    int length = (int) responseBody.length();
    PatchProxyResult payloadResult = PatchProxy.proxy(new Object[]{stream, new Integer(length)}, null,
        Binaries.changeQuickRedirect, true, 92287);
    return payloadResult.isSupported ? (Binaries.BinaryPayloadType) payloadResult.result : new InputStreamPayload(stream, length);
  }
}
