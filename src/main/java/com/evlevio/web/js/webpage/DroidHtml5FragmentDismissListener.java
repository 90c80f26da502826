/*
 * Dismiss listener that chooses how the host reacts when the dialog goes away. It looks up the
 * HomeActivity class by name through ReflectHelper and tests the fragment's current activity
 * against it.
 */
package com.evlevio.web.js.webpage;

import android.content.DialogInterface;

import com.evlevio.model.TextValue;
import com.evlevio.web.support.ReflectHelper;

import de.greenrobot.event.EventBus;

class DroidHtml5FragmentDismissListener implements DialogInterface.OnDismissListener {
	DroidHtml5FragmentDismissListener(
			final DroidHtml5Fragment droidHtml5Fragment) {
		this.fragment = droidHtml5Fragment;
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		// inside the home screen an event is posted instead of closing the activity
		if (new ReflectHelper().getClass(
				"com.evlevio.bestpayclient.ui.activity.HomeActivity")
				.isInstance(fragment.getActivity())) {
			EventBus.getDefault().post(
					new TextValue("0"));
		} else {
			// getActivity() returns null once the fragment is detached, so this branch needs the
			// fragment attached.
			fragment.getActivity().finish();
		}
		
	}

	private final DroidHtml5Fragment fragment;

}
