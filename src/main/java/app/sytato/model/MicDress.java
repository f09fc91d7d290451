/*
 * A Gson model of a mic dress whose voice dress has an id and three image sizes.
 */
package app.sytato.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class MicDress {

    @SerializedName("voice_dress")
    public VoiceDress voiceDress;

    public static class VoiceDress {

        @SerializedName("dress_id")
        public String dressId;

        @SerializedName("low_img")
        public ImageModel lowImg;

        @SerializedName("medium_img")
        public ImageModel mediumImg;

        @SerializedName("high_img")
        public ImageModel highImg;

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Level 1 gives lowImg and 2 gives mediumImg. Any other value, such as 0, 3 or -1, gives
         * highImg. The result is null if that image was absent from the JSON.
         */
        public ImageModel getImageForLevel(int level) {

            if (level == 1) {
                return lowImg;
            } else if (level == 2) {
                return mediumImg;
            }
            return highImg;
        }
    }
}
