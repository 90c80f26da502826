/*
 * A dialog fragment with a take-photo button and an album button; it shows the title and image for
 * one chosen side and a countdown label. newInstance passes the side through fragment arguments
 * and onCreate reads it back, so the fragment has to be built with newInstance. Both buttons
 * notify the listener set with setListener and then dismiss the dialog. Each resume posts the
 * countdown runnable on the handler, and the package-visible fields are the ones those helper
 * classes use.
 */
package com.evlevio.bestpayclient.account.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IntDef;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlevio.bestpayclient.account.AccountViewIds;
import com.evlevio.bestpayclient.account.LayoutResourceIds;
import com.evlevio.bestpayclient.account.StringResourceIds;
import com.evlevio.bestpayclient.account.StyleResourceIds;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UploadIDCardDialog extends DialogFragment {
	private static final String KEY_WHICH_SIDE = "whichSide";

	/**
	 * Source-only marker, so lint checks whichSide against 0 and 1 while any int is accepted at
	 * run time.
	 */
	@IntDef({IDCardSides.POSITIVE, IDCardSides.NEGATIVE})
	@Retention(RetentionPolicy.SOURCE)
	private @interface IDCardSides {
		int POSITIVE = 0;
		int NEGATIVE = 1;
	}

	private int side;
	private TextView titleView;
	private Button takePhotoButton;
	private Button albumButton;
	private ImageView frontImageView;
	private ImageView backImageView;
	
	/**
	 * Shown in countdownView when the views are first filled in, starting at 5.
	 */
	int countdownSeconds = 5;
	TextView countdownView;

	UploadIDCardListener listener;

	private View.OnClickListener takePhotoListener = new TakePhotoClickListener(this);
	private View.OnClickListener albumListener = new AlbumClickListener(this);
	/**
	 * Created during construction, so it posts to the looper of the constructing thread.
	 */
	Handler handler = new Handler();
	Runnable countdownRunnable = new CountdownRunnable(this);

	public static UploadIDCardDialog newInstance(@IDCardSides int whichSide) {
		UploadIDCardDialog dialog = new UploadIDCardDialog();
		Bundle args = new Bundle();
		args.putInt(KEY_WHICH_SIDE, whichSide);
		dialog.setArguments(args);

		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(true);
		setStyle(STYLE_NO_TITLE, StyleResourceIds.Dialog);

		Bundle args = getArguments();
		// Without arguments, getArguments returns null and this line throws, which is why
		// newInstance is needed; a missing key falls back to 0, which is POSITIVE.
		side = args.getInt(KEY_WHICH_SIDE, 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(LayoutResourceIds.dialog_realname_upload_id_card, null);
		titleView = (TextView) view.findViewById(AccountViewIds.title_tv);
		takePhotoButton = (Button) view.findViewById(AccountViewIds.btn_take_photo);
		albumButton = (Button) view.findViewById(AccountViewIds.btn_from_album);
		frontImageView = (ImageView) view.findViewById(AccountViewIds.id_card_positive);
		backImageView = (ImageView) view.findViewById(AccountViewIds.id_card_negative);

		countdownView = (TextView) view.findViewById(AccountViewIds.count_down_secs_tv);

		updateViews();

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Posted again on every resume, so coming back to the dialog schedules the runnable once
		// more.
		handler.post(countdownRunnable);
	}

	/**
	 * Any side other than POSITIVE gets the negative title, but only NEGATIVE shows the back
	 * image. For example, side 2 shows the negative title with both images hidden.
	 */
	private void updateViews() {
		titleView.setText(side == IDCardSides.POSITIVE
				? getResources().getString(StringResourceIds.id_pic_positive)
				: getResources().getString(StringResourceIds.id_pic_negative));

		frontImageView.setVisibility(side == IDCardSides.POSITIVE ? View.VISIBLE : View.GONE);
		backImageView.setVisibility(side == IDCardSides.NEGATIVE ? View.VISIBLE : View.GONE);

		takePhotoButton.setOnClickListener(takePhotoListener);
		albumButton.setOnClickListener(albumListener);

		countdownView.setText(String.valueOf(countdownSeconds));
	}

	public UploadIDCardDialog setListener(UploadIDCardListener listener) {
		this.listener = listener;
		return this;
	}

	public void showDialog(FragmentManager manager) {
		// Uses the simple class name, UploadIDCardDialog, as the fragment tag.
		show(manager, UploadIDCardDialog.class.getSimpleName());
	}
}
