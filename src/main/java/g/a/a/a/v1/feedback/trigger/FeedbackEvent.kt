/*
 * Lists the events that can make a light feedback questionnaire show, each with a readable
 * description that only getDesc exposes. Triggers report these constants through getId.
 */
package g.a.a.a.v1.feedback.trigger

enum class FeedbackEvent(private val description: String) {
    LIVE_END("直播结束"),
    RECEIVE_FEEDBACK_MSG("监听服务端feedback消息，目前没有用，都是客户端本地触发的"),
    FANS_CLUB("加入粉丝团"),

    // 最早可以展示问卷的时间（看播时长在[x,y]内问卷可以展示）
    WATCH_TIME_TO_INSERT("最早可以展示问卷的时间（看播时长在[x,y]内问卷可以展示）"),
    // 最晚可以展示问卷的时间（看播时长在[x,y]内问卷可以展示）
    WATCH_TIME_TO_REMOVE("最晚可以展示问卷的时间（看播时长在[x,y]内问卷可以展示）"),
    TOTAL_WATCH_TIME_SECTION("直播间累计看播时长在[x,y]内问卷可以展示，去除后台时间"),

    // 关注、取关
    FOLLOW("关注、取关"),

    // 举报
    REPORT("举报"),

    // 加购
    PURCHASE("加购"),

    // 评论
    COMMENT("评论"),

    // 点赞
    DIGG("点赞"),

    // 送礼
    SEND_GIFT("送礼"),

    // 直播间右下角讲解卡位置有元素要展示
    BOTTOM_RIGHT_CARD_SHOW("直播间右下角讲解卡位置有元素要展示"),

    //点击右上角关闭按钮
    CLICK_TOP_RIGHT_CLOSE_BUTTON("点击右上角关闭按钮"),
    //点击返回按钮
    BACK_PRESS("点击返回按钮"),

    SLIDE_TO_LEAVE_ROOM("滑动退出直播间展示问卷")
    ;

    /**
     * Returns the constructor text unchanged; listeners receive the enum constant itself, not this
     * text.
     */
    fun getDesc() = description
}
