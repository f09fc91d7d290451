/*
 * Lists 17 preview and float-window scenes, each carrying in scene its constant name in lowercase.
 */
package live.room.core

/**
 * To map a scene string back to a constant, compare it with scene rather than calling valueOf,
 * which expects the uppercase name.
 */
enum class PreviewScene(val scene: String) {
    INNER_DRAW("inner_draw"),
    FIRST_INNER_DRAW("first_inner_draw"),
    PREVIEW("preview"), FOLLOW_PREVIEW("follow_preview"), SEARCH_PREVIEW("search_preview"), NEARBY_PREVIEW(
        "nearby_preview"
    ),
    RECOMMEND_PREVIEW("recommend_preview"), PK_PREVIEW("pk_preview"), FLOAT_WINDOW("float_window"), COMMERCE_FLOAT_WINDOW(
        "commerce_float_window"
    ),
    BACKGROUND_FLOAT_WINDOW("background_float_window"), AD_FLOAT_WINDOW("ad_float_window"), MINI_PROGRAM_FLOAT_WINDOW(
        "mini_program_float_window"
    ),
    DRAWER_PREVIEW("drawer_preview"), PROFILE_PREVIEW("profile_preview"), FEEDBACK_PREVIEW(
        "feedback_preview"
    ),
    REWARD_AD_PREVIEW("reward_ad_preview");
}
