/*
 * Reads one RoomAuthStatus message from a ProtoReader2 stream. Each numeric field tag maps to a
 * RoomAuthStatus field, and tags the method does not recognise are skipped. Both entry points
 * first offer the call to PatchProxy and decode locally only when it supplies no result; decode
 * simply forwards to decodeStatic. decodeStatic brackets its work with beginMessage and
 * endMessage. Tags 100 and 101 go to the OffReason and RoomAuthSpecialStyle decoders, which read
 * their nested messages from the same reader before control returns here.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _RoomAuthStatus_ProtoDecoder implements ProtoDecoder<RoomAuthStatus> {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a new RoomAuthStatus on each call and fills only the fields whose tags appear in the
     * stream, so an absent field keeps whatever value a new RoomAuthStatus starts with. An
     * IOException from the reader propagates unchanged, and the partly filled object is then lost
     * rather than returned.
     */
    public static RoomAuthStatus decodeStatic(ProtoReader2 reader) throws IOException {
        // PatchProxy is asked first, with the reader as the only argument, no receiver (null) and
        // the static flag true; if it reports isSupported, its cast result is returned and this
        // method never reads the stream.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89365);
        if (proxy.isSupported) {
            return (RoomAuthStatus) proxy.result;
        }
        RoomAuthStatus roomAuthStatus = new RoomAuthStatus();
        // The token returned here is handed back to endMessage when the loop ends, so the two
        // calls stay paired for this message.
        long token = reader.beginMessage();
        while (true) {
            // nextTag gives the field number of the next entry, or -1 once the message has no more
            // entries; each pass of the loop reads or skips exactly one field.
            int tag = reader.nextTag();
            // -1 is the only way out of the loop: the message is closed with the beginMessage
            // token and the filled object is returned.
            if (tag == -1) {
                reader.endMessage(token);
                return roomAuthStatus;
            }
            // Tags are tested one after another, and the matching branch reads one value into its
            // field, so fields may arrive in any order. A tag seen twice overwrites the earlier
            // value, and the nested messages under tags 100 and 101 are replaced rather than
            // merged.
            if (tag != 1) {
                if (tag != 2) {
                    if (tag != 3) {
                        if (tag != 4) {
                            if (tag != 5) {
                                if (tag != 7) {
                                    if (tag == 19) {
                                        // Tag 19 keeps the full 64-bit value, unlike the (int)
                                        // casts used for most tags in the switches below.
                                        roomAuthStatus.recordScreen = ProtoHelper.readInt64(reader);
                                    } else if (tag != 55) {
                                        if (tag != 15) {
                                            if (tag != 16) {
                                                if (tag != 58) {
                                                    if (tag != 59) {
                                                        if (tag != 100) {
                                                            if (tag != 101) {
                                                                // Only tags not matched above reach this switch.
                                                                // Tags 9 to 13 are handled here, and the default
                                                                // case falls through to further switches for 21 to
                                                                // 39 and 43 to 53. Each case ends in continue, which
                                                                // restarts the while loop directly instead of
                                                                // leaving through the enclosing if blocks.
                                                                switch (tag) {
                                                                    case 9:
                                                                        roomAuthStatus.enableUserCard = ProtoHelper.readBool(reader);
                                                                        continue;
                                                                    case 10:
                                                                        roomAuthStatus.enablePoi = ProtoHelper.readBool(reader);
                                                                        continue;
                                                                    case 11:
                                                                        // The (int) cast keeps only the low 32 bits of the
                                                                        // 64-bit value: 4294967301 (2^32 + 5) becomes 5, and
                                                                        // 4294967295 becomes -1. The same narrowing applies
                                                                        // to every (int) field in these switches.
                                                                        roomAuthStatus.moreAnchor = (int) ProtoHelper.readInt64(reader);
                                                                        continue;
                                                                    case 12:
                                                                        roomAuthStatus.enableBanner = (int) ProtoHelper.readInt64(reader);
                                                                        continue;
                                                                    case 13:
                                                                        roomAuthStatus.showShare = (int) ProtoHelper.readInt64(reader);
                                                                        continue;
                                                                    default:
                                                                        // Second-level switch, reached only for tags outside
                                                                        // 9 to 13; it covers the unbroken range 21 to 39.
                                                                        switch (tag) {
                                                                            case 21:
                                                                                roomAuthStatus.hourRank = ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 22:
                                                                                roomAuthStatus.commerceCard = ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 23:
                                                                                roomAuthStatus.enableAudioComment = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 24:
                                                                                roomAuthStatus.danmakuDefault = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 25:
                                                                                roomAuthStatus.ktvOrderSong = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 26:
                                                                                roomAuthStatus.selectionAlbum = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 27:
                                                                                roomAuthStatus.like = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 28:
                                                                                roomAuthStatus.multiplierPlayback = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 29:
                                                                                roomAuthStatus.downloadVideo = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 30:
                                                                                roomAuthStatus.collect = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 31:
                                                                                roomAuthStatus.timedShutdown = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 32:
                                                                                roomAuthStatus.seek = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 33:
                                                                                roomAuthStatus.denounce = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 34:
                                                                                roomAuthStatus.dislike = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 35:
                                                                                roomAuthStatus.onlyTa = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 36:
                                                                                roomAuthStatus.castScreen = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 37:
                                                                                roomAuthStatus.enablePinComment = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 38:
                                                                                roomAuthStatus.bulletStyle = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            case 39:
                                                                                roomAuthStatus.showGamePlugin = (int) ProtoHelper.readInt64(reader);
                                                                                continue;
                                                                            default:
                                                                                // Third-level switch for tags 43 to 53; any other
                                                                                // tag that reaches it is skipped.
                                                                                switch (tag) {
                                                                                    case 43:
                                                                                        roomAuthStatus.enableAdminPinComment = (int) ProtoHelper.readInt64(reader);
                                                                                        continue;
                                                                                    case 44:
                                                                                        roomAuthStatus.commerceComponent = (int) ProtoHelper.readInt64(reader);
                                                                                        continue;
                                                                                    case 45:
                                                                                        roomAuthStatus.douPlus = (int) ProtoHelper.readInt64(reader);
                                                                                        continue;
                                                                                    case 46:
                                                                                        roomAuthStatus.gamePointsPlaying = (int) ProtoHelper.readInt64(reader);
                                                                                        continue;
                                                                                    case 47:
                                                                                        roomAuthStatus.poster = (int) ProtoHelper.readInt64(reader);
                                                                                        continue;
                                                                                    case 48:
                                                                                        roomAuthStatus.highlights = (int) ProtoHelper.readInt64(reader);
                                                                                        continue;
                                                                                    case 49:
                                                                                        roomAuthStatus.mediaRoomTypingCommentState = (int) ProtoHelper.readInt64(reader);
                                                                                        continue;
                                                                                    case 50:
                                                                                        roomAuthStatus.strokeUpDownGuide = (int) ProtoHelper.readInt64(reader);
                                                                                        continue;
                                                                                    case 51:
                                                                                        roomAuthStatus.upRightStatsFloatingLayer = (int) ProtoHelper.readInt64(reader);
                                                                                        continue;
                                                                                    case 52:
                                                                                        roomAuthStatus.castScreenExplicit = (int) ProtoHelper.readInt64(reader);
                                                                                        continue;
                                                                                    case 53:
                                                                                        roomAuthStatus.selectionEntrance = (int) ProtoHelper.readInt64(reader);
                                                                                        continue;
                                                                                    default:
                                                                                        // Tags with no branch, such as 6, 8, 14, 17, 18, 20,
                                                                                        // 40 to 42, 54, 56, 57 and anything above 59 other
                                                                                        // than 100 and 101, are passed to skipField so the
                                                                                        // reader moves on to the next field. A new field
                                                                                        // must have its tag added to one of the branches
                                                                                        // above, or it ends up here.
                                                                                        ProtoHelper.skipField(reader);
                                                                                        continue;
                                                                                }
                                                                        }
                                                                }
                                                            }
                                                            // Reached only for tag 101: every path inside the
                                                            // block above ends in continue, so falling out of it
                                                            // means the tag equals 101. The nested
                                                            // RoomAuthSpecialStyle message is decoded from the
                                                            // same reader.
                                                            roomAuthStatus.roomAuthSpecialStyle = _RoomAuthStatus_RoomAuthSpecialStyle_ProtoDecoder.decodeStatic(reader);
                                                        } else {
                                                            // Tag 100: OffReason is read as a nested message by
                                                            // its own decoder before this loop asks for the next
                                                            // tag.
                                                            roomAuthStatus.offReason = _RoomAuthStatus_OffReason_ProtoDecoder.decodeStatic(reader);
                                                        }
                                                    } else {
                                                        // Tag 59; like tags 15, 16, 55 and 58, it is stored
                                                        // as a 64-bit value without truncation.
                                                        roomAuthStatus.canSellPaidLiveTicket = ProtoHelper.readInt64(reader);
                                                    }
                                                } else {
                                                    roomAuthStatus.enableEmojiExpose = ProtoHelper.readInt64(reader);
                                                }
                                            } else {
                                                roomAuthStatus.landscapeChat = ProtoHelper.readInt64(reader);
                                            }
                                        } else {
                                            roomAuthStatus.landscape = ProtoHelper.readInt64(reader);
                                        }
                                    } else {
                                        roomAuthStatus.verticalRank = ProtoHelper.readInt64(reader);
                                    }
                                } else {
                                    roomAuthStatus.enableRoomContributor = ProtoHelper.readBool(reader);
                                }
                            } else {
                                roomAuthStatus.enableDigg = ProtoHelper.readBool(reader);
                            }
                        } else {
                            roomAuthStatus.enableLuckMoney = ProtoHelper.readBool(reader);
                        }
                    } else {
                        roomAuthStatus.enableGift = ProtoHelper.readBool(reader);
                    }
                } else {
                    roomAuthStatus.enableDanmaku = ProtoHelper.readBool(reader);
                }
            } else {
                // Tag 1; tags 1 to 5 and 7 are the boolean entries of this message, all read
                // through readBool.
                roomAuthStatus.enableChat = ProtoHelper.readBool(reader);
            }
        }
    }

    /**
     * Entry point for the ProtoDecoder interface. It offers the call to PatchProxy as an instance
     * call (this, static flag false), and otherwise delegates to decodeStatic, which runs its own
     * PatchProxy check as well.
     */
    @Override
    public final RoomAuthStatus decode(ProtoReader2 reader) throws IOException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89366);
        return proxy.isSupported ? (RoomAuthStatus) proxy.result : decodeStatic(reader);
    }
}
