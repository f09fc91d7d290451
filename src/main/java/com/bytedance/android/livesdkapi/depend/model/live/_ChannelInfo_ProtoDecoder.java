/*
 * Decodes a VideoLayout message whose fields 1 to 3 are 32-bit integers stored in vendor, layout
 * and dimension. The loop reads tags until nextTag returns -1, and all other field numbers are
 * skipped. decode is the ProtoDecoder entry point and returns decodeStatic's result, unless a
 * patch intercepts either method first.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.VideoLayout;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _ChannelInfo_ProtoDecoder implements ProtoDecoder<VideoLayout> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static VideoLayout decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89288);
    if(result.isSupported) {
    return (VideoLayout)result.result;
    }
    // Fields absent from the stream keep the values set at construction.
    VideoLayout object = new VideoLayout();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      if(tag == -1) break;
      switch (tag) {
        case 1: {
          // Unlike the DefaultVideoLayout decoder, these fields are read directly as 32-bit
          // values, with no narrowing cast.
          object.vendor = ProtoHelper.readInt32(reader);
          break;
        }
        case 2: {
          // A repeated field number overwrites the earlier value, so the last one in the stream is
          // kept.
          object.layout = ProtoHelper.readInt32(reader);
          break;
        }
        case 3: {
          object.dimension = ProtoHelper.readInt32(reader);
          break;
        }
        default: {
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Releases the message using the token from beginMessage.
    reader.endMessage(token);
    return object;
  }

  @Override
  public final VideoLayout decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89287);
    if(result.isSupported) {
    return (VideoLayout)result.result;
    }
    return decodeStatic(reader);
  }
}
