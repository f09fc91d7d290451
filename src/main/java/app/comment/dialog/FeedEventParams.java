/*
 * Serializable bag of tracking parameters for one feed item: which video and author it belongs to,
 * the request and tab it came from, its label, and whether comments are enabled or closed. Each
 * setter stores one value and returns the same instance, so a caller can build it in one chained
 * expression. Each getter reads a field back without change.
 */
package app.comment.dialog;

import java.io.Serializable;

/**
 * the event param for one feed
 */
public class FeedEventParams implements Serializable {
    /**
     * Stays at 0 until setSource is called; nothing here checks its range.
     */
    public int source;
    /**
     * Defaults to -1 rather than 0, and labelText likewise starts as null until setLabelText is
     * called.
     */
    public int labelType = -1;
    public boolean enableComment;
    public boolean commentClose;
    public String eventType;
    public String insertCids;
    public String labelText = null;
    public String tabName;
    public String awemeId;
    public String authorId;
    public String requestId;

    // is current aweme in detail page?
    public boolean detail = false;
    // is current user in his own profile?
    public boolean myProfile;

    public String getAuthorId() {
        return authorId;
    }

    public String getAwemeId() {
        return awemeId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getInsertCids() {
        return insertCids;
    }

    public String getLabelText() {
        return labelText;
    }

    public int getLabelType() {
        return labelType;
    }

    public String getRequestId() {
        return requestId;
    }

    public int getSource() {
        return source;
    }

    public String getTabName() {
        return tabName;
    }

    public boolean isCommentClose() {
        return commentClose;
    }

    public boolean isDetail() {
        return detail;
    }

    public boolean isEnableComment() {
        return enableComment;
    }

    public boolean isMyProfile() {
        return myProfile;
    }

    /**
     * Setters put no checks on their input, so null strings are stored as given.
     */
    public FeedEventParams setAuthorId(String authorId) {
        this.authorId = authorId;
        return this;
    }

    public FeedEventParams setAwemeId(String awemeId) {
        this.awemeId = awemeId;
        return this;
    }

    /**
     * commentClose and enableComment are stored independently; nothing here keeps them consistent
     * with each other.
     */
    public FeedEventParams setCommentClose(boolean commentClose) {
        this.commentClose = commentClose;
        return this;
    }

    public FeedEventParams setEnableComment(boolean enableComment) {
        this.enableComment = enableComment;
        return this;
    }

    public FeedEventParams setEventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public FeedEventParams setInsertCids(String insertCids, boolean assigned, boolean isRecommend) {
        this.insertCids = insertCids;
        return this;
    }

    /**
     * Named setIsDetail while the getter is isDetail; both work on the detail field.
     */
    public FeedEventParams setIsDetail(boolean detail) {
        this.detail = detail;
        return this;
    }

    public FeedEventParams setLabelText(String labelText) {
        this.labelText = labelText;
        return this;
    }

    public FeedEventParams setLabelType(int labelType) {
        this.labelType = labelType;
        return this;
    }

    public FeedEventParams setMyProfile(boolean myProfile) {
        this.myProfile = myProfile;
        return this;
    }

    public FeedEventParams setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public FeedEventParams setSource(int source) {
        this.source = source;
        return this;
    }

    public FeedEventParams setTabName(String tabName) {
        this.tabName = tabName;
        return this;
    }

    /**
     * Returns the constant 0 no matter which fields are set; no field takes part in it.
     */
    public int getPageType() {
        return 0;
    }

}
