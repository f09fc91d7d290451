/*
 * Builds an ImageModel from one message: the loop reads tags until -1, assigns scalar fields,
 * appends each url in wire order, and hands tag 8 to _ImageModel_Content_ProtoDecoder, which reads
 * that nested message with the same reader; endMessage then closes this message with the token
 * from beginMessage.
 */
package com.bytedance.android.live.base.model;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Decodes an ImageModel: 1 uri, 2 url_list (repeated), 3 width, 4 height, 5 avg_color,
 * 6 image_type, 7 is_animated, 8 content. Unknown tags are skipped.
 */
@Keep
public final class _ImageModel_ProtoDecoder implements ProtoDecoder<ImageModel> {

    public static ImageModel decodeStatic(ProtoReader2 reader) throws IOException {
        ImageModel model = new ImageModel();
        // Set up front so an image with no url entries ends with an empty list rather than null.
        model.mUrls = new ArrayList<>();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            switch (tag) {
                case 1:
                    model.mUri = ProtoHelper.readString(reader);
                    break;
                case 2:
                    model.mUrls.add(ProtoHelper.readString(reader));
                    break;
                case 3:
                    // Read as 64-bit and narrowed to int, so a value above Integer.MAX_VALUE keeps
                    // only its low 32 bits, e.g. 4294967297 becomes 1.
                    model.width = (int) ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    model.height = (int) ProtoHelper.readInt64(reader);
                    break;
                case 5:
                    model.avgColor = ProtoHelper.readString(reader);
                    break;
                case 6:
                    model.imageType = ProtoHelper.readInt32(reader);
                    break;
                case 7:
                    model.isAnimated = ProtoHelper.readBool(reader);
                    break;
                case 8:
                    // A repeated tag 8 replaces the earlier content instead of merging into it.
                    model.imageContent = _ImageModel_Content_ProtoDecoder.decodeStatic(reader);
                    break;
                default:
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return model;
    }

    @Override
    public final ImageModel decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
