/*
 * Decodes a Prop message into a Prop object, reading tags until nextTag returns -1 after the
 * PatchProxy check. Images go through _ImageModel_ProtoDecoder and tag 17 through
 * _BannerInRoom_ProtoDecoder. Tag 11 embeds a full gift decoded by
 * _Gift_ProtoDecoder.decodeStatic, so everything that decoder reads, including its map and lists,
 * is also read here. Unlisted tags such as 13, 14 and 19 are skipped, and the message is closed
 * with its token.
 */
package com.bytedance.android.livesdk.gift.model;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.depend.model.live._BannerInRoom_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
public final class _Prop_ProtoDecoder implements ProtoDecoder<Prop> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final Prop decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 62019);
    if (proxy.isSupported) {
      return (Prop) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static Prop decodeStatic(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 62018);
    if (proxy.isSupported) {
      return (Prop) proxy.result;
    }
    Prop prop = new Prop();
        long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag != -1) {
        switch (tag) {
          case 1:
            
            // Tags 1, 6 and 15 are int64 on the wire but stored as int, so only the low 32 bits
            // remain. For example, 4294967296 (2^32) would become 0.
            prop.primaryEffectId = (int)ProtoHelper.readInt64(protoReader);
            break;
          case 2:
            
            prop.nextExpire = ProtoHelper.readInt64(protoReader);
            break;
          case 3:
            
            prop.description = ProtoHelper.readString(protoReader);
            break;
          case 4:
            
            prop.id = ProtoHelper.readInt64(protoReader);
            break;
          case 5:
            
            prop.manual = ProtoHelper.readString(protoReader);
            break;
          case 6:
            
            prop.diamond = (int)ProtoHelper.readInt64(protoReader);
            break;
          case 7:
            
            prop.reddotTip = ProtoHelper.readBool(protoReader);
            break;
          case 8:
            
            prop.icon = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 9:
            
            // count is read as int32 directly, so no narrowing is involved.
            prop.count = ProtoHelper.readInt32(protoReader);
            break;
          case 10:
            
            prop.name = ProtoHelper.readString(protoReader);
            break;
          case 11:
            
            // This calls decodeStatic directly, so the gift decoder's own PatchProxy check still
            // runs, but that class's decode method is bypassed.
            prop.gift = _Gift_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 12:
            
            prop.labelIcon = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 15:
            
            prop.isAwemeFreeGift = (int)ProtoHelper.readInt64(protoReader);
            break;
          case 16:
            
            prop.diamondLabel = _ImageModel_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 17:
            
            // The banner decoder is opened and closed inside this message, in the same way as the
            // other nested reads.
            prop.banner = _BannerInRoom_ProtoDecoder.decodeStatic(protoReader);
            break;
          case 18:
            
            // propType keeps the full 64-bit value, unlike the narrowed fields at tags 1, 6 and
            // 15.
            prop.propType = ProtoHelper.readInt64(protoReader);
            break;
          case 20:
            
            prop.schemeUrl = ProtoHelper.readString(protoReader);
            break;
          case 21:
            
            prop.isDisplayedOnPanel = ProtoHelper.readBool(protoReader);
            break;
          default:
            
            // Skipping unknown tags here lets the loop reach the -1 that ends the message.
            ProtoHelper.skipField(protoReader);
            break;
        }
      } else {
        protoReader.endMessage(token);
        return prop;
      }
    }
  }
  
}
