/*
 * Decodes an EpisodeExtraInfo message by mapping 43 tags to fields. Strings, ints and flags are
 * read through ProtoHelper, nested messages through sibling decoders, and three fields through
 * constructors that take the reader. Four lists are created up front and grow by one element for
 * each repeated tag. Several decoders feed two fields: _EpisodeMod_ProtoDecoder serves tags 1 and
 * 44, and _EpisodeWatchInfo_ProtoDecoder serves 5 and 50. _VSToolbarConfigData_ProtoDecoder fills
 * the lists at 12 and 32, and _VSCameraInfo_ProtoDecoder fills both the list at 36 and the single
 * value at 40.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._EpisodePreviewImage_ProtoDecoder;
import app.episode.model.ToolbarItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _EpisodeExtraInfo_ProtoDecoder implements ProtoDecoder<EpisodeExtraInfo> {
  public static EpisodeExtraInfo decodeStatic(ProtoReader2 reader) throws IOException {
    // A Robust hot patch may supply the result instead.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, null, changeQuickRedirect, true, 89552);
    if (proxy.isSupported) return (EpisodeExtraInfo) proxy.result;
    EpisodeExtraInfo struct = new EpisodeExtraInfo();
    // All four lists are non-null and empty before the loop, so a message without their tags still
    // yields usable lists.
    struct.cameraInfos = new ArrayList<VSCameraInfo>();
    struct.toolbarConfigList = new ArrayList<ToolbarItem>();
    struct.pannelToolbarList = new ArrayList<ToolbarItem>();
    struct.operationPlaceTextList = new ArrayList<String>();
    long token = reader.beginMessage();
    int tag = -1;
    // Tags without a case, such as 16, 21, 23, 26, 39 and 45 to 47, go to skipField.
    while ((tag = reader.nextTag()) != -1) {
      switch (tag) {
        case 1: {
          struct.episodeMod = _EpisodeMod_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 2: {
          struct.currentPeriod = ProtoHelper.readString(reader);
          break;
        }
        case 3: {
          struct.title = ProtoHelper.readString(reader);
          break;
        }
        case 4: {
          struct.episodeListH5 = ProtoHelper.readString(reader);
          break;
        }
        case 5: {
          struct.episodeWatchInfo = _EpisodeWatchInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 6: {
          // Scalar tags such as this one overwrite on repeat, so the last occurrence wins.
          struct.id = ProtoHelper.readInt64(reader);
          break;
        }
        case 7: {
          struct.episodeIdStr = ProtoHelper.readString(reader);
          break;
        }
        case 8: {
          struct.itemId = ProtoHelper.readString(reader);
          break;
        }
        case 9: {
          struct.selectionUrl = ProtoHelper.readString(reader);
          break;
        }
        case 10: {
          struct.relationPlaceText = ProtoHelper.readString(reader);
          break;
        }
        case 11: {
          // Each tag 11 occurrence appends one string, in wire order.
          struct.operationPlaceTextList.add(ProtoHelper.readString(reader));
          break;
        }
        case 12: {
          // Tags 12 and 32 use the same item decoder but fill different lists, toolbarConfigList
          // and pannelToolbarList.
          struct.toolbarConfigList.add(_VSToolbarConfigData_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 13: {
          struct.collected = ProtoHelper.readBool(reader);
          break;
        }
        case 14: {
          // The int64 is stored as decimal text, so 1234 becomes "1234" and -5 becomes "-5".
          // seasonIdStr at tag 22 is a separate string read directly.
          struct.seasonId = String.valueOf(ProtoHelper.readInt64(reader));
          break;
        }
        case 15: {
          struct.finishUrl = ProtoHelper.readString(reader);
          break;
        }
        case 17: {
          struct.watchPeriod = ProtoHelper.readInt64(reader);
          break;
        }
        case 18: {
          struct.latestPeriod = ProtoHelper.readInt64(reader);
          break;
        }
        case 19: {
          struct.showName = ProtoHelper.readString(reader);
          break;
        }
        case 20: {
          // period is read as int32, whereas watchPeriod and latestPeriod are read as int64.
          struct.period = ProtoHelper.readInt32(reader);
          break;
        }
        case 22: {
          struct.seasonIdStr = ProtoHelper.readString(reader);
          break;
        }
        case 24: {
          struct.nextSpecialEpisodeId = ProtoHelper.readInt64(reader);
          break;
        }
        case 25: {
          struct.cover = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 27: {
          struct.style = ProtoHelper.readInt32(reader);
          break;
        }
        case 28: {
          struct.firstShowPlayControl = _EpisodePremierePlay_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 29: {
          struct.previewImage = _EpisodePreviewImage_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 30: {
          // VSGiftPannel builds itself from the reader in its constructor. The loop calls nextTag
          // right after this, so it relies on that constructor consuming exactly its own message.
          struct.vsGiftPannel = new VSGiftPannel(reader);
          break;
        }
        case 31: {
          // VSPanelIcon is also built from the reader by its constructor, under the same
          // expectation.
          struct.panelIcon = new VSPanelIcon(reader);
          break;
        }
        case 32: {
          struct.pannelToolbarList.add(_VSToolbarConfigData_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 33: {
          struct.previewBottom = _EpisodePreviewBottom_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 34: {
          struct.drawSubTitle = ProtoHelper.readString(reader);
          break;
        }
        case 35: {
          struct.seasonCoverVertical = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 36: {
          // Each tag 36 appends to cameraInfos. Tag 40 sets priorityCameraInfo on its own and does
          // not add it to this list.
          struct.cameraInfos.add(_VSCameraInfo_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 37: {
          struct.defaultCameraId = ProtoHelper.readInt64(reader);
          break;
        }
        case 38: {
          // Tags 37 and 38 are read separately, one as a long and one converted to decimal text.
          // Neither field is derived from the other.
          struct.defaultCameraIdStr = String.valueOf(ProtoHelper.readInt64(reader));
          break;
        }
        case 40: {
          struct.priorityCameraInfo = _VSCameraInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 41: {
          struct.multiSeasonTag = ProtoHelper.readString(reader);
          break;
        }
        case 42: {
          struct.previewBackground = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 43: {
          struct.background = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 44: {
          // Tag 44 fills mod, which is separate from episodeMod at tag 1, although both use the
          // same decoder.
          struct.mod = _EpisodeMod_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 48: {
          struct.seasonTypeName = ProtoHelper.readString(reader);
          break;
        }
        case 49: {
          struct.vsBar = _VSBar_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 50: {
          // seasonWatchInfo at tag 50 and episodeWatchInfo at tag 5 share one decoder but are
          // independent fields.
          struct.seasonWatchInfo = _EpisodeWatchInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 51: {
          // VSLinkedRoomInfo is also built by its own constructor reading from the reader.
          struct.vsLinkedRoomInfo = new VSLinkedRoomInfo(reader);
          break;
        }
        default: {
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // This closes the message with the token from beginMessage, after all nested reads have
    // finished.
    reader.endMessage(token);
    return struct;
  }

  @Override
  public final EpisodeExtraInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[] {reader}, this, changeQuickRedirect, false, 89553);
    if (proxy.isSupported) return (EpisodeExtraInfo) proxy.result;
    return decodeStatic(reader);
  }

  /**
   * The static and instance methods share this field in their PatchProxy.proxy calls.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
