/*
 * Tests _StreamUrl_ProtoDecoder.decodeStatic on protobuf bytes built with Wire's ProtoWriter and
 * read back through ProtoReader2. Tag 1 gives id and tag 3 gives rtmpPullUrl. Each tag 4 entry
 * gives one flvPullUrls pair, tag 6 gives the nested streamUrlExtra, and each repeated tag 10
 * appends to backupUrls in order. The unknown tag 99 is skipped, and a map entry lacking its value
 * fails with IllegalStateException.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;

import org.junit.Test;
import java.util.Arrays;

import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import okio.Buffer;

public class StreamUrlProtoDecoderTest {

    /**
     * Writes an embedded message by hand: a length-delimited tag, the byte count as a varint, then
     * the bytes. The size must be read before readByteString drains the buffer.
     */
    private static void writeMessage(ProtoWriter writer, int tag, Buffer message) throws IOException {
        writer.writeTag(tag, FieldEncoding.LENGTH_DELIMITED);
        writer.writeVarint32((int) message.size());
        writer.writeBytes(message.readByteString());
    }

    /**
     * Builds one map entry message with the key at tag 1 and the value at tag 2. A null leaves
     * that field out, which the rejection test relies on.
     */
    private static Buffer mapEntry(String key, String value) throws IOException {
        Buffer entry = new Buffer();
        ProtoWriter writer = new ProtoWriter(entry);
        if (key != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 1, key);
        }
        if (value != null) {
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value);
        }
        return entry;
    }

    @Test
    public void decodesScalarsListsMapsAndNestedExtraSkippingUnknownTags() throws IOException {
        Buffer extra = new Buffer();
        ProtoWriter extraWriter = new ProtoWriter(extra);
        // Inside the extra message, tag 1 is width and tag 2 is height.
        ProtoAdapter.INT64.encodeWithTag(extraWriter, 1, 720L);
        ProtoAdapter.INT64.encodeWithTag(extraWriter, 2, 1280L);

        Buffer bytes = new Buffer();
        ProtoWriter writer = new ProtoWriter(bytes);
        ProtoAdapter.INT64.encodeWithTag(writer, 1, 7L);
        ProtoAdapter.STRING.encodeWithTag(writer, 3, "rtmp://pull");
        writeMessage(writer, 4, mapEntry("hd", "http://hd.flv"));
        writeMessage(writer, 4, mapEntry("sd", "http://sd.flv"));
        // Tag 99 sits between known fields to show that the decoder steps over it and carries on.
        ProtoAdapter.INT64.encodeWithTag(writer, 99, 5L);
        writeMessage(writer, 6, extra);
        ProtoAdapter.STRING.encodeWithTag(writer, 10, "http://backup/1");
        ProtoAdapter.STRING.encodeWithTag(writer, 10, "http://backup/2");

        StreamUrl url = _StreamUrl_ProtoDecoder.decodeStatic(new ProtoReader2(bytes.readByteArray()));

        assertEquals(7, url.id);
        assertEquals("rtmp://pull", url.rtmpPullUrl);
        assertEquals("http://hd.flv", url.flvPullUrls.get("hd"));
        assertEquals("http://sd.flv", url.flvPullUrls.get("sd"));
        assertEquals(Arrays.asList("http://backup/1", "http://backup/2"), url.backupUrls);
        assertEquals(720, url.streamUrlExtra.width);
        assertEquals(1280, url.streamUrlExtra.height);
        // No tag wrote hlsPullUrl, so it stays null.
        assertNull(url.hlsPullUrl);
    }

    @Test
    public void rejectsMapEntryWithoutValue() throws IOException {
        Buffer bytes = new Buffer();
        ProtoWriter writer = new ProtoWriter(bytes);
        writeMessage(writer, 4, mapEntry("hd", null));
        try {
            _StreamUrl_ProtoDecoder.decodeStatic(new ProtoReader2(bytes.readByteArray()));
            fail("a map entry without a value must be rejected");
        } catch (IllegalStateException expected) {
            assertEquals("Map value must not be null!", expected.getMessage());
        }
    }
}
