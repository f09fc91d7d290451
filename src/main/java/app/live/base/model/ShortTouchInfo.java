/*
 * Gson data model for a short touch entry. It holds primary and fallback URLs, a plain image URL
 * or a layered image, a jump schema, a size, animation settings, a list of sub items and a
 * container type. WidgetConfig carries it under short_touch_info.
 */
package app.live.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShortTouchInfo {
    /**
     * Static nested, so Gson can build it without an enclosing ShortTouchInfo; it holds a base
     * width and height plus the list of layers.
     */
    public static class ImageLayers {
        @SerializedName("base_width")
        public int baseWidth;

        @SerializedName("base_height")
        public int baseHeight;

        @SerializedName("layers")
        public List<Layer> layers;

        /**
         * Each layer takes its position from x and y, and also has a width, a height, a radius and
         * an image URL.
         */
        public static class Layer {
            @SerializedName("x")
            public int posX;

            @SerializedName("y")
            public int posY;

            @SerializedName("width")
            public int width;

            @SerializedName("height")
            public int height;

            @SerializedName("radius")
            public int radius;

            /**
             * Defaults to an empty string, so a layer whose JSON omits url holds empty text rather
             * than null; Gson runs the implicit constructor that sets this value.
             */
            @SerializedName("url")
            public String url = "";
        }
    }

    @SerializedName("short_touch_url")
    public String shortTouchUrl;

    @SerializedName("short_touch_fallback_url")
    public String shortTouchFallbackUrl;

    @SerializedName("img_url")
    public String imgUrl;

    @SerializedName("img_layers")
    public ImageLayers imgLayers;

    @SerializedName("jump_schema")
    public String jumpSchema;

    @SerializedName("width")
    public int width;

    @SerializedName("height")
    public int height;

    @SerializedName("show_animation")
    public int showAnimation;

    @SerializedName("animation_type")
    public int animationType;

    @SerializedName("animation_quota")
    public int animationQuota;

    @SerializedName("sub_item_list")
    public List<String> subItemList;

    /**
     * Not annotated, so Gson reads it from a visible key if one is present; otherwise it stays
     * true from the initializer.
     */
    public boolean visible = true;

    @SerializedName("container_type")
    public int containerType;
}
