/*
 * Tests that VSLinkedRoomInfo decodes nested protobuf from a ProtoReader2: the title, the tab
 * title, then each tag 3 message as one VSLinkedRoomNode in wire order. The first node carries
 * room id, title, live room mode and an owner whose tag 33 message holds repeated room ids. The
 * second node has only an id, so it decodes with no owner. An unknown tag 99 between the two nodes
 * is skipped.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoWriter;

import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

import app.accessibility.live.serialization.protobuf.reader.ProtoReader2;
import okio.Buffer;

public class VSLinkedRoomInfoDecodeTest {

    /**
     * Frames an embedded message by hand: a length-delimited tag, the size as a varint, then the
     * bytes. The size is taken before readByteString drains the buffer.
     */
    private static void writeMessage(ProtoWriter writer, int tag, Buffer message) throws IOException {
        writer.writeTag(tag, FieldEncoding.LENGTH_DELIMITED);
        writer.writeVarint32((int) message.size());
        writer.writeBytes(message.readByteString());
    }

    @Test
    public void decodesLinkedRoomsWithTheirOwnersInWireOrder() throws IOException {
        Buffer ownRoom = new Buffer();
        ProtoWriter ownRoomWriter = new ProtoWriter(ownRoom);
        ProtoAdapter.INT64.encodeWithTag(ownRoomWriter, 1, 100L);
        // Tag 1 written twice becomes a two-element roomIds list, checked later as 100 then 101.
        ProtoAdapter.INT64.encodeWithTag(ownRoomWriter, 1, 101L);

        Buffer owner = new Buffer();
        ProtoWriter ownerWriter = new ProtoWriter(owner);
        ProtoAdapter.INT64.encodeWithTag(ownerWriter, 1, 7L);
        ProtoAdapter.STRING.encodeWithTag(ownerWriter, 3, "anchor");
        // The owner nests ownRoom under tag 33, three levels below the top message.
        writeMessage(ownerWriter, 33, ownRoom);

        Buffer first = new Buffer();
        ProtoWriter firstWriter = new ProtoWriter(first);
        ProtoAdapter.INT64.encodeWithTag(firstWriter, 1, 11L);
        ProtoAdapter.STRING.encodeWithTag(firstWriter, 3, "A");
        ProtoAdapter.INT64.encodeWithTag(firstWriter, 4, 2L);
        writeMessage(firstWriter, 5, owner);

        Buffer second = new Buffer();
        ProtoAdapter.INT64.encodeWithTag(new ProtoWriter(second), 1, 12L);

        Buffer bytes = new Buffer();
        ProtoWriter writer = new ProtoWriter(bytes);
        ProtoAdapter.STRING.encodeWithTag(writer, 1, "Linked");
        ProtoAdapter.STRING.encodeWithTag(writer, 2, "Tab");
        writeMessage(writer, 3, first);
        ProtoAdapter.INT64.encodeWithTag(writer, 99, 5L);
        writeMessage(writer, 3, second);

        VSLinkedRoomInfo info = new VSLinkedRoomInfo(new ProtoReader2(bytes.readByteArray()));

        // Tag 1 is the title and tag 2 the tab title.
        assertEquals("Linked", info.getTitle());
        assertEquals("Tab", info.getTabTitle());
        assertEquals(2, info.getRooms().size());
        VSLinkedRoomNode node = info.getRooms().get(0);
        assertEquals(11L, node.getRoomId());
        assertEquals("A", node.getTitle());
        assertEquals(2, node.getLiveRoomMode());
        assertEquals(7L, node.getOwner().getId());
        assertEquals("anchor", node.getOwner().getNickName());
        assertEquals(Arrays.asList(100L, 101L), node.getOwner().ownRoom.roomIds);
        // No tag in the first node marks it, so isVS reads false.
        assertFalse(node.isVS());
        assertEquals(12L, info.getRooms().get(1).getRoomId());
        assertNull(info.getRooms().get(1).getOwner());
    }
}
