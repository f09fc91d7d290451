/*
 * Decodes a protobuf body that holds one user into UserHolderContainer.UserHolder. Tag 1 goes
 * through the User decoder, and every other tag is skipped. decode() forwards to the static
 * decodeUserHolder() unless PatchProxy supplies a result, and decodeUserHolder() makes its own
 * PatchProxy check first.
 */
package app.live.message;

import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class UserHolderDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(ProtoReader2 reader) throws IOException  {
    Object obj;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81245);
    if (patchProxyResult.isSupported) {
      obj = (UserHolderContainer.UserHolder) patchProxyResult.result;
    } else {
      obj = decodeUserHolder(reader);
    }
    return obj;
  }

  public static UserHolderContainer.UserHolder decodeUserHolder(ProtoReader2 reader) throws IOException  {
    UserHolderContainer.UserHolder obj;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81244);
    if (patchProxyResult.isSupported) {
      obj = (UserHolderContainer.UserHolder) patchProxyResult.result;
    } else {
      UserHolderContainer.UserHolder userHolder = new UserHolderContainer.UserHolder();
      // Even an empty body has to be opened with beginMessage() and closed with endMessage().
      long j = reader.beginMessage();
      while (true) {
        int i = reader.nextTag();
        if (i == -1) {
          break;
        }
        if (i != 1) {
          ProtoHelper.skipField(reader);
        } else {
          // If tag 1 appears twice, the second user replaces the first; if it never appears, user
          // keeps the value a new UserHolder has.
          userHolder.user = _User_ProtoDecoder.decodeStatic(reader);
        }
      }
      reader.endMessage(j);
      obj = userHolder;
    }
    return obj;
  }
}
