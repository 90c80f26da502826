package com.evlevio.web.bestpayclient.net;

/** The web module's name for the app's form poster (httpRequest, httpRequestTwoCode). */
public class HttpRequest extends com.evlevio.bestpayclient.dal.net.HttpRequest {
}
