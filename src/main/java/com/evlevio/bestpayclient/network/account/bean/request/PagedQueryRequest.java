/*
 * Request body for paged, date-bounded queries on BaseMepfRequest. It carries two parallel sets of
 * paging keys: STARTDATE and ENDDATE with STARTRECORD and MAXRECORD, and FROMDATE and TODATE with
 * CURRENTPAGE and PAGENUM. Each key is a separate field, so the caller sets whichever set the
 * chosen method reads. Gson writes the fields under their annotated keys.
 */
package com.evlevio.bestpayclient.network.account.bean.request;

import android.content.Context;

import com.evlevio.bestpayclient.network.bean.request.BaseMepfRequest;
import com.google.gson.annotations.SerializedName;

public class PagedQueryRequest extends BaseMepfRequest {
    @SerializedName("ENDDATE")
    private String endDate;
    /**
     * Counts, offsets and dates are all strings; nothing here checks that they are numeric,
     * positive or in order, and they are sent as given.
     */
    @SerializedName("MAXRECORD")
    private String maxRecord;
    @SerializedName("STARTDATE")
    private String startDate;
    @SerializedName("STARTRECORD")
    private String startRecord;
    @SerializedName(value = "PRODUCTNO")
    private String productNo;
    @SerializedName(value = "QTYPE")
    private String queryType;
    @SerializedName(value = "FROMDATE")
    private String fromDate;
    @SerializedName(value = "TODATE")
    private String toDate;
    @SerializedName(value = "CURRENTPAGE")
    private String currentPage;
    @SerializedName(value = "PAGENUM")
    private String pageNum;

    /**
     * No paging or date field gets a default here.
     */
    public PagedQueryRequest(Context context, String method, String serviceId, String version) {
        super(context, method, serviceId, version);
    }

    public void setProductNo(String productNo) {
        this.productNo = productNo;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setMaxRecord(String maxRecord) {
        this.maxRecord = maxRecord;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartRecord(String startRecord) {
        this.startRecord = startRecord;
    }
}
