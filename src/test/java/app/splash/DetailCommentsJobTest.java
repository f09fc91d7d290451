package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.comment.dialog.CommentDialogFragment;
import app.search.hotspot.PageConfig;
import app.search.hotspot.SearchContainerFragment;
import app.search.hotspot.SearchFragment;

/**
 * A video opened from a list (the search's video tab) shows on the detail page; its comment
 * button opens the comment list of the stand-in's comments of that video.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class DetailCommentsJobTest {
    @Test
    public void aSearchedVideoOpensItsDetailAndComments() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        CarPlayMainActivity main = Robolectric.buildActivity(CarPlayMainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing()) {
            privacy.findViewById(R.id.agree).performClick();
        }

        main.findViewById(R.id.txt_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = main.findViewById(R.id.search_input_edit);
        input.setText("Mara");
        main.findViewById(R.id.search_submit_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SearchFragment search = (SearchFragment) main.menuFragment.currentFragment;
        SearchContainerFragment results = (SearchContainerFragment) search.getChildFragmentManager()
                .findFragmentById(R.id.search_result_frame);
        View result = LiveRoomPath.waitFor(() -> {
            Fragment videos = results.pagerAdapter.getCurrentFragment(PageConfig.videoTab);
            return videos == null || videos.getView() == null ? null : FirstVideo.find(videos.getView(), "Sunrise over the coast road");
        });
        assertNotNull(result);
        while (!result.hasOnClickListeners()) {
            result = (View) result.getParent();
        }
        result.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The detail page: the video's description, from the stand-in.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue(FirstVideo.waitForText(page, "Sunrise over the coast road"));

        // Its comments: the two comments of this video.
        page.findViewById(R.id.comment_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialogFragment comments = (CommentDialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag("comment_fragment_tag");
        assertNotNull(comments);
        View list = comments.getDialog().getWindow().getDecorView();
        assertTrue(FirstVideo.waitForText(list, "Where is this?"));
        assertNotNull(FirstVideo.find(list, "Beautiful light!"));
        assertNotNull(FirstVideo.find(list, "Tomasz Berg"));
    }
}
