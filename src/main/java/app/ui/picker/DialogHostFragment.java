/*
 * Headless fragment that ties groups of dialogs to a parent fragment's lifecycle. attach takes the
 * parent's child fragment manager and context and passes them to getInstance. getInstance fills
 * the public fields before it commits, so the lifecycle callbacks can read them. Each callback
 * records a step number in state. onDestroy dismisses every showing dialog of every group and then
 * empties the groups.
 */
package app.ui.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * using for destroy resource;
 */
public class DialogHostFragment extends Fragment {
  /**
   * Canonical class name, used as the tag when getInstance adds this fragment without a container.
   */
  public static final String tag = DialogHostFragment.class
      .getCanonicalName();
  public Context context;
  public View view;
  public Bundle savedArgs;
  /**
   * Copy-on-write list: each loop walks a snapshot, so adding or clearing groups during a loop
   * does not throw.
   */
  public List<DialogGroup> groups = new CopyOnWriteArrayList<>();

  public static DialogHostFragment attach(Fragment fragment, View view, Bundle saved) {
    FragmentManager fm = fragment.getChildFragmentManager();
    Context context = fragment.getContext();
    DialogHostFragment dialogHostFragment = getInstance(fm, context, view, saved);
    return dialogHostFragment;
  }

  /**
   * commitNowAllowingStateLoss runs the add before returning and does not fail after the host has
   * saved its state. The fields are set first because the lifecycle callbacks can run inside that
   * commit.
   */
  public static DialogHostFragment getInstance(
      FragmentManager fragmentManager, Context context, View view, Bundle saved) {
    DialogHostFragment instance = new DialogHostFragment();
    instance.context = context;
    instance.view = view;
    instance.savedArgs = saved;
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.add(instance, tag);
    transaction.commitNowAllowingStateLoss();
    return instance;
  }

  /**
   * Lifecycle step: 0 new, 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed.
   */
  public int state = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    state = 1;
    // Only groups already in the list when onCreate runs get the view assigned here.
    for (DialogGroup group : groups) {
      group.view=view;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    state = 2;
    for (DialogGroup group : groups) {
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    state = 3;
    for (DialogGroup group : groups) {
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    state = 4;
    for (DialogGroup group : groups) {
    }
  }
  @Override
  public void onStop() {
    super.onStop();
    state = 5;
    for (DialogGroup group : groups) {
    }
  }
  @Override
  public void onDestroy() {
    // A later call after the first teardown returns here, so the dialogs are dismissed only once.
    if(state==6){
      return;
    }
    state=6;
    for (DialogGroup group : groups) {
      for (Dialog dialog : group.dialogs) {
        // Null entries and dialogs that are not visible are skipped; dismiss runs only on showing
        // ones.
        if (dialog != null && dialog.isShowing()) {
          dialog.dismiss();
        }
      }
      group.dialogs.clear();
    }
    groups.clear();
    super.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    for (DialogGroup group : groups) {
    }
  }
}
