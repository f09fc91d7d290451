/*
 * Deprecated Gson model that extends Extra with a pay hint string and a list of untyped pay
 * options.
 */
package app.interact.model;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Deprecated
public class SytatoPayInfo extends Extra {
    @SerializedName("link_mic_pay_hint")
    public String sytaToPayHint;
    @SerializedName("pay_options")
    public List<Object> payOptions;
}
