/*
 * Decodes a BurstProperty message from a ProtoReader2 stream. Fields 1 to 3 are 64-bit integers
 * stored in burstTimeRemainSeconds, multiple and propertyDefinitionId, and field 4 is an image
 * decoded by the shared image decoder. The loop stops when nextTag returns -1, unknown fields are
 * skipped, and decode just delegates to decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.BurstProperty;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _BurstInfo_ProtoDecoder implements ProtoDecoder<BurstProperty> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static BurstProperty decodeStatic(ProtoReader2 reader) throws IOException {
    // A patch registered through changeQuickRedirect can supply the whole result, in which case
    // nothing is read from the reader here.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89284);
    if(result.isSupported) {
    return (BurstProperty)result.result;
    }
    BurstProperty object = new BurstProperty();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      if(tag == -1) break;
      switch (tag) {
        case 1: {
          // Stored exactly as read, with no conversion of the seconds value.
          object.burstTimeRemainSeconds = ProtoHelper.readInt64(reader);
          break;
        }
        case 2: {
          object.multiple = ProtoHelper.readInt64(reader);
          break;
        }
        case 3: {
          object.propertyDefinitionId = ProtoHelper.readInt64(reader);
          break;
        }
        case 4: {
          // The nested image message is consumed fully by its decoder before the next tag is read.
          object.propertyIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        default: {
          // Skipping unknown numbers keeps older clients working with messages that carry extra
          // fields.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Pairs with the beginMessage token taken before the loop.
    reader.endMessage(token);
    return object;
  }

  @Override
  public final BurstProperty decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89283);
    if(result.isSupported) {
    return (BurstProperty)result.result;
    }
    return decodeStatic(reader);
  }
}
