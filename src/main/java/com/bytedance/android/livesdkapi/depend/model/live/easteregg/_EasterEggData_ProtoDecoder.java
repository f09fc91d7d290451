/*
 * Decodes an EasterEggData from a protobuf stream, mapping tags 1 to 9 onto its fields in
 * declaration order and skipping any other tag. decodeStatic holds the loop, and decode delegates
 * to it. Both return a PatchProxy result instead when it is marked supported. The entrance icon at
 * tag 9 is decoded inline by _ImageModel_ProtoDecoder on the same reader.
 */
package com.bytedance.android.livesdkapi.depend.model.live.easteregg;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
final public class _EasterEggData_ProtoDecoder implements ProtoDecoder<EasterEggData> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static EasterEggData decodeStatic(ProtoReader2 reader) throws IOException {
      // A supported proxy result replaces the whole decode, and in that case the reader is not
      // advanced here.
      PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89490);
      if (result.isSupported) {
          return (EasterEggData) result.result;
      }
      // Absent fields keep Java defaults: false for hasEasterEgg, 0 for every counter, and null
      // for panelUrl and entranceIcon.
      EasterEggData struct = new EasterEggData();
      // The token from beginMessage must be handed back to endMessage after the loop; the two
      // calls pair around the field reads.
      long startToken = reader.beginMessage();
      int tag;
      // -1 from nextTag ends the message. A repeated tag simply reassigns its field, so the last
      // occurrence wins.
      while ((tag = reader.nextTag()) != -1) {
          switch (tag) {
              case 1: 
                  // field: hasEasterEgg
                  struct.hasEasterEgg = ProtoHelper.readBool(reader);
                  break;
              case 2: 
                  // field: stage
                  struct.stage = ProtoHelper.readInt64(reader);
                  break;
              case 3: 
                  // field: totalStage
                  struct.totalStage = ProtoHelper.readInt64(reader);
                  break;
              case 4: 
                  // field: effectsNum
                  struct.effectsNum = ProtoHelper.readInt64(reader);
                  break;
              case 5: 
                  // field: startCount
                  struct.startCount = ProtoHelper.readInt64(reader);
                  break;
              case 6: 
                  // field: endCount
                  struct.endCount = ProtoHelper.readInt64(reader);
                  break;
              case 7: 
                  // field: count
                  struct.count = ProtoHelper.readInt64(reader);
                  break;
              case 8: 
                  // field: panelUrl
                  struct.panelUrl = ProtoHelper.readString(reader);
                  break;
              case 9: 
                  // field: entranceIcon
                  struct.entranceIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
                  break;
              // Skipping keeps the reader aligned on the next tag, so unknown fields are tolerated
              // instead of aborting the decode.
              default: 
                  // unknown field, skip it.
                  ProtoHelper.skipField(reader);
          }
      }
      // end of struct decoding.
      reader.endMessage(startToken);
      return struct;
  }

  @Override
  public final EasterEggData decode(ProtoReader2 reader) throws IOException {
    // Instance entry point for ProtoDecoder users. It passes this to PatchProxy, and otherwise the
    // result is identical to decodeStatic.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89491);
    if (result.isSupported) {
        return (EasterEggData) result.result;
    }
    return decodeStatic(reader);
  }
}
