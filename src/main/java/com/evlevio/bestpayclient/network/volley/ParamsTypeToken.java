/*
 * Captures Map<String, String> as a Gson type so FormRequest can decode its body into form
 * parameters.
 */
package com.evlevio.bestpayclient.network.volley;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class ParamsTypeToken extends TypeToken<Map<String, String>> {

    final FormRequest owner;

    ParamsTypeToken(FormRequest owner) {
        this.owner = owner;
    }
}
