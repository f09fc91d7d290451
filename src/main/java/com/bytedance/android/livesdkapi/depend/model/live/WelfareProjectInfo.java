/*
 * Describes a welfare project as decoded from JSON: its id, a show frequency and two page urls,
 * with isValid as the one check callers can make.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;


@Keep
public class WelfareProjectInfo {
    @SerializedName("project_id")
    public long projectId;

    /**
     * A plain long passed through; its unit is not set here.
     */
    @SerializedName("show_frequency")
    public long showFrequency;

    @SerializedName("container_card_url")
    public String containerCardUrl;

    @SerializedName("welfare_detail_page_url")
    public String welfareDetailPageUrl;

    /**
     * Only the id is checked: 42 is valid, while 0 (also the value when the key is missing) and
     * negatives are not; the urls may still be null.
     */
    public boolean isValid() {
        return projectId > 0;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public long getShowFrequency() {
        return showFrequency;
    }

    public void setShowFrequency(long showFrequency) {
        this.showFrequency = showFrequency;
    }

    public String getContainerCardUrl() {
        return containerCardUrl;
    }

    public void setContainerCardUrl(String containerCardUrl) {
        this.containerCardUrl = containerCardUrl;
    }

    public String getWelfareDetailPageUrl() {
        return welfareDetailPageUrl;
    }

    public void setWelfareDetailPageUrl(String welfareDetailPageUrl) {
        this.welfareDetailPageUrl = welfareDetailPageUrl;
    }

}
