package app.client.core.car.main.base.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import app.client.core.car.base.component.card.FeedCardBinder;
import butterknife.ButterKnife;

/**
 * A page fragment made of components: registerComponents() gives them once, on create; each is
 * attached with the page's activity and the page, then hears the page's lifecycle calls in key
 * order. The page's own bound views (@BindView) are bound as its view is created.
 */
public class BaseFragment extends app.common.activity.BaseFragment {
    private SparseArray<FeedCardBinder> components;

    /** The page's name, its panels' page type: none ("") unless the page names one. */
    @Override
    public String getPageName() {
        return "";
    }

    /** How many tabs the page shows. */
    public int tabCount() {
        return 0;
    }

    /** The page's components by key; subclasses append theirs to the array the base returns. */
    public SparseArray<FeedCardBinder> registerComponents() {
        return new SparseArray<>();
    }

    /** The component registered under key, or null. */
    public FeedCardBinder findComponent(int key) {
        return components().get(key);
    }

    private SparseArray<FeedCardBinder> components() {
        if (components == null) {
            components = registerComponents();
            for (int i = 0; i < components.size(); i++) {
                components.valueAt(i).onAttach(getActivity(), this);
            }
        }
        return components;
    }

    private interface Call {
        void on(FeedCardBinder component);
    }

    private void each(Call call) {
        SparseArray<FeedCardBinder> list = components();
        for (int i = 0; i < list.size(); i++) {
            call.on(list.valueAt(i));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        each(c -> c.onCreate(savedInstanceState));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        each(c -> c.onViewCreated(view, savedInstanceState));
    }

    @Override
    public void onStart() {
        super.onStart();
        each(FeedCardBinder::onStart);
    }

    @Override
    public void onResume() {
        super.onResume();
        each(FeedCardBinder::onResume);
    }

    @Override
    public void onPause() {
        super.onPause();
        each(FeedCardBinder::onPause);
    }

    @Override
    public void onStop() {
        super.onStop();
        each(FeedCardBinder::onStop);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        each(FeedCardBinder::onDestroyView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        each(FeedCardBinder::onDestroy);
    }

    /** Tells the components that the page became visible to the user or stopped being so. */
    public void setUserVisible2(boolean visible) {
        each(c -> c.setUserVisible2(visible));
    }
}
