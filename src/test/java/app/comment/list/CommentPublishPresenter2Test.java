package app.comment.list;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.comment.ui.CommentLoadingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.comment.dialog.FeedEventParams;
import app.comment.list.adapter.CommentListAdapter;
import app.comment.model2.Comment;
import app.feed.adapter.LoadMoreAdapter;
import app.recycler.wrapper.ListAdapterWrapper;

@RunWith(RobolectricTestRunner.class)
public class CommentPublishPresenter2Test {

    private static Comment comment(String cid) {
        Comment comment = new Comment();
        comment.cid = cid;
        comment.text = "text " + cid;
        return comment;
    }

    @Test
    public void postingACommentKeepsTheFurtherPagesLoadable() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CommentListAdapter adapter = new CommentListAdapter(null, event -> { }, new app.marker2.Marker() { },
                recyclerView, new FeedEventParams());
        recyclerView.setAdapter(new ListAdapterWrapper(adapter));
        CommentPublishPresenter2 presenter = new CommentPublishPresenter2(context, "1", new CommentLoadingLayout(context, null),
                recyclerView, null);

        // A first page that says more pages follow.
        List<Comment> page = new ArrayList<>();
        page.add(comment("c1"));
        page.add(comment("c2"));
        presenter.onRefreshData(page, true);
        assertEquals(LoadMoreAdapter.STATE_IDLE, adapter.loadMoreState);

        presenter.onSuccess(comment("mine"));

        assertEquals(3, adapter.items.size());
        assertEquals(LoadMoreAdapter.STATE_IDLE, adapter.loadMoreState);
    }
}
