/*
 * Decodes an EpisodeVideo message, the deepest tree in this package. Tags 1, 3 and 4 each decode a
 * separate EpisodeVideoModelContainer. Tag 2 goes to the start-location decoder, tags 6 and 8
 * append to two lists, and tags 14 and 15 go to their own decoders. Other tags give scalars: vid,
 * duration, videoCode, videoModelType and refresh. decodeStatic does all reading on one reader
 * inside beginMessage/endMessage. decode uses it unless PatchProxy returns a supported result.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _EpisodeVideo_ProtoDecoder implements ProtoDecoder<EpisodeVideo>{
  public static EpisodeVideo decodeStatic(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89581);
    if (proxy.isSupported) {
      return (EpisodeVideo) proxy.result;
    }
    EpisodeVideo targetObject = new EpisodeVideo();
    // Both lists are created before the loop, so a message without tag 6 or tag 8 still returns
    // empty, non-null lists.
    targetObject.segmentFlowTimeList = new ArrayList<SegmentFlowTime>();
    targetObject.definitionInfoList = new ArrayList<DefinitionInfo>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          // Tags 1, 3 and 4 share one decoder type but fill different fields. Each call reads its
          // own sub-message, so the three containers are separate objects.
          targetObject.playInfo = _EpisodeVideoModelContainer_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:
          targetObject.startPosition = _EpisodeVideo_StartLocation_ProtoDecoder.decodeStatic(reader);
          break;
        case 3:
          targetObject.castInfo = _EpisodeVideoModelContainer_ProtoDecoder.decodeStatic(reader);
          break;
        case 4:
          targetObject.watermarkedEncrypt = _EpisodeVideoModelContainer_ProtoDecoder.decodeStatic(reader);
          break;
        case 5:
          targetObject.vid = ProtoHelper.readString(reader);
          break;
        case 6:
          // One SegmentFlowTime is appended per tag 6, in wire order.
          targetObject.segmentFlowTimeList.add(_SegmentFlowTime_ProtoDecoder.decodeStatic(reader));
          break;
        case 7:
          targetObject.duration = ProtoHelper.readInt64(reader);
          break;
        case 8:
          // One DefinitionInfo is appended per tag 8, in wire order. Two tag-8 fields give a list
          // of two.
          targetObject.definitionInfoList.add(_DefinitionInfo_ProtoDecoder.decodeStatic(reader));
          break;
        case 9:
          targetObject.videoCode = ProtoHelper.readInt32(reader);
          break;
        // Tag 10 has no case, and neither do 12 and 13. They fall to skipField below along with
        // any other unlisted number.
        case 11:
          targetObject.videoModelType = ProtoHelper.readInt32(reader);
          break;
        case 14:
          targetObject.commentSpecialEffectData = _CommentSpecialEffectData_ProtoDecoder.decodeStatic(reader);
          break;
        case 15:
          targetObject.replayStreamUrl = _ReplayStreamUrl_ProtoDecoder.decodeStatic(reader);
          break;
        case 16:
          // Read as a protobuf bool. A later tag 16 replaces an earlier value.
          targetObject.refresh = ProtoHelper.readBool(reader);
          break;
        default:
          ProtoHelper.skipField(reader);
          break;
      }
    }
    // Called once every nested decoder has returned, so this closes only this message's own token.
    reader.endMessage(token);
    return targetObject;
  }

  @Override
  public EpisodeVideo decode(ProtoReader2 reader)
      throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89580);
    if (proxy.isSupported) {
      return (EpisodeVideo) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
