/*
 * Pairs an integer type with an IncomeExchangeOrder; both fields are public and assigned by the
 * constructor.
 */
package app.recharge.exchange5;

import com.bytedance.android.live.recharge.exchange.model.IncomeExchangeOrder;

public class PageEvent {
    public int type;

    public IncomeExchangeOrder order;

    /**
     * 构造函数
     *
     * @param type  类型
     * @param order 兑换订单
     */
    public PageEvent(int type, IncomeExchangeOrder order) {
        this.type = type;
        this.order = order;
    }
}
