/*
 * Decodes a VSCameraInfo message with nine fields: a 64-bit cameraId, a string cameraIdStr, a
 * title, two ImageModel covers, a StreamUrl, 64-bit start and end times and a 32-bit style. The
 * nested ImageModel and StreamUrl messages go to their own decoders on the same reader, which read
 * them in place before this loop continues. Unknown tags are skipped. decode forwards to
 * decodeStatic after the PatchProxy check.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._StreamUrl_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _VSCameraInfo_ProtoDecoder implements ProtoDecoder<VSCameraInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static VSCameraInfo decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89616);
    if (proxy.isSupported) {
      VSCameraInfo result = (VSCameraInfo)proxy.result;
      return result;
    } 
    VSCameraInfo result = new VSCameraInfo();
    long token = reader.beginMessage();
    while (true) {
      switch (reader.nextTag()) {
        case -1:
          reader.endMessage(token);
          return result;
        case 9:
          // style is the only 32-bit integer here and is read with readInt32, while the times and
          // cameraId use readInt64.
          result.style = ProtoHelper.readInt32(reader);
          continue;
        case 8:
          result.endTime = ProtoHelper.readInt64(reader);
          continue;
        case 7:
          // The start and end times are stored as read, with no check that endTime comes after
          // startTim.
          result.startTim = ProtoHelper.readInt64(reader);
          continue;
        case 6:
          // Field 6 goes to the StreamUrl decoder from the parent model package, and its result
          // replaces any earlier streamUrl.
          result.streamUrl = _StreamUrl_ProtoDecoder.decodeStatic(reader);
          continue;
        case 5:
          result.verticalCover = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 4:
          result.cover = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 3:
          result.title = ProtoHelper.readString(reader);
          continue;
        case 2:
          result.cameraIdStr = ProtoHelper.readString(reader);
          continue;
        case 1:
          result.cameraId = ProtoHelper.readInt64(reader);
          continue;
      } 
      ProtoHelper.skipField(reader);
    } 
  }
  
  @Override
  public final VSCameraInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89617);
    if (proxy.isSupported) {
      VSCameraInfo result = (VSCameraInfo)proxy.result;
      return result;
    }
    return decodeStatic(reader);
  }
}
