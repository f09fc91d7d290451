package app.gift.message2;

import com.google.gson.annotations.SerializedName;

/**
 * Field initializers act as defaults when the JSON omits a key and Gson uses the default
 * constructor.
 */
public class ShowStatusLabel {
   @SerializedName("show_status_label_text")
   public String labelText = "";
   @SerializedName("show_status_label_text_transparency")
   public float labelTransparency = 0.75F;
   @SerializedName("show_status_label_bg_color")
   public String labelBgColor = "#FE2C55";
   /** The label's show status, as the gift service's message gives it. */
   public int status;
}
