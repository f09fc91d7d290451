/*
 * Decodes the nested StreamUrlExtraSrConfig message that the StreamUrlExtra decoder reads under
 * its tag 14. It starts from a config built with false, false and 0, then overwrites enabled,
 * level and autoEnabled from tags 1 to 3. decode forwards to decodeStatic.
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
public final class _StreamUrlExtra_SrConfig_ProtoDecoder  implements ProtoDecoder<StreamUrlExtra.StreamUrlExtraSrConfig> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final StreamUrlExtra.StreamUrlExtraSrConfig decode(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89414);
    if (proxyResult.isSupported) {
      return (StreamUrlExtra.StreamUrlExtraSrConfig) proxyResult.result;
    }
    StreamUrlExtra.StreamUrlExtraSrConfig result = decodeStatic(reader);
    return result;
  }

  
  public static StreamUrlExtra.StreamUrlExtraSrConfig decodeStatic(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89413);
    if (proxyResult.isSupported) {
      return (StreamUrlExtra.StreamUrlExtraSrConfig) proxyResult.result;
    }
    // The constructor arguments are the values kept for any field the message omits; an empty
    // message returns the config exactly as constructed here.
    StreamUrlExtra.StreamUrlExtraSrConfig result = new StreamUrlExtra.StreamUrlExtraSrConfig(false, false, 0);
    long mark = reader.beginMessage();
    readFields:
    while (true) {
      switch (reader.nextTag()) {
        case 1:
          result.enabled = ProtoHelper.readBool(reader);
          break;
        case 2:
          // level arrives as int64 and is cut to its low 32 bits, so a value above
          // Integer.MAX_VALUE wraps to a negative int.
          result.level = (int) ProtoHelper.readInt64(reader);
          break;
        case 3:
          result.autoEnabled = ProtoHelper.readBool(reader);
          break;
        case -1:
          break readFields;
        default: {
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Closes this nested message with its own mark before control returns to the caller's loop.
    reader.endMessage(mark);
    return result;
  }
}
