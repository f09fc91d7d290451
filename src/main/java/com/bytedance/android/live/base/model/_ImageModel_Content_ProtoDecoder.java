/*
 * Fills an ImageModel.Content from one nested message by looping over tags until the reader
 * returns -1, storing each known field and skipping the rest; _ImageModel_ProtoDecoder calls
 * decodeStatic for its tag 8.
 */
package com.bytedance.android.live.base.model;

import androidx.annotation.Keep;

import app.accessibility.live.serialization.protobuf.reader.ProtoDecoder;
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/** Decodes an ImageModel.Content: 1 name, 2 font_color, 3 level, 4 alternative_text. */
@Keep
public final class _ImageModel_Content_ProtoDecoder implements ProtoDecoder<ImageModel.Content> {

    public static ImageModel.Content decodeStatic(ProtoReader2 reader) throws IOException {
        ImageModel.Content content = new ImageModel.Content();
        long token = reader.beginMessage();
        while (true) {
            int tag = reader.nextTag();
            if (tag == -1) {
                break;
            }
            // A tag seen twice keeps its last value, since each case overwrites the field.
            switch (tag) {
                case 1:
                    content.text = ProtoHelper.readString(reader);
                    break;
                case 2:
                    content.fontColor = ProtoHelper.readString(reader);
                    break;
                case 3:
                    // level keeps the full 64-bit value, unlike the width and height casts in the
                    // image decoder.
                    content.level = ProtoHelper.readInt64(reader);
                    break;
                case 4:
                    content.alternativeText = ProtoHelper.readString(reader);
                    break;
                default:
                    // Skipping moves the reader past the unknown field so the next nextTag call
                    // starts at a field boundary.
                    ProtoHelper.skipField(reader);
                    break;
            }
        }
        reader.endMessage(token);
        return content;
    }

    @Override
    public final ImageModel.Content decode(ProtoReader2 reader) throws IOException {
        return decodeStatic(reader);
    }
}
