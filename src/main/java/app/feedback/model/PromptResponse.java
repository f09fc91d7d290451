/*
 * Gson model of a prompt reply: a prompt string, two integer status codes and a list of long
 * option values.
 */
package app.feedback.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromptResponse {
    @SerializedName("local_status")
    public int localStatus;
    @SerializedName("options")
    public List<Long> options;
    @SerializedName("prompt")
    public String prompt;
    @SerializedName("status")
    public int status;
}
