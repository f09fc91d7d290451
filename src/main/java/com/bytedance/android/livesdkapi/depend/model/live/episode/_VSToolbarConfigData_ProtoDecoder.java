/*
 * Decodes a ToolbarItem message. Fields 1 and 4 are the 32-bit toolbarType and displayType, and
 * field 3 is the string jumpSchema. Fields 2, 5, 6, 7 and 8 are five ImageModel icons, each
 * decoded in place by the ImageModel decoder on the same reader. Other tags are skipped.
 * decodeStatic does the reading, and decode, the ProtoDecoder entry point, forwards to it unless
 * PatchProxy returns a result.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.episode.model.ToolbarItem;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _VSToolbarConfigData_ProtoDecoder implements ProtoDecoder<ToolbarItem> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ToolbarItem decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89620);
    if (proxy.isSupported) {
      ToolbarItem result = (ToolbarItem) proxy.result;
      return result;
    }
    // Icon fields absent from the wire keep their constructor values. A message with only fields 1
    // and 2 sets toolbarType and icon and leaves the other four icons untouched.
    ToolbarItem result = new ToolbarItem();
    long token = reader.beginMessage();
    while (true) {
      switch (reader.nextTag()) {
        case -1:
          reader.endMessage(token);
          return result;
        case 8:
          // Five fields share one nested decoder, so only the case number decides which icon slot
          // is filled; field 8 goes to bottomIcon and field 7 to dynamicBottomIcon.
          result.bottomIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 7:
          result.dynamicBottomIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 6:
          result.iconVertical = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 5:
          result.dynamicIcon = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 4:
          result.displayType = ProtoHelper.readInt32(reader);
          continue;
        case 3:
          result.jumpSchema = ProtoHelper.readString(reader);
          continue;
        case 2:
          result.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
          continue;
        case 1:
          result.toolbarType = ProtoHelper.readInt32(reader);
          continue;
      } 
      ProtoHelper.skipField(reader);
    } 
  }
  
  @Override
  public final ToolbarItem decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89621);
    if (proxy.isSupported) {
      ToolbarItem result = (ToolbarItem) proxy.result;
      return result;
    }
    return decodeStatic(reader);
  }
}
