/*
 * Carries a room's shopping-cart state filled by Gson: an enabled flag, a total, a flag, a text, a
 * mode, visibility for each screen orientation and icon URLs. The vertical and horizontal states
 * are separate classes, each with one allow_show_cart field, so the two orientations are decoded
 * and set independently. Any nested object or string is null when its key is absent, and the
 * numbers and booleans fall back to 0 and false.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;


@Keep
public class RoomCart {
    /**
     * No code here combines this flag with the allowShowCart values in stateVertical or
     * stateHorizontal. Each is read on its own.
     */
    @SerializedName("cart_enabled")
    public boolean cartEnabled;

    /**
     * An int, so a JSON number past the int range fails during parsing instead of being stored.
     */
    @SerializedName("cart_total")
    public int cartTotal;

    @SerializedName("cart_flag")
    public int cartFlag;

    /**
     * Null when cart_text is absent. No default text is filled in.
     */
    @SerializedName("cart_text")
    public String cartText;

    @SerializedName("cart_mode")
    public int cartMode;

    @SerializedName("state_vertical")
    public RoomCart.RoomCartStateVertical stateVertical;

    @SerializedName("state_horizontal")
    public RoomCart.RoomCartStateHorizontal stateHorizontal;

    /**
     * Null when cart_icons is absent. Inside it, each of the three URLs is independent and may be
     * null.
     */
    @SerializedName("cart_icons")
    public RoomCart.RoomCartIcons cartIcons;

    public boolean isCartEnabled() {
        return cartEnabled;
    }

    public void setCartEnabled(boolean cartEnabled) {
        this.cartEnabled = cartEnabled;
    }

    public int getCartTotal() {
        return cartTotal;
    }

    public void setCartTotal(int cartTotal) {
        this.cartTotal = cartTotal;
    }

    public int getCartFlag() {
        return cartFlag;
    }

    public void setCartFlag(int cartFlag) {
        this.cartFlag = cartFlag;
    }

    public String getCartText() {
        return cartText;
    }

    public void setCartText(String cartText) {
        this.cartText = cartText;
    }

    public int getCartMode() {
        return cartMode;
    }

    public void setCartMode(int cartMode) {
        this.cartMode = cartMode;
    }

    public RoomCart.RoomCartStateVertical getStateVertical() {
        return stateVertical;
    }

    public void setStateVertical(RoomCart.RoomCartStateVertical stateVertical) {
        this.stateVertical = stateVertical;
    }

    public RoomCart.RoomCartStateHorizontal getStateHorizontal() {
        return stateHorizontal;
    }

    public void setStateHorizontal(RoomCart.RoomCartStateHorizontal stateHorizontal) {
        this.stateHorizontal = stateHorizontal;
    }

    public RoomCart.RoomCartIcons getCartIcons() {
        return cartIcons;
    }

    public void setCartIcons(RoomCart.RoomCartIcons cartIcons) {
        this.cartIcons = cartIcons;
    }

    /**
     * Three icon URL strings, animated common, animated and static. None is required, and this
     * class does not choose among them.
     */
    @Keep
    public static class RoomCartIcons {
        @SerializedName("animated_common_icon_url")
        public String animatedCommonIconUrl;

        @SerializedName("animated_icon_url")
        public String animatedIconUrl;

        @SerializedName("static_icon_url")
        public String staticIconUrl;

        public String getAnimatedCommonIconUrl() {
            return animatedCommonIconUrl;
        }

        public void setAnimatedCommonIconUrl(String animatedCommonIconUrl) {
            this.animatedCommonIconUrl = animatedCommonIconUrl;
        }

        public String getAnimatedIconUrl() {
            return animatedIconUrl;
        }

        public void setAnimatedIconUrl(String animatedIconUrl) {
            this.animatedIconUrl = animatedIconUrl;
        }

        public String getStaticIconUrl() {
            return staticIconUrl;
        }

        public void setStaticIconUrl(String staticIconUrl) {
            this.staticIconUrl = staticIconUrl;
        }

    }

    /**
     * Same shape as RoomCartStateVertical but a distinct type, read from state_horizontal.
     * allowShowCart is false when the key is missing.
     */
    @Keep
    public static class RoomCartStateHorizontal {
        @SerializedName("allow_show_cart")
        public boolean allowShowCart;

        public boolean isAllowShowCart() {
            return allowShowCart;
        }

        public void setAllowShowCart(boolean allowShowCart) {
            this.allowShowCart = allowShowCart;
        }

    }

    /**
     * Read from state_vertical. Like its horizontal twin, allowShowCart defaults to false when the
     * key is absent.
     */
    @Keep
    public static class RoomCartStateVertical {
        @SerializedName("allow_show_cart")
        public boolean allowShowCart;

        public boolean isAllowShowCart() {
            return allowShowCart;
        }

        public void setAllowShowCart(boolean allowShowCart) {
            this.allowShowCart = allowShowCart;
        }

    }
}
