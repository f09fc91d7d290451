/*
 * A holder that wraps the given view and adds no behaviour of its own.
 */
package app.paging.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoadingEndViewHolder extends RecyclerView.ViewHolder {
    public LoadingEndViewHolder(View itemView) {
        super(itemView);
    }
}
