/*
 * Gson-mapped lottery config response whose fields are typed as Object, so Gson fills them with
 * generic maps, lists, strings, booleans or Double numbers.
 */
package app.profit.lottery.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LotteryConfigResponse {
    @SerializedName("lottery_config")
    public Object lotteryConfig;

    @SerializedName("lottery_config_list")
    public List<Object> lotteryConfigList;
}
