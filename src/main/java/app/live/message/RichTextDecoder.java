/*
 * Decodes a RichTextMessage.RichTextPart from a protobuf stream with a switch over fifteen tags.
 * Tag 1 is a Text and tag 3 an ImageModel, each read by its own static decoder; tags 13 and 14 are
 * strings, and the remaining eleven tags are int32 values. readFrom does the work and decode is
 * the ProtoDecoder entry point that calls it. Both give PatchProxy the first chance to return a
 * result.
 */
package app.live.message;

import com.bytedance.android.live.base.model._ImageModel_ProtoDecoder;
import com.bytedance.android.livesdkapi.message._Text_ProtoDecoder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

public final class RichTextDecoder implements ProtoDecoder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads until nextTag returns -1, assigning one field per recognised tag. A tag seen twice
     * keeps its later value, and tags never seen leave their fields at initial values. For
     * example, tags 1, 4, 16 set text and color and skip the tag-16 field.
     */
    public static RichTextMessage.RichTextPart readFrom(ProtoReader2 reader) throws IOException {
        // Robust hot-patch redirect
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, null, changeQuickRedirect, true, 81380);
        if (proxyResult.isSupported) {
            return (RichTextMessage.RichTextPart) proxyResult.result;
        }
        RichTextMessage.RichTextPart content = new RichTextMessage.RichTextPart();
        long token = reader.beginMessage();
        while (true) {
            int nextTag = reader.nextTag();
            if (nextTag != -1) {
                // The tag-to-field mapping here must match the sender's schema. Case order does
                // not matter, since the switch selects by tag value.
                switch (nextTag) {
                    case 1:
                        content.text = _Text_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 2:
                        content.type = ProtoHelper.readInt32(reader);
                        break;
                    case 3:
                        content.image = _ImageModel_ProtoDecoder.decodeStatic(reader);
                        break;
                    case 4:
                        content.color = ProtoHelper.readInt32(reader);
                        break;
                    case 5:
                        content.size = ProtoHelper.readInt32(reader);
                        break;
                    case 6:
                        content.alignment = ProtoHelper.readInt32(reader);
                        break;
                    case 7:
                        content.spacing = ProtoHelper.readInt32(reader);
                        break;
                    case 8:
                        content.weight = ProtoHelper.readInt32(reader);
                        break;
                    case 9:
                        content.style = ProtoHelper.readInt32(reader);
                        break;
                    case 10:
                        content.link = ProtoHelper.readInt32(reader);
                        break;
                    case 11:
                        content.background = ProtoHelper.readInt32(reader);
                        break;
                    case 12:
                        content.border = ProtoHelper.readInt32(reader);
                        break;
                    case 13:
                        // Tags 13 and 14 are read with readString, so startOffset and endOffset
                        // hold text.
                        content.startOffset = ProtoHelper.readString(reader);
                        break;
                    case 14:
                        content.endOffset = ProtoHelper.readString(reader);
                        break;
                    case 15:
                        content.flags = ProtoHelper.readInt32(reader);
                        break;
                    default:
                        // Any tag outside 1 to 15 is consumed by skipField, so extra fields in the
                        // payload are ignored rather than ending the loop.
                        ProtoHelper.skipField(reader);
                        break;
                }
            } else {
                reader.endMessage(token);
                return content;
            }
        }
    }

    @Override
    public Object decode(ProtoReader2 reader) throws IOException {
        // Delegates to readFrom unless PatchProxy supports a replacement result for this instance
        // call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{reader}, this, changeQuickRedirect, false, 81381);
        return proxyResult.isSupported ? (RichTextMessage.RichTextPart) proxyResult.result : readFrom(reader);
    }
}
