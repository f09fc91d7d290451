/*
 * Decodes a DefaultVideoLayout message holding width, height and bitrate in fields 1 to 3. Each is
 * read from the wire as a 64-bit integer and then narrowed to int. Other fields are skipped, and
 * decode forwards to decodeStatic unless a patch handles the call.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.DefaultVideoLayout;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _ChannelInfoInRoom_ProtoDecoder implements ProtoDecoder<DefaultVideoLayout> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static DefaultVideoLayout decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89286);
    if(result.isSupported) {
    return (DefaultVideoLayout)result.result;
    }
    DefaultVideoLayout object = new DefaultVideoLayout();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      if(tag == -1) break;
      switch (tag) {
        case 1: {
          // The (int) cast keeps only the low 32 bits, so a value beyond the int range wraps
          // instead of failing. For example, 4294967297 (2^32 + 1) becomes 1, and 2147483648
          // becomes -2147483648.
          object.width = (int) ProtoHelper.readInt64(reader);
          break;
        }
        case 2: {
          object.height = (int) ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          // Narrowed the same way as width and height; no range check is done.
          object.bitrate = (int) ProtoHelper.readInt64(reader);
          break;
        }
        default: {
          // Unknown tags are consumed so the reader stays aligned on the next field.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Closes the message opened by beginMessage once nextTag has returned -1.
    reader.endMessage(token);
    return object;
  }

  @Override
  public final DefaultVideoLayout decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89285);
    if(result.isSupported) {
    return (DefaultVideoLayout)result.result;
    }
    return decodeStatic(reader);
  }
}
