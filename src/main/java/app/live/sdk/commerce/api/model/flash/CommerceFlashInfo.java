package app.live.sdk.commerce.api.model.flash;

import com.google.gson.annotations.SerializedName;

/**
 * The room's e-commerce flash sale entry, as the room's data center holds it under
 * "data_commerce_flash_info": whether the flash entry is enabled for the room and whether it is open
 * now.
 */
public class CommerceFlashInfo {
    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("open")
    public boolean open;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isOpen() {
        return open;
    }
}
