/*
 * Builds a default list of tabs as CarplayTabInfo entries, each with a key, a label and a boolean
 * flag. Every call builds a new list, and each label comes from the app's string resources except
 * the theater label. The monkey list is chosen when either the monkey flavor check or the monkey
 * environment check is true. That list adds a theater tab and uses a different order. In both
 * lists "recommend" is the only tab created with true.
 */
package com.ss.android.ugc.aweme.setting.type;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.AwemeApplication;

import app.ads.flavor.PlatformFlavor;
import app.settings.provider.DefaultValueProvider;

import java.util.ArrayList;

@Keep
public class DefaultCarplayTabInfo extends DefaultValueProvider<ArrayList<CarplayTabInfo>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override public ArrayList<CarplayTabInfo> provideDefaultValue() {
        // When a patch supports this method, the patched list is returned as is and the flavor
        // checks never run.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140188);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // 车机模式的tab客制化
        if (PlatformFlavor.FeatureSwitch.isMonkeyFlavor() || PlatformFlavor.FeatureSwitch.isMonkeyEnvironment()) {
            return provideDefaultValueForMonkey();
        } else {
            // The normal list has three tabs in the order nearby, follow, recommend; the insertion
            // order is the order callers see.
            ArrayList<CarplayTabInfo> carplayTabInfoList = new ArrayList<>();
            CarplayTabInfo followInfo =
                new CarplayTabInfo("follow", AwemeApplication.getApplication().getString(R.string.follow), false);
            CarplayTabInfo homeInfo = new CarplayTabInfo("recommend",
                AwemeApplication.getApplication().getString(R.string.recommend), true);
            CarplayTabInfo nearByInfo =
                new CarplayTabInfo("nearby", AwemeApplication.getApplication().getString(R.string.nearby), false);
            carplayTabInfoList.add(nearByInfo);
            carplayTabInfoList.add(followInfo);
            carplayTabInfoList.add(homeInfo);
            return carplayTabInfoList;
        }
    }

    /**
     * Also called directly from provideDefaultValue, so a patch on this method changes the monkey
     * branch of that method too.
     */
    @Override
    public ArrayList<CarplayTabInfo> provideDefaultValueForMonkey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 140189);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // The monkey list has four tabs in the order follow, theater, nearby, recommend, which
        // differs from the normal order.
        ArrayList<CarplayTabInfo> carplayTabInfoList = new ArrayList<>();
        CarplayTabInfo followInfo =
            new CarplayTabInfo("follow", AwemeApplication.getApplication().getString(R.string.follow), false);
        CarplayTabInfo homeInfo = new CarplayTabInfo("recommend",
            AwemeApplication.getApplication().getString(R.string.recommend), true);
        CarplayTabInfo nearByInfo =
            new CarplayTabInfo("nearby", AwemeApplication.getApplication().getString(R.string.nearby), false);
        // The theater label is a fixed string literal rather than a resource, so it does not
        // follow the app's resource localization.
        CarplayTabInfo theaterInfo =
            new CarplayTabInfo("theater", "放映厅", false);
        carplayTabInfoList.add(followInfo);
        carplayTabInfoList.add(theaterInfo);
        carplayTabInfoList.add(nearByInfo);
        carplayTabInfoList.add(homeInfo);
        return carplayTabInfoList;
    }
}
