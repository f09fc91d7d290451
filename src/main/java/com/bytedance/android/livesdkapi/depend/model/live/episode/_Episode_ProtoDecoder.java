/*
 * Builds a full Episode from a protobuf message by walking its tags in one switch. Scalars are
 * read through ProtoHelper, while nested messages are handed to other decoders' decodeStatic
 * methods or to model constructors that take the reader. Those nested decoders consume their own
 * sub-message, and control then returns here for the next tag. Repeated fields append to lists
 * created up front. Unknown or unlisted tag numbers are skipped, so newer fields on the wire do
 * not break parsing.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.live.base.model.user._User_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._RoomAuthStatus_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _Episode_ProtoDecoder implements ProtoDecoder<Episode> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads fields until nextTag reports -1, then closes the message and returns the episode.
     * Singular fields are overwritten when a tag repeats, and nested objects are replaced rather
     * than merged, because each nested decodeStatic builds a new instance.
     */
    public static Episode decodeStatic(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 89587);
        if (proxy.isSupported) {
            return (Episode) proxy.result;
        }
        Episode episode = new Episode();
        // All five repeated fields start as empty lists, so callers see an empty list rather than
        // null when a tag is absent. The switch cases then only need to add to them.
        episode.toolbarList = new ArrayList<>();
        episode.pannelToolbarList = new ArrayList<>();
        episode.operationPlaceTextList = new ArrayList<>();
        episode.topicList = new ArrayList<>();
        episode.highlights = new ArrayList<>();
        long beginMessage = protoReader.beginMessage();
        while (true) {
            // Tag numbers are not contiguous. Values such as 37 to 40, 42 to 46, 49 and 52 have no
            // case, so they fall to default and are skipped.
            switch (protoReader.nextTag()) {
                case -1:
                    protoReader.endMessage(beginMessage);
                    return episode;
                case 1:
                    // id and idStr come from different tags and are stored independently; no check
                    // ties one to the other. The same holds for attachRoomId and attachRoomIdStr.
                    episode.id = ProtoHelper.readInt64(protoReader);
                    break;
                case 2:
                    episode.idStr = ProtoHelper.readString(protoReader);
                    break;
                case 3:
                    episode.itemId = ProtoHelper.readString(protoReader);
                    break;
                case 4:
                    episode.episodeStatus = ProtoHelper.readInt32(protoReader);
                    break;
                case 5:
                    // The nested user decoder reads the whole embedded message itself, so this
                    // loop resumes at the next tag of the episode.
                    episode.owner = _User_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 6:
                    episode.ownerUserId = ProtoHelper.readInt64(protoReader);
                    break;
                case 7:
                    episode.title = ProtoHelper.readString(protoReader);
                    break;
                case 8:
                    episode.episodeWatchInfo = _EpisodeWatchInfo_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 9:
                    episode.background = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 10:
                    episode.releaseTime = ProtoHelper.readString(protoReader);
                    break;
                case 11:
                    episode.attachRoomId = ProtoHelper.readInt64(protoReader);
                    break;
                case 12:
                    episode.attachRoomIdStr = ProtoHelper.readString(protoReader);
                    break;
                case 13:
                    // The wire value is an int64 but the field keeps its decimal text; for example
                    // 1234 on the wire becomes the string "1234". seasonId at tag 15 is converted
                    // the same way.
                    episode.liveId = String.valueOf(ProtoHelper.readInt64(protoReader));
                    break;
                case 14:
                    episode.currentPeriod = ProtoHelper.readString(protoReader);
                    break;
                case 15:
                    episode.seasonId = String.valueOf(ProtoHelper.readInt64(protoReader));
                    break;
                case 16:
                    episode.cover = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 17:
                    episode.coverVertical = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 18:
                    episode.share = _EpisodeShare_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 19:
                    episode.video = _EpisodeVideo_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 20:
                    // Each occurrence of tag 20 adds one highlight, so list order follows wire
                    // order.
                    episode.highlights.add(_EpisodeHighLight_ProtoDecoder.decodeStatic(protoReader));
                    break;
                case 21:
                    episode.moreHighLightList = _MoreHighLightList_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 22:
                    episode.statistics = _EpisodeStatistics_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 23:
                    episode.episodeMod = _EpisodeMod_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 24:
                    episode.userStatistics = _EpisodeUserStatistics_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 25:
                    episode.onlyTaInfo = _EpisodeOnlyTaInfo_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 26:
                    episode.selectionUrl = ProtoHelper.readString(protoReader);
                    break;
                case 27:
                    // Tags 27 and 54 use the same toolbar-config decoder but fill different lists:
                    // toolbarList here and pannelToolbarList at tag 54.
                    episode.toolbarList.add(_VSToolbarConfigData_ProtoDecoder.decodeStatic(protoReader));
                    break;
                case 28:
                    episode.relationPlaceText = ProtoHelper.readString(protoReader);
                    break;
                case 29:
                    // operationPlaceTextList collects one string per tag-29 occurrence.
                    episode.operationPlaceTextList.add(ProtoHelper.readString(protoReader));
                    break;
                case 30:
                    episode.showName = ProtoHelper.readString(protoReader);
                    break;
                case 31:
                    episode.briefInfoJson = ProtoHelper.readString(protoReader);
                    break;
                case 32:
                    episode.topicList.add(_VsTopicInfo_ProtoDecoder.decodeStatic(protoReader));
                    break;
                case 33:
                    episode.roomAuthStatus = _RoomAuthStatus_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 34:
                    episode.collected = ProtoHelper.readBool(protoReader);
                    break;
                case 35:
                    episode.roomId = ProtoHelper.readInt64(protoReader);
                    break;
                case 36:
                    episode.topicInfoUrl = ProtoHelper.readString(protoReader);
                    break;
                case 41:
                    episode.period = ProtoHelper.readInt32(protoReader);
                    break;
                case 47:
                    episode.style = ProtoHelper.readInt32(protoReader);
                    break;
                case 48:
                    episode.firstShowPlayControl = _EpisodePremierePlay_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 50:
                    // Unlike most nested fields, VSGiftPannel is built by a constructor that takes
                    // the reader directly. That constructor must consume its whole sub-message so
                    // this loop stays aligned; VSPanelIcon and VSWatermark follow the same
                    // pattern.
                    episode.giftPannel = new VSGiftPannel(protoReader);
                    break;
                case 51:
                    episode.panelIcon = new VSPanelIcon(protoReader);
                    break;
                case 53:
                    episode.topicInfoLynxUrl = ProtoHelper.readString(protoReader);
                    break;
                case 54:
                    episode.pannelToolbarList.add(_VSToolbarConfigData_ProtoDecoder.decodeStatic(protoReader));
                    break;
                case 56:
                    episode.drawSubTitle = ProtoHelper.readString(protoReader);
                    break;
                case 57:
                    episode.seasonPV = ProtoHelper.readInt64(protoReader);
                    break;
                case 58:
                    episode.seasonCoverVertical = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 59:
                    episode.extensionConfig = ProtoHelper.readString(protoReader);
                    break;
                case 63:
                    episode.extensionConfigH5 = ProtoHelper.readString(protoReader);
                    break;
                case 65:
                    episode.highLightFirst = ProtoHelper.readBool(protoReader);
                    break;
                case 66:
                    episode.startHighLight = _EpisodeStartHighLight_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 67:
                    episode.watchPeriodTextV2 = ProtoHelper.readString(protoReader);
                    break;
                case 69:
                    episode.priorityCameraInfo = _VSCameraInfo_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 70:
                    episode.multiSeasonTag = ProtoHelper.readString(protoReader);
                    break;
                case 71:
                    episode.seasonCover = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 72:
                    episode.lastPeriodStr = ProtoHelper.readString(protoReader);
                    break;
                case 73:
                    episode.seasonUpdateStatus = ProtoHelper.readInt32(protoReader);
                    break;
                case 74:
                    episode.commentIcon = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 75:
                    episode.itemComment = _ItemComment_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 77:
                    episode.vsWatermark = new VSWatermark(protoReader);
                    break;
                case 79:
                    episode.paidInfo = _EpisodePaidInfo_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 80:
                    episode.extensionUsingCollect = ProtoHelper.readBool(protoReader);
                    break;
                case 81:
                    episode.seasonTypeName = ProtoHelper.readString(protoReader);
                    break;
                case 82:
                    episode.toolbarBackgroundConfig = _ToolbarBackgroundConfig_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 83:
                    episode.vsBar = _VSBar_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 85:
                    // seasonWatchInfo reuses the EpisodeWatchInfo decoder that tag 8 uses for
                    // episodeWatchInfo.
                    episode.seasonWatchInfo = _EpisodeWatchInfo_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 87:
                    episode.indexInAlbumList = ProtoHelper.readInt64(protoReader);
                    break;
                case 90:
                    episode.episodeCorrelationSeasonInfo = _EpisodeCorrelationSeasonInfo_ProtoDecoder.decodeStatic(protoReader);
                    break;
                case 91:
                    episode.mCommentConfig = _CommentConfig_ProtoDecoder.decodeStatic(protoReader);
                    break;
                default:
                    // Any tag without a case has its value skipped. This keeps the reader
                    // positioned at the next field, so later known tags still decode.
                    ProtoHelper.skipField(protoReader);
                    break;
            }
        }
    }

    @Override
    public final Episode decode(ProtoReader2 protoReader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, this, changeQuickRedirect, false, 89586);
        if (proxy.isSupported) {
            return (Episode) proxy.result;
        }
        return decodeStatic(protoReader);
    }
}
