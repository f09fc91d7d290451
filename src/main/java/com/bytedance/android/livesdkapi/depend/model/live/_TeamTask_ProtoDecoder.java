/*
 * Decodes a message into a BattleConfigInfo. Tag 1 is a nested config decoded by
 * _TeamTaskConfig_ProtoDecoder. Each tag 2 is one map entry: a sub-message whose entry tag 1 is a
 * string key and entry tag 2 is a TeamTaskInfo value, and the pair is put into the info map. Other
 * top-level tags are skipped. decode forwards to decodeStatic after the hot-patch proxy check.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

@Keep
public final class _TeamTask_ProtoDecoder implements ProtoDecoder<app.live.model3.BattleConfigInfo> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static app.live.model3.BattleConfigInfo decodeStatic(ProtoReader2 reader)
      throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true,
        89427);
    if (proxy.isSupported) {
      return (app.live.model3.BattleConfigInfo)proxy.result;
    }
    app.live.model3.BattleConfigInfo target = new app.live.model3.BattleConfigInfo();
    // The map is created before reading, so info is an empty map rather than null when no tag 2
    // appears.
    target.info = new java.util.HashMap<>();
    long _token = reader.beginMessage();
    while (true) {
      int _tag = reader.nextTag();
      if (_tag == -1) {
        break;
      }
      switch (_tag) {
        case 1:
          target.config = _TeamTaskConfig_ProtoDecoder.decodeStatic(reader);
          continue;
        case 2:
          // Each map entry is its own sub-message. It is opened here and closed with _mark before
          // the next top-level tag is read.
          long _mark = reader.beginMessage();
          String _key = null;
          app.live.model3.TeamTaskInfo _value = null;
          while (true) {
            int _tag1 = reader.nextTag();
            if (_tag1 == -1) {
              break;
            }
            switch (_tag1) {
              case 1:
                _key = ProtoHelper.readString(reader);
                continue;
              case 2:
                _value = _TeamTaskInfo_ProtoDecoder.decodeStatic(reader);
                continue;
            }
          }
          reader.endMessage(_mark);
          // An entry missing either its key or its value aborts the whole decode with
          // IllegalStateException instead of storing a null.
          if (_key == null) {
            throw new IllegalStateException("Map key must not be null!");
          }
          if (_value == null) {
            throw new IllegalStateException("Map value must not be null!");
          }
          // A repeated key replaces the earlier entry. For example, entries ("a", X) then ("a", Y)
          // leave only "a" mapped to Y.
          target.info.put(_key, _value);
          continue;
      }
      ProtoHelper.skipField(reader);
    }
    reader.endMessage(_token);
    return target;
  }

  @Override
  public final app.live.model3.BattleConfigInfo decode(ProtoReader2 reader) throws java.io.IOException {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false,
        89428);
    if (proxy.isSupported) {
      return (app.live.model3.BattleConfigInfo)proxy.result;
    }
    app.live.model3.BattleConfigInfo target = decodeStatic(reader);
    return target;
  }
}
