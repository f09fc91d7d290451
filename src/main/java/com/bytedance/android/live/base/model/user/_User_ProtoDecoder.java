/*
 * Decodes a User message from a protobuf reader into a User object. Scalar fields are filled
 * directly, and nested messages go through the matching decoders' static decodeStatic methods.
 * Repeated fields are appended to lists created before the first tag is read. Top fans are
 * themselves User messages, decoded by this same method. Control runs as one loop over tags that
 * ends when nextTag returns -1, with unknown tags skipped; decode is the interface entry and
 * forwards to decodeStatic once the hot-patch check declines.
 */
package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._CyvaLiaMember_ProtoDecoder;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _User_ProtoDecoder implements ProtoDecoder<User> {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Reads one User from the reader's current message and returns it. This is also the path used
   * for nested top-fan entries. Any IOException from the reader or a nested decoder propagates
   * uncaught.
   */
  public static User decodeStatic(ProtoReader2 reader) throws IOException {
    // Hot-patch hook: a loaded patch may supply the result instead.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 3313);
    if (result.isSupported) {
      return (User) result.result;
    }
    User _value = new User();
    // All seven list fields start empty, so callers see empty lists, never null, when a repeated
    // field is absent from the input. Scalar and nested fields that never appear keep the
    // constructor's defaults.
    _value.topFans = new ArrayList<>();
    _value.userBadges = new ArrayList<>();
    _value.commerceConfigIds = new ArrayList<>();
    _value.badgeImageList = new ArrayList<>();
    _value.badgeImageListV2 = new ArrayList<>();
    _value.mediaBadgeImageList = new ArrayList<>();
    _value.newUserBadges = new ArrayList<>();
    // beginMessage and endMessage bracket this message. Nested decoders called inside the loop
    // make their own begin and end pair on the same reader, so this token belongs only to this
    // level.
    long reader$$token = reader.beginMessage();
    while (true) {
      final int reader$$tag = reader.nextTag();
      if (reader$$tag == -1) {
        break;
      }
      // Each case is chosen by exact tag number. A tag that appears twice for a single-valued
      // field overwrites the earlier value, while list fields gain one element per occurrence.
      switch(reader$$tag) {
        case 1: {
          _value.id = ProtoHelper.readInt64(reader);
          break;
        }
        case 2: {
          _value.shortId = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          _value.nickName = ProtoHelper.readString(reader);
          break;
        }
        case 4: {
          _value.gender = ProtoHelper.readInt32(reader);
          break;
        }
        case 5: {
          _value.signature = ProtoHelper.readString(reader);
          break;
        }
        case 6: {
          _value.level = ProtoHelper.readInt32(reader);
          break;
        }
        case 7: {
          _value.birthday = ProtoHelper.readInt64(reader);
          break;
        }
        case 8: {
          _value.telephone = ProtoHelper.readString(reader);
          break;
        }
        case 9: {
          // Fields 9, 10 and 11 all go through the same image decoder, and each call produces a
          // separate object.
          _value.avatarThumb = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 10: {
          _value.avatarMedium = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 11: {
          _value.avatarLarge = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 12: {
          _value.isVerified = ProtoHelper.readBool(reader);
          break;
        }
        case 13: {
          _value.experience = ProtoHelper.readInt32(reader);
          break;
        }
        case 14: {
          _value.city = ProtoHelper.readString(reader);
          break;
        }
        case 15: {
          _value.status = ProtoHelper.readInt32(reader);
          break;
        }
        case 16: {
          _value.createTime = ProtoHelper.readInt64(reader);
          break;
        }
        case 17: {
          _value.modifyTime = ProtoHelper.readInt64(reader);
          break;
        }
        case 18: {
          _value.secret = ProtoHelper.readInt32(reader);
          break;
        }
        case 19: {
          _value.shareQrcodeUri = ProtoHelper.readString(reader);
          break;
        }
        case 20: {
          _value.incomeSharePercent = ProtoHelper.readInt32(reader);
          break;
        }
        case 21: {
          // Field 21 adds one decoded image per occurrence; three field-21 entries give a
          // three-element badgeImageList in input order.
          _value.badgeImageList.add(_ImageModel_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 22: {
          _value.followInfo = _FollowInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 23: {
          _value.userHonor = _UserHonor_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 24: {
          _value.cyvaLia = _CyvaLiaMember_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 25: {
          _value.border = _BorderInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 26: {
          _value.specialId = ProtoHelper.readString(reader);
          break;
        }
        case 27: {
          _value.avatarBorder = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 28: {
          _value.medal = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 29: {
          _value.userBadges.add(_ImageModel_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 30: {
          _value.newUserBadges.add(_ImageModel_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 31: {
          // The 64-bit value is narrowed to int, keeping only its low 32 bits: 4294967297 becomes
          // 1, and 2147483648 becomes -2147483648.
          _value.topVipNo = (int) ProtoHelper.readInt64(reader);
          break;
        }
        case 32: {
          _value.userAttr = _UserAttr_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 33: {
          // The OwnRoom decoder creates its own id lists, so even an empty OwnRoom message yields
          // non-null lists here.
          _value.ownRoom = _User_OwnRoom_ProtoDecoder.decodeStatic(reader);
          break;
        }
        // Tag numbers 34, 40, 59, 65 and 67 have no case and fall to the default skip, like any
        // other unlisted tag.
        case 35: {
          _value.fanTicketCount = ProtoHelper.readInt64(reader);
          break;
        }
        case 36: {
          _value.anchorInfo = _AnchorInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 37: {
          _value.sytaToStats = ProtoHelper.readInt32(reader);
          break;
        }
        case 38: {
          _value.displayId = ProtoHelper.readString(reader);
          break;
        }
        case 39: {
          _value.enableShowCommerceSale = ProtoHelper.readBool(reader);
          break;
        }
        case 41: {
          _value.payScores = ProtoHelper.readInt64(reader);
          break;
        }
        case 42: {
          _value.anchorLevel = _AnchorLevel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 43: {
          _value.verifiedContent = ProtoHelper.readString(reader);
          break;
        }
        case 44: {
          _value.authorInfo = _Author_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 45: {
          // Each top fan is a complete User decoded by a recursive call to this method, so a fan
          // entry can carry its own topFans list and every other User field.
          _value.topFans.add(decodeStatic(reader));
          break;
        }
        case 46: {
          _value.secUid = ProtoHelper.readString(reader);
          break;
        }
        case 47: {
          _value.userRole = ProtoHelper.readInt32(reader);
          break;
        }
        case 48: {
          // Field 48 yields a MediaInfo, whose decoder in turn reaches the extend-info and
          // rocket-schema decoders, three levels below this User.
          _value.xiguaUserParams = _XiguaUserParams_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 49: {
          _value.rewardInfo = _ActivityRewardInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 50: {
          _value.nobleLevelInfo = _NobleLevelInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 51: {
          _value.fraternityInfo = _FraternityInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 52: {
          _value.personalCard = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 53: {
          _value.mAuthenticationInfo = _AuthenticationInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 54: {
          _value.authorizationInfo = ProtoHelper.readInt32(reader);
          break;
        }
        case 55: {
          _value.adversaryAuthorizationInfo = ProtoHelper.readInt32(reader);
          break;
        }
        case 56: {
          _value.poiInfo = _PoiInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 57: {
          _value.mediaBadgeImageList.add(_ImageModel_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 58: {
          _value.adversaryUserStatus = ProtoHelper.readInt32(reader);
          break;
        }
        case 60: {
          // One id per tag occurrence, like OwnRoom field 1.
          _value.commerceConfigIds.add(ProtoHelper.readInt64(reader));
          break;
        }
        case 61: {
          _value.badgeImageListV2.add(_ImageModel_ProtoDecoder.decodeStatic(reader));
          break;
        }
        case 62: {
          _value.industryCertification = _IndustryCertification_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 63: {
          _value.locationCity = ProtoHelper.readString(reader);
          break;
        }
        case 64: {
          _value.fansGroupInfo = _FansGroupInfo_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 66: {
          _value.mysteryMan = ProtoHelper.readInt32(reader);
          break;
        }
        case 68: {
          _value.safeNicName = ProtoHelper.readString(reader);
          break;
        }
        // Tags 1013, 1028, 1043 and 1044 sit far above the rest but are dispatched by the same
        // switch. idStr from 1028 is a string read independently of the numeric id from field 1;
        // this code does not link the two.
        case 1013: {
          _value.backgroundImgUrl = ProtoHelper.readString(reader);
          break;
        }
        case 1028: {
          _value.idStr = ProtoHelper.readString(reader);
          break;
        }
        case 1043: {
          _value.verifiedReason = ProtoHelper.readString(reader);
          break;
        }
        case 1044: {
          _value.enableCarManagementPermission = ProtoHelper.readBool(reader);
          break;
        }
        // Skipping here keeps the reader aligned on the next field, so input carrying tags this
        // decoder does not know still decodes.
        default:
          ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(reader$$token);
    return _value;
  }

  @Override
  public final User decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 3314);
    if (result.isSupported) {
      return (User) result.result;
    }
    return decodeStatic(reader);
  }
}
