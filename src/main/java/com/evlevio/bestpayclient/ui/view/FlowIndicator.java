/*
 * A ViewFlow switch listener that also receives its flow and scroll offsets.
 */
package com.evlevio.bestpayclient.ui.view;

public interface FlowIndicator extends ViewFlow.ViewSwitchListener {
	public void setViewFlow(ViewFlow view);

	public void onScrolled(int h, int v, int oldh, int oldv);
}
