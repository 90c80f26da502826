/*
 * Empty base type; subclasses declare every field, error keys included.
 */
package com.evlevio.bestpayclient.network.bean.response;

public class PlainResponse {

}
