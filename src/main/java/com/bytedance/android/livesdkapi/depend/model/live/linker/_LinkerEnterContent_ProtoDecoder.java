/*
 * Decodes a LinkerEnterContent with two repeated fields, tags 1 and 4, each collecting users
 * decoded by _AnchorLinkUser_ProtoDecoder. It also reads a user id, an apply type, a version and
 * two embedded effect messages from tags 5 and 6. Each nested decoder reads its message from the
 * shared reader before the loop moves on. decode is the interface entry point and hands off to
 * decodeStatic unless the patch proxy answers first.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.bytedance.android.live.renberex.multianchor.model._AnchorLinkUser_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.LinkerEnterContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _LinkerEnterContent_ProtoDecoder implements ProtoDecoder<LinkerEnterContent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkerEnterContent decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89673);
    if (proxy.isSupported) {
      return (LinkerEnterContent) proxy.result;
    }
    LinkerEnterContent result = new LinkerEnterContent();
    // Both lists are created up front so they are never null after decoding, even when the message
    // holds no tag 1 or tag 4 entries.
    result.linkedUsers = new ArrayList<>();
    result.preLinkUsers = new ArrayList<>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {break;}
      switch (tag) {
        case 1: {
          // Tags 1 and 4 may interleave in the input, and each entry goes to its own list in
          // arrival order; tags 1, 4, 1 give linkedUsers two entries and preLinkUsers one.
          result.linkedUsers.add(_AnchorLinkUser_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 2: {
          result.userId = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          result.applyType = ProtoHelper.readInt32(reader);
          break;
        }
        case 4: {
          result.preLinkUsers.add(_AnchorLinkUser_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 5: {
          result.matchEffect = _MatchEffect_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 6: {
          result.cityEffect = _CityEffect_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 7: {
          result.version = ProtoHelper.readInt64(reader);
          break;
        }
        default: {
          ProtoHelper.skipField(reader);
        }
      }
    }
    reader.endMessage(token);
    return result;
  }

  @Override
  public final LinkerEnterContent decode(ProtoReader2 reader) throws
      IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89672);
    if (proxy.isSupported) {
      return (LinkerEnterContent) proxy.result;
    }
    return decodeStatic(reader);
  }
}
