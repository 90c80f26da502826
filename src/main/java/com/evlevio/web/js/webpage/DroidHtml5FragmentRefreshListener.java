/*
 * Pull-to-refresh listener that hands every refresh gesture from the pull view straight to the
 * fragment's onRefreshMainPage.
 */
package com.evlevio.web.js.webpage;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class DroidHtml5FragmentRefreshListener implements
PullToRefreshBase.OnRefreshListener {
	DroidHtml5FragmentRefreshListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onRefresh(final PullToRefreshBase refreshView) {
		fragment.onRefreshMainPage();
		
	}

	private final DroidHtml5Fragment fragment;

}
