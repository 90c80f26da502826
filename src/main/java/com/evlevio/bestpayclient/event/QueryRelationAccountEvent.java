/*
 * Signals the outcome of a related-account query, with only the result fields.
 */
package com.evlevio.bestpayclient.event;

public class QueryRelationAccountEvent extends Event {
    public QueryRelationAccountEvent(boolean succuess, String code, String errorMsg) {
        super(succuess, code, errorMsg);
    }
}
