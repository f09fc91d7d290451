/*
 * Gson-mapped route strings for the panels of a paid link feature: turn-on settings, apply, add
 * time, comment and application reason. createDefault() fills all five with fixed strings, while a
 * parsed instance leaves any missing key null, since no field has an initializer. The static
 * method consults PatchProxy first and returns a patched result when one is supported.
 */
package app.live.config;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PayLinkSchemas {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("paid_turnon_schema")
    public String paidTurnonSchema;

    @SerializedName("apply_schema")
    public String applySchema;

    @SerializedName("add_time_schema")
    public String addTimeSchema;

    @SerializedName("comment_schema")
    public String commentSchema;

    @SerializedName("application_reason_schema")
    public String applicationReasonSchema;

    /**
     * Each default is a percent-encoded route with its own height parameter: 450, 344, 200, 450
     * and 300 in field order. Changing one panel's height means editing that panel's string.
     */
    public static PayLinkSchemas createDefault() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 56659);
        if (proxy.isSupported) {
            return (PayLinkSchemas) proxy.result;
        }
        PayLinkSchemas payLinkSchemas = new PayLinkSchemas();
        payLinkSchemas.paidTurnonSchema = "sslocal://webcast_lynxview?url=https%3A%2F%2Flf3-webcast.bytetos.com%2Fobj%2Fwebcast-new%2Fies%2Flive%2Fwebcast_native_lynx_douyin%2Fpages%2Flinkmic%2Fpayforlink%2Finterface%2Fsettingpanel%2Ftemplate.js&gravity=bottom&type=popup&load_taro=0&height=450";
        payLinkSchemas.applySchema = "sslocal://webcast_lynxview?url=https%3A%2F%2Flf3-webcast.bytetos.com%2Fobj%2Fwebcast-new%2Fies%2Flive%2Fwebcast_native_lynx_douyin%2Fpages%2Flinkmic%2Fpayforlink%2Finterface%2Fapply%2Ftemplate.js&gravity=bottom&type=popup&load_taro=0&height=344";
        payLinkSchemas.addTimeSchema = "sslocal://webcast_lynxview?url=https%3A%2F%2Flf3-webcast.bytetos.com%2Fobj%2Fwebcast-new%2Fies%2Flive%2Fwebcast_native_lynx_douyin%2Fpages%2Flinkmic%2Fpayforlink%2Finterface%2Frenew%2Ftemplate.js&gravity=bottom&type=popup&load_taro=0&height=200";
        // The only default routed differently from the other four, and the only one that carries
        // rate_height beside height.
        payLinkSchemas.commentSchema = "sslocal://webcast_webview?url=https%3A%2F%2Flf-webcast-sourcecdn-tos.bytegecko.com%2Fobj%2Fbyte-gurd-source%2Fwebcast%2Fmono%2Fh5%2Fdouyin_h5_community%2Ftemplate%2Fpages%2Fevaluate%2Fsubmit%2Findex.html%3Fweb_bg_color%3D%2523%252300000000&type=popup&gravity=bottom&rate_height=450&height=450";
        // Only this default adds show_dim=1.
        payLinkSchemas.applicationReasonSchema = "sslocal://webcast_lynxview?url=https%3A%2F%2Flf3-webcast.bytetos.com%2Fobj%2Fwebcast-new%2Fies%2Flive%2Fwebcast_native_lynx_douyin%2Fpages%2Flinkmic%2Fpayforlink%2Finterface%2Fapplyreasonsetting%2Ftemplate.js&gravity=bottom&type=popup&load_taro=0&height=300&show_dim=1";
        return payLinkSchemas;
    }
}
