/*
 * Shows a paged list in a RecyclerView with pull-to-refresh, a back button that closes the hosting
 * activity, and a help button that opens a web dialog. onCreateView inflates the layout and wires
 * the listeners; onViewCreated then creates the adapter and an activity-scoped loader, builds an
 * in-memory paging controller for the loader, and mirrors the loader's load state onto the refresh
 * spinner. Each method first asks the patch proxy with its own index, and when the result reports
 * isSupported, it returns that result and skips its body. feedList and refreshLayout are assigned
 * in onCreateView, so onViewCreated depends on the framework calling it afterwards.
 */
package app.accessibility.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.paging.cache.DataCache;
import app.paging.cache.ExtraCache;
import app.common.activity.BaseFragment;
import app.core.ServiceLocator;
import app.cyvalia.CyvaLiaAutoLightAdapter;
import app.fanslist.AutoLightListLoader;
import app.paging.PagedController;
import app.paging.source.PagedCache;
import app.paging.source.PagedSourceBuilder;

import androidx.lifecycle.ViewModelProvider;

public class CyvaLiaFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView feedList;
    public CyvaLiaAutoLightAdapter adapter;
    public AutoLightListLoader viewModel;
    public CommonDialogFragment helpDialog;

    @Override
    public String getPageName() {
        return "a100.a204";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle ss) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, ss}, this, changeQuickRedirect, false, 33856);
        if (result.isSupported) {
            return (View) result.result;
        }
        View root = inflater.inflate(R.layout.garvinia_activity_fans_club_auto_light, parent, false);
        feedList = root.findViewById(R.id.fans_feed_list);
        refreshLayout = root.findViewById(R.id.fans_swipe_refresh_layout);
        // viewModel is only assigned in onViewCreated, so a refresh gesture that arrives before
        // then does nothing instead of throwing.
        refreshLayout.setOnRefreshListener(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33851).isSupported) {
                return;
            }
            if (this.viewModel != null) {
                this.viewModel.refresh();
            }
        });
        root.findViewById(R.id.back).setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33852).isSupported) {
                return;
            }
            // Closes the whole hosting activity rather than popping this fragment.
            this.getActivity().finish();
        });
        root.findViewById(R.id.iv_help).setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 33857).isSupported) {
                return;
            }
            // The web dialog is built on the first tap and cached in helpDialog, so later taps
            // show the same instance again.
            if (helpDialog == null) {
                helpDialog = ServiceLocator.getService(IBrowserService.class)
                        .buildWebDialog("https://live.example/falcon/live_inroom/page/fans_intro/index.html?show_rule=true")
                        .setWidth(300).setHeight(360).setRadius(12).setGravity(17).build();
            }
            CommonDialogFragment.showDialog(getActivity(), helpDialog);
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 33855).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Must run before the next lines, because it creates both adapter and viewModel; without
        // it, setAdapter and setLoader would receive null.
        initAdapter();
        feedList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // A null animator turns off the RecyclerView's item change animations for this list.
        feedList.setItemAnimator(null);
        feedList.setAdapter(this.adapter);
        // The adapter gets the loader first, and initPaging then gives the same loader its
        // controller.
        this.adapter.setLoader(this.viewModel);
        initPaging(this.viewModel);
        // Observes with the fragment's view lifecycle as owner, so the observer is removed
        // together with this fragment's view.
        this.viewModel.loadState.observe(this.getViewLifecycleOwner(), state -> {
            if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 33853).isSupported) {
                return;
            }
            // A null state counts as idle, so the spinner is shown only while a non-null state
            // reports isRunning.
            refreshLayout.setRefreshing(state != null && state.isRunning());
        });
    }

    private void initAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33854).isSupported) {
            return;
        }
        adapter = new CyvaLiaAutoLightAdapter();
        // Scoping the provider to the activity means fragments of the same activity get the same
        // loader, and it outlives recreation of this fragment's view.
        viewModel = new ViewModelProvider(getActivity(), new FansViewModelFactory(this))
                .get(AutoLightListLoader.class);
    }

    // 为 loader 构建默认的内存分页源
    private void initPaging(AutoLightListLoader loader) {
        // This check goes through the loader's own redirect field, not the fragment's, so a patch
        // for the loader can replace the whole setup.
        if (PatchProxy.proxy(new Object[0], loader, AutoLightListLoader.changeQuickRedirect, false, 86506).isSupported) {
            return;
        }
        // Each builder step is offered to the patch proxy first; when the proxy handles it, the
        // object it returns replaces builder, and otherwise the field is set directly.
        PagedCache builder = new PagedCache<>();
        PatchProxyResult storeResult = PatchProxy.proxy(new Object[]{loader}, builder, PagedCache.changeQuickRedirect, false, 7808);
        if (storeResult.isSupported) {
            builder = (PagedCache) storeResult.result;
        } else {
            builder.pageMap.pageStore = loader;
        }
        // Pages of 20 items with a prefetch distance of 20 and no placeholders; the first load
        // asks for 60, which is three pages.
        androidx.paging.PagedList.Config pagedConfig = new androidx.paging.PagedList.Config.Builder().setPageSize(20).setPrefetchDistance(20).setEnablePlaceholders(false).setInitialLoadSizeHint(60).build();
        PatchProxyResult configResult = PatchProxy.proxy(new Object[]{pagedConfig}, builder, PagedCache.changeQuickRedirect, false, 7820);
        if (configResult.isSupported) {
            builder = (PagedCache) configResult.result;
        } else {
            builder.pageMap.config = pagedConfig;
        }
        PatchProxyResult buildResult = PatchProxy.proxy(new Object[0], builder, PagedCache.changeQuickRedirect, false, 7826);
        PagedController controller;
        if (buildResult.isSupported) {
            controller = (PagedController) buildResult.result;
        } else {
            PagedSourceBuilder source = builder.pageMap;
            // Every list built this way shares this fixed cache key.
            source.cacheKey = "single.memory.list.cache.default.key";
            DataCache memoryCache = new DataCache<>();
            ExtraCache keyStrategy = new ExtraCache<>();
            source.dataSource = memoryCache;
            source.keyCache = keyStrategy;
            // The fresh memory cache and key cache are attached before createPagedList, so the
            // controller it returns is backed by them.
            controller = source.createPagedList();
        }
        loader.setController(controller);
    }
}
