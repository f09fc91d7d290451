/*
 * Decodes a ShowStatusLabel with three fields: label text at tag 1, a status read as an enum at
 * tag 2, and a background colour string at tag 3. decode defers to decodeStatic after the
 * PatchProxy check. decodeStatic reads until nextTag returns -1 and closes the message with its
 * token.
 */
package com.bytedance.android.livesdk.gift.model;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.gift.message2.ShowStatusLabel;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

@Keep
public final class _ShowStatusLabel_ProtoDecoder implements ProtoDecoder<ShowStatusLabel> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final ShowStatusLabel decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 62022);
    if (proxy.isSupported) {
      return (ShowStatusLabel) proxy.result;
    }
    return decodeStatic(reader);
  }

  public static ShowStatusLabel decodeStatic(ProtoReader2 protoReader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{protoReader}, null, changeQuickRedirect, true, 62023);
    if (proxy.isSupported) {
      return (ShowStatusLabel) proxy.result;
    }
    ShowStatusLabel showStatusLabel = new ShowStatusLabel();
        long token = protoReader.beginMessage();
    while (true) {
      int tag = protoReader.nextTag();
      if (tag != -1) {
        // Nested ifs take the place of a switch: each level handles one tag, and any tag other
        // than 1, 2 or 3 ends in skipField.
        if (tag != 1) {
          if (tag != 2) {
            if (tag != 3) {
              
              ProtoHelper.skipField(protoReader);
            } else {
              
              showStatusLabel.labelBgColor = ProtoHelper.readString(protoReader);
            }
          } else {
            
            // Only this field uses readEnum. The value is stored as returned, with no check here
            // against a set of known statuses.
            showStatusLabel.status = ProtoHelper.readEnum(protoReader);
          }
        } else {
          
          showStatusLabel.labelText = ProtoHelper.readString(protoReader);
        }
      } else {
        // A repeated tag leaves its last value in the label, since each branch simply assigns.
        protoReader.endMessage(token);
        return showStatusLabel;
      }
    }
  }
}
