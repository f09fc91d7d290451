/*
 * Declares the feature contract: a fluent builder that takes the four runtime objects and builds a
 * ProfitFeature, whose contributions method returns the set of DefaultHolder objects it provides.
 */
package live.privilege.chat;

import android.content.Context;

import app.live.room.LiveRoomViewModel;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.Set;

public interface ProfitFeature {
  Set<DefaultHolder> contributions();

  interface ProfitFeatureBuilder {
    ProfitFeatureBuilder context(Context context);

    ProfitFeatureBuilder roomContext(LiveRoomViewModel roomContext);

    ProfitFeatureBuilder profitContext(ProfitContext profitContext);

    ProfitFeatureBuilder dataCenter(DataCenter dataCenter);

    ProfitFeature build();
  }
}
