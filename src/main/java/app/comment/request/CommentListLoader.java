/*
 * Loads pages of comments for one aweme through CommentApi, reshapes them, and stores them in the
 * inherited data response that backs a list. refreshList always makes the plain request, while
 * loadMoreList picks a request by how many params it gets. Each request is a chain of four steps:
 * the API call, a step that passes the result to setData, a step that calls onSuccess on every
 * listener, and a final step that clears loading and calls onFailed when task.n() is true. setData
 * either replaces data or appends to it, depending on the inherited mode. mergeComments then
 * either hands the comments to commentCache or reshapes each comment and adds it to data.comments.
 * Most methods first ask PatchProxy whether it handles the call, and if it does they return its
 * result without running their own body.
 */
package app.comment.request;

import android.text.TextUtils;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.comment.api.CommentApi;

import app.callback2.ViewStateHolder;
import app.time.format.CommentDataManager;
import app.time.format.TimeDescFormatter;
import app.comment.model2.Comment;
import app.comment.model2.CommentListResponse;
import app.feed.event.CommentPromptEvent;
import app.log2.CommentListener;
import app.log2.source.AwemeDataSource;
import app.login.monitor.ScanLoginMonitor;

import java.util.ArrayList;
import java.util.List;

import l.d;
import l.f;
import l.g_2;

public class CommentListLoader extends AwemeDataSource<Comment, CommentListResponse> {
    /**
     * Passed to every PatchProxy.proxy call below, together with a separate id number for each
     * call site.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only when data.replyStyle is 2, and then cast to CommentDataManager, so in that case it
     * must hold one or the cast throws.
     */
    public ViewStateHolder commentCache;
    /**
     * Set from params[4] by the around-comment load; mergeComments uses it as the cache cursor and
     * turns null into an empty string.
     */
    public String selectedCommentId;
    /**
     * Holds findType (params[6]), not params[2]; mergeComments copies it into the cache's
     * sourceType.
     */
    public int sortType;

    public String lastRequestKey;

    /**
     * Page size sent with every request, refreshes included.
     */
    private static final int COUNT_OF_COMMENTS_ONE_TIME = 20;

    /**
     * Compared with the inherited mode: in this mode setData replaces data, while mode 4 appends
     * to it.
     */
    public static final int MODE_DEFAULT = 1;

    /**
     * Written before each request and read again by the fetch lambdas when they run.
     */
    public String awemeId;


    public final void formatComment(Comment comment) {
        if (PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 131257).isSupported) {
            return;
        }
        // Overwrites any earlier replyLabel with the formatted create time.
        comment.replyLabel = TimeDescFormatter.formatCreateTime(comment);
    }

    /**
     * Formats the response in place and returns the same object; only top-level comments and their
     * direct replies are visited.
     */
    public CommentListResponse formatAllComments(CommentListResponse commentListResponse) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{commentListResponse}, this, changeQuickRedirect, false, 131266);
        if (proxyResult.isSupported) {
            return (CommentListResponse) proxyResult.result;
        }

        // A second patch hook with its own id; when it handles the call, the response comes back
        // unformatted.
        if (PatchProxy.proxy(new Object[]{commentListResponse}, this, changeQuickRedirect, false, 131248).isSupported) {
            return commentListResponse;
        }
        if (null == commentListResponse) {
            return commentListResponse;
        }

        List<Comment> comments = commentListResponse.comments;
        // A null or empty comment list leaves the response unchanged.
        if (comments == null || comments.size() == 0) {
            return commentListResponse;
        }

        for (int i = 0; i < comments.size(); i++) {
            formatComment(comments.get(i));
            List<Comment> replyComments = comments.get(i).replyComments;
            // Comments without replies have a null replyComments, so the null check is what skips
            // them.
            if (replyComments != null) {
                for (int j = 0; j < replyComments.size(); j++) {
                    Comment rc = replyComments.get(j);
                    formatComment(rc);
                }
            }
        }
        return commentListResponse;
    }

    @Override
    public boolean checkParams(Object... params) {
        // The allowed lengths match the branches of loadComments: 2 carries awemeId, 3 adds a sort
        // type, 4 adds a source id, and 10 is the around-comment form. Lengths 5 to 9 are
        // rejected.
        return (null != params && (params.length == 2 || params.length == 3 || params.length == 4 || params.length == 10));
    }


    @Override
    public List<Comment> getItems() {
        return getComments();
    }

    @Override
    public void refreshList(Object... params) {
        // A refresh always restarts at cursor 0 with the plain request, whatever the number of
        // params.
        refreshComments(params);
    }

    @Override
    public void loadMoreList(Object... params) {
        // loadComments chooses the request from params.length.
        loadComments(params);
    }

    public List<Comment> getComments() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131274);
        if (proxyResult.isSupported) {
            return (List<Comment>) proxyResult.result;
        }

        if (data == null) {
            return null;
        }
        // With replyStyle 2, comments live in the cache and data.comments is not updated (see
        // mergeComments), so the list is read from the cache.
        if (data.replyStyle == 2 && commentCache != null) {
            return ((CommentDataManager) commentCache).comments;
        }
        return data.comments;
    }

    @Override
    public boolean hasMore() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131258);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // Without any response yet, there is nothing more to load.
        return data != null && data.hasMore;
    }

    public void loadComments(Object... params) {

        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 131249).isSupported) {
            return;
        }

        // Continues from data.cursor, or from 0 when there is no data yet, using the same request
        // as a refresh.
        if (params.length == 2) {
            // awemeId
            String awemeId = (String) params[1];
            long cursor = isDataEmpty() ? 0 : data.cursor;
            fetchComments(awemeId, cursor, COUNT_OF_COMMENTS_ONE_TIME);
            // params 3
        } else if (params.length == 3) {
            String awemeId = (String) params[1];
            long cursor = isDataEmpty() ? 0 : data.cursor;
            int sortType = (int) params[2];
            // The patch check runs after the arguments are read, so a bad cast of params[2] still
            // throws first.
            if (PatchProxy.proxy(new Object[]{awemeId, new Long(cursor), new Integer(COUNT_OF_COMMENTS_ONE_TIME), new Integer(sortType)}, this, changeQuickRedirect, false, 131270).isSupported) {
                return;
            }
            this.awemeId = awemeId;
            // Reads the field this.awemeId at run time, not the local awemeId, so it sees whatever
            // the field holds when the lambda runs.
            f fetchTask = f.d(() -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(cursor), new Integer(COUNT_OF_COMMENTS_ONE_TIME), new Integer(sortType)}, this, changeQuickRedirect, false, 131272);
                if (proxyResult.isSupported) {
                    return (CommentListResponse) proxyResult.result;
                }
                return CommentApi.fetchCommentListBySort(this.awemeId, cursor, COUNT_OF_COMMENTS_ONE_TIME, sortType);
            });
            d onFetched = task -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 131273);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                // Unlike the around-comment branch, the response is stored without
                // formatAllComments.
                setData((CommentListResponse) task.k());
                return null;
            };
            f loadedTask = fetchTask.g(new g_2(fetchTask, onFetched), f.j, null);
            d onLoaded = task -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 131253);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                if (this.listeners != null) {
                    for (CommentListener listener : this.listeners) {
                        listener.onSuccess();
                    }
                }
                return null;
            };
            // Last step of the chain: loading is cleared on every path, and each listener gets
            // onFailed with task.j() only when task.n() is true.
            loadedTask.g(new g_2(loadedTask, onLoaded), f.k, null).f(task -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 131251);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                loading = false;
                if (task.n()) {
                    if (this.listeners != null) {
                        for (CommentListener listener : this.listeners) {
                            listener.onFailed(task.j());
                        }
                    }
                }
                return null;
            }, f.j, null);
            // params 4
        } else if (params.length == 4) {
            // Same chain as the three-param form, plus params[3] as the sourceId passed to
            // fetchCommentListFromSource.
            String awemeId = (String) params[1];
            long cursor = isDataEmpty() ? 0 : data.cursor;
            int sortType = (int) params[2];
            String sourceId = (String) params[3];

            if (PatchProxy.proxy(new Object[]{awemeId, new Long(cursor), new Integer(COUNT_OF_COMMENTS_ONE_TIME), new Integer(sortType), sourceId}, this, changeQuickRedirect, false, 131265).isSupported) {
                return;
            }
            this.awemeId = awemeId;
            f fetchTask = f.d(() -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(cursor), new Integer(COUNT_OF_COMMENTS_ONE_TIME), new Integer(sortType), sourceId}, this, changeQuickRedirect, false, 131259);
                if (proxyResult.isSupported) {
                    return (CommentListResponse) proxyResult.result;
                }
                return CommentApi.fetchCommentListFromSource(this.awemeId, cursor, COUNT_OF_COMMENTS_ONE_TIME, sortType, sourceId);
            });
            d onFetched = task -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 131256);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                setData((CommentListResponse) task.k());
                return null;
            };
            f loadedTask = fetchTask.g(new g_2(fetchTask, onFetched), f.j, null);
            d onLoaded = task -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 131267);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                if (this.listeners != null) {
                    for (CommentListener listener : this.listeners) {
                        listener.onSuccess();
                    }
                }
                return null;
            };
            loadedTask.g(new g_2(loadedTask, onLoaded), f.k, null).f(task -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 131255);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                loading = false;
                if (task.n()) {
                    if (this.listeners != null) {
                        for (CommentListener listener : this.listeners) {
                            listener.onFailed(task.j());
                        }
                    }
                }
                return null;
            }, f.j, null);
        }
        // A separate if, not an else-if, but lengths 2 to 4 never reach it. With ten params, the
        // only length above 4 that checkParams passes, feedOrderType is params[8] and
        // anchorCommentOrderType is params[9]; a length of 8 would send both as null.
        if (params.length > 4) {
            Integer feedOrderType = params.length > 8 ? (Integer) params[8] : null;
            Integer anchorCommentOrderType = params.length > 9 ? (Integer) params[9] : null;
            if (params.length > 10) {
                String preloadedData = (String) params[10];
            }

            // awemeId comes from the field set by an earlier load, not from params[1].
            String awemeId = this.awemeId;
            long cursor = isDataEmpty() ? 0 : data.cursor;
            int sortType = (int) params[2];
            String listQueryType = (String) params[3];
            String commentId = (String) params[4];
            Long commentStartAt = (Long) params[5];
            int findType = (int) params[6];
            String pageKey = (String) params[7];
            // data is read directly here, so an earlier response must already be stored or this
            // line throws.
            int filteredCount = data.hotsoonFilteredCount;
            int moreFlag = data.hotsoonHasMore;

            if (PatchProxy.proxy(new Object[]{awemeId, new Long(cursor), new Integer(COUNT_OF_COMMENTS_ONE_TIME), new Integer(sortType), listQueryType, commentId, commentStartAt,
                    new Integer(findType), pageKey, new Integer(filteredCount), new Integer(moreFlag), feedOrderType, anchorCommentOrderType}, this, changeQuickRedirect, false, 131271).isSupported) {
                return;
            }
            this.awemeId = awemeId;
            // These fields outlive the request; mergeComments copies them into commentCache.
            this.selectedCommentId = commentId;
            // The sortType field gets findType, not the sort value read from params[2].
            this.sortType = findType;
            f fetchTask = f.d(() -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(cursor), new Integer(COUNT_OF_COMMENTS_ONE_TIME), commentId, commentStartAt, new Integer(findType), pageKey, new Integer(filteredCount), new Integer(moreFlag), feedOrderType, anchorCommentOrderType}, this, changeQuickRedirect, false, 131263);
                if (proxyResult.isSupported) {
                    return (CommentListResponse) proxyResult.result;
                }
                // The sort value from params[2] is not sent; the request carries the fixed value 2
                // and findType instead.
                return CommentApi.fetchCommentListAroundComment(this.awemeId, cursor, COUNT_OF_COMMENTS_ONE_TIME, commentId, 2, commentStartAt, findType, pageKey, filteredCount, moreFlag, feedOrderType, anchorCommentOrderType);
            });
            d onFetched = task -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 131246);
                if (proxyResult.isSupported) {
                    return (CommentListResponse) proxyResult.result;
                }
                // Reply labels are formatted before setData, and the formatted response becomes
                // this step's result.
                CommentListResponse commentListResponse = formatAllComments((CommentListResponse) task.k());
                setData(commentListResponse);
                return commentListResponse;
            };
            f loadedTask = fetchTask.g(new g_2(fetchTask, onFetched), f.j, null);
            d onLoaded = task -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 131250);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                if (this.listeners != null) {
                    for (CommentListener listener : this.listeners) {
                        listener.onSuccess();
                    }
                }
                return null;
            };
            loadedTask.g(new g_2(loadedTask, onLoaded), f.k, null).f(task -> {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 131260);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                loading = false;
                if (task.n()) {
                    if (this.listeners != null) {
                        for (CommentListener listener : this.listeners) {
                            listener.onFailed(task.j());
                        }
                    }
                }
                return null;
            }, f.j, null);
        }
    }

    public void refreshComments(Object... params) {

        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 131275).isSupported) {
            return;
        }

        // params[1] is the aweme id; refresh ignores any other params.
        fetchComments((String) params[1], 0L, COUNT_OF_COMMENTS_ONE_TIME);
    }

    public void mergeComments(List<Comment> comments) {

        if (PatchProxy.proxy(new Object[]{comments}, this, changeQuickRedirect, false, 131254).isSupported) {
            return;
        }

        // A null or empty list changes nothing, and data.comments is left as it is.
        if (CollectionUtils.isEmpty(comments)) {
            return;
        }

        // Cache path: data.comments is left untouched, and the cache is reset, given its cursor
        // and sourceType, cleared in MODE_DEFAULT, and then filled.
        if (data.replyStyle == 2 && commentCache != null) {
            ((CommentDataManager) commentCache).reset();
            ((CommentDataManager) commentCache).cursor = selectedCommentId == null ? "" : selectedCommentId;
            ((CommentDataManager) commentCache).sourceType = sortType;
            //if reset list need to clear cached comment
            if (mode == MODE_DEFAULT) {
                ((CommentDataManager) commentCache).clear();
            }

            ((CommentDataManager) commentCache).mergeComments(comments);
            return;
        }

        for (Comment comment : comments) {
            List<Comment> children = comment.replyComments;
            // The first reply moves to the top and carries its parent as its only reply.
            if (!CollectionUtils.isEmpty(children)) {
                // For example, A with replies [B, C] becomes B with replies [A], and A's reply
                // list becomes null. C is not carried into the list.
                Comment replyComment = children.get(0);
                List<Comment> topComment = new ArrayList<>();
                comment.setReplyComments(null);
                topComment.add(comment);
                replyComment.setReplyComments(topComment);
                comment = replyComment;
            }
            if (TextUtils.equals(selectedCommentId, comment.cid)) {
            }
            // Duplicates are detected with contains, so Comment's equals decides. Only new entries
            // get commentType 0; entries already present keep their value.
            if (!data.comments.contains(comment)) {
                comment.commentType = 0;
                data.comments.add(comment);
            }
        }

    }

    /**
     * Shared by refresh and the two-param load: it stores awemeId, then runs the same four-step
     * chain as loadComments.
     */
    public void fetchComments(String awemeId, long cursor, int count) {

        if (PatchProxy.proxy(new Object[]{awemeId, new Long(cursor), new Integer(count)}, this, changeQuickRedirect, false, 131268).isSupported) {
            return;
        }

        this.awemeId = awemeId;
        f fetchTask = f.d(() -> {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(cursor), new Integer(count)}, this, changeQuickRedirect, false, 131252);
            if (proxyResult.isSupported) {
                return (CommentListResponse) proxyResult.result;
            }
            // Reads the field this.awemeId at run time, like the other fetch lambdas.
            return CommentApi.fetchCommentList(this.awemeId, cursor, count);
        });
        d onFetched = task -> {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 131247);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            setData((CommentListResponse) task.k());

            // The success report is sent only after setData has finished.
            ScanLoginMonitor.reportSuccess("fetch_comment", "success");

            return null;
        };
        f loadedTask = fetchTask.g(new g_2(fetchTask, onFetched), f.j, null);
        d onLoaded = task -> {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 131262);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            if (this.listeners != null) {
                for (CommentListener listener : this.listeners) {
                    listener.onSuccess();
                }
            }
            return null;
        };
        loadedTask.g(new g_2(loadedTask, onLoaded), f.k, null).f(task -> {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, 131269);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
            loading = false;
            if (task.n()) {
                if (this.listeners != null) {
                    for (CommentListener listener : this.listeners) {
                        listener.onFailed(task.j());
                    }
                    // The failure report sits inside the listeners check, so it is skipped when
                    // listeners is null.
                    ScanLoginMonitor.reportException("fetch_comment", "fail", task.j());
                }
            }
            return null;
        }, f.j, null);
    }

    public int getCommentCount() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131264);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Returns the server's total, not the number of comments loaded so far.
        return isDataEmpty() ? 0 : data.total;
    }

    @Override
    public void setData(CommentListResponse responseData) {

        if (PatchProxy.proxy(new Object[]{responseData}, this, changeQuickRedirect, false, 131245).isSupported) {
            return;
        }
        // Emptiness is recorded for every mode, including modes the switch ignores.
        boolean empty = responseData == null || CollectionUtils.isEmpty(responseData.comments);
        this.empty = empty;
        if (!empty) {
            switch (mode) {
                case MODE_DEFAULT:
                    List<Comment> list = responseData.comments;
                    // data must be assigned before mergeComments, because mergeComments reads
                    // data.replyStyle and data.comments. Starting from a fresh list is what
                    // discards earlier pages on a refresh.
                    this.data = responseData;
                    data.comments = new ArrayList<>();
                    mergeComments(list);
                    break;
                case 4:
                    // Mode 4 appends to the existing data, which must already be set; the merge
                    // follows the replyStyle of that earlier data.
                    mergeComments(responseData.comments);
                    data.hotsoonHasMore = responseData.hotsoonHasMore;
                    data.hotsoonFilteredCount = responseData.hotsoonFilteredCount;
                    data.hotsoonText = responseData.hotsoonText;
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131261).isSupported) {
                        // The prompt event is posted only when hotsoonHasMore is exactly 1.
                        if (data.hotsoonHasMore == 1) {
                            org.greenrobot.eventbus.EventBus.getDefault().post(new CommentPromptEvent(data.hotsoonText, data.hotsoonHasMore));
                        }
                    }
                    data.total = responseData.total;
                    data.cursor = responseData.cursor;
                    // Both flags must be true. For example, if the existing flag is true and the
                    // response says false, the result is false, and in this mode it stays false
                    // after that.
                    data.hasMore = responseData.hasMore && data.hasMore ? true : false;
                    break;
                default:
                    break;
            }
        } else {
            // An empty response keeps the data already loaded but stops further paging.
            if (data != null) {
                data.hasMore = false;
            }
        }
    }
}
