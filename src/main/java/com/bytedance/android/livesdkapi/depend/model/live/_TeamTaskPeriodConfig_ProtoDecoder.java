/*
 * Decodes a TeamTaskPeriodConfig, the value type of the periodConfigs map built by the
 * TeamTaskConfig decoder, reading tag 1 into startTime and tag 2 into endTime as longs. decode
 * forwards to decodeStatic.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.TeamTaskPeriodConfig;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

@Keep
public final class _TeamTaskPeriodConfig_ProtoDecoder  implements ProtoDecoder<TeamTaskPeriodConfig> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final TeamTaskPeriodConfig decode(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89424);
    if (proxyResult.isSupported) {
      return (TeamTaskPeriodConfig) proxyResult.result;
    }
    TeamTaskPeriodConfig result = decodeStatic(reader);
    return result;
  }

  
  public static TeamTaskPeriodConfig decodeStatic(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89423);
    if (proxyResult.isSupported) {
      return (TeamTaskPeriodConfig) proxyResult.result;
    }
    // An empty message returns the object as constructed, with neither time assigned here.
    TeamTaskPeriodConfig result = new TeamTaskPeriodConfig();
    long mark = reader.beginMessage();
    readFields:
    while (true) {
      switch (reader.nextTag()) {
        case 1:
          // Both times are stored as read, with no check that endTime comes after startTime; a
          // repeated tag keeps the last value.
          result.startTime = ProtoHelper.readInt64(reader);
          break;
        case 2:
          result.endTime = ProtoHelper.readInt64(reader);
          break;
        case -1:
          break readFields;
        default: {
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Closes this value's own submessage; the caller then closes the surrounding map entry with
    // its own mark.
    reader.endMessage(mark);
    return result;
  }
}
