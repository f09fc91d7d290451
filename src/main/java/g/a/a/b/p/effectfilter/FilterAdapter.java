/*
 * Renders a list of FilterModel entries as selectable RecyclerView rows, each with an icon, a
 * name, a selection border, a loading view and a new-item dot. The highlighted position is read
 * from the FILTER_ID preference for the given scene type in the constructor, and written back by
 * setSelectedIndex. A row click stores the position, clears the item's new flag both here and in
 * the scene's shared FilterPanel through selectFilter, notifies the listener and rebinds all rows.
 * How a row is filled depends on the model's filter type: types 0 and 1 use local resources, while
 * type 2 loads a remote icon.
 */
package g.a.a.b.p.effectfilter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.effect.R;
import com.bytedance.android.live.effect.base.setting.LiveEffectSettingKeys;
import com.bytedance.android.live.effect.model.FilterModel;
import com.bytedance.common.utility.Logger;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.common.model.UrlModel;

import app.util3.AdapterPatchHolder;
import app.effect.callback.EffectRequester;
import app.monitor.ErrorReporter;
import app.common.util.ImageLoader;
import app.common.util.ScreenUtils2;
import app.live.areafilter.FilterPanel;
import commerce.filter.callback.EffectCenter;
import commerce.filter.callback.EffectFilterManager;
import app.live.areafilter.layout.LayoutConfig;
import effect.ui.bar.store.EffectPreferenceKeys;
import app.accessibility.widget.AccessibilityUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {
  /**
   * Checked by the PatchProxy call at the top of each method. When that call reports a supported
   * result, the method returns that result, or simply returns, and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Scene key for both the preference store and EffectCenter.getInstance, so the stored selection
   * and the FilterPanel used are kept per scene.
   */
  public final EffectFilterManager.EffectSceneType filterSettings;
  public Context context;
  public List<FilterModel> filters;
  /**
   * Adapter position of the highlighted row, compared with each position in onBindViewHolder. A
   * value outside the list highlights no row.
   */
  public int selectedIndex;
  /**
   * Click gate, checked together with listener != null in the row click handler.
   */
  public boolean clickEnabled = true;
  public OnFilterSelectedListener listener;
  /**
   * Layout inflated for every row; a LayoutConfig.layoutId of -1 selects the default filter item
   * layout.
   */
  public final int itemLayoutId;

  public FilterAdapter(Context context, List<FilterModel> filters, OnFilterSelectedListener listener, LayoutConfig mLayoutConfig, EffectFilterManager.EffectSceneType filterSettings) {
    this.context = context;
    this.filterSettings = filterSettings;
    // A null list becomes an empty list, so getItemCount and binding never dereference null.
    this.filters = filters == null ? new ArrayList<>() : filters;
    // The stored FILTER_ID value is used directly as a list position, matching what
    // setSelectedIndex writes.
    this.selectedIndex = EffectPreferenceKeys.FILTER_ID.getValue(this.filterSettings).intValue();
    this.listener = listener;
    if (mLayoutConfig.layoutId == -1) {
      this.itemLayoutId = R.layout.garvinia_effect_item_live_filter_c;
    } else {
      this.itemLayoutId = mLayoutConfig.layoutId;
    }
  }

  @Override
  public int getItemCount() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10866);
    if (proxy.isSupported) {
      return (int) proxy.result;
    }
    return filters.size();
  }

  /**
   * Marks the filter at pos as seen. It hides the row's dot and clears the new flag, then walks
   * the scene panel's models and clears the flag on every entry with the same effect id. For each
   * of those entries it also asks the panel's effect service for update details, passing the
   * effect's tags-updated-at value. A pos past the end, or a local filter with no effect, returns
   * with nothing changed.
   */
  public final void selectFilter(FilterViewHolder holder, int pos) {
    if (PatchProxy.proxy(new Object[]{holder, pos}, this, changeQuickRedirect, false, 10863).isSupported || filters == null || filters.size() <= pos) {
      return;
    }
    if (filters.get(pos).getEffect() == null) {
      return;
    }
    if (holder != null) {
      FilterViewHolder.hideDot(holder);
    }
    filters.get(pos).setNew(false);
    EffectCenter effectCenter = EffectCenter.getInstance(filterSettings);
    FilterPanel filterPanel = effectCenter.getFilterPanel();
    String id = filters.get(pos).getEffect().getId();
    if (filterPanel == null) {
      throw null;
    }
    if (!PatchProxy.proxy(new Object[]{id, Byte.valueOf((byte) 0)}, filterPanel, FilterPanel.changeQuickRedirect, false, 10779).isSupported) {
      // An empty effect id or a missing panel model list stops here, after the adapter's own entry
      // was already updated.
      if (filterPanel.filterModels == null || TextUtils.isEmpty(id)) {
        return;
      }
      // Every matching entry is handled, so duplicate ids in the panel list each trigger their own
      // fetch.
      for (FilterModel filterModel : filterPanel.filterModels) {
        if (filterModel.getEffect() != null && id.equals(filterModel.getEffect().getId())) {
          filterModel.setNew(false);
          String tagsUpdatedAt = filterModel.getEffect().getTagsUpdatedAt();
          if (!PatchProxy.proxy(new Object[]{id, tagsUpdatedAt, null}, filterPanel, FilterPanel.changeQuickRedirect, false, 10780).isSupported) {
            EffectRequester effectRequester = filterPanel.effectService;
            if (effectRequester != null) {
              effectRequester.fetchEffectUpdateDetail(id, tagsUpdatedAt, null);
            }
          }
        }
      }
    }
  }

  /**
   * Moves the highlight from code: it persists pos for the scene and refreshes only the old and
   * new rows. Example: going from 2 to 5 rebinds rows 2 and 5, so row 2 loses its border and row 5
   * gains it.
   */
  public void setSelectedIndex(int pos) {
    if (PatchProxy.proxy(new Object[]{pos}, this, changeQuickRedirect, false, 10867).isSupported) {
      return;
    }
    int lastPos = selectedIndex;
    selectedIndex = pos;
    EffectPreferenceKeys.FILTER_ID.setValue(filterSettings, pos);
    this.notifyItemChanged(lastPos);
    this.notifyItemChanged(selectedIndex);
  }

  /**
   * Copies the uri and url list from the effect SDK's UrlModel into the ImageModel that
   * ImageLoader accepts; urlModel must be non-null.
   */
  private static ImageModel toImageModel(UrlModel urlModel) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{urlModel}, null, changeQuickRedirect, true, 10868);
    if (proxy.isSupported) {
      return (ImageModel) proxy.result;
    }
    ImageModel imageModel = new ImageModel();
    imageModel.setUri(urlModel.getUri());
    imageModel.setUrls(urlModel.getUrlList());
    return imageModel;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
    final FilterViewHolder holder = (FilterViewHolder) viewHolder;
    if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 10869).isSupported) {
      return;
    }
    FilterModel filterModel = filters.get(position);
    boolean selected = position == selectedIndex;
    holder.border.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    if (selected) {
      holder.nameView.setTextColor(context.getResources().getColor(R.color.garvinia_effect_broadcast_beauty_filter_selected));
    } else {
      holder.nameView.setTextColor(context.getResources().getColor(R.color.garvinia_effect_broadcast_beauty_filter_unselected));
    }

    // Filter type selects the content source. For any type other than 0, 1 or 2, the icon, name,
    // loading view and dot keep whatever the recycled holder showed last.
    switch (filterModel.getFilterType()) {
      case 0:
        // Type 0 shows a fixed drawable instead of its cover when START_LIVE_STYLE is 1.
        if (LiveEffectSettingKeys.START_LIVE_STYLE.getValue() == 1) {
          holder.icon.setImageResource(R.drawable.garvinia_effect_ic_start_live_no_select);
        } else {
          holder.icon.setImageDrawable(ScreenUtils2.getDrawable2(filterModel.getLocalFilter().getCoverResId()));
        }
        holder.nameView.setText(filterModel.getLocalFilter().getName());
        holder.loadingView.setVisibility(View.GONE);
        FilterViewHolder.hideDot(holder);
        break;
      case 1:
        holder.icon.setImageDrawable(ScreenUtils2.getDrawable2(filterModel.getLocalFilter().getCoverResId()));
        holder.nameView.setText(filterModel.getLocalFilter().getName());
        holder.loadingView.setVisibility(View.GONE);
        FilterViewHolder.hideDot(holder);
        break;
      case 2:
        ImageLoader.displayModelWithDrawable(holder.icon, toImageModel(filterModel.getEffect().getIconUrl()), null, -1, -1, null, null, false);
        holder.nameView.setText(filterModel.getEffect().getName());
        EffectCenter effectCenter = EffectCenter.getInstance(filterSettings);
        if (effectCenter.getFilterPanel().isFilterDownloaded(filterModel)) {
          holder.loadingView.setVisibility(View.VISIBLE);
        } else {
          holder.loadingView.setVisibility(View.GONE);
        }
        // updateDot checks isNew again and also hides the dot when the model has no effect.
        if (filterModel.isNew()) {
          FilterViewHolder.showDot(holder, filterModel);
        } else {
          FilterViewHolder.hideDot(holder);
        }
        break;
      default:
        break;
    }
    // The handler captures the position at bind time. Every accepted click ends with
    // notifyDataSetChanged, so all rows rebind and pick up the new selectedIndex. Unlike
    // setSelectedIndex, this path does not write the FILTER_ID preference.
    holder.itemView.setOnClickListener(v -> {
      if (PatchProxy.proxy(new Object[]{position, holder, v}, this, changeQuickRedirect, false, 10862).isSupported) {
        return;
      }
      if (listener != null && clickEnabled) {
        selectedIndex = position;
        selectFilter(holder, position);
        listener.onFilterSelected(selectedIndex);
        notifyDataSetChanged();
      }
    });
    // The checked state is fixed at bind time; the next bind after a selection change installs a
    // fresh delegate.
    AccessibilityUtils.setAccessibilityDelegate(holder.itemView, new RadioAccessibilityDelegate(this, selected, holder));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Two proxy checks run in order, the first against a shared holder's redirect field and the
    // second against this class's own field.
    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{parent, viewType}, this, AdapterPatchHolder.changeQuickRedirect, false, 135350);
    if (proxy2.isSupported) {
      return (RecyclerView.ViewHolder) proxy2.result;
    }
    RecyclerView.ViewHolder viewHolder;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 10865);
    if (proxy.isSupported) {
      viewHolder = (FilterViewHolder) proxy.result;
    } else {
      viewHolder = new FilterViewHolder(LayoutInflater.from(context).inflate(itemLayoutId, parent, false));
    }
    // Reports an item view that already has a parent right after creation
    try {
      // Whichever branch runs, the holder is returned unchanged; a view that already has a parent
      // is only logged and reported.
      if (viewHolder.itemView.getParent() != null) {
        StringBuffer errorMessage = new StringBuffer();
        errorMessage.append("onCreateViewHolder getParent() != null crash hook,").append(" holder ").append(viewHolder.getClass().getName()).append(" parent ").append(parent.getClass().getName()).append(" viewType ").append(viewType);
        Logger.w("findViewHolderCrash", errorMessage.toString());
        ErrorReporter.report(errorMessage.toString());
      } else {
        Logger.w("findViewHolderCrash", "itemView parent is null");
      }
    } catch (Exception e) {
      // Any exception from the check is only printed, so reporting never stops the holder from
      // being returned.
      e.printStackTrace();
    }
    return viewHolder;
  }

  /**
   * Looks up the row's child views once, by id, in the constructor. Each id must exist in the
   * layout named by itemLayoutId; otherwise the field is null and binding that view throws.
   */
  public static class FilterViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View border;
    public SimpleDraweeView icon;
    public TextView nameView;
    public View dotView;
    public final View loadingView;

    public FilterViewHolder(View view) {
      super(view);
      border = view.findViewById(R.id.border);
      icon = view.findViewById(R.id.iv_bg);
      nameView = view.findViewById(R.id.tv_name);
      loadingView = view.findViewById(R.id.iv_loading);
      dotView = view.findViewById(R.id.item_filter_dot);
    }

    /**
     * Static entry point that runs its own proxy check before delegating to hideDotView; showDot
     * does the same for updateDot.
     */
    public static void hideDot(FilterViewHolder holder) {
      if (PatchProxy.proxy(new Object[]{holder}, null, changeQuickRedirect, true, 10859).isSupported) {
        return;
      }
      holder.hideDotView();
    }

    public static void showDot(FilterViewHolder holder, FilterModel effect) {
      if (PatchProxy.proxy(new Object[]{holder, effect}, null, changeQuickRedirect, true, 10858).isSupported) {
        return;
      }
      holder.updateDot(effect);
    }

    public void hideDotView() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10861).isSupported) {
        return;
      }
      dotView.setVisibility(View.INVISIBLE);
    }

    public void updateDot(final FilterModel effect) {
      if (PatchProxy.proxy(new Object[]{effect}, this, changeQuickRedirect, false, 10860).isSupported) {
        return;
      }
      if (effect.getEffect() == null) {
        dotView.setVisibility(View.INVISIBLE);
      } else if (effect.isNew()) {
        dotView.setVisibility(View.VISIBLE);
      } else {
        dotView.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Receives the clicked adapter position, not an effect id.
   */
  public interface OnFilterSelectedListener {
    void onFilterSelected(int effectIndex);
  }
}
