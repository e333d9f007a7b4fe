/*
 * A DialogFragment that shows a titled loading view, with a spin animation shared through static
 * fields. makeDialog stores the title in the fragment arguments, so it survives re-creation.
 * onCreateView removes the window title, blocks dismissal by outside touches and shows that title.
 * Cancelling with the back key is forwarded to an optional listener that the caller sets before
 * showing.
 */
package com.melronor.util;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.melronor.message.R;

/**
 * 通用 loading进度对话框
 */
@SuppressLint("InflateParams")
public class ProgressDialogUtil extends DialogFragment {

	/**
	 * Null until onCreateView runs, so updatetitle must not be called before the view exists.
	 */
	TextView textTitle;
	private static final String KEY_TITLE = "key_title";
	static final int ROTATION_ANIMATION_DURATION = 1800;
	static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
	/**
	 * Rotates from 0 to 360 degrees about the view's own centre (0.5 of its width and height); one
	 * static instance is shared by every dialog.
	 */
	static Animation mRotateAnimation = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
			RotateAnimation.RELATIVE_TO_SELF, 0.5f);
	private DialogInterface.OnCancelListener mCancelListener;

	static {
		mRotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
		mRotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
		// Loops forever with a linear speed: 360 degrees every 1800 ms, a steady 0.2 degrees per
		// ms.
		mRotateAnimation.setRepeatCount(Animation.INFINITE);
		mRotateAnimation.setRepeatMode(Animation.RESTART);
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
		mCancelListener = cancelListener;
	}

	/**
	 * 构造一个新的ProgressDialogUtil
	 * 
	 * @param title
	 *            对话框标题
	 * @return ProgressDialogUtil
	 */
	public static ProgressDialogUtil makeDialog(String title) {
		ProgressDialogUtil pd = new ProgressDialogUtil();
		Bundle args = new Bundle();
		args.putString(KEY_TITLE, title);
		// Uses arguments rather than a constructor parameter because the framework re-creates
		// fragments with the no-argument constructor and restores their arguments.
		pd.setArguments(args);
		return pd;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Outside touches cannot close the dialog, but the back key still cancels it and reaches
		// onCancel below.
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_loading_bg);
		View view = inflater.inflate(R.layout.dialog_progress, null);
		textTitle = (TextView) view.findViewById(R.id.dailog_text_title);
		textTitle.setText(getArguments().getString(KEY_TITLE));
		return view;
	}

	public void updatetitle(String title) {
		textTitle.setText(title);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (mCancelListener != null) {
			// Forwards the cancel to the caller, for example DataTask, which cancels itself in
			// response.
			mCancelListener.onCancel(getDialog());
		}
	}
}
