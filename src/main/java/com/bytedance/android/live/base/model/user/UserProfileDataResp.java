package com.bytedance.android.live.base.model.user;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;


@Keep
public class UserProfileDataResp {
    /** The user asked for, as a room user (MysteryManProfileDialog reads it). */
    @SerializedName("room_user")
    public User roomUser;

    /** The user asked for, as the new profile card shows it (VsNewUserProfileDialog reads it). */
    @SerializedName("user_profile")
    public NewProfileUser profileUser;

    @Keep
    public static class UserProfileExtra extends com.bytedance.android.live.base.model.Extra {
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
