/*
 * Abstract RecyclerView holder that logs its view type under tag "type".
 */
package app.ui.picker;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class TypedViewHolder extends RecyclerView.ViewHolder {
    public TypedViewHolder(View itemView,int type) {
        super(itemView);
        Log.d("type",type+"");
    }
}
