package com.ss.android.ugc.aweme.following.ui.adapter;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.profile.model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Showing the load-more footer through setShowFooter announces the new row. */
@RunWith(RobolectricTestRunner.class)
public class FollowingAdapterTest {

    @Test
    public void showingTheFooterAnnouncesOneInsertAtTheOldCount() {
        FollowingAdapter adapter = new FollowingAdapter(null);
        adapter.showLoadMore = false;
        adapter.setItems(new ArrayList<>(Arrays.asList(new User(), new User(), new User())));
        assertEquals(3, adapter.getItemCount());

        List<int[]> inserts = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserts.add(new int[]{positionStart, itemCount});
            }
        });

        adapter.setShowFooter(true);

        assertEquals(4, adapter.getItemCount());
        assertEquals(1, inserts.size());
        assertEquals(3, inserts.get(0)[0]);
        assertEquals(1, inserts.get(0)[1]);
    }
}
