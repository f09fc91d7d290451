/*
 * Reads one protobuf message into a new LandscapeAreaCommon. Tags 1 to 3 set the three show flags
 * through their setters, and each tag 4 appends one color string. decode forwards to decodeStatic
 * once the PatchProxy check declines.
 */
package com.bytedance.android.livesdkapi.message;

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
public final class _LandscapeAreaCommon_ProtoDecoder implements ProtoDecoder<LandscapeAreaCommon> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static LandscapeAreaCommon decodeStatic(ProtoReader2 reader) throws IOException {
    // A supported PatchProxy result is returned before any reader call here.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89866);
    if(proxy.isSupported){
    return (LandscapeAreaCommon)proxy.result;
  }
    LandscapeAreaCommon structBuilder = new LandscapeAreaCommon();
    // Created before the loop so that every tag 4 can append to it. Three tag-4 strings give a
    // list of size 3 in wire order, and no tag 4 gives an empty list rather than null.
    structBuilder.colorList = new ArrayList<String>();
    long token = reader.beginMessage();
    while (true) {
      int tag = reader.nextTag();
      if (tag == -1) {
        break;
      } else {
        switch (tag) {
          case 1: structBuilder.setShowHead(ProtoHelper.readBool(reader)); break;
          case 2: structBuilder.setShowNickName(ProtoHelper.readBool(reader)); break;
          case 3: structBuilder.setShowFontColor(ProtoHelper.readBool(reader)); break;
          case 4: structBuilder.colorList.add(ProtoHelper.readString(reader)); break;
          // Other tags are skipped, and a repeated flag tag keeps its last value.
          default: ProtoHelper.skipField(reader); break;
        }
      }
    }
    reader.endMessage(token);
    return structBuilder;
  }

  @Override
  public final LandscapeAreaCommon decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89865);
    if(proxy.isSupported){
    return (LandscapeAreaCommon)proxy.result;
  }
    return decodeStatic(reader);
  }
}
