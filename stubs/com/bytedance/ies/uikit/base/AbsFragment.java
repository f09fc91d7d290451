// Replaces the maker's UI-kit base fragment (com.bytedance.ies.uikit.base.AbsFragment): an androidx
// Fragment that knows whether it is active (resumed) and whether its view is usable.
package com.bytedance.ies.uikit.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public class AbsFragment extends Fragment {
    protected boolean mStatusActive;
    private boolean viewValid;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewValid = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        mStatusActive = true;
    }

    @Override
    public void onPause() {
        mStatusActive = false;
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        viewValid = false;
        super.onDestroyView();
    }

    /** True between onResume and onPause. */
    public boolean isActive() {
        return mStatusActive;
    }

    /** True while the fragment is attached and its view exists. */
    public boolean isViewValid() {
        return viewValid && isAdded() && getView() != null;
    }
}
