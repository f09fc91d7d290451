/*
 * Reads one protobuf message into a new CommentRoleConfig. decodeStatic pulls tags until nextTag
 * returns -1 and sends tag 1 to the name, tag 2 to the avatar through the image decoder, and tag 3
 * to the role id. decode simply forwards to decodeStatic. A field whose tag never appears keeps
 * its default of 0 or null.
 */
package com.bytedance.android.livesdkapi.message;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _CommentRoleConfig_ProtoDecoder implements ProtoDecoder<CommentRoleConfig> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static CommentRoleConfig decodeStatic(ProtoReader2 reader) throws IOException {
    // PatchProxy is asked first. When its result reports isSupported, that value is returned as is
    // and no reader call is made here.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89859);
    if(proxy.isSupported){
    return (CommentRoleConfig)proxy.result;
  }
    CommentRoleConfig structBuilder = new CommentRoleConfig();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      } else {
        switch (tag) {
          case 1: structBuilder.charactorName = ProtoHelper.readString(reader); break;
          case 2: structBuilder.charactorAvatar = _ImageModel_ProtoDecoder.decodeStatic(reader); break;
          case 3: structBuilder.roleId = ProtoHelper.readInt64(reader); break;
          // Any other tag is skipped rather than rejected. A repeated known tag overwrites the
          // earlier value, so tag 3 sent as 5 and then 7 leaves roleId at 7.
          default: ProtoHelper.skipField(reader); break;
        }
      }
    }
    reader.endMessage(token);
    return structBuilder;
  }

  @Override
  public final CommentRoleConfig decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89860);
    if(proxy.isSupported){
    return (CommentRoleConfig)proxy.result;
  }
    return decodeStatic(reader);
  }
}
