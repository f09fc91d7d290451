/*
 * Fragment that shows a compact profile card: a nickname, an optional signature and a horizontal
 * row of badge images. newInstance stores the data in fields. onCreateView inflates the layout,
 * binds the views and creates the adapter, then calls updateUser, which fills or hides the badge
 * row. Once the view is built, the uptime elapsed since the caller-supplied start time is reported
 * as a first-screen metric.
 */
package app.live.interaction;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.monitor.MonitorReporter;
import app.common.util.ScreenUtils2;
import app.common.activity.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnonymousProfileFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageListAdapter adapter;
    public RecyclerView labelListView;
    public TextView nameView;
    /**
     * Uptime supplied by the caller. It is subtracted from SystemClock.uptimeMillis, so it has to
     * come from the same clock.
     */
    public long startTime;
    public String signature;
    public TextView signatureView;
    public User user;
    public String nickname;
    public boolean skipBackground;
    public View rootView;

    /**
     * str is the nickname, str2 the signature, j the start uptime, and z suppresses the footer
     * background. Each is copied straight into a field.
     */
    public static AnonymousProfileFragment newInstance(Activity activity, String str, String str2, User user, long j, boolean z) {
        Object[] objArr = {activity, str, str2, user, new Long(j), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 42602);
        if (proxy.isSupported) {
            return (AnonymousProfileFragment) proxy.result;
        }
        AnonymousProfileFragment anonymousProfileFragment = new AnonymousProfileFragment();
        anonymousProfileFragment.nickname = str;
        anonymousProfileFragment.startTime = j;
        anonymousProfileFragment.signature = str2;
        anonymousProfileFragment.user = user;
        anonymousProfileFragment.skipBackground = z;
        return anonymousProfileFragment;
    }

    // Keeps only the badge images of type 1
    public List<ImageModel> filter(List<ImageModel> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 42604);
        if (proxy.isSupported) {
            return (List<ImageModel>) proxy.result;
        }
        // Builds a new list, which is empty when the input is null or empty. For input types [1,
        // 2, 1], the result holds the two type-1 images in their original order.
        ArrayList<ImageModel> arrayList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getImageType() == 1) {
                    arrayList.add(list.get(i));
                }
            }
        }
        return arrayList;
    }

    /**
     * Stores the user. Badges are shown only when adversaryUserStatus is 3 and the adapter already
     * exists; in every other case the label list is hidden.
     */
    public void updateUser(User user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 42601).isSupported) {
            return;
        }
        this.user = user;
        if (user.adversaryUserStatus == 3) {
            ImageListAdapter imageListAdapter = this.adapter;
            if (imageListAdapter != null) {
                imageListAdapter.setImages(filter(user.getBadgeImageListV2()));
                return;
            }
        }
        // Visibility 8 is View.GONE, so the badge row takes no space.
        UIUtils.setViewVisibility(this.labelListView, 8);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 42603);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        this.rootView = layoutInflater.inflate(R.layout.garvinia_fragment_live_profile_anonymous, viewGroup, false);
        // The footer background is applied unless the caller asked newInstance to skip it.
        if (this.rootView != null && !this.skipBackground) {
            this.rootView.setBackground(ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_live_profile_footer));
        }
        this.nameView = (TextView) this.rootView.findViewById(R.id.user_name);
        this.labelListView = (RecyclerView) this.rootView.findViewById(R.id.user_feature_label_list_view);
        this.signatureView = (TextView) this.rootView.findViewById(R.id.user_signature);
        this.nameView.setText(this.nickname);
        // A null or empty signature leaves the layout's own text in place.
        if (!TextUtils.isEmpty(this.signature)) {
            this.signatureView.setText(this.signature);
        }
        this.adapter = new ImageListAdapter();
        // Orientation 0 is horizontal and not reversed, so the badges sit in a single row.
        this.labelListView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        this.labelListView.setAdapter(this.adapter);
        // This must run after the adapter is assigned, or updateUser would find no adapter and
        // hide the badge row.
        updateUser(this.user);
        long uptimeMillis = SystemClock.uptimeMillis();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("type", "native");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reported duration is now minus startTime. For example, a startTime of 1000 and a now
        // of 1350 report 350 ms, tagged with type native.
        MonitorReporter.report("garvinia_profile_first_screen", 0, uptimeMillis - this.startTime, jSONObject);
        return this.rootView;
    }

    @Override // app.common.activity.BaseFragment
    public String getPageName() {
        return "a100.a213";
    }
}
