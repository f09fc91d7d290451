package com.ss.android.ugc.aweme.comment.api;

import com.google.gson.Gson;

import java.util.List;

import app.comment.model2.Comment;
import app.comment.model2.CommentListResponse;
import app.comment.model2.CommentResponseWrapper;
import app.net.retrofit.ApiClient;
import app.net.url.UrlBuilder;

/**
 * The comment requests of a video: its comment list (in pages, by sort, from a source, around
 * one comment), the replies under a comment, publishing a comment or reply, and liking a
 * comment. Each call blocks; callers run it off the main thread.
 */
public final class CommentApi {
    private static final String COMMENT_LIST_URL = "https://api.example/aweme/v1/comment/list/";
    private static final String REPLY_LIST_URL = "https://api.example/aweme/v1/comment/list/reply/";
    private static final String PUBLISH_URL = "https://api.example/aweme/v1/comment/publish/";
    private static final String DIGG_URL = "https://api.example/aweme/v1/comment/digg/";
    private static final Gson GSON = new Gson();

    private CommentApi() {
    }

    public static CommentListResponse fetchCommentList(String awemeId, long cursor, int count) {
        return ApiClient.getObjectSimple(listUrl(awemeId, cursor, count).build(), CommentListResponse.class, null);
    }

    public static CommentListResponse fetchCommentListBySort(String awemeId, long cursor, int count, int sortType) {
        UrlBuilder builder = listUrl(awemeId, cursor, count);
        builder.addInt("sort_type", sortType);
        return ApiClient.getObjectSimple(builder.build(), CommentListResponse.class, null);
    }

    public static CommentListResponse fetchCommentListFromSource(String awemeId, long cursor, int count, int sortType,
            String sourceId) {
        UrlBuilder builder = listUrl(awemeId, cursor, count);
        builder.addInt("sort_type", sortType);
        builder.addString("source_id", sourceId);
        return ApiClient.getObjectSimple(builder.build(), CommentListResponse.class, null);
    }

    /**
     * The page of comments around commentId (a comment opened from a notice or a link); the
     * optional values are sent only when given.
     */
    public static CommentListResponse fetchCommentListAroundComment(String awemeId, long cursor, int count,
            String commentId, int insertType, Long commentStartAt, int findType, String pageKey, int filteredCount,
            int moreFlag, Integer feedOrderType, Integer anchorCommentOrderType) {
        UrlBuilder builder = listUrl(awemeId, cursor, count);
        builder.addString("insert_ids", commentId);
        builder.addInt("insert_type", insertType);
        if (commentStartAt != null) {
            builder.addLong("comment_start_at", commentStartAt);
        }
        builder.addInt("find_type", findType);
        if (pageKey != null) {
            builder.addString("page_key", pageKey);
        }
        builder.addInt("filtered_count", filteredCount);
        builder.addInt("more_flag", moreFlag);
        if (feedOrderType != null) {
            builder.addInt("feed_order_type", feedOrderType);
        }
        if (anchorCommentOrderType != null) {
            builder.addInt("anchor_comment_order_type", anchorCommentOrderType);
        }
        return ApiClient.getObjectSimple(builder.build(), CommentListResponse.class, null);
    }

    /** The replies under commentId; the optional mention range is sent only when given. */
    public static CommentListResponse fetchReplyList(String commentId, long cursor, int count, String root,
            String lastParent, String afterCid, int mode, String awemeId, Integer mentionStart, Integer mentionEnd) {
        UrlBuilder builder = new UrlBuilder(REPLY_LIST_URL);
        builder.addString("comment_id", commentId);
        builder.addLong("cursor", cursor);
        builder.addInt("count", count);
        builder.addString("root", root);
        builder.addString("last_parent", lastParent);
        builder.addString("after_cid", afterCid);
        builder.addInt("mode", mode);
        builder.addString("item_id", awemeId);
        if (mentionStart != null) {
            builder.addInt("mention_start", mentionStart);
        }
        if (mentionEnd != null) {
            builder.addInt("mention_end", mentionEnd);
        }
        return ApiClient.getObjectSimple(builder.build(), CommentListResponse.class, null);
    }

    /**
     * Publishes text under awemeId, as a reply to replyId when it is not null; textExtra (mentions
     * and the like) goes as JSON. Returns the published comment.
     */
    public static Comment publishComment(String awemeId, String text, String replyId, List<?> textExtra) {
        UrlBuilder builder = new UrlBuilder(PUBLISH_URL);
        builder.addString("aweme_id", awemeId);
        builder.addString("text", text);
        if (replyId != null) {
            builder.addString("reply_id", replyId);
        }
        if (textExtra != null) {
            builder.addString("text_extra", GSON.toJson(textExtra));
        }
        CommentResponseWrapper response = ApiClient.getObjectSimple(builder.build(), CommentResponseWrapper.class, null);
        return response == null ? null : response.comment;
    }

    /** Likes a comment (action "1") or takes the like back ("2"); returns the server's answer. */
    public static String commentAction(String commentId, String awemeId, String action) {
        UrlBuilder builder = new UrlBuilder(DIGG_URL);
        builder.addString("cid", commentId);
        builder.addString("aweme_id", awemeId);
        builder.addString("digg_type", action);
        return ApiClient.getObjectSimple(builder.build(), String.class, null);
    }

    private static UrlBuilder listUrl(String awemeId, long cursor, int count) {
        UrlBuilder builder = new UrlBuilder(COMMENT_LIST_URL);
        builder.addString("aweme_id", awemeId);
        builder.addLong("cursor", cursor);
        builder.addInt("count", count);
        return builder;
    }
}
