/*
 * Three rank icons, read at index rank minus one by HotspotIconHelper.
 */
package app.search.result.holder;

import com.ss.android.ugc.aweme.R;

public interface HotspotIcons {
    public static final int[] icons = new int[]{R.drawable.ic_new_45, R.drawable.ic_recommend_45, R.drawable.ic_hot_45};
}
