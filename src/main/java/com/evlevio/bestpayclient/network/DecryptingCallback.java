/*
 * Wraps a caller's ResultCallback for the sign-random-number query: success decrypts the
 * response's resultRows and resultIndex with Triple DES, writes the plaintext back into the same
 * response object and passes it on, while failures go straight to the wrapped callback.
 */
package com.evlevio.bestpayclient.network;

import com.evlevio.pay.codec.TripleDesUtil;
import com.evlevio.bestpayclient.network.bean.response.QueryResultResponse;

/*
 * 解密回调，解密签名随机数查询返回的数据后再交给原回调
 */
class DecryptingCallback extends ResultCallback<QueryResultResponse> {
    final String aesKey;
    final NetworkApi api;
    final ResultCallback callback;

    DecryptingCallback(NetworkApi api, String aesKey, ResultCallback callback) {
        this.api = api;
        this.aesKey = aesKey;
        this.callback = callback;
    }

    public void decryptResponse(QueryResultResponse response) {
        try {
            // 取会话密钥的前32位作为解密密钥
            String key = aesKey.substring(0,32);
            String resultRows = TripleDesUtil.decrypt(response.getResultRows(),key);
            String resultIndex = TripleDesUtil.decrypt(response.getResultIndex(),key);
            response.setResultRows(resultRows);
            response.setResultIndex(resultIndex);
            callback.success(response);
        } catch (Exception e) {
            e.printStackTrace();
            callback.failed("-1999999", api.context.getString(R.string.network_error_no_net));
        }
    }

    @Override
    public void failed(String errorCode, String errorMsg) {
        callback.failed(errorCode,errorMsg);
    }

    @Override
    public void success(QueryResultResponse data) {
        decryptResponse(data);
    }
}
