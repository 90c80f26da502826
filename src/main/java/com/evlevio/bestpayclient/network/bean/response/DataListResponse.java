/*
 * Wraps a list of DataEntry read from the data key, or null if the key is absent.
 */
package com.evlevio.bestpayclient.network.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataListResponse extends PlainResponse {
    @SerializedName("data")
    private List<DataEntry> data;

    public List<DataEntry> getData() {
        return data;
    }
}
