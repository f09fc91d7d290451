// Replaces the effect platform's address model (com.ss.ugc.effectplatform.model.UrlModel): a resource
// uri and the addresses it can be fetched from; it can travel in a Parcel.
package com.ss.ugc.effectplatform.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UrlModel implements Parcelable, Serializable {
    private String uri;
    private List<String> url_list = new ArrayList<>();

    public UrlModel() {
    }

    protected UrlModel(Parcel in) {
        uri = in.readString();
        url_list = in.createStringArrayList();
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String value) {
        uri = value;
    }

    public List<String> getUrl_list() {
        return url_list;
    }

    public void setUrl_list(List<String> value) {
        url_list = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeStringList(url_list);
    }

    @Override
    public String toString() {
        return "UrlModel{uri=" + uri + ", url_list=" + url_list + "}";
    }

    public static final Creator<UrlModel> CREATOR = new Creator<UrlModel>() {
        @Override
        public UrlModel createFromParcel(Parcel in) {
            return new UrlModel(in);
        }

        @Override
        public UrlModel[] newArray(int size) {
            return new UrlModel[size];
        }
    };
}
