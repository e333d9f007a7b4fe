/*
 * Menu screen with five tiles, each of which opens MainActivity with a "column" extra naming the
 * section to show. From onCreate to onDestroy it listens on the default EventBus and closes itself
 * when a MainActivityEvent of type 7 arrives.
 */
package com.melronor.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.melronor.event.MainActivityEvent;
import com.melronor.util.LogUtil;

import de.greenrobot.event.EventBus;

public class ADingNavActivity extends FragmentActivity {
	private LinearLayout pzjd;
	private LinearLayout jcwz;
	private LinearLayout adkt;
	private LinearLayout tbfx;
	private LinearLayout tzfx;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nav);
		InitView();
		InitOnclick();
		// A failure to register is ignored so the menu still opens; in that case the screen does
		// not react to close events.
		try {
			EventBus.getDefault().register(this);
		} catch (Exception e) {
		}
	}

	/**
	 * EventBus calls this on the main thread for each posted MainActivityEvent. Every type is
	 * logged, only type 7 finishes the screen, and any other type does nothing.
	 */
	public void onEventMainThread(MainActivityEvent event) {
		LogUtil.e("---CompanyGoodsActivity", event.getType() + "");
		switch (event.getType()) {
		// exit event
		case 7:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistering here keeps the bus from holding and calling a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void InitView() {
		pzjd = (LinearLayout) findViewById(R.id.activity_nav_pajz);
		jcwz = (LinearLayout) findViewById(R.id.activity_nav_jcwz);
		adkt = (LinearLayout) findViewById(R.id.activity_nav_adkt);
		tbfx = (LinearLayout) findViewById(R.id.activity_nav_tbfx);
		tzfx = (LinearLayout) findViewById(R.id.activity_nav_tzfx);
	}

	private void InitOnclick() {
		// InitView must run first so these views are not null. The five listeners differ only in
		// the column value they put in the extras.
		pzjd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ADingNavActivity.this, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("column", "pzjd");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		jcwz.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ADingNavActivity.this, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("column", "jcwz");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		adkt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ADingNavActivity.this, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("column", "adkt");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		tbfx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ADingNavActivity.this, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("column", "tbfx");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		tzfx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ADingNavActivity.this, MainActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("column", "tzfx");
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
}
