package app.live.message;

import java.io.IOException;

import app.accessibility.live.serialization.protobuf.reader.ProtoHelper;
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;

/**
 * Decodes one quiz of a PredictorAudienceStatusMessage (tag 2, see ItemListMessageDecoder3). The wire tags of this message's fields are not known in this code base, so every
 * field is skipped and the model keeps its defaults; the message's bytes are consumed so the
 * enclosing message decodes on.
 */
public final class ItemElement {

    public static PredictorAudienceStatusMessage.Quiz readFrom(ProtoReader2 reader) throws IOException {
        PredictorAudienceStatusMessage.Quiz value = new PredictorAudienceStatusMessage.Quiz();
        long token = reader.beginMessage();
        while (reader.nextTag() != -1) {
            ProtoHelper.skipField(reader);
        }
        reader.endMessage(token);
        return value;
    }
}
