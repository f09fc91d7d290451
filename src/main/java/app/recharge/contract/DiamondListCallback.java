/*
 * Callback handed a DiamondListResponse once a recharge information request finishes.
 */
package app.recharge.contract;

import app.live.recharge2.DiamondListResponse;

public interface DiamondListCallback {
    /**
     * 充值信息请求结果
     * @param rechargeInfo 已请求到充值信息
     */
    void onResult(DiamondListResponse rechargeInfo);
}
