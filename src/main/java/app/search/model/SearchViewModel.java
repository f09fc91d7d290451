package app.search.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The search screen's shared state: the selected result tab, written by tab selection. */
public class SearchViewModel extends ViewModel {
    private final MutableLiveData<Integer> subTabIndex = new MutableLiveData<>();

    public MutableLiveData<Integer> getSubTabIndex() {
        return subTabIndex;
    }
}
