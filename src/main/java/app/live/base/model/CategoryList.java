/*
 * Gson wrapper whose JSON key category holds the list of Category entries.
 */
package app.live.base.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryList {

    @SerializedName("category")
    public List<Category> category;
}
