/*
 * Reads a LinkInviteContent from ten tagged fields. Ids come from tags 1 and 2; strings fill
 * toRtcExtInfo, secFromUserId, toSytatoIdStr and signExtra; booleans fill rtcJoinChannel and
 * rtcPushStream; integers fill vendor and inviteSource. Each value goes through the matching
 * ProtoHelper reader, and any other tag is skipped. decode is the interface entry point and
 * delegates to decodeStatic after the patch-proxy check.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.linker.model.LinkInviteContent;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _LinkerInviteContent_ProtoDecoder implements ProtoDecoder<LinkInviteContent> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LinkInviteContent decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89681);
    if (proxy.isSupported) {
      return (LinkInviteContent) proxy.result;
    }
    LinkInviteContent result = new LinkInviteContent();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {break;}
      switch (tag) {
        case 1: {
          result.fromUserId = ProtoHelper.readInt64(reader);
          break;
        }
        case 2: {
          result.fromRoomId = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          result.toRtcExtInfo = ProtoHelper.readString(reader);
          break;
        }
        case 4: {
          result.rtcJoinChannel = ProtoHelper.readBool(reader);
          break;
        }
        case 5: {
          // vendor arrives as a 64-bit value and the cast keeps only its low 32 bits, while
          // inviteSource at tag 10 is read directly with readInt32; for example a vendor of
          // 4294967297 becomes 1.
          result.vendor = (int) ProtoHelper.readInt64(reader);
          break;
        }
        case 6: {
          result.secFromUserId = ProtoHelper.readString(reader);
          break;
        }
        case 7: {
          result.toSytatoIdStr = ProtoHelper.readString(reader);
          break;
        }
        case 8: {
          result.rtcPushStream = ProtoHelper.readBool(reader);
          break;
        }
        case 9: {
          result.signExtra = ProtoHelper.readString(reader);
          break;
        }
        case 10: {
          result.inviteSource = ProtoHelper.readInt32(reader);
          break;
        }
        // Tags outside 1 to 10 are skipped, so unrecognised fields leave every decoded value as it
        // was.
        default: {
          ProtoHelper.skipField(reader);
        }
      }
    }
    reader.endMessage(token);
    return result;
  }

  @Override
  public final LinkInviteContent decode(ProtoReader2 reader) throws
      IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89680);
    if (proxy.isSupported) {
      return (LinkInviteContent) proxy.result;
    }
    return decodeStatic(reader);
  }
}
