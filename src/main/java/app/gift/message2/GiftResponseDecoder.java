/*
 * Decodes a protobuf gift action response into a GiftActionResult by reading tags in a loop until
 * nextTag returns -1. Scalar fields are read directly, nested ones go to sibling decoders such as
 * GiftMessageDecoder, GridInfoDecoder, GiftBuffDecoder and LimitCalmPeriodDecoder, and unknown
 * tags are skipped. Two PatchProxy checks come first, and either can return its result before any
 * bytes are read.
 */
package app.gift.message2;

import com.bytedance.android.livesdk.gift.model._Prop_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import app.decode.LimitCalmPeriodDecoder;
import gift.rank.model.GridInfoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;

public final class GiftResponseDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 62021);
    if (proxy.isSupported) {
      return (GiftActionResult)proxy.result;
    }
    // Second patch hook for the inlined static decoding
    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 62020);
    if (proxy2.isSupported) {
      return (GiftActionResult)proxy2.result;
    }
    // props and giftMessages start as empty lists so tags 11 and 15 can append to them, and the
    // result holds empty lists rather than null when those tags never appear.
    GiftActionResult giftActionResult = new GiftActionResult();
    giftActionResult.props = new ArrayList<>();
    giftActionResult.giftMessages = new ArrayList<>();
    // The token from beginMessage is passed back to endMessage once the loop ends.
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      }
      switch (tag) {
        case 1:
          giftActionResult.title = _Text_ProtoDecoder.decodeStatic(reader);
          break;
        case 2:
          // code, status, count, level and limit are int64 on the wire but narrowed to int here,
          // so values beyond int range wrap.
          giftActionResult.code = (int)ProtoHelper.readInt64(reader);
          break;
        case 3:
          giftActionResult.message = ProtoHelper.readString(reader);
          break;
        case 4:
          giftActionResult.requestId = ProtoHelper.readInt64(reader);
          break;
        case 5:
          giftActionResult.status = (int)ProtoHelper.readInt64(reader);
          break;
        case 6:
          giftActionResult.userId = ProtoHelper.readInt64(reader);
          break;
        case 7:
          giftActionResult.count = (int)ProtoHelper.readInt64(reader);
          break;
        case 8:
          giftActionResult.level = (int)ProtoHelper.readInt64(reader);
          break;
        case 9:
          giftActionResult.amount = ProtoHelper.readInt64(reader);
          break;
        case 10:
          giftActionResult.limit = (int)ProtoHelper.readInt64(reader);
          break;
        case 11:
          // Repeated field: each occurrence of tag 11 adds one decoded prop, and tag 15 does the
          // same for gift messages.
          giftActionResult.props.add(_Prop_ProtoDecoder.decodeStatic(reader));
          break;
        case 12:
          giftActionResult.balance = ProtoHelper.readInt64(reader);
          break;
        case 13:
          giftActionResult.gridInfo = GridInfoDecoder.parse(reader);
          break;
        case 14:
          // Unlike tags 11 and 15, buffs is replaced on each occurrence, so a repeated tag 14
          // keeps only the last decoded value.
          giftActionResult.buffs = GiftBuffDecoder.decodeBuffs(reader);
          break;
        case 15:
          giftActionResult.giftMessages.add(GiftMessageDecoder.decodeGiftMessage(reader));
          break;
        case 16:
          giftActionResult.cursor = ProtoHelper.readInt64(reader);
          break;
        case 17:
          giftActionResult.version = ProtoHelper.readInt64(reader);
          break;
        case 18:
          giftActionResult.calmPeriod = LimitCalmPeriodDecoder.decodePeriod(reader);
          break;
        case 19:
          giftActionResult.giftDataList = new GiftDataListResponse(reader);
          break;
        case 20:
          giftActionResult.toast = ProtoHelper.readString(reader);
          break;
        // Skipping unknown tags keeps the reader aligned on the next field.
        default:
          ProtoHelper.skipField(reader);
          break;
      }
    }
    reader.endMessage(token);
    return giftActionResult;
  }
}
