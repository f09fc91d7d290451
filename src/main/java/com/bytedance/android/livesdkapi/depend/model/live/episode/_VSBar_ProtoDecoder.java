/*
 * Decodes a VSBar message holding two VSItemBar values: field 1 fills itemComment and field 2
 * fills itemBar. The VSItemBar constructor builds each one from the shared reader. Other tags are
 * skipped until nextTag returns -1, and decode forwards to decodeStatic unless PatchProxy returns
 * a result first.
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
public final class _VSBar_ProtoDecoder implements ProtoDecoder<VSBar> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static VSBar decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89614);
    if (proxy.isSupported) {
      VSBar result = (VSBar) proxy.result;
      return result;
    } 
    VSBar result = new VSBar();
    long token = reader.beginMessage();
    while (true) {
      switch (reader.nextTag()) {
        case -1:
          reader.endMessage(token);
          return result;
        case 2:
          // Unlike other nested fields here, these are read through a constructor that takes the
          // reader, not through a decodeStatic call. Both fields share one type, so only the tag
          // number tells them apart.
          result.itemBar = new VSItemBar(reader);
          continue;
        case 1:
          result.itemComment = new VSItemBar(reader);
          continue;
      } 
      ProtoHelper.skipField(reader);
    } 
  }
  
  @Override
  public final VSBar decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89615);
    if (proxy.isSupported) {
      VSBar result = (VSBar)proxy.result;
      return result;
    }
    return decodeStatic(reader);
  }
}
