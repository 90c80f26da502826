package com.evlevio.bestpayclient.bll.mananger;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.callback.HttpResultCallback;
import com.evlevio.bestpayclient.dal.bean.FrozenBalanceBean;
import com.evlevio.bestpayclient.util.Log;

/**
 * 查询帐户冻结余额信息请求
 */
class OldAccountManager$18 implements HttpResultCallback<com.evlevio.bestpayclient.dal.bean.QueryFrozenBalanceResult> {
    /**
     * No handler is captured, so results go only through onQueryAccountFrozenBalanceResult.
     */
    final OldAccountManager this$0;

    OldAccountManager$18(OldAccountManager this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void success(com.evlevio.bestpayclient.dal.bean.QueryFrozenBalanceResult QueryFrozenBalanceResult) {
        if (QueryFrozenBalanceResult != null) {
            if ("000000".equals(QueryFrozenBalanceResult.getResponseCode())) {
                // Only a "000000" response passes the frozen balance info on. Every other path,
                // including a null body, passes null.
                FrozenBalanceBean fbleinfo = QueryFrozenBalanceResult.getFrozenBalanceInfo();
                Log.d("QueryFrozenBalanceResultsuccess", "AccountNo:" + fbleinfo.getAccountNo());
                this.this$0.onQueryAccountFrozenBalanceResult(true, QueryFrozenBalanceResult.getResponseCode(), QueryFrozenBalanceResult.getMessage(),
                        fbleinfo);
            } else {
                this.this$0.onQueryAccountFrozenBalanceResult(false, QueryFrozenBalanceResult.getResponseCode(), QueryFrozenBalanceResult.getMessage(),
                        null);
            }

        } else {
            this.this$0.onQueryAccountFrozenBalanceResult(false, "-111111", this.this$0.mContext.getString(R.string.login_failed2), null);
        }
    }

    @Override
    public void error(String error) {
        // Here error and fail forward the raw text, while a null body gets the login_failed2
        // string instead.
        this.this$0.onQueryAccountFrozenBalanceResult(false, "-111111", error, null);
    }

    @Override
    public void fail(String msg) {
        this.this$0.onQueryAccountFrozenBalanceResult(false, "-111111", msg, null);
    }
}
