/*
 * Decodes a PriceInfo message from a ProtoReader2. Every field-1 entry is decoded by the
 * StandardMoney decoder on the same reader and added to priceList, and any other field is skipped.
 * The static decodeStatic does the work, and the instance decode that ProtoDecoder requires
 * forwards to it. Both methods first let PatchProxy return a result of its own.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;
import java.util.ArrayList;

@Keep
public final class _PriceInfo_ProtoDecoder implements ProtoDecoder<PriceInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static PriceInfo decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89598);
    if (proxy.isSupported) {
      PriceInfo priceInfo = (PriceInfo) proxy.result;
      return priceInfo;
    }
    PriceInfo result = new PriceInfo();
    // The list is created before any tag is read, so a message with no field 1 returns an empty
    // list rather than null. Two field-1 entries give a list of size two, in wire order.
    result.priceList = new ArrayList<PriceInfo.StandardMoney>();
    long token = reader.beginMessage();
    while (true) {
      switch (reader.nextTag()) {
        case -1:
          reader.endMessage(token); 
          return result;
        case 1:
          result.priceList.add(_PriceInfo_StandardMoney_ProtoDecoder.decodeStatic(reader));
          continue;
      } 
      ProtoHelper.skipField(reader);
    } 
  }
  
  @Override
  public final PriceInfo decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89599);
    if (proxy.isSupported) {
      PriceInfo priceInfo = (PriceInfo) proxy.result;
      return priceInfo;
    }
    return decodeStatic(reader);
  }
}
