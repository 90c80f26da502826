package com.evlevio.commonui;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.evlevio.bestpayclient.R;
import com.evlevio.bestpayclient.bll.mananger.OldAccountManager;
import com.evlevio.bestpayclient.ui.activity.Account_GestureSetPwd;
import com.evlevio.commonui.passinput.PatternStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Setting a gesture lock on Account_GestureSetPwd (page type 0) by dragging over its
 * LockPatternView, as a user does: draw once, draw again to confirm.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

	private static final int SIZE = 300; // each cell 100 px, dot centres at 50, 150, 250

	private Account_GestureSetPwd start() {
		Intent intent = new Intent().putExtra("pageType", 0);
		ActivityController<Account_GestureSetPwd> c =
				Robolectric.buildActivity(Account_GestureSetPwd.class, intent).setup();
		Account_GestureSetPwd activity = c.get();
		LockPatternView view = (LockPatternView) activity.findViewById(R.id.lpv_lock);
		view.measure(SIZE, SIZE);
		view.layout(0, 0, SIZE, SIZE);
		return activity;
	}

	/** Drags through the centres of the given dots (row, column pairs). */
	private static void drag(LockPatternView view, int... rowColumns) {
		long t = SystemClock.uptimeMillis();
		for (int i = 0; i < rowColumns.length; i += 2) {
			float x = 50 + rowColumns[i + 1] * 100;
			float y = 50 + rowColumns[i] * 100;
			int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
			view.onTouchEvent(MotionEvent.obtain(t, t + i, action, x, y, 0));
			if (i == rowColumns.length - 2) {
				view.onTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, x, y, 0));
			}
		}
	}

	private static PatternStore store(Account_GestureSetPwd activity) {
		return new PatternStore(activity, OldAccountManager.getInstance(activity).getSaveAccount());
	}

	@Test
	public void drawingTheSamePatternTwiceSetsTheLock() {
		Account_GestureSetPwd activity = start();
		LockPatternView view = (LockPatternView) activity.findViewById(R.id.lpv_lock);

		// An L: down the left column, then along the bottom row.
		drag(view, 0, 0, 1, 0, 2, 0, 2, 1);
		assertTrue(view.getPattern().isEmpty()); // Wrong mode clears it for the next drawing
		assertFalse(store(activity).isSetupSuccess(activity));

		drag(view, 0, 0, 1, 0, 2, 0, 2, 1);
		PatternStore store = store(activity);
		assertTrue(store.isSetupSuccess(activity));
		List<PatternDot> expected = Arrays.asList(PatternDot.of(0, 0), PatternDot.of(1, 0),
				PatternDot.of(2, 0), PatternDot.of(2, 1));
		assertEquals(1, store.comparePattern(expected));
	}

	@Test
	public void unlockRefusesAMismatchedPatternAndTakesTheSavedOne() {
		android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
		PatternStore saved = new PatternStore(context, OldAccountManager.getInstance(context).getSaveAccount());
		saved.savePattern(Arrays.asList(PatternDot.of(0, 0), PatternDot.of(1, 0),
				PatternDot.of(2, 0), PatternDot.of(2, 1)));
		saved.setSetupSuccess(context, true);
		saved.setFirstSet(context, true);
		Intent intent = new Intent().putExtra("pageType", 1).putExtra("homeState", 1);
		Account_GestureSetPwd activity =
				Robolectric.buildActivity(Account_GestureSetPwd.class, intent).setup().get();
		LockPatternView view = (LockPatternView) activity.findViewById(R.id.lpv_lock);
		view.measure(SIZE, SIZE);
		view.layout(0, 0, SIZE, SIZE);

		drag(view, 0, 0, 0, 1, 0, 2, 1, 2);
		TextView hint = (TextView) activity.findViewById(R.id.account_pwd);
		assertEquals(activity.getString(R.string.gesturesetpwd_notice_remain_times, 4), hint.getText().toString());
		assertFalse(activity.isFinishing());

		drag(view, 0, 0, 1, 0, 2, 0, 2, 1);
		assertTrue("the saved pattern did not unlock", activity.isFinishing());
	}

	@Test
	public void fewerThanFourDotsIsRefused() {
		Account_GestureSetPwd activity = start();
		LockPatternView view = (LockPatternView) activity.findViewById(R.id.lpv_lock);

		drag(view, 0, 0, 0, 1, 1, 1);
		TextView hint = (TextView) activity.findViewById(R.id.account_pwd);
		assertEquals(activity.getString(R.string.connect_four_point), hint.getText().toString());
		assertEquals("", store(activity).getSavedPattern());
	}

	@Test
	public void aStraightDragOverTheMiddleDotPicksItUp() {
		Account_GestureSetPwd activity = start();
		LockPatternView view = (LockPatternView) activity.findViewById(R.id.lpv_lock);
		final List<PatternDot>[] detected = new List[1];
		view.setOnPatternListener(new PatternListener() {
			public void onPatternStart(int id) {
			}

			public void onPatternCellAdded(List<PatternDot> pattern) {
			}

			public void onPatternCleared() {
			}

			public void onPatternDetected(List<PatternDot> pattern) {
				detected[0] = pattern;
			}
		});

		// From the top-left to the top-right dot, then the centre: (0,1) lies between the first two.
		drag(view, 0, 0, 0, 2, 1, 1);
		assertEquals(Arrays.asList(PatternDot.of(0, 0), PatternDot.of(0, 1), PatternDot.of(0, 2),
				PatternDot.of(1, 1)), detected[0]);
	}
}
