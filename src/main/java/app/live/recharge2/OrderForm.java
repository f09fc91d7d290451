/*
 * Gson model pairing an order id with the HTML of its form.
 */
package app.live.recharge2;

import com.google.gson.annotations.SerializedName;

public class OrderForm {
    @SerializedName("form_html")
    public String formHtml;
    @SerializedName("order_id")
    public String orderId;
}
