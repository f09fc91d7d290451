package app.ui.callback;

import android.view.View;

import androidx.fragment.app.Fragment;

public interface HybridPage {
    Fragment getFragment();

    View getHybridView();

    void refresh();
}
