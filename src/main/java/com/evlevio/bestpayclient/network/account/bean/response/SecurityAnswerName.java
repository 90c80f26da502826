/*
 * One list entry holding a name under the SECRURITY_ANWSER_NAME key. The key must match the reply
 * character for character.
 */
package com.evlevio.bestpayclient.network.account.bean.response;

import com.google.gson.annotations.SerializedName;

public class SecurityAnswerName {
    @SerializedName("SECRURITY_ANWSER_NAME")
    private String securityAnswerName;

    public String getSecurityAnswerName() {
        return securityAnswerName;
    }
}
