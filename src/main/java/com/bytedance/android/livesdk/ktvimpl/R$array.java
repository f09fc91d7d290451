/*
 * Keeps integer IDs of array resources; two are set where declared, and two are blank finals that
 * the static block assigns when the class initializes.
 */
package com.bytedance.android.livesdk.ktvimpl;

public final class R$array {
    public static final int garvinia_account_avatar_type = 2130903047;
    public static final int garvinia_barrage = 2130903048;
    public static final int garvinia_ktv_challenge_rule_texts;
    public static final int garvinia_video_ktv_challenge_rule_texts;

    public R$array() {
    }

    static {
        garvinia_ktv_challenge_rule_texts = 2130903050;
        garvinia_video_ktv_challenge_rule_texts = 2130903056;
    }
}
