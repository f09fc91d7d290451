/*
 * Hand-built protobuf bytes go through ProtoReader2 into two decoders. The tests check that each
 * field lands in its member by tag number, that an unrecognised tag is skipped without ending the
 * read, and that a repeated tag overwrites the earlier value.
 */
package app.live.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import org.junit.Test;

/** The live message decoders read their fields by tag through the shared protobuf reader. */
public class MessageDecodersTest {
    /**
     * Lets byte literals be written as ints up to 0xFF; the cast keeps only the low eight bits, so
     * 0xAC becomes the byte -84 with the same bits.
     */
    private static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            out[i] = (byte) values[i];
        }
        return out;
    }

    @Test
    public void giftInfoTakesEachFieldByTagAndSkipsUnknownOnes() throws Exception {
        // Each key byte is the field number shifted left three bits plus the wire type, so 0x20 is
        // field 4 as a varint. The two-byte varint 0xAC, 0x02 is 44 plus 2 times 128, which gives
        // 300.
        byte[] message = bytes(
                0x0A, 0x02, 'h', 'i',            // 1: text
                0x10, 0x03,                      // 2: count 3
                0x38, 0x01,                      // 7: unknown varint
                0x20, 0xAC, 0x02,                // 4: gift id 300
                0x2A, 0x04, 'r', 'o', 's', 'e',  // 5: name
                0x30, 0x0A);                     // 6: diamond count 10

        GiftInfo info = GiftInfoDecoder.decodeGiftInfo(new ProtoReader2(message));

        assertEquals("hi", info.text);
        assertEquals(3L, info.count);
        assertEquals(300L, info.giftId);
        assertEquals("rose", info.name);
        assertEquals(10L, info.diamondCount);
        assertNull(info.icon);
    }

    @Test
    public void eventTimeKeepsOnlyTagOneAndTheLastValueWins() throws Exception {
        byte[] message = bytes(
                0x08, 0x07,        // 1: 7
                0x10, 0x05,        // 2: skipped
                0x08, 0x2A);       // 1: 42 overwrites 7

        EventTimeData data = SingleValueMessageDecoder.decodeStatic(new ProtoReader2(message));

        assertEquals(42L, data.eventTime);
    }
}
