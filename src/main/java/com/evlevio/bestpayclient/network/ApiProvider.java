package com.evlevio.bestpayclient.network;

/**
 * Another name under which callers get the app's API (BestPayApi.getInstance).
 */
public abstract class ApiProvider extends BestPayApi {
}
