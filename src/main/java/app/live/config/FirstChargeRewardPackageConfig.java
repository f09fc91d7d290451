package app.live.config;

import app.live.recharge2.ChargeDeal.ChargeDealCurrencyPrice;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The setting live_first_charge_reward_package_v2: the first-charge reward package, whose prices
 * per currency the toolbar's first-charge popup shows (RechargeGuideBehavior reads the USD one).
 */
public class FirstChargeRewardPackageConfig {
    @SerializedName("reward_package")
    public RewardPackage rewardPackage = new RewardPackage();

    public static class RewardPackage {
        @SerializedName("currency_price")
        public List<ChargeDealCurrencyPrice> currencyPrice = new ArrayList<>();

        public List<ChargeDealCurrencyPrice> getCurrencyPrice() {
            return currencyPrice;
        }
    }
}
