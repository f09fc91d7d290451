/*
 * Fills the object by reading tagged fields between beginMessage and endMessage. Field 1 is a
 * nested image message decoded by the shared image decoder, and field 2 is read as a string. Any
 * other field is skipped. decode forwards to decodeStatic, and both methods first give a patch the
 * chance to return a result through PatchProxy.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.model3.ImagePlaceholder;
import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;

import java.io.IOException;

/**
 * Decodes a ImagePlaceholder, an icon image plus placeholder text.
 */
@Keep
public final class _CommentConfig_ProtoDecoder implements ProtoDecoder<ImagePlaceholder> {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static ImagePlaceholder decodeStatic(ProtoReader2 reader) throws IOException {
    // When isSupported is true, the patch's result is returned and the reader is left untouched by
    // this method.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 89290);
    if(result.isSupported) {
    return (ImagePlaceholder)result.result;
    }
    ImagePlaceholder object = new ImagePlaceholder();
    long token = reader.beginMessage();
    while(true) {
      int tag = reader.nextTag();
      if(tag == -1) break;
      switch (tag) {
        case 1: {
          // The image decoder reads the complete nested message, so the loop resumes at this
          // message's next tag.
          object.icon = _ImageModel_ProtoDecoder.decodeStatic(reader);
          break;
        }
        case 2: {
          // If field 2 appears more than once, the last string read is kept.
          object.placeholder = ProtoHelper.readString(reader);
          break;
        }
        default: {
          // Unknown fields are skipped rather than treated as errors.
          ProtoHelper.skipField(reader);
          break;
        }
      }
    }
    // Must follow the loop so that beginMessage and endMessage stay paired for this message.
    reader.endMessage(token);
    return object;
  }

  @Override
  public final ImagePlaceholder decode(ProtoReader2 reader) throws IOException {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 89289);
    if(result.isSupported) {
    return (ImagePlaceholder)result.result;
    }
    return decodeStatic(reader);
  }
}
