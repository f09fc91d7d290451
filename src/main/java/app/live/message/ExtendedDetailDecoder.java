package app.live.message;

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

import java.io.IOException;

/**
 * Reads the nested detail of an {@link ExtendedMessage}: moves the reader past all its fields.
 */
public final class ExtendedDetailDecoder {

    private ExtendedDetailDecoder() {
    }

    public static ExtendedDetail decodeExtendedDetail(ProtoReader2 reader) throws IOException {
        ExtendedDetail detail = new ExtendedDetail();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return detail;
    }
}
