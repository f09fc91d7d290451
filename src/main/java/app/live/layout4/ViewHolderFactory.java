/*
 * Factory contract that builds a BaseViewHolder for a parent view group, with optional extra
 * arguments.
 */
package app.live.layout4;

import android.view.ViewGroup;

public interface ViewHolderFactory {
    //可变参用于传递额外参数
    BaseViewHolder createViewHolder(ViewGroup parent, Object... extra);
}
