package app.accessibility.live.serialization.protobuf.reader;

import java.io.IOException;

/**
 * Decodes one message of type T from the reader's current position.
 */
public interface ProtoDecoder<T> {
    T decode(ProtoReader2 reader) throws IOException;
}
