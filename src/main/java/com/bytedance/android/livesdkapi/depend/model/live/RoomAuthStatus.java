/*
 * Holds one room's permission and feature switches, which Gson fills from JSON by matching each
 * snake_case key in @SerializedName to a public field. Most switches are plain ints, longs or
 * booleans with matching getters and setters. Four helpers turn a numeric switch into yes/no by
 * testing for exactly 1, and setOrderSongStatus writes 1 or 0 into the same field that one of them
 * reads. Three nested types carry structured values: OffReason holds a gift text, and
 * RoomAuthSpecialStyle wraps a Style made of a text and an int code. Keys missing from the JSON
 * leave fields at the Java defaults of 0, false or null.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

@Keep
public class RoomAuthStatus {
    /**
     * This switch is typed long, as are hourRank and commerceCard and everything from
     * canSellPaidLiveTicket to verticalRank. These long fields can take JSON numbers beyond the
     * int range, while int fields reject such numbers when parsing.
     */
    @SerializedName("record_screen")
    public long recordScreen;

    /**
     * Boolean switches such as this one, enablePoi and the six from enableRoomContributor down
     * expect JSON true or false. Gson does not turn a number into a boolean, so if a key's JSON
     * type changes, the field's type must change with it.
     */
    @SerializedName("enable_user_card")
    public boolean enableUserCard;

    @SerializedName("enable_poi")
    public boolean enablePoi;

    @SerializedName("more_anchor")
    public int moreAnchor;

    /**
     * Unlike enableUserCard and enablePoi, this enable_ switch is an int, so callers compare its
     * value instead of testing it as true or false.
     */
    @SerializedName("enable_banner")
    public int enableBanner;

    @SerializedName("show_share")
    public int showShare;

    @SerializedName("hour_rank")
    public long hourRank;

    @SerializedName("commerce_card")
    public long commerceCard;

    @SerializedName("enable_audio_comment")
    public int enableAudioComment;

    @SerializedName("danmaku_default")
    public int danmakuDefault;

    /**
     * getKtvOrderSong reads this raw, and isOrderSongOpened reads it as yes/no, returning true
     * only for exactly 1. setOrderSongStatus writes 1 or 0 here.
     */
    @SerializedName("ktv_order_song")
    public int ktvOrderSong;

    @SerializedName("selection_album")
    public int selectionAlbum;

    @SerializedName("like")
    public int like;

    @SerializedName("multiplier_playback")
    public int multiplierPlayback;

    @SerializedName("download_video")
    public int downloadVideo;

    @SerializedName("collect")
    public int collect;

    @SerializedName("timed_shutdown")
    public int timedShutdown;

    @SerializedName("seek")
    public int seek;

    @SerializedName("denounce")
    public int denounce;

    @SerializedName("dislike")
    public int dislike;

    @SerializedName("only_ta")
    public int onlyTa;

    @SerializedName("cast_screen")
    public int castScreen;

    @SerializedName("enable_pin_comment")
    public int enablePinComment;

    @SerializedName("bullet_style")
    public int bulletStyle;

    @SerializedName("show_game_plugin")
    public int showGamePlugin;

    @SerializedName("enable_admin_pin_comment")
    public int enableAdminPinComment;

    @SerializedName("commerce_component")
    public int commerceComponent;

    @SerializedName("dou_plus")
    public int douPlus;

    /**
     * isEnableGamePointsPlaying reads this as yes/no, returning true only when the value is
     * exactly 1.
     */
    @SerializedName("game_points_playing")
    public int gamePointsPlaying;

    @SerializedName("poster")
    public int poster;

    @SerializedName("highlights")
    public int highlights;

    @SerializedName("media_room_typing_comment_state")
    public int mediaRoomTypingCommentState;

    @SerializedName("stroke_up_down_guide")
    public int strokeUpDownGuide;

    @SerializedName("up_right_stats_floating_layer")
    public int upRightStatsFloatingLayer;

    @SerializedName("cast_screen_explicit")
    public int castScreenExplicit;

    @SerializedName("selection_entrance")
    public int selectionEntrance;

    /**
     * This is null when the JSON has no such key or holds null for it. Even when present, its
     * inner style may still be null, so reaching the text takes two null checks.
     */
    @SerializedName("room_auth_special_style")
    public RoomAuthStatus.RoomAuthSpecialStyle roomAuthSpecialStyle;

    /**
     * This is null when the key is absent. When present, it carries only a gift text.
     */
    @SerializedName("off_reason")
    public RoomAuthStatus.OffReason offReason;

    @SerializedName("can_sell_paid_live_ticket")
    public long canSellPaidLiveTicket;

    @SerializedName("enable_emoji_expose")
    public long enableEmojiExpose;

    /**
     * isEnableLandscapeChat tests this field against exactly 1.
     */
    @SerializedName("landscape_chat")
    public long landscapeChat;

    /**
     * isEnableSwitchLandscape tests this field against exactly 1. So 0, 2 and negative values all
     * read as off there, while getLandscape still returns them unchanged.
     */
    @SerializedName("landscape")
    public long landscape;

    @SerializedName("vertical_rank")
    public long verticalRank;

    @SerializedName("enable_room_contributor")
    public boolean enableRoomContributor;

    @SerializedName("enable_digg")
    public boolean enableDigg;

    @SerializedName("enable_luck_money")
    public boolean enableLuckMoney;

    @SerializedName("enable_gift")
    public boolean enableGift;

    @SerializedName("enable_danmaku")
    public boolean enableDanmaku;

    @SerializedName("enable_chat")
    public boolean enableChat;

    public long getRecordScreen() {
        return recordScreen;
    }

    public void setRecordScreen(long recordScreen) {
        this.recordScreen = recordScreen;
    }

    public boolean isEnableUserCard() {
        return enableUserCard;
    }

    public void setEnableUserCard(boolean enableUserCard) {
        this.enableUserCard = enableUserCard;
    }

    public boolean isEnablePoi() {
        return enablePoi;
    }

    public void setEnablePoi(boolean enablePoi) {
        this.enablePoi = enablePoi;
    }

    public int getMoreAnchor() {
        return moreAnchor;
    }

    public void setMoreAnchor(int moreAnchor) {
        this.moreAnchor = moreAnchor;
    }

    public int getEnableBanner() {
        return enableBanner;
    }

    public void setEnableBanner(int enableBanner) {
        this.enableBanner = enableBanner;
    }

    public int getShowShare() {
        return showShare;
    }

    public void setShowShare(int showShare) {
        this.showShare = showShare;
    }

    public long getHourRank() {
        return hourRank;
    }

    public void setHourRank(long hourRank) {
        this.hourRank = hourRank;
    }

    public long getCommerceCard() {
        return commerceCard;
    }

    public void setCommerceCard(long commerceCard) {
        this.commerceCard = commerceCard;
    }

    public int getEnableAudioComment() {
        return enableAudioComment;
    }

    public void setEnableAudioComment(int enableAudioComment) {
        this.enableAudioComment = enableAudioComment;
    }

    public int getDanmakuDefault() {
        return danmakuDefault;
    }

    public void setDanmakuDefault(int danmakuDefault) {
        this.danmakuDefault = danmakuDefault;
    }

    /**
     * Returns the stored int with no mapping, so a value of 2 comes back here as 2 even though
     * isOrderSongOpened reports false for it.
     */
    public int getKtvOrderSong() {
        return ktvOrderSong;
    }

    public void setKtvOrderSong(int ktvOrderSong) {
        this.ktvOrderSong = ktvOrderSong;
    }

    /**
     * Maps the flag onto the 1/0 encoding that isOrderSongOpened tests. For example, true stores
     * 1, and isOrderSongOpened then returns true. setKtvOrderSong, by contrast, can store any int.
     */
    public void setOrderSongStatus(boolean open) {
        this.ktvOrderSong = open ? 1 : 0;
    }

    /**
     * Compares for equality with 1 rather than testing for non-zero. After setKtvOrderSong(2),
     * this returns false even though getKtvOrderSong returns 2.
     */
    public boolean isOrderSongOpened() {
        return ktvOrderSong == 1;
    }

    public int getSelectionAlbum() {
        return selectionAlbum;
    }

    public void setSelectionAlbum(int selectionAlbum) {
        this.selectionAlbum = selectionAlbum;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getMultiplierPlayback() {
        return multiplierPlayback;
    }

    public void setMultiplierPlayback(int multiplierPlayback) {
        this.multiplierPlayback = multiplierPlayback;
    }

    public int getDownloadVideo() {
        return downloadVideo;
    }

    public void setDownloadVideo(int downloadVideo) {
        this.downloadVideo = downloadVideo;
    }

    public int getCollect() {
        return collect;
    }

    public void setCollect(int collect) {
        this.collect = collect;
    }

    public int getTimedShutdown() {
        return timedShutdown;
    }

    public void setTimedShutdown(int timedShutdown) {
        this.timedShutdown = timedShutdown;
    }

    public int getSeek() {
        return seek;
    }

    public void setSeek(int seek) {
        this.seek = seek;
    }

    public int getDenounce() {
        return denounce;
    }

    public void setDenounce(int denounce) {
        this.denounce = denounce;
    }

    public int getDislike() {
        return dislike;
    }

    public void setDislike(int dislike) {
        this.dislike = dislike;
    }

    public int getOnlyTa() {
        return onlyTa;
    }

    public void setOnlyTa(int onlyTa) {
        this.onlyTa = onlyTa;
    }

    public int getCastScreen() {
        return castScreen;
    }

    public void setCastScreen(int castScreen) {
        this.castScreen = castScreen;
    }

    public int getEnablePinComment() {
        return enablePinComment;
    }

    public void setEnablePinComment(int enablePinComment) {
        this.enablePinComment = enablePinComment;
    }

    public int getBulletStyle() {
        return bulletStyle;
    }

    public void setBulletStyle(int bulletStyle) {
        this.bulletStyle = bulletStyle;
    }

    public int getShowGamePlugin() {
        return showGamePlugin;
    }

    public void setShowGamePlugin(int showGamePlugin) {
        this.showGamePlugin = showGamePlugin;
    }

    public int getEnableAdminPinComment() {
        return enableAdminPinComment;
    }

    public void setEnableAdminPinComment(int enableAdminPinComment) {
        this.enableAdminPinComment = enableAdminPinComment;
    }

    public int getCommerceComponent() {
        return commerceComponent;
    }

    public void setCommerceComponent(int commerceComponent) {
        this.commerceComponent = commerceComponent;
    }

    public int getDouPlus() {
        return douPlus;
    }

    public void setDouPlus(int douPlus) {
        this.douPlus = douPlus;
    }

    public int getGamePointsPlaying() {
        return gamePointsPlaying;
    }

    public void setGamePointsPlaying(int gamePointsPlaying) {
        this.gamePointsPlaying = gamePointsPlaying;
    }

    /**
     * Applies the same exact-1 test as isOrderSongOpened, but to gamePointsPlaying. There is no
     * boolean setter for this switch, so write 1 or 0 through setGamePointsPlaying to get a
     * matching answer here.
     */
    public boolean isEnableGamePointsPlaying() {
        return gamePointsPlaying == 1;
    }

    public int getPoster() {
        return poster;
    }

    public void setPoster(int poster) {
        this.poster = poster;
    }

    public int getHighlights() {
        return highlights;
    }

    public void setHighlights(int highlights) {
        this.highlights = highlights;
    }

    public int getMediaRoomTypingCommentState() {
        return mediaRoomTypingCommentState;
    }

    public void setMediaRoomTypingCommentState(int mediaRoomTypingCommentState) {
        this.mediaRoomTypingCommentState = mediaRoomTypingCommentState;
    }

    public int getStrokeUpDownGuide() {
        return strokeUpDownGuide;
    }

    public void setStrokeUpDownGuide(int strokeUpDownGuide) {
        this.strokeUpDownGuide = strokeUpDownGuide;
    }

    public int getUpRightStatsFloatingLayer() {
        return upRightStatsFloatingLayer;
    }

    public void setUpRightStatsFloatingLayer(int upRightStatsFloatingLayer) {
        this.upRightStatsFloatingLayer = upRightStatsFloatingLayer;
    }

    public int getCastScreenExplicit() {
        return castScreenExplicit;
    }

    public void setCastScreenExplicit(int castScreenExplicit) {
        this.castScreenExplicit = castScreenExplicit;
    }

    public int getSelectionEntrance() {
        return selectionEntrance;
    }

    public void setSelectionEntrance(int selectionEntrance) {
        this.selectionEntrance = selectionEntrance;
    }

    /**
     * Returns the decoded object itself, or null. Changing the returned object therefore changes
     * this instance.
     */
    public RoomAuthStatus.RoomAuthSpecialStyle getRoomAuthSpecialStyle() {
        return roomAuthSpecialStyle;
    }

    public void setRoomAuthSpecialStyle(RoomAuthStatus.RoomAuthSpecialStyle roomAuthSpecialStyle) {
        this.roomAuthSpecialStyle = roomAuthSpecialStyle;
    }

    public RoomAuthStatus.OffReason getOffReason() {
        return offReason;
    }

    public void setOffReason(RoomAuthStatus.OffReason offReason) {
        this.offReason = offReason;
    }

    public long getCanSellPaidLiveTicket() {
        return canSellPaidLiveTicket;
    }

    public void setCanSellPaidLiveTicket(long canSellPaidLiveTicket) {
        this.canSellPaidLiveTicket = canSellPaidLiveTicket;
    }

    public long getEnableEmojiExpose() {
        return enableEmojiExpose;
    }

    public void setEnableEmojiExpose(long enableEmojiExpose) {
        this.enableEmojiExpose = enableEmojiExpose;
    }

    public long getLandscapeChat() {
        return landscapeChat;
    }

    public void setLandscapeChat(long landscapeChat) {
        this.landscapeChat = landscapeChat;
    }

    public long getLandscape() {
        return landscape;
    }

    public void setLandscape(long landscape) {
        this.landscape = landscape;
    }

    /**
     * The long field is compared with the int literal 1 after widening, so only a value of exactly
     * 1L gives true.
     */
    public boolean isEnableSwitchLandscape() {
        return landscape == 1;
    }

    /**
     * Like isEnableSwitchLandscape, this returns true only when landscapeChat is exactly 1, and
     * false for any other value, including absent (0).
     */
    public boolean isEnableLandscapeChat() {
        return landscapeChat == 1;
    }

    public long getVerticalRank() {
        return verticalRank;
    }

    public void setVerticalRank(long verticalRank) {
        this.verticalRank = verticalRank;
    }

    public boolean isEnableRoomContributor() {
        return enableRoomContributor;
    }

    public void setEnableRoomContributor(boolean enableRoomContributor) {
        this.enableRoomContributor = enableRoomContributor;
    }

    public boolean isEnableDigg() {
        return enableDigg;
    }

    public void setEnableDigg(boolean enableDigg) {
        this.enableDigg = enableDigg;
    }

    public boolean isEnableLuckMoney() {
        return enableLuckMoney;
    }

    public void setEnableLuckMoney(boolean enableLuckMoney) {
        this.enableLuckMoney = enableLuckMoney;
    }

    public boolean isEnableGift() {
        return enableGift;
    }

    public void setEnableGift(boolean enableGift) {
        this.enableGift = enableGift;
    }

    public boolean isEnableDanmaku() {
        return enableDanmaku;
    }

    public void setEnableDanmaku(boolean enableDanmaku) {
        this.enableDanmaku = enableDanmaku;
    }

    public boolean isEnableChat() {
        return enableChat;
    }

    public void setEnableChat(boolean enableChat) {
        this.enableChat = enableChat;
    }

    /**
     * Nested JSON object read from off_reason. gift stays null unless its key is present.
     */
    @Keep
    public static class OffReason {
        @SerializedName("gift")
        public String gift;

        public String getGift() {
            return gift;
        }

        public void setGift(String gift) {
            this.gift = gift;
        }

    }

    /**
     * Wrapper whose only field is the style object, so the display text sits one level deeper, at
     * room_auth_special_style.style.content.
     */
    @Keep
    public static class RoomAuthSpecialStyle {
        @SerializedName("style")
        public RoomAuthStatus.Style style;

        public RoomAuthStatus.Style getStyle() {
            return style;
        }

        public void setStyle(RoomAuthStatus.Style style) {
            this.style = style;
        }

    }

    /**
     * Display style that pairs a text with an int code. This class interprets neither of them.
     */
    @Keep
    public static class Style {
        @SerializedName("content")
        public String content;

        /**
         * This is 0 when unable_style is absent, which is the same as an explicit 0 in the JSON,
         * so the two cases cannot be told apart here.
         */
        @SerializedName("unable_style")
        public int unableStyle;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getUnableStyle() {
            return unableStyle;
        }

        public void setUnableStyle(int unableStyle) {
            this.unableStyle = unableStyle;
        }

    }
}
