/*
 * Rotates an image matrix about the drawable's centre as a scale value changes, and runs an
 * endless spin while b() is active. a(float) picks the angle, a(Drawable) sets the pivot, and d()
 * stops the spin and resets the matrix.
 */
package com.handmark.pulltorefresh.library.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.ah;
import com.handmark.pulltorefresh.library.al;
import com.handmark.pulltorefresh.library.p;

public class h extends f {

	private final Matrix g;
	private final Animation f;
	/**
	 * Defaults to true when the attribute is absent.
	 */
	private final boolean j;

	/**
	 * i and h are the pivot's y and x. They stay 0 until a non-null drawable is passed to
	 * a(Drawable).
	 */
	private float i;
	private float h;

	public h(Context context, com.handmark.pulltorefresh.library.j mode, p scrollDirection,
			TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
		j = attrs.getBoolean(
				al.PullToRefresh_ptrRotateDrawableWhilePulling, true);

		// Matrix scaling is needed so that the rotation set on g takes effect.
		b.setScaleType(ImageView.ScaleType.MATRIX);
		g = new Matrix();
		b.setImageMatrix(g);

		// Two full turns about the centre every 1200 ms, repeated without end.
		f = new RotateAnimation(0, +720, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		f.setInterpolator(a);
		f.setDuration(1200);
		f.setRepeatCount(Animation.INFINITE);
		f.setRepeatMode(Animation.RESTART);
	}

	@Override
	protected void a(float scaleOfLayout) {

		float angle;
		// When j is true the angle grows linearly: a scale of 0.5 gives 45 degrees. Otherwise the
		// angle is clamped to 0 to 180: 0.25 gives -90, clamped to 0; 0.75 gives 90; 1 gives 180.
		if (j) {
			angle = scaleOfLayout * 90f;
		} else {
			angle = Math.max(0f, Math.min(180f, scaleOfLayout * 360f - 180f));
		}

		g.setRotate(angle, h, i);
		b.setImageMatrix(g);
	}

	@Override
	public void a(Drawable d) {
		if (null != d) {
			// Half of each intrinsic size, rounded. A width of 47 gives 23.5, which rounds to 24.
			h = Math.round(d.getIntrinsicWidth() / 2f);
			i = Math.round(d.getIntrinsicHeight() / 2f);
		}
	}

	@Override
	protected void a() {
	}

	@Override
	protected int getDefaultDrawableResId() {
		return ah.default_ptr_rotate;
	}

	@Override
	protected void d() {
		// Clearing the animation alone would leave the last pull angle in place, so k() also
		// resets g to the identity matrix.
		b.clearAnimation();
		k();
	}

	@Override
	protected void c() {
	}

	@Override
	protected void b() {
		b.startAnimation(f);
	}

	private void k() {
		if (null != g) {
			g.reset();
			b.setImageMatrix(g);
		}
	}

}
