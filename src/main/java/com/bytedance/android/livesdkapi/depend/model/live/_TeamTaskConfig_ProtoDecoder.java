/*
 * Decodes a TeamTaskConfig from a protobuf message. Tag 1 entries build periodConfigs, a map from
 * 64-bit keys to TeamTaskPeriodConfig values decoded by that type's decodeStatic; tag 2 is
 * updateTime and tag 3 is status. decode forwards to decodeStatic, and periodConfigs is allocated
 * before reading, so a message without entries yields an empty map.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.TeamTaskConfig;
import app.live.model3.TeamTaskPeriodConfig;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

@Keep
public final class _TeamTaskConfig_ProtoDecoder  implements ProtoDecoder<TeamTaskConfig> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public final TeamTaskConfig decode(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89417);
    if (proxyResult.isSupported) {
      return (TeamTaskConfig) proxyResult.result;
    }
    TeamTaskConfig result = decodeStatic(reader);
    return result;
  }

  
  public static TeamTaskConfig decodeStatic(ProtoReader2 reader) throws java.io.IOException {
    // a loaded hot patch may take over this call
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89418);
    if (proxyResult.isSupported) {
      return (TeamTaskConfig) proxyResult.result;
    }
    TeamTaskConfig result = new TeamTaskConfig();
    result.periodConfigs = new java.util.HashMap<>();
    long mark = reader.beginMessage();
    readFields:
    while (true) {
      switch (reader.nextTag()) {
        case 1:
          {
            // map entry: tag 1 is the key, tag 2 the value
            java.lang.Long temp$periodConfigsKey = null;
            // The entry's mark is taken before the value holder is declared; the order makes no
            // difference because the declaration reads nothing.
            long mark$periodConfigs = reader.beginMessage();
            TeamTaskPeriodConfig temp$periodConfigsAutoBuilderinstance = null;
            readEntry:
            while (true) {
              switch (reader.nextTag()) {
                case 1:
                  temp$periodConfigsKey = ProtoHelper.readInt64(reader);
                  break;
                case 2:
                  temp$periodConfigsAutoBuilderinstance = _TeamTaskPeriodConfig_ProtoDecoder.decodeStatic(reader);
                  break;
                case -1:
                  break readEntry;
                default:
                  break;
              }
            }
            reader.endMessage(mark$periodConfigs);
            // An entry missing its key or its value aborts the decode with IllegalStateException,
            // even if earlier entries were already stored.
            if (temp$periodConfigsKey == null)
              throw new java.lang.IllegalStateException("Map key must not be null!");
            if (temp$periodConfigsAutoBuilderinstance == null)
              throw new java.lang.IllegalStateException("Map value must not be null!");
            // Keys are Long, so lookups must use a long value rather than an int; a duplicate key
            // keeps only the last period config.
            result.periodConfigs.put(temp$periodConfigsKey, temp$periodConfigsAutoBuilderinstance);
            break;
          }
        case 2:
          // updateTime is kept as a long, and a repeated tag 2 overwrites the earlier value.
          result.updateTime = ProtoHelper.readInt64(reader);
          break;
        case 3:
          result.status = ProtoHelper.readInt32(reader);
          break;
        case -1:
          break readFields;
        default: {
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    reader.endMessage(mark);
    return result;
  }
}
