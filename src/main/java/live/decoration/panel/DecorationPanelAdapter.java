/*
 * Builds a sectioned decoration picker from a DecorationInfo: an optional text section and an
 * optional image section, each led by a null header entry in one flat MicSeat list. setSections
 * records where each header sits. getItemViewType maps each position to a header or item type from
 * those indices, and onCreateViewHolder turns that type into a holder. A tap on an item reads the
 * MicSeat from the view tag and drops the two special sticker ids and oversize images. Otherwise
 * it logs a selection event, dismisses the DecorationDialog behind selectListener and posts a
 * DecorationSelectedEvent. Most methods first consult a Robust PatchProxy redirect and use its
 * result when it reports isSupported.
 */
package live.decoration.panel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.viewmodule.AnchorStickerWrapperWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ResUtil;
import app.common.util.ToastUtils;
import app.core.ServiceLocator;
import app.core.base.IService;
import app.events.EventBus;
import app.util3.AdapterPatchHolder;
import app.live.chatroom.proto.DecorationInfo;
import app.live.decoration.log.DecorationLogger;
import app.live.events.DecorationSelectedEvent;
import app.live.fans.widget.DecorationView;
import app.live.listeners.HostService;
import app.live.model3.MicSeat;
import app.live.stats.EventTracker;
import app.monitor.ErrorReporter;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class DecorationPanelAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The four values must stay distinct, because onCreateViewHolder switches on them and
     * getItemViewType returns only these four.
     */
    static final int VIEW_TYPE_DECORATION_HEADER_TEXT = 1;
    static final int VIEW_TYPE_DECORATION_HEADER = 2;
    static final int VIEW_TYPE_DECORATION_TEXT_ITEM = 3;
    static final int VIEW_TYPE_DECORATION_ITEM = 4;

    /**
     * One flat row list: null at each section header position and MicSeat items everywhere else;
     * only setSections fills it.
     */
    public List<MicSeat> items = new ArrayList<>();
    //head 索引默认为-1
    public int firstSectionStart = -1;
    /**
     * Stays -1 when DecorationInfo has no image decorations.
     */
    public int secondSectionStart = -1;

    /**
     * Must be a DecorationDialog at runtime, because itemClickListener casts it to one.
     */
    public PanelSelectListener selectListener;

    public DecorationPanelAdapter(DecorationInfo decorationInfo, PanelSelectListener selectListener) {
        // setSections runs before selectListener is assigned, and it does not read the listener.
        setSections(decorationInfo);
        this.selectListener = selectListener;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43559);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Example: 2 text items and 3 image items give [null,t1,t2,null,i1,i2,i3], with
        // firstSectionStart 0 and secondSectionStart 3. Position 0 is the text header, 1–2 are
        // text items, 3 is the image header and 4–6 are image items. With only 3 image items,
        // firstSectionStart is -1 and secondSectionStart is 0, so position 0 is the image header
        // and 1–3 are image items.
        if (position == firstSectionStart) {
            return VIEW_TYPE_DECORATION_HEADER_TEXT;
        }

        // When the image section is absent, secondSectionStart is -1 and the text range runs to
        // the end of the list.
        if (position > firstSectionStart && (secondSectionStart == -1 || position < secondSectionStart)) {
            return VIEW_TYPE_DECORATION_TEXT_ITEM;
        }

        if (position == secondSectionStart) {
            return VIEW_TYPE_DECORATION_HEADER;
        }

        // Reached only for positions after secondSectionStart.
        return VIEW_TYPE_DECORATION_ITEM;
    }

    public final void setSections(DecorationInfo decorationInfo) {
        if (PatchProxy.proxy(new Object[]{decorationInfo}, this, changeQuickRedirect, false, 43556).isSupported) {
            return;
        }
        // A null DecorationInfo leaves the list empty and both indices at -1.
        if(decorationInfo == null) {
            return;
        }
        // Entries are appended after whatever items already holds, so each call adds its sections
        // behind existing rows.
        if (decorationInfo.decorationText != null && decorationInfo.decorationText.size() > 0) {
            // This null entry is the header row; PanelHeaderTextHolder ignores the item it
            // receives.
            items.add(null);
            items.addAll(decorationInfo.decorationText);
            // The header index is counted back from the end of the list: with 2 text items on an
            // empty list the size is 3, giving 3 − 2 − 1 = 0.
            firstSectionStart = items.size() - decorationInfo.decorationText.size() - 1;
        }

        if (decorationInfo.decoration != null && decorationInfo.decoration.size() > 0) {
            items.add(null);
            items.addAll(decorationInfo.decoration);
            // Example: after 2 text items (size 3), adding 3 image items gives size 7, and 7 − 3 −
            // 1 = 3, the image header's position.
            secondSectionStart = items.size() - decorationInfo.decoration.size() - 1;
        }
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 43551).isSupported) {
                return;
            }
            // Header rows are never tagged, and item rows with a null item return before tagging,
            // so taps on them are ignored.
            if (v.getTag() == null || selectListener == null) return;
            MicSeat item = (MicSeat) v.getTag();
            //屏蔽特殊贴纸操作
            if (item.id == AnchorStickerWrapperWidget.imageStickerId()
                    || item.id == AnchorStickerWrapperWidget.textStickerId()) {
                return;
            }
            // 贴纸图片过高时提示并不选中
            PatchProxyResult limitResult = PatchProxy.proxy(new Object[0], null, DecorationView.changeQuickRedirect, true,
                    55424);
            // The height check runs only when DecorationView.sizeLimit is enabled and the view
            // carries an Integer under R.id.garvinia_decoration_view_height; a redirect may supply
            // either boolean in place of the sizeLimit call.
            if ((limitResult.isSupported ? ((Boolean) limitResult.result).booleanValue() : DecorationView.sizeLimit.isEnabled())
                    && v.getTag(R.id.garvinia_decoration_view_height) instanceof Integer) {
                int height = (Integer) v.getTag(R.id.garvinia_decoration_view_height);
                PatchProxyResult exceededResult = PatchProxy.proxy(new Object[]{new Integer(height)}, null,
                        DecorationView.changeQuickRedirect, true, 55441);
                if (exceededResult.isSupported ? ((Boolean) exceededResult.result).booleanValue() : DecorationView.sizeLimit.isExceeded(height)) {
                    // An oversize item is rejected with a toast, and no selection is logged,
                    // dismissed or posted.
                    ToastUtils.showToast(ResUtil.getString(R.string.garvinia_decoration_view_oversize));
                    return;
                }
            }

            DecorationDialog dialog = (DecorationDialog) selectListener;
            if (dialog == null) {
                throw null;
            }
            // When none of the nested redirects apply, a livesdk_live_prop_select event is sent
            // with the current interact scene parameters and the prop id. Only then is the dialog
            // dismissed and the selection posted.
            if (!PatchProxy.proxy(new Object[]{item}, dialog, DecorationDialog.changeQuickRedirect, false, 43568).isSupported) {
                if (!PatchProxy.proxy(new Object[]{item}, null, DecorationLogger.changeQuickRedirect, true, 38117).isSupported) {
                    DecorationLogger.Companion logger = DecorationLogger.Companion;
                    if (!PatchProxy.proxy(new Object[]{item}, logger, DecorationLogger.Companion.changeQuickRedirect,
                            false, 38110).isSupported) {
                        Intrinsics.checkNotNullParameter(item, "roomDecoration");
                        // A LinkedHashMap keeps the entries in insertion order: scene params
                        // first, then prop_id.
                        HashMap<String, String> map = new LinkedHashMap<>();
                        IService service = ServiceLocator.getService(IInteractService.class);
                        Intrinsics.checkNotNullExpressionValue(service, "ServiceManager.getServic\u2026eractService::class.java)");
                        logger.addSceneParams(map, ((IInteractService) service).getCurrentScene());
                        map.put("prop_id", String.valueOf(item.id));
                        EventTracker.getInstance().sendLog("livesdk_live_prop_select", map, Room.class);
                    }
                }
                // dismiss is called before the DecorationSelectedEvent is posted on the EventBus.
                dialog.dismiss();
                EventBus.getInstance().post(new DecorationSelectedEvent(item));
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BasePanelHolder target = (BasePanelHolder) holder;
        if (!PatchProxy.proxy(new Object[]{target, new Integer(position)}, this, changeQuickRedirect, false, 43557).isSupported) {
            // Header positions pass their null entry to bind, and the header holders ignore it.
            target.bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The shared AdapterPatchHolder redirect can return a holder directly and skip the
        // diagnostics, while the adapter's own redirect replaces only the switch below.
        PatchProxyResult hookResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                AdapterPatchHolder.changeQuickRedirect, false, 135350);
        if (hookResult.isSupported) {
            return (RecyclerView.ViewHolder) hookResult.result;
        }
        BasePanelHolder holder = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
                false, 43558);
        if (result.isSupported) {
            holder = (BasePanelHolder) result.result;
        } else {
            switch (viewType) {
                case VIEW_TYPE_DECORATION_HEADER_TEXT:
                    holder = new PanelHeaderTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_header_decoration_text_vcd, parent, false));
                    break;
                case VIEW_TYPE_DECORATION_HEADER:
                    holder = new PanelHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_header_decoration_vcd, parent, false));
                    break;
                case VIEW_TYPE_DECORATION_TEXT_ITEM:
                    holder = new PanelTextHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_decoration_text_vcd, parent, false), itemClickListener);
                    break;
                case VIEW_TYPE_DECORATION_ITEM:
                    holder = new PanelImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_decoration_vcd, parent, false), itemClickListener);
                    break;
            }
        }
        // 记录 itemView 已有 parent 的异常情况
        try {
            // The same parent check as DecorationAdapter: a view that already has a parent is
            // logged and reported, and exceptions thrown while reporting are caught.
            if (holder.itemView.getParent() != null) {
                String s = new StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(holder.getClass().getName()).append(" parent ")
                        .append(parent.getClass().getName()).append(" viewType ").append(viewType).toString();
                Logger.w("findViewHolderCrash", s);
                ErrorReporter.report(s);
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    /**
     * A shared base, so onBindViewHolder can bind any row type through one cast.
     */
    public static abstract class BasePanelHolder<T> extends RecyclerView.ViewHolder {

        public BasePanelHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(T item);
    }

    /**
     * Declares no methods; its only use is the cast to DecorationDialog in itemClickListener.
     */
    public interface PanelSelectListener {
    }

    public static class PanelHeaderTextHolder extends BasePanelHolder<MicSeat> {

        public PanelHeaderTextHolder(View v) {
            super(v);
        }

        /**
         * Header rows carry no data, so the null header entry passed in is ignored.
         */
        @Override
        public void bind(MicSeat item) {

        }
    }

    public static class PanelHeaderHolder extends BasePanelHolder<MicSeat> {

        public PanelHeaderHolder(View v) {
            super(v);
        }

        @Override
        public void bind(MicSeat item) {

        }
    }

    /**
     * Binds entries of the text section into the R.id.decoration_text_image view.
     */
    public static class PanelTextHolder extends BasePanelHolder<MicSeat> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView image;

        public View.OnClickListener clickListener;

        public PanelTextHolder(View v, View.OnClickListener listener) {
            super(v);
            image = v.findViewById(R.id.decoration_text_image);
            clickListener = listener;
        }

        @Override
        public void bind(MicSeat item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 43553).isSupported) {
                return;
            }
            if (item == null) {
                return;
            }
            itemView.setTag(item);
            // The image loads only when the item has at least one URL.
            if (item.image != null && item.image.getUrls() != null && item.image.getUrls().size() > 0) {
                ((HostService) GarviNiaSDKContext.getHostService()).imageLoader().loadLegacyImage(item.image, new PanelTextCallback(this));
            }

            // The text sticker id is dimmed to 30% alpha, matching the click listener, which
            // ignores taps on that id. Other items are reset to full opacity so a recycled view
            // does not stay dimmed.
            if(item.id == AnchorStickerWrapperWidget.textStickerId()){
                image.setAlpha(0.3f);
            }else {
                image.setAlpha(1f);
            }
        }
    }

    public static class PanelImageHolder extends BasePanelHolder<MicSeat> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ImageView image;

        public View.OnClickListener clickListener;

        public PanelImageHolder(View v, View.OnClickListener listener) {
            super(v);
            image = v.findViewById(R.id.decoration_image);
            clickListener = listener;
        }

        @Override
        public void bind(MicSeat item) {
            if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 43555).isSupported) {
                return;
            }
            if (item == null) {
                return;
            }
            itemView.setTag(item);
            if (item.image != null && item.image.getUrls() != null && item.image.getUrls().size() > 0) {
                ((HostService) GarviNiaSDKContext.getHostService()).imageLoader().loadLegacyImage(item.image, new PanelImageCallback(this));
            }

            // Same dimming rule as PanelTextHolder, applied to the image sticker id.
            if(item.id == AnchorStickerWrapperWidget.imageStickerId()){
                image.setAlpha(0.3f);
            }else {
                image.setAlpha(1f);
            }
        }
    }
}
