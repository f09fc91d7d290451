/*
 * Decodes a protobuf gift message from a ProtoReader2 into a GiftInfo. decode and decodeStatic
 * each first ask PatchProxy for a replacement result and fall through when there is none; decode
 * then hands off to decodeStatic. decodeStatic creates the object and its collections and opens
 * the message with beginMessage. It then reads tags until nextTag returns -1, storing scalars
 * directly and passing nested messages to other decoders or to constructors that take the reader.
 * Unknown tags are skipped, and the message is closed with the same token before the result is
 * returned.
 */
package com.bytedance.android.livesdk.gift.model;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.message2.GiftGroupInfo;
import app.gift.message2.GiftInfo;
import app.gift.message2.GiftTip;
import app.gift.message2.LockInfo;
import app.gift.message2.LuckyBoxInfo;
import app.gift.info.GiftBuff;
import live.util2.LiveUtils;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@Keep
public final class _Gift_ProtoDecoder implements ProtoDecoder<GiftInfo> {
  /**
   * PatchProxy.proxy reads this on every decode call, and nothing in this class assigns it, so its
   * value is set from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final GiftInfo decode(ProtoReader2 reader) throws IOException {
    // The instance path passes this and false, where decodeStatic passes null and true. When the
    // proxy reports isSupported, its result is returned and the normal decode is never run.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 62008);
    if (proxy.isSupported) {
      return (GiftInfo) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static GiftInfo decodeStatic(ProtoReader2 protoReader) throws IOException {
    // The check runs again here because other decoders call decodeStatic directly, as
    // _Prop_ProtoDecoder does for tag 11, and they must see the same redirect.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 62009);
    if (proxy.isSupported) {
      return (GiftInfo) proxy.result;
    }
    GiftInfo giftInfo = new GiftInfo();
        // The repeated and map fields are created before reading, so they are empty rather than
        // null when the message has none of those tags. Each later occurrence of such a tag adds
        // one element.
        giftInfo.groupInfo = new ArrayList<>();
        giftInfo.assetIds = new ArrayList<>();
        giftInfo.specialEffects = new HashMap<>();
        giftInfo.giftBuffInfos = new ArrayList<>();
        giftInfo.triggerWords = new ArrayList<>();
        // This token must be passed back to endMessage once nextTag returns -1. That pairing
        // closes this message before a parent decoder resumes.
        long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag != -1) {
        switch (tag) {
          case 1:
            
            // A nested message replaces any earlier value for the same tag, so if tag 1 appears
            // twice only the second image is kept.
            giftInfo.giftImage = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 2:
            
            giftInfo.describe = ProtoHelper.readString(protoReader);
            break;
          case 4:
            
            // The int64 is narrowed to int, which keeps only the low 32 bits. For example,
            // 4294967301 (2^32 + 5) becomes 5.
            giftInfo.duration = (int)ProtoHelper.readInt64(protoReader);
            break;
          case 5:
            
            giftInfo.giftId = ProtoHelper.readInt64(protoReader);
            break;
          case 6:
            
            giftInfo.cyvaliaInfo = _GiftStructCyvaLiaInfo_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 7:
            
            giftInfo.forSytato = ProtoHelper.readBool(protoReader);
            break;
          case 8:
            
            giftInfo.doodle = ProtoHelper.readBool(protoReader);
            break;
          case 9:
            
            giftInfo.forCyvalia = ProtoHelper.readBool(protoReader);
            break;
          case 10:
            
            giftInfo.combo = ProtoHelper.readBool(protoReader);
            break;
          case 11:
            
            // giftType and diamondCount are read as int32 directly, so no narrowing happens here,
            // unlike tags 4 and 54.
            giftInfo.giftType = ProtoHelper.readInt32(protoReader);
            break;
          case 12:
            
            giftInfo.diamondCount = ProtoHelper.readInt32(protoReader);
            break;
          case 13:
            
            giftInfo.displayedOnPanel = ProtoHelper.readBool(protoReader);
            break;
          case 14:
            
            giftInfo.primaryEffectId = ProtoHelper.readInt64(protoReader);
            break;
          case 15:
            
            giftInfo.giftLabelIcon = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 16:
            
            giftInfo.giftName = ProtoHelper.readString(protoReader);
            break;
          case 18:
            
            giftInfo.manual = ProtoHelper.readString(protoReader);
            break;
          // Each occurrence of tag 20 is one map entry with its own begin/end pair, so several
          // occurrences add several keys to specialEffects.
          case 20: {
            // map entry: key at tag 1, value at tag 2
            long entryToken = protoReader.beginMessage();
            // Boxed types start as null so that a missing key or value can be detected. If tag 1
            // or 2 repeats inside one entry, the last read wins.
            String key = null;
            Long value = null;
            while (true) {
              int entryTag = protoReader.nextTag();
              if (entryTag == -1) {
                break;
              }
              if (entryTag == 1) {
                key = ProtoHelper.readString(protoReader);
              } else if (entryTag == 2) {
                value = ProtoHelper.readInt64(protoReader);
              }
            }
            // The entry is closed before the null checks, so the reader has already moved past it
            // when either exception is thrown.
            protoReader.endMessage(entryToken);
            if (key == null) {
              throw new IllegalStateException("Map key must not be null!");
            }
            if (value == null) {
              throw new IllegalStateException("Map value must not be null!");
            }
            // HashMap.put overwrites, so if two entries carry the same key, only the later value
            // is kept.
            giftInfo.specialEffects.put(key, value);
            break;
          }
          case 22:
            
            giftInfo.actionType = ProtoHelper.readInt32(protoReader);
            break;
          case 23:
            
            giftInfo.watermelonSeeds = ProtoHelper.readInt32(protoReader);
            break;
          case 24:
            
            giftInfo.goldEffect = ProtoHelper.readString(protoReader);
            break;
          case 26:
            
            giftInfo.goldenBeans = ProtoHelper.readInt64(protoReader);
            break;
          case 27:
            
            giftInfo.honorLevel = ProtoHelper.readInt64(protoReader);
            break;
          case 28:
            
            giftInfo.itemType = ProtoHelper.readInt32(protoReader);
            break;
          case 29:
            
            giftInfo.schemeUrl = ProtoHelper.readString(protoReader);
            break;
          case 30:
            
            giftInfo.giftOperation = _GiftOperation_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 31:
            
            giftInfo.eventName = ProtoHelper.readString(protoReader);
            break;
          case 32:
            
            giftInfo.nobleLevel = ProtoHelper.readInt64(protoReader);
            break;
          case 33:
            
            giftInfo.guideUrl = ProtoHelper.readString(protoReader);
            break;
          case 35:
            
            giftInfo.forPortal = ProtoHelper.readBool(protoReader);
            break;
          case 36:
            
            giftInfo.businessText = ProtoHelper.readString(protoReader);
            break;
          case 37:
            
            giftInfo.cnyGift = ProtoHelper.readBool(protoReader);
            break;
          case 40:
            
            giftInfo.isGray = ProtoHelper.readBool(protoReader);
            break;
          case 41:
            
            giftInfo.graySchemeUrl = ProtoHelper.readString(protoReader);
            break;
          case 43:
            
            // Some nested types are built by a constructor that reads from the reader rather than
            // by a separate decoder class. Here a LuckyBoxInfo fills giftBanner.
            giftInfo.giftBanner = new LuckyBoxInfo(protoReader);
            break;
          case 44:
            
            // Each tag 44 appends one string in wire order, and duplicates are kept.
            giftInfo.triggerWords.add(ProtoHelper.readString(protoReader));
            break;
          case 45:
            
            giftInfo.giftBuffInfos.add(new GiftBuff(protoReader));
            break;
          case 46:
            
            giftInfo.forFirstRecharge = ProtoHelper.readBool(protoReader);
            break;
          case 47:
            
            giftInfo.dynamicImgForSelected = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 48:
            
            giftInfo.afterSendAction = ProtoHelper.readInt32(protoReader);
            break;
          case 49:
            
            giftInfo.giftOfflineTime = ProtoHelper.readInt64(protoReader);
            break;
          case 50:
            
            giftInfo.extraInfo = ProtoHelper.readString(protoReader);
            break;
          case 51:
            
            giftInfo.topRightAvatar = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 52:
            
            giftInfo.bannerSchemeUrl = ProtoHelper.readString(protoReader);
            break;
          case 53:
            
            giftInfo.isLocked = ProtoHelper.readBool(protoReader);
            break;
          case 54:
            
            // This is the same narrowing as tag 4: only the low 32 bits of the int64 survive.
            giftInfo.reqExtraType = (int)ProtoHelper.readInt64(protoReader);
            break;
          case 55:
            
            // Unlike the other list fields, asset ids go through LiveUtils.decodeIntoList, which
            // is given the list to fill instead of returning one element.
            LiveUtils.decodeIntoList(protoReader, giftInfo.assetIds);
            break;
          case 56:
            
            giftInfo.giftPreviewInfo = new LockInfo(protoReader);
            break;
          case 57:
            
            giftInfo.giftTip = new GiftTip(protoReader);
            break;
          case 58:
            
            giftInfo.needSweepLightCount = ProtoHelper.readInt32(protoReader);
            break;
          case 59:
            
            // Each tag 59 appends one GiftGroupInfo built from the reader, in wire order.
            giftInfo.groupInfo.add(new GiftGroupInfo(protoReader));
            break;
          default:
            
            // Tags not listed here, such as 3, 17, 19 or 21, are skipped, so fields this decoder
            // does not map do not stop the read.
            ProtoHelper.skipField(protoReader);
            break;
        }
      } else {
        // The loop can leave only through this branch, and endMessage must run before the result
        // is returned.
        protoReader.endMessage(token);
        return giftInfo;
      }
    }
  }
  
}
