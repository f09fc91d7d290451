/*
 * Holds the cart icons and the vertical and horizontal cart states from a message, parsed by Gson.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.model.icon.IconUrls;
import app.model.icon.CartConfig;

@Keep
public class UpdatedCartInfo {
    /**
     * Adds no members; all its data comes from CartConfig, and the separate type only tells the
     * two orientations apart.
     */
    @Keep
    public static class RoomCartStateVertical extends CartConfig {

    }

    @Keep
    public static class RoomCartStateHorizontal extends CartConfig {

    }

    @Keep
    public static class RoomCartIconsMsg extends IconUrls {

    }

    @SerializedName("global_custom_icons")
    public RoomCartIconsMsg roomCartIcons;

    @SerializedName("vertical")
    public RoomCartStateVertical vertical;

    @SerializedName("horizontal")
    public RoomCartStateHorizontal horizontal;
}
