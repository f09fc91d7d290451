package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class MapMessageDecoder implements ProtoDecoder {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public Object decode(ProtoReader2 reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81304);
      if(proxy.isSupported){
          return (RushProgressExtra)proxy.result;
      }
    return decodeMessage(reader);
  }

  public static RushProgressExtra decodeMessage(ProtoReader2 $reader) throws IOException {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[]{$reader}, null, changeQuickRedirect, true, 81305);
      if(proxy.isSupported){
          return (RushProgressExtra)proxy.result;
      }
    final RushProgressExtra result = new RushProgressExtra();
    // All three collections are created up front, so absent tags give empty collections and
    // repeated tags can add to them.
    result.roundTarget = new ArrayList<Long>();
    result.allDesc = new HashMap<String, String>();
    result.allImage = new HashMap<String, ImageModel>();
    final long $token = $reader.beginMessage();
    while (true) {
      final int tag = $reader.nextTag();
      switch (tag) {
        case -1: {
          $reader.endMessage($token);
          return result;
        }
        case 1: {
          // map entry: key is tag 1, value is tag 2
          String allDesc__key = null;
          String allDesc__value = null;
          // A second token tracks the nested entry; it must be closed before the outer loop reads
          // its next tag.
          final long $token2 = $reader.beginMessage();
          while (true) {
            final int tag2 = $reader.nextTag();
            switch (tag2) {
              case -1: {
                $reader.endMessage($token2);
                break;
              }
              case 1: {
                allDesc__key = ProtoHelper.readString($reader);
                continue;
              }
              case 2: {
                allDesc__value = ProtoHelper.readString($reader);
                continue;
              }
              default: {
                continue;
              }
            }
            // Reached only after case -1: the switch's break lands here, and this break leaves the
            // inner loop, while every other case continues it.
            break;
          }
          // An entry missing its key or value throws IllegalStateException, which aborts the whole
          // decode rather than dropping only that entry.
          if (allDesc__key == null) {
            throw new IllegalStateException("Map key must not be null!");
          }
          if (allDesc__value == null) {
            throw new IllegalStateException("Map value must not be null!");
          }
          // A later entry with the same key replaces the earlier one, since HashMap.put
          // overwrites.
          result.allDesc.put(allDesc__key, allDesc__value);
          continue;
        }
        case 2: {
          String allImage__key = null;
          ImageModel allImage__value = null;
          final long $token2 = $reader.beginMessage();
          while (true) {
            final int tag2 = $reader.nextTag();
            switch (tag2) {
              case -1: {
                $reader.endMessage($token2);
                break;
              }
              case 1: {
                allImage__key = ProtoHelper.readString($reader);
                continue;
              }
              case 2: {
                // Image values are decoded by the ImageModel decoder from the same reader, inside
                // the entry's nested message.
                allImage__value = _ImageModel_ProtoDecoder.decodeStatic($reader);
                continue;
              }
              default: {
                continue;
              }
            }
            break;
          }
          if (allImage__key == null) {
            throw new IllegalStateException("Map key must not be null!");
          }
          if (allImage__value == null) {
            throw new IllegalStateException("Map value must not be null!");
          }
          result.allImage.put(allImage__key, allImage__value);
          continue;
        }
        case 3: {
          result.currentRound = ProtoHelper.readInt32($reader);
          continue;
        }
        case 4: {
          result.pct = ProtoHelper.readInt32($reader);
          continue;
        }
        // Each tag 5 appends one int64 target in wire order; tags 5 carrying 10 then 20 give
        // roundTarget [10, 20].
        case 5: {
          final long value = ProtoHelper.readInt64($reader);
          result.roundTarget.add(value);
          continue;
        }
        default: {
          ProtoHelper.skipField($reader);
        }
      }
    }
  }
}
