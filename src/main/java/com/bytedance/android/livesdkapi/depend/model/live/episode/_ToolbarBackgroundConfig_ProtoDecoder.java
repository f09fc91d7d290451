/*
 * Decodes a ToolbarBackgroundConfig message: field 1 is the string color, field 2 an ImageModel
 * background read by the nested ImageModel decoder from the same reader, and field 3 the 64-bit
 * integer needSwitch. Unknown tags are skipped. decode forwards to decodeStatic after PatchProxy
 * has the chance to supply the result.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _ToolbarBackgroundConfig_ProtoDecoder implements ProtoDecoder<ToolbarBackgroundConfig> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ToolbarBackgroundConfig decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89613);
    if (proxy.isSupported) {
      ToolbarBackgroundConfig toolbarBackgroundConfig = (ToolbarBackgroundConfig) proxy.result;
      return toolbarBackgroundConfig;
    } 
    ToolbarBackgroundConfig result = new ToolbarBackgroundConfig();
    long token = reader.beginMessage();
    while (true) {
      switch (reader.nextTag()) {
        case -1:
          reader.endMessage(token);
          return result;
        case 3:
          // needSwitch is read as a 64-bit integer, not a boolean, so a wire value of 2 is stored
          // as 2 rather than folded to true.
          result.needSwitch = ProtoHelper.readInt64(reader);
          continue;
        case 2:
          // A second field 2 replaces the first background object rather than merging with it.
          result.background = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 1:
          result.color = ProtoHelper.readString(reader);
          continue;
      } 
      ProtoHelper.skipField(reader);
    } 
  }
  
  @Override
  public final ToolbarBackgroundConfig decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89612);
    if (proxy.isSupported) {
      ToolbarBackgroundConfig toolbarBackgroundConfig = (ToolbarBackgroundConfig) proxy.result;
      return toolbarBackgroundConfig;
    }
    return decodeStatic(reader);
  }
}
