package app.main.shared.modules.core.carplay.home;

import android.app.Activity;
import android.view.View;

import com.ss.android.ugc.aweme.carplay.main.CarplayMenuFragment;

/** The back button of the main screen's left menu: goes back as the system back key does. */
public class BackClickListener implements View.OnClickListener {
    private final CarplayMenuFragment fragment;

    public BackClickListener(CarplayMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
