/*
 * Decodes a BraveVelInfo from tags 1, 3 and 4. fromUserId is read as a 64-bit integer, while
 * paidCount and linkDuration are read as 64-bit values and narrowed to int. decode forwards to
 * decodeStatic after the patch proxy gets first chance.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.BraveVelInfo;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

/**
 * Decodes a BraveVelInfo; tag 2 has no case and is skipped like any unknown tag.
 */
@Keep
public final class _LinkerKickOutContent_ProtoDecoder implements ProtoDecoder<BraveVelInfo> {
  /**
   * Passed to both proxy calls; decodeStatic passes null and true with it, and decode passes this
   * and false.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BraveVelInfo decodeStatic(ProtoReader2 reader) throws
      IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89687);
    if (proxy.isSupported) {
      return (BraveVelInfo) proxy.result;
    }
    BraveVelInfo result = new BraveVelInfo();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {break;}
      switch (tag) {
        case 1: {
          result.fromUserId = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          // The int cast keeps only the low 32 bits, so a paidCount of 4294967301 becomes 5;
          // linkDuration below is narrowed the same way.
          result.paidCount = (int) ProtoHelper.readInt64(reader);
          break;
        }
        case 4: {
          result.linkDuration = (int) ProtoHelper.readInt64(reader);
          break;
        }
        default: {
          ProtoHelper.skipField(reader);
        }
      }
    }
    // Runs after the loop ends on tag -1, closing the message opened by beginMessage with its
    // token.
    reader.endMessage(token);
    return result;
  }

  @Override
  public final BraveVelInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89686);
    if (proxy.isSupported) {
      return (BraveVelInfo) proxy.result;
    }
    return decodeStatic(reader);
  }
}
