/*
 * Adds a 10dp left inset before the first adapter item and no spacing around any other item.
 * RecyclerView calls getItemOffsets for each child during layout.
 */
package g.a.a.b.p.effectfilter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.ScreenUtils2;

public class FilterItemDecoration extends RecyclerView.ItemDecoration {
  public static ChangeQuickRedirect changeQuickRedirect;

  public FilterItemDecoration() {

  }

  @Override
  public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
    if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 10870).isSupported) {
      return;
    }
    super.getItemOffsets(outRect, view, parent, state);
    // For a view being removed this is NO_POSITION (-1), which falls into the zero-offset branch.
    int childPosition = parent.getChildAdapterPosition(view);
    if (childPosition == 0) {
      outRect.set(ScreenUtils2.dpToPxInt(10.0F), 0, 0, 0);
    } else {
      outRect.set(0, 0, 0, 0);
    }
  }
}
