/*
 * Reports the result of a frozen-balance query, passing the outcome to the superclass and keeping
 * the returned FrozenBalanceBean.
 */
package com.evlevio.bestpayclient.event;

import com.evlevio.bestpayclient.dal.bean.FrozenBalanceBean;

public class GetAccountFrozenBalanceEvent extends Event {
    /**
     * This field is package-private rather than private, so classes in this package can read it
     * without calling the getter.
     */
    FrozenBalanceBean balanceBean;

    public GetAccountFrozenBalanceEvent(boolean succuess, String code, String errorMsg, FrozenBalanceBean bean) {
        super(succuess, code, errorMsg);
        setBalanceBean(bean);
    }

    public FrozenBalanceBean getBalanceBean() {
        return this.balanceBean;
    }

    public void setBalanceBean(FrozenBalanceBean balanceBean) {
        this.balanceBean = balanceBean;
    }
}
