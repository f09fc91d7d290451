/*
 * Builds the layer and widget setup for a live-room gift interaction fragment, always reported as
 * portrait. prepareWidgets binds the layer manager to the interaction component, initialises the
 * gift module, and installs the alternate or default layers from giftItemSource depending on
 * whether the room plays vertical video. refreshGiftList later swaps in a filtered copy of those
 * layers, choosing the excluded parent types from the two screen flags. getCustomWidgetMap merges
 * the inherited player-state widget map with a right-card factory and the room's placeholders.
 * Each non-empty method first asks PatchProxy and returns its result instead of running its own
 * body when it reports support.
 */
package app.live.gift.layer;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.android.live.gift.IGiftService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.room.VsPlayerContext;
import app.live.vs.layer.VsLayerConstants;
import app.live.vs.layer.VsLayerSets;
import widget.rightcard.RightCardWidgetContract;
import widget.rightcard.RightCardWidgetFactory;
import app.layer.core.BaseLayer;
import app.layer.core.Layer;
import app.layer.LayerContext;
import app.layer.core.LayerList;
import app.layer.core.ParentKind;
import app.core.ServiceLocator;
import live.player.state.PlayerState;
import live.player.state.PlayerStateB;
import app.viewpool.ViewPoolManager;
import app.controller.DebugUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GiftLayerFragment extends AbsInteractionFragment {

    /**
     * Supplies the two layer lists, alternate and default, that prepareWidgets and refreshGiftList
     * choose between.
     */
    public VsLayerSets giftItemSource = new VsLayerSets();
    /**
     * Passed to every PatchProxy call in this class together with a per-method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onDestroy4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49670).isSupported)
            return;
        // The layer manager is only torn down when one exists; otherwise nothing happens.
        if (this.layerManager != null) this.layerManager.onDestroy();
    }

    @Override
    public Map<PlayerState, RightCardWidgetContract> getCustomWidgetMap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49665);
        if (result.isSupported) return (Map) result.result; else {
            // Copies the inherited map so adding entries leaves the parent's map untouched.
            Map<PlayerState, RightCardWidgetContract> map = new HashMap<>(super.getCustomWidgetMap());
            map.put(PlayerStateB.INSTANCE, new RightCardWidgetFactory(dataCenter));
            VsPlayerContext roomService = VsPlayerContext.findByCenter(this.dataCenter);
            if (roomService != null) {

                Map<PlayerState, RightCardWidgetContract> placeHolders = roomService.getRoomPlaceHolders().getValue();

                if (placeHolders != null) {
                    // removeAll returns true when any key was shared, so a placeholder for
                    // PlayerStateB, for example, drops the factory entry and triggers the
                    // assertion below.
                    boolean hasDuplicate = map.keySet().removeAll(placeHolders.keySet());
                    if (hasDuplicate) {
                        DebugUtils.assertNotLocalTest("place holder duplicated");
                    }

                    // Placeholders win for every state they cover, because any shared keys were
                    // removed above and then overwritten here.
                    map.putAll(placeHolders);
                }
            }

            return map;
        }
    }

    @Override
    public void prepareWidgets(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 49669).isSupported) return;
        // The activity's view pool is made here when the context is an AppCompatActivity; a pool
        // made before is kept.
        if (this.getContext() instanceof AppCompatActivity) ViewPoolManager.getViewPool((AppCompatActivity) this.getContext());
        if (this.layerManager != null) {
            // The component is bound before layers are set, and refreshGiftList later reads its
            // layer context.
            this.layerManager.bindComponent(getInteractionComponent());

            // The parent fragment, when present, is the host given to the gift module; otherwise
            // this fragment is used.
            ServiceLocator.getService(IGiftService.class).initGiftModule(this.getContext(), this.getParentFragment() != null ? this.getParentFragment() : this, (this.dataCenter));

            VsPlayerContext roomService = VsPlayerContext.findByCenter(this.dataCenter);
            ArrayList layers;
            // With no room context found, the default layers are used.
            if (roomService != null && roomService.isVerticalVideo().getValue().booleanValue()) {

                layers = this.giftItemSource.getAlternateLayers();

            } else {
                layers = this.giftItemSource.getDefaultLayers();
            }

            this.layerManager.setLayers(layers);
        }
    }

    public final List<ParentKind> getTypesWithExtra() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49668);
        if (result.isSupported) return (List) result.result; else {
            List<ParentKind> typeList = new ArrayList();

            typeList.add(VsLayerConstants.INSTANCE.getLayerTag26());

            typeList.add(VsLayerConstants.INSTANCE.getLayerTag27());
            typeList.add(VsLayerConstants.INSTANCE.getFollowLayerTag());
            typeList.add(VsLayerConstants.INSTANCE.getLayerTag53());

            return typeList;
        }
    }

    public final List<ParentKind> getBasicTypes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49664);
        if (result.isSupported) return (List) result.result; else {
            List<ParentKind> typeList = new ArrayList();

            typeList.add(VsLayerConstants.INSTANCE.getLayerTag26());

            typeList.add(VsLayerConstants.INSTANCE.getLayerTag27());
            typeList.add(VsLayerConstants.INSTANCE.getFollowLayerTag());

            return typeList;
        }
    }

    public final List<ParentKind> getPremiumTypes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49666);
        if (result.isSupported) return (List) result.result; else {
            List<ParentKind> typeList = new ArrayList();

            typeList.add(VsLayerConstants.INSTANCE.getLayerTag26());

            typeList.add(VsLayerConstants.INSTANCE.getLayerTag27());
            typeList.add(VsLayerConstants.INSTANCE.getFollowLayerTag());

            return typeList;
        }
    }

    public void refreshGiftList(boolean isVerticalScreen, boolean isAlternateScreen) {
        // The booleans are boxed as Byte 1 or 0 for the proxy argument array.
        if (PatchProxy.proxy(
                    new Object[]{new Byte(isVerticalScreen ? (byte) 1 : (byte) 0), new Byte(isAlternateScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 49663).isSupported
        ) return; else {
            List<ParentKind> filterTypes;
            // Differing flags select the basic three tags; both true select the premium tags; both
            // false select the four tags that add the extra one. For example, vertical true and
            // alternate false gives the basic list.
            if (isVerticalScreen != isAlternateScreen) filterTypes = this.getBasicTypes(); else filterTypes = isVerticalScreen ? this.getPremiumTypes() :
                    this.getTypesWithExtra();

            ArrayList layers;
            // The layer set follows only the alternate flag, not the vertical one.
            if (isAlternateScreen) {
                layers = this.giftItemSource.getAlternateLayers();
            } else {
                layers = this.giftItemSource.getDefaultLayers();
            }

            // keep only the layers whose parent type is not filtered out
            LayerList filteredLayers = new LayerList();
            Iterator iterator = ((List) layers).iterator();

            while (iterator.hasNext()) {
                Layer layer = (Layer) iterator.next();
                // A layer is kept only when its parent type, resolved against the interaction
                // component's layer context, is not in the excluded list.
                if (!filterTypes.contains(layer.getParentType((LayerContext) this.getInteractionComponent().getLayerContext()))) {
                    filteredLayers.add(layer);
                }
            }

            // This relies on layerManager having been set, since no null check is made here; the
            // message query then starts after the filtered layers are installed.
            this.layerManager.setLayers(filteredLayers);
            this.startMessageQuery();
        }
    }

    @Override
    public void onContentViewCreated(View view) {
        // Apart from the proxy check, the content view needs no work here.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 49667).isSupported) return;
    }

    @Override
    public boolean isPortrait() {
        // The fragment reports portrait no matter what the current orientation is.
        return true;
    }

    @Override
    public void onPause3() {
    }
}
