package app.search.hotspot;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.search.model.SearchParam;

/**
 * A page of the search result pager; the pager hands it the search param under "search_key".
 */
public abstract class SearchTabFragment extends Fragment {
    public static final String KEY_SEARCH_PARAM = "search_key";

    public SearchParam getSearchParam() {
        Bundle arguments = getArguments();
        return arguments == null ? null : (SearchParam) arguments.getSerializable(KEY_SEARCH_PARAM);
    }
}
