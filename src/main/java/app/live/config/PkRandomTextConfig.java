/*
 * Texts for random PK matching, each initialized from a string resource via ScreenUtils2.getString
 * and replaced by the JSON value when its key is present; since these lookups are field
 * initializers, each new instance, Gson-built ones included, performs all nine.
 */
package app.live.config;

import com.bytedance.android.live.utility.R;
import com.google.gson.annotations.SerializedName;

import app.common.util.ScreenUtils2;

public class PkRandomTextConfig {
    /**
     * The except_time pair draws on the waiting resources, and the unexcept_time pair below on the
     * waited ones.
     */
    @SerializedName("except_time_title")
    public String exceptTimeTitle = ScreenUtils2.getString(R.string.garvinia_pk_random_title_waiting);
    @SerializedName("except_time_subTitle")
    public String exceptTimeSubTitle = ScreenUtils2.getString(R.string.garvinia_pk_random_subtitle_waiting);
    @SerializedName("unexcept_time_title")
    public String unexceptTimeTitle = ScreenUtils2.getString(R.string.garvinia_pk_random_title_waited);
    @SerializedName("unexcept_time_subTitle")
    public String unexceptTimeSubTitle = ScreenUtils2.getString(R.string.garvinia_pk_random_subtitle_waited);
    /**
     * The tips for plus 30 seconds, under 30 seconds and zero use pop_1, pop_2 and pop_3; the two
     * popup messages use pop_4 and pop_5.
     */
    @SerializedName("plus_30_second_tips")
    public String plus30SecondTips = ScreenUtils2.getString(R.string.garvinia_pk_random_pop_1);
    @SerializedName("pk_value_popup_message")
    public String pkValuePopupMessage = ScreenUtils2.getString(R.string.garvinia_pk_random_pop_4);
    @SerializedName("expand_scope_popup_message")
    public String expandScopePopupMessage = ScreenUtils2.getString(R.string.garvinia_pk_random_pop_5);
    @SerializedName("less_30_second_tips")
    public String less30SecondTips = ScreenUtils2.getString(R.string.garvinia_pk_random_pop_2);
    @SerializedName("zero_second_tips")
    public String zeroSecondTips = ScreenUtils2.getString(R.string.garvinia_pk_random_pop_3);
}
