/*
 * Gson model of predictor settings: an enable flag and four texts, read from snake_case keys.
 */
package live.gameguess.predictor;

import com.google.gson.annotations.SerializedName;

public class PredictorConfig {

    @SerializedName("enable")
    public int enable;

    /**
     * The texts stay empty when their keys are absent from the JSON.
     */
    @SerializedName("active_detail_text")
    public String activeDetailText = "";

    @SerializedName("active_text")
    public String activeText = "";

    @SerializedName("alternative_text")
    public String alternativeText = "";

    @SerializedName("default_text")
    public String defaultText = "";
}
