package app.live.message;

import java.util.List;
import java.util.Map;

import app.live.chatroom.proto.ElemListInfo;

/**
 * Protobuf-decoded nested lists: {@link ItemListDecoder} fills an {@link ItemList} and
 * {@link MapFieldDecoder} a {@link MapData}.
 */
public class NestedItemList {

    /** Repeated field 1: the element resources, in wire order. */
    public static class ItemList {
        public List<ElemListInfo.ElemResource> items;
    }

    /** Fields 1 and 2, and the long-to-long map of field 3. */
    public static class MapData {
        public long first;
        public long second;
        public Map<Long, Long> map;
    }
}
