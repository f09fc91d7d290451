/*
 * Decodes one protobuf message into a new FilterWordToutiao. Tag 1 is the id string, tag 2 a bool
 * and tag 3 the name string; other tags are skipped. The loop ends when nextTag returns -1, and
 * endMessage then receives the token from beginMessage. decode only forwards to decodeStatic once
 * the PatchProxy hook declines.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

@Keep
public final class _FilterWordToutiao_ProtoDecoder implements ProtoDecoder<FilterWordToutiao> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static FilterWordToutiao decodeStatic(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89299);
    if (result.isSupported) return (FilterWordToutiao) result.result;
    FilterWordToutiao word = new FilterWordToutiao();
    long token = reader.beginMessage();
    for (;;) {
      int tag = reader.nextTag();
      if (tag == -1) break;
      switch (tag) {
        case 1: {
          word.id = ProtoHelper.readString(reader);
        } break;
        case 2: {
          // If tag 2 appears more than once, the last value read wins, because each read simply
          // overwrites the field.
          word.isSelected = ProtoHelper.readBool(reader);
        } break;
        case 3: {
          word.name = ProtoHelper.readString(reader);
        } break;
        default: ProtoHelper.skipField(reader);
      }
    }
    reader.endMessage(token);
    return word;
  }

  @Override
  public final FilterWordToutiao decode(ProtoReader2 reader) throws IOException {
    // When the hook handles the call, its own result is returned and decodeStatic is not reached.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89300);
    if (result.isSupported) return (FilterWordToutiao) result.result;
    return decodeStatic(reader);
  }

}
