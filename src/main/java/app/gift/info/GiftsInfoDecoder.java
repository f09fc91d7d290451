/*
 * Decodes a GiftsInfo message field by field through one switch on the tag number. Scalars
 * overwrite their field, and repeated messages are decoded by their own decoders and appended. The
 * id lists go through LiveUtils.readLongList. Field 16 is an inline map entry, read as a nested
 * key/value message. Tags 10 and 12, like any number missing from the switch, fall to the default
 * and are skipped. GiftListDataDecoder calls decodeStatic for its field 1, and decode serves the
 * ProtoDecoder interface.
 */
package app.gift.info;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import gift.rank.model.RankInfoDecoder;
import app.gift.message2.GiftDecoder;
import live.util2.LiveUtils;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class GiftsInfoDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GiftsInfo decodeStatic(ProtoReader2 protoReader2) throws IOException {
        // Static Robust patch lookup; a supported result is returned without reading the stream.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader2}, null, changeQuickRedirect, true, 66255);
        if (result.isSupported) {
            return (GiftsInfo) result.result;
        }
        GiftsInfo giftsInfo = new GiftsInfo();
        // Every collection is created before the loop, so absent repeated fields leave empty
        // collections, not null. The scalar and single-message fields keep their GiftsInfo
        // defaults instead.
        giftsInfo.giftGroupInfos = new ArrayList();
        giftsInfo.freeCellItems = new ArrayList();
        giftsInfo.giftComboInfos = new ArrayList();
        giftsInfo.gameGiftItems = new ArrayList();
        giftsInfo.nobleGiftIds = new ArrayList();
        giftsInfo.cyvaliaGiftIds = new ArrayList();
        giftsInfo.honorGiftIds = new ArrayList();
        giftsInfo.msgProcessFilter = new HashMap();
        long token = protoReader2.beginMessage();
        while (true) {
            switch (protoReader2.nextTag()) {
                case -1:
                    protoReader2.endMessage(token);
                    return giftsInfo;
                case 1:
                    // Field 1 maps to newGiftId and replaces the -1 default; without field 1 the
                    // value stays -1.
                    giftsInfo.newGiftId = ProtoHelper.readInt64(protoReader2);
                    break;
                case 2:
                    // The target list is passed in rather than returned, which is why the three id
                    // lists for fields 2, 7 and 9 are created before the loop.
                    LiveUtils.readLongList(protoReader2, giftsInfo.cyvaliaGiftIds);
                    break;
                case 3:
                    giftsInfo.speedyGiftId = ProtoHelper.readInt64(protoReader2);
                    break;
                case 4:
                    giftsInfo.giftWords = ProtoHelper.readString(protoReader2);
                    break;
                case 5:
                    // Each field 5 occurrence appends one group in wire order, for example two
                    // entries give a list of size 2.
                    giftsInfo.giftGroupInfos.add(GiftGroupDecoder.decodeStatic(protoReader2));
                    break;
                case 6:
                    giftsInfo.freeCellItems.add(RankInfoDecoder.parse(protoReader2));
                    break;
                case 7:
                    LiveUtils.readLongList(protoReader2, giftsInfo.honorGiftIds);
                    break;
                case 8:
                    // Field 8 is decoded by GiftDecoder.readRankInfo, and its result is appended
                    // to gameGiftItems.
                    giftsInfo.gameGiftItems.add(GiftDecoder.readRankInfo(protoReader2));
                    break;
                case 9:
                    LiveUtils.readLongList(protoReader2, giftsInfo.nobleGiftIds);
                    break;
                case 11:
                    giftsInfo.giftEntranceIcon = _ImageModel_ProtoDecoder.decodeStatic(protoReader2);
                    break;
                case 13:
                    giftsInfo.giftComboInfos.add(ComboInfoDecoder.decodeStatic(protoReader2));
                    break;
                case 14:
                    // A repeated field 14 replaces the earlier popup rather than merging with it.
                    giftsInfo.speedyGiftPopupInfo = SpeedyGiftPopupDecoder.decodeStatic(protoReader2);
                    break;
                case 15:
                    giftsInfo.firstRechargeSpeedyGiftId = ProtoHelper.readInt64(protoReader2);
                    break;
                case 16:
                    // Map entry: field 1 is the key, field 2 the value
                    long entryToken = protoReader2.beginMessage();
                    // Key and value start null so the checks below can tell whether the entry
                    // carried fields 1 and 2; an entry with only field 1 set throws.
                    String key = null;
                    String value = null;
                    while (true) {
                        int entryTag = protoReader2.nextTag();
                        if (entryTag == -1) {
                            break;
                        } else if (entryTag == 1) {
                            key = ProtoHelper.readString(protoReader2);
                        } else if (entryTag == 2) {
                            value = ProtoHelper.readString(protoReader2);
                        }
                    }
                    // The entry is closed before validation, so the reader already sits after the
                    // entry when an exception follows.
                    protoReader2.endMessage(entryToken);
                    // A complete entry is stored with put, so a repeated key keeps the last value.
                    // A missing key or value aborts the whole decode with IllegalStateException.
                    if (key != null) {
                        if (value != null) {
                            giftsInfo.msgProcessFilter.put(key, value);
                            // This break leaves the switch, not the outer loop, and reading
                            // continues with the next tag.
                            break;
                        } else {
                            throw new IllegalStateException("Map value must not be null!");
                        }
                    } else {
                        throw new IllegalStateException("Map key must not be null!");
                    }
                case 17:
                    // Field 17 is delegated to PredictDictDecoder, which reads its own nested map.
                    giftsInfo.extraParams = PredictDictDecoder.decodeStatic(protoReader2);
                    break;
                default:
                    ProtoHelper.skipField(protoReader2);
                    break;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 protoReader2) throws IOException {
        // Instance patch check first; without a patch this takes the same path as the static
        // decoder.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{protoReader2}, this, changeQuickRedirect, false, 66256);
        if (result.isSupported) {
            return (GiftsInfo) result.result;
        }
        return decodeStatic(protoReader2);
    }
}
