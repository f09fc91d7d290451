package com.ss.android.ugc.aweme.comment.model;

import app.comment.model2.Comment;

/**
 * The "more replies" row of the comment list (comment type 11): it stands after the replies of
 * one comment and says whether more of them can be loaded.
 */
public class CommentReplyButtonStruct extends Comment {
    public static final int COMMENT_TYPE = 11;

    /** The comment whose replies the row belongs to. */
    public String parentCid;

    /** Whether more replies can be loaded. */
    public boolean hasMore;

    public CommentReplyButtonStruct(String parentCid, boolean hasMore) {
        this.parentCid = parentCid;
        this.hasMore = hasMore;
        this.commentType = COMMENT_TYPE;
    }
}
