/*
 * Serializable, Gson-mapped pair of a display text and a key string, read from the JSON keys text
 * and key.
 */
package com.bytedance.android.livesdkapi.depend.model.live.episode;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class DefinitionInfo implements Serializable {

      @SerializedName("text")
      public String text;

      @SerializedName("key")
      public String key;
}
