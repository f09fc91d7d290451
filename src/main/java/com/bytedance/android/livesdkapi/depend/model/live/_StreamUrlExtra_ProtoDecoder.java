/*
 * Decodes a StreamUrlExtra from a protobuf message. Most numeric fields are read as 64-bit values
 * and narrowed to int, bandwidth stays long, and booleans are read directly. Tag 14 is handed to
 * the SrConfig decoder, whose decodeStatic runs on the same reader. decode forwards to
 * decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

@Keep
public final class _StreamUrlExtra_ProtoDecoder  implements ProtoDecoder<StreamUrlExtra> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final StreamUrlExtra decode(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89412);
    if (proxyResult.isSupported) {
      return (StreamUrlExtra) proxyResult.result;
    }
    StreamUrlExtra result = decodeStatic(reader);
    return result;
  }

  
  public static StreamUrlExtra decodeStatic(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89411);
    if (proxyResult.isSupported) {
      return (StreamUrlExtra) proxyResult.result;
    }
    StreamUrlExtra result = new StreamUrlExtra();
    long mark = reader.beginMessage();
    readFields:
    while (true) {
      switch (reader.nextTag()) {
        case 1:
          // The (int) cast keeps only the low 32 bits of the value read, with no range check; for
          // example, 4294967297 (2^32 + 1) becomes 1, and 2147483648 becomes -2147483648.
          result.width = (int) ProtoHelper.readInt64(reader);
          break;
        case 2:
          result.height = (int) ProtoHelper.readInt64(reader);
          break;
        case 3:
          result.codec = (int) ProtoHelper.readInt64(reader);
          break;
        case 4:
          result.fps = (int) ProtoHelper.readInt64(reader);
          break;
        case 5:
          result.bitrate = (int) ProtoHelper.readInt64(reader);
          break;
        case 6:
          result.audioBitrate = (int) ProtoHelper.readInt64(reader);
          break;
        case 7:
          result.hdrType = (int) ProtoHelper.readInt64(reader);
          break;
        case 8:
          result.gopSize = (int) ProtoHelper.readInt64(reader);
          break;
        case 9:
          result.videoQuality = (int) ProtoHelper.readInt64(reader);
          break;
        case 10:
          result.enableH265 = ProtoHelper.readBool(reader);
          break;
        // Tags 11 and 13 have no case here and go to skipField like any other unknown tag.
        case 12:
          result.encodeType = (int) ProtoHelper.readInt64(reader);
          break;
        case 14:
          // The nested decoder opens and closes its own message on the same reader, so after it
          // returns the loop continues with this message's next tag; a second tag 14 replaces the
          // first object.
          result.srConfig = _StreamUrlExtra_SrConfig_ProtoDecoder.decodeStatic(reader);
          break;
        case 15:
          result.enableSr = ProtoHelper.readBool(reader);
          break;
        case 16:
          // bandwidth is the only integer field stored without narrowing, so values beyond the int
          // range survive intact.
          result.bandwidth = ProtoHelper.readInt64(reader);
          break;
        case 17:
          result.enableAbr = ProtoHelper.readBool(reader);
          break;
        case 18:
          result.enableFec = ProtoHelper.readBool(reader);
          break;
        case 19:
          result.enableHdr = ProtoHelper.readBool(reader);
          break;
        case -1:
          break readFields;
        default: {
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Closes the message with its mark only after -1, by which point the nested SrConfig, if
    // present, has already closed its own.
    reader.endMessage(mark);
    return result;
  }
}
