/*
 * Gson model of a filter word: a string id, a name and a selected flag, with bean accessors.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;


@Keep
public class FilterWordToutiao {
    @SerializedName("id")
    public String id;

    @SerializedName("is_selected")
    public boolean isSelected;

    @SerializedName("name")
    public String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The boolean getter uses the is-prefix bean form, so the property is named selected; a
     * missing is_selected key reads as false.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
