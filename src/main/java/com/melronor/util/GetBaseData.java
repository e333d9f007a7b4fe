/*
 * Thin wrapper over private SharedPreferences files that stores and reads string values by file
 * name and key. Writes use commit, which saves synchronously. Reads return null for keys that were
 * never set.
 */
package com.melronor.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class GetBaseData {

	private Context context;

	public GetBaseData(Context context) {
		this.context = context;
	}

	/**
	 * DataName and Data are parallel arrays; Data must be at least as long as DataName. All pairs
	 * are committed together in one edit.
	 */
	public void setDatas(String Libname, String[] DataName, String[] Data) {
		SharedPreferences sharePreferences = context.getSharedPreferences(Libname, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePreferences.edit();
		for (int i = 0; i < DataName.length; i++){
			editor.putString(DataName[i], Data[i]);
		}
		editor.commit();
	}

	/**
	 * Returns one entry per requested name, in the same order, with null where a key is absent.
	 */
	public ArrayList<String> getDatas(String Libname, String[] DataName) {
		SharedPreferences sharePreferences = context.getSharedPreferences(Libname, Context.MODE_PRIVATE);
		ArrayList<String> data = new ArrayList<String>();
		for (int i = 0; i < DataName.length; i++){
			data.add(sharePreferences.getString(DataName[i], null));
		}
		return data;
	}

	public void setData(String Libname, String DataName, String Data) {
		SharedPreferences sharePreferences = context.getSharedPreferences(Libname, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharePreferences.edit();
		editor.putString(DataName, Data);
		editor.commit();
	}

	public String getData(String Libname, String DataName) {
		SharedPreferences sharePreferences = context.getSharedPreferences(Libname, Context.MODE_PRIVATE);
		return sharePreferences.getString(DataName, null);
	}

}
