/*
 * Static builders for modal alert dialogs with a fixed title: confirm plus cancel, confirm only,
 * custom button labels, and a pick list that starts an activity. Each one builds the dialog with
 * AlertDialog.Builder, shows it and returns it, so callers can dismiss it later.
 */
package com.melronor.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.ArrayList;

public class DialogUtils {
	/**
	 * Display a message alert dialog
	 */
	public static Dialog show(Context context, String tipMessage, DialogInterface.OnClickListener ensure,
			DialogInterface.OnClickListener cancel) {
		Dialog dialog = new AlertDialog.Builder(context).setTitle("提示").setMessage(tipMessage)// 设置内容
				.setPositiveButton("确定", ensure).setNegativeButton("取消", cancel).create();
		dialog.show();
		// Made non-cancelable after showing, so the back key does nothing and only a button closes
		// it. A null listener still closes the dialog when its button is tapped.
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * show ensure the only one ensure button
	 */
	public static Dialog showEnsure(Context context, String tipMessage, DialogInterface.OnClickListener ensure) {
		Dialog dialog = new AlertDialog.Builder(context).setTitle("提示").setMessage(tipMessage)// 设置内容
		.setPositiveButton("确定", ensure).create();
		dialog.show();
		dialog.setCancelable(false);
		return dialog;
	}

	public static Dialog show(Context context, String tipMessage, DialogInterface.OnClickListener ensure,
			DialogInterface.OnClickListener cancel, String ensureTitle, String cancleTitle) {
		Dialog dialog = new AlertDialog.Builder(context).setTitle("提示").setMessage(tipMessage)// 设置内容
				.setPositiveButton(ensureTitle, ensure).setNegativeButton(cancleTitle, cancel).create();
		dialog.show();
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * item and id are parallel: the tapped index picks a Class from id to launch. Every entry must
	 * be a Class and id must be at least as long as item, or the tap throws.
	 */
	public static Dialog itemShow(final Context context, String[] item, final ArrayList<Object> id, String ensureTitle) {
		// Its single button only closes the list; unlike the other dialogs here, this one stays
		// cancelable.
		Dialog alertDialog = new AlertDialog.Builder(context).setTitle(ensureTitle).setPositiveButton("取消", null)
				.setItems(item, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(context, (Class<?>) id.get(which));
						context.startActivity(intent);
					}

				}).create();
		alertDialog.show();
		return alertDialog;
	}

}
