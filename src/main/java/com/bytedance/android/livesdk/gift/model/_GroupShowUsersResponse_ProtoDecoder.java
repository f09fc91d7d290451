/*
 * Decodes a GroupShowWrapper, whose only mapped field is tag 1: a GroupShow read by
 * _GroupShowInfo_ProtoDecoder. Every other tag is skipped. The wrapper is the outer entry of the
 * chain that runs through the group-show user and status-label decoders.
 */
package com.bytedance.android.livesdk.gift.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.message2.GroupShowWrapper;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
public final class _GroupShowUsersResponse_ProtoDecoder implements ProtoDecoder<GroupShowWrapper> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final GroupShowWrapper decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 62015);
    if (proxy.isSupported) {
      return (GroupShowWrapper) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static GroupShowWrapper decodeStatic(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 62014);
    if (proxy.isSupported) {
      return (GroupShowWrapper) proxy.result;
    }
    GroupShowWrapper groupShowWrapper = new GroupShowWrapper();
        long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag != -1) {
        // With only one field, a plain if takes the place of a switch. A repeated tag 1 replaces
        // the earlier info with the newer one.
        if (tag != 1) {
          
          ProtoHelper.skipField(protoReader);
        } else {
          
          groupShowWrapper.info = _GroupShowInfo_ProtoDecoder.decodeStatic(protoReader);
        }
      } else {
        // If tag 1 never appears, info keeps whatever value the constructor gave it.
        protoReader.endMessage(token);
        return groupShowWrapper;
      }
    }
  }
  
}
