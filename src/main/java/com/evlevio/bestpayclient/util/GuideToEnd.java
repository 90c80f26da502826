package com.evlevio.bestpayclient.util;

/**
 * A guide screen that can be ended (skip button or last page): it then opens what comes next.
 */
public interface GuideToEnd {
	void GuideToEndPic();
}
