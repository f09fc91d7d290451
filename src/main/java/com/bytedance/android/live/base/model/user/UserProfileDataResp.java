/*
 * Gson maps the extra block of a user profile response onto UserProfileExtra, filling its two
 * public fields from the JSON keys named in the SerializedName annotations; the getters and
 * setters only read and write those same fields.
 */
package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;


@Keep
public class UserProfileDataResp {
    @Keep
    public static class UserProfileExtra extends com.bytedance.android.live.base.model.Extra {
        /**
         * Stays false when the JSON lacks this key, since false is the boolean default.
         */
        @SerializedName("anonymous_is_silence")
        public boolean anonymousIsSilence;

        @SerializedName("mystery_detail_jump_schema")
        public String mysteryDetailJumpSchema;

        public boolean isAnonymousIsSilence() {
            return anonymousIsSilence;
        }

        public void setAnonymousIsSilence(boolean anonymousIsSilence) {
            this.anonymousIsSilence = anonymousIsSilence;
        }

        public String getMysteryDetailJumpSchema() {
            return mysteryDetailJumpSchema;
        }

        public void setMysteryDetailJumpSchema(String mysteryDetailJumpSchema) {
            this.mysteryDetailJumpSchema = mysteryDetailJumpSchema;
        }

    }
}
