/*
 * Empty EventBus marker posted when a /main.html page reaches full load progress.
 */
package com.evlevio.web.js.webpage;

public class HtmlRefreshDisplayEvent
{
}
