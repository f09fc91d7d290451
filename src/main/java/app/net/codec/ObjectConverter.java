package app.net.codec;

import java.io.InputStream;

/**
 * The effect platform's JSON codec: turns objects into JSON text and reads a JSON stream back into
 * an object of the given class.
 */
public interface ObjectConverter {
    <T> String serialize(T obj);

    <T> T deserialize(InputStream input, Class<T> clazz);
}
