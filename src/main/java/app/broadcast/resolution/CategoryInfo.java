/*
 * Gson fills each public field from the JSON key named in its SerializedName, and sub_categories
 * nests more CategoryInfo objects, so a whole category tree is read in one pass. A key missing
 * from the JSON leaves its field at the Java default of 0, false or null.
 */
package app.broadcast.resolution;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A live category that the broadcaster can pick (CategoryDecoder), with its sub-categories and
 * the challenge it belongs to.
 */
public class CategoryInfo {

    @SerializedName("id")
    public long categoryId;

    @SerializedName("title")
    public String title;

    @SerializedName("level")
    public int level;

    @SerializedName("sub_categories")
    public List<CategoryInfo> subCategories;

    @SerializedName("challenge_id")
    public long challengeId;

    @SerializedName("challenge_name")
    public String challengeName;

    @SerializedName("challenge_id_str")
    public String challengeIdStr;

    @SerializedName("can_choose")
    public boolean canChoose;

    @SerializedName("un_choose_msg")
    public String unChooseMsg;

    @SerializedName("category_app_android")
    public List<String> categoryAppAndroid;

    @SerializedName("orientation")
    public int orientation;

    @SerializedName("is_other_category")
    public boolean isOtherCategory;

    public CategoryInfo() { }
}
