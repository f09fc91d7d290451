package app.live.chatroom.proto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped list of elements plus a display cap. Each element holds a type, two ids and a
 * resource of name, icon, description and extra.
 */
public class ElemListInfo {

    @SerializedName("elems")
    public List<ElemItem> elems;

    /**
     * The initializer gives 8 when the JSON lacks max_show_count, since Gson runs the implicit
     * no-arg constructor.
     */
    @SerializedName("max_show_count")
    public long maxShowCount = 8;

    public static class ElemItem {

        @SerializedName("elem_type")
        public long elemType = 0;

        @SerializedName("elem_id")
        public long elemId = 0;

        @SerializedName("item_id")
        public long itemId = 0;

        @SerializedName("resource")
        public ElemResource resource;
    }

    public static class ElemResource {

        /**
         * The empty-string initializers keep these fields non-null when their JSON keys are
         * missing.
         */
        @SerializedName("name")
        public String name = "";

        @SerializedName("icon")
        public String icon = "";

        @SerializedName("description")
        public String description = "";

        @SerializedName("extra")
        public String extra = "";
    }
}
