/*
 * Decodes a ShowCenterShowInfo message. Fields 1 and 2 are ImageModel covers read by the
 * ImageModel decoder on the same reader, fields 3, 4, 5, 7 and 8 are strings, and field 6 is a
 * boolean. Any other tag is skipped so the loop keeps its place. decodeStatic holds the logic and
 * decode forwards to it; each method first lets PatchProxy return a result instead.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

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
public final class _ShowCenterShowInfo_ProtoDecoder implements ProtoDecoder<ShowCenterShowInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ShowCenterShowInfo decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89610);
    if (proxy.isSupported) {
      ShowCenterShowInfo showCenterShowInfo = (ShowCenterShowInfo) proxy.result;
      return showCenterShowInfo;
    } 
    ShowCenterShowInfo result = new ShowCenterShowInfo();
    long token = reader.beginMessage();
    while (true) {
      switch (reader.nextTag()) {
        case -1:
          // endMessage gets the same token that beginMessage returned, which closes this message
          // before the object is handed back.
          reader.endMessage(token);
          return result;
        case 8:
          result.cardColor = ProtoHelper.readString(reader);
          continue;
        case 7:
          result.updateStatusDes = ProtoHelper.readString(reader);
          continue;
        case 6:
          // The only boolean field here, so it is read with readBool rather than as a string like
          // its neighbours.
          result.lastSeen = ProtoHelper.readBool(reader);
          continue;
        case 5:
          result.tag = ProtoHelper.readString(reader);
          continue;
        case 4:
          result.subTitle = ProtoHelper.readString(reader);
          continue;
        case 3:
          result.mainTitle = ProtoHelper.readString(reader);
          continue;
        case 2:
          // Field 2 fills verticalCover and field 1 fills horizonTalCover. Both use the same
          // nested decoder, so swapping the case numbers would swap the covers with no error.
          result.verticalCover = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 1:
          result.horizonTalCover = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
      } 
      ProtoHelper.skipField(reader);
    } 
  }
  
  @Override
  public final ShowCenterShowInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89611);
    if (proxy.isSupported) {
      ShowCenterShowInfo showCenterShowInfo = (ShowCenterShowInfo) proxy.result;
      return showCenterShowInfo;
    }
    return decodeStatic(reader);
  }
}
