/*
 * Retry handler for the city match screen. On click, it posts a reset that hides both error views,
 * shows the map, animation, user info and result views, and then returns the fragment to
 * MatchProgress with its current result-shown flag and match type.
 */
package app.citymatch

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.live.renberex.R

class RetryClickListener(val fragment: CityMatchFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Runs after the current click handling finishes; nothing happens when v is null.
        v?.post {
            // requireView throws if the fragment has no view by the time the posted block runs.
            fragment.requireView().findViewById<View>(R.id.garvinia_city_match_error).visibility = View.GONE
            fragment.requireView().findViewById<LinearLayout>(R.id.ll_load_error).visibility = View.GONE
            fragment.requireView().findViewById<ConstraintLayout>(R.id.city_match_matching_map).visibility = View.VISIBLE
            fragment.requireView().findViewById<ConstraintLayout>(R.id.city_match_matching_anim).visibility = View.VISIBLE
            fragment.requireView().findViewById<ConstraintLayout>(R.id.city_match_user_info).visibility = View.VISIBLE
            fragment.requireView().findViewById<View>(R.id.city_match_result_info).visibility = View.VISIBLE
            fragment.requireView().findViewById<ConstraintLayout>(R.id.city_match_matching_map).visibility = View.VISIBLE
            fragment.transitionToState(MatchState.MatchProgress(fragment.matchResultShown, fragment.matchType))
        }
    }
}
