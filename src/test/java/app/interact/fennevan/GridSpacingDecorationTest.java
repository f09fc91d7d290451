package app.interact.fennevan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingDecorationTest {

    @Test
    public void gridWithMoreRowsThanColumnsKeepsItsLastRowInside() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 3));
        list.addItemDecoration(new GridSpacingDecoration(3, 12, null));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 12;
            }
        });
        list.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());

        // Four rows of 20 px with three 12 px gaps between them.
        assertEquals(12, list.getChildAt(3).getTop() - list.getChildAt(0).getBottom());
        assertEquals(12, list.getChildAt(11).getTop() - list.getChildAt(8).getBottom());
        assertEquals(116, list.getMeasuredHeight());
        assertEquals(list.getMeasuredHeight(), list.getChildAt(11).getBottom());
    }
}
