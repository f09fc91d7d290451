/*
 * Reads a RankInfo from a protobuf body: tag 1 gives rankType, tag 2 gives rank, and all other
 * tags are skipped. decode() forwards to the static decodeRankInfo() unless PatchProxy returns a
 * result. decodeRankInfo() makes its own PatchProxy check before reading.
 */
package app.live.message;

import com.bytedance.android.livesdk.message.model.RankInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

public final class RankInfoDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public Object decode(ProtoReader2 reader) throws IOException  {
    Object obj;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81297);
    if (patchProxyResult.isSupported) {
      obj = (RankInfo) patchProxyResult.result;
    } else {
      obj = decodeRankInfo(reader);
    }
    return obj;
  }

  /**
   * If neither tag is present, rank and rankType keep the values a new RankInfo has.
   */
  public static RankInfo decodeRankInfo(ProtoReader2 reader) throws IOException  {
    RankInfo obj;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81296);
    if (patchProxyResult.isSupported) {
      obj = (RankInfo) patchProxyResult.result;
    } else {
      RankInfo rankInfo = new RankInfo();
      long j = reader.beginMessage();
      while (true) {
        int i = reader.nextTag();
        if (i == -1) {
          break;
        }
        if (i != 1) {
          if (i != 2) {
            ProtoHelper.skipField(reader);
          } else {
            // Both ints come from longs read with readInt64() and are narrowed with a cast.
            rankInfo.rank = (int) ProtoHelper.readInt64(reader);
          }
        } else {
          // A negative varint survives the cast. For example, -1 read as a 64-bit value narrows
          // back to -1, because its low 32 bits are all ones.
          rankInfo.rankType = (int) ProtoHelper.readInt64(reader);
        }
      }
      reader.endMessage(j);
      obj = rankInfo;
    }
    return obj;
  }
}
