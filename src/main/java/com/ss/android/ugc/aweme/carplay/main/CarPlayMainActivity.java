package com.ss.android.ugc.aweme.carplay.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity;
import com.ss.android.ugc.aweme.legoImp.inflate.MainActivityInflate;
import com.ss.android.ugc.aweme.legoImp.inflate2.MainActivityInflate2;
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils;

import app.challenge.ChallengeManager;
import app.event4.VoiceCommandRouter;
import app.flavor.LegoRegistry;
import app.player.flow.PlayerController2;
import feed.homepage.backpress.ExitEventType;

/**
 * The car play main screen: the left menu (CarplayMenuFragment) and, beside it, the pane of the
 * selected tab, which the menu fragment puts into R.id.fragment_details. Voice and link commands
 * that arrive with the intent ("carplay_control") are handed to VoiceCommandRouter. As the feed
 * panels' host (ChallengeManager) it is active while resumed (AmeSSActivity.isActive) and stops
 * the shared player's playback when a feed page asks (update), before that page resumes its own.
 */
public class CarPlayMainActivity extends AmeSSActivity implements ChallengeManager {
    private static final String TAG = "CarPlayMainActivity";
    private static final String MENU_FRAGMENT_TAG = "carplay_menu";

    /** The command that brought a video into a feed ("go_to_recommend", "go_to_teen"); never null. */
    public String enterMethod = "";
    /** Id of the video that the feed named by enterMethod shows first, or null. */
    public String feedInsertAwemeId;
    /** Extras of that video (its start position), or null. */
    public Bundle feedInsertExtras;

    public CarplayMenuFragment menuFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content;
        if (ViewPoolUtils.INSTANCE.isAsyncInflate()) {
            content = LegoRegistry.INSTANCE.<MainActivityInflate2>getComponent(MainActivityInflate2.class)
                    .getView(this, R.layout.activity_car_play_main);
        } else {
            content = LegoRegistry.INSTANCE.<MainActivityInflate>getComponent(MainActivityInflate.class)
                    .getView(this, R.layout.activity_car_play_main);
        }
        setContentView(content);
        readFeedInsert(getIntent());

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment restored = fragmentManager.findFragmentByTag(MENU_FRAGMENT_TAG);
        if (restored instanceof CarplayMenuFragment) {
            menuFragment = (CarplayMenuFragment) restored;
        } else {
            menuFragment = new CarplayMenuFragment();
            menuFragment.setArguments(menuArguments(getIntent()));
            fragmentManager.beginTransaction()
                    .add(R.id.menu_container, menuFragment, MENU_FRAGMENT_TAG)
                    .commitNow();
        }
        handleControl(getIntent());
    }

    /** The main screen is up: the cold boot ends (LegoRegistry's message 1205; later ones do nothing). */
    @Override
    protected void onResume() {
        super.onResume();
        LegoRegistry.INSTANCE.mainHandler.send(1205);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readFeedInsert(intent);
        handleControl(intent);
    }

    @Override
    public void onBackPressed() {
        // The menu holds the first back press back with a "press again to exit" hint.
        if (menuFragment != null && menuFragment.handleExitEvent(ExitEventType.BACK_PRESSED)) {
            return;
        }
        super.onBackPressed();
    }

    /** The tab to open first and the search keyword that came from outside. */
    /** A feed page is shown again: what the shared player still plays is paused, without UI. */
    @Override
    public void update() {
        PlayerController2.INSTANCE.pause(false);
    }

    private static Bundle menuArguments(Intent intent) {
        Bundle arguments = new Bundle();
        if (intent != null) {
            arguments.putInt("directly_show_tab_type", intent.getIntExtra("directly_show_tab_type", 1));
            String keyword = intent.getStringExtra("outside_search_key_word");
            if (keyword != null) {
                arguments.putString("outside_search_key_word", keyword);
            }
        }
        return arguments;
    }

    private void readFeedInsert(Intent intent) {
        if (intent == null) {
            return;
        }
        String method = intent.getStringExtra("enter_method");
        enterMethod = method != null ? method : "";
        feedInsertAwemeId = intent.getStringExtra("feed_insert_aweme_id");
        feedInsertExtras = intent.getBundleExtra("feed_insert_extras");
    }

    /** A control URI (a tab switch, a search...) is run once, then dropped from the intent. */
    private void handleControl(Intent intent) {
        if (intent == null) {
            return;
        }
        String control = intent.getStringExtra("carplay_control");
        if (TextUtils.isEmpty(control)) {
            return;
        }
        intent.removeExtra("carplay_control");
        Logger.d(TAG, "carplay_control: " + control);
        VoiceCommandRouter.handleVoiceCommand(control);
    }
}
