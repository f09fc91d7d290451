/*
 * Decodes one StandardMoney message: field 1 is read as a 64-bit integer into money and field 2 as
 * a string into currencyName, and any other tag is skipped. The PriceInfo decoder calls
 * decodeStatic once per repeated price entry and shares its reader with it. decode is the
 * ProtoDecoder entry point and forwards to the same method after the PatchProxy check.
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

@Keep
public final class _PriceInfo_StandardMoney_ProtoDecoder implements ProtoDecoder<PriceInfo.StandardMoney> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static PriceInfo.StandardMoney decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89601);
    if (proxy.isSupported) {
      PriceInfo.StandardMoney standardMoney = (PriceInfo.StandardMoney) proxy.result;
      return standardMoney;
    } 
    PriceInfo.StandardMoney result = new PriceInfo.StandardMoney();
    long token = reader.beginMessage();
    while (true) {
      // A tag of -1 ends the loop, and the token from beginMessage goes back to endMessage before
      // the return. If field 1 appears twice, say 100 and then 250, money ends as 250 because each
      // read overwrites the last.
      switch (reader.nextTag()) {
        case -1:
          reader.endMessage(token);
          return result;
        case 1:
          result.money = ProtoHelper.readInt64(reader);
          continue;
        case 2:
          result.currencyName = ProtoHelper.readString(reader);
          continue;
      } 
      ProtoHelper.skipField(reader);
    } 
  }
  
  @Override
  public final PriceInfo.StandardMoney decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89600);
    if (proxy.isSupported) {
      PriceInfo.StandardMoney standardMoney = (PriceInfo.StandardMoney) proxy.result;
      return standardMoney;
    }
    return decodeStatic(reader);
  }
}
