/*
 * Holds two images read from the capitalised JSON keys Badge and StoryTag; either stays null when
 * its key is absent.
 */
package app.user.model2;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class BadgeInfo {
    @SerializedName("Badge")
    public ImageModel badge;
    @SerializedName("StoryTag")
    public ImageModel storyTag;
}
