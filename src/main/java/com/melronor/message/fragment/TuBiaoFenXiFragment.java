/*
 * Shows a paged, pull-to-refresh list of records fetched with the stored login credentials, and
 * opens a detail screen when a row is tapped. onCreateView inflates the layout, builds the
 * adapter, starts the first DataTask and subscribes to EventBus. Pulling down, or an event of type
 * 5, resets page to 1 and reloads; pulling up advances page and loads the next one. DataTask shows
 * a cancellable progress dialog and fetches in the background. Back on the main thread it replaces
 * or appends adapter data depending on page, or on failure steps page back and shows the error
 * text.
 */
package com.melronor.message.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.melronor.adapter.FragementListAdapter;
import com.melronor.data.model.ADingListData;
import com.melronor.data.web.ADingListGetData;
import com.melronor.event.MainActivityEvent;
import com.melronor.message.ADingDetail;
import com.melronor.message.LoginActivity;
import com.melronor.message.R;
import com.melronor.util.DialogUtils;
import com.melronor.util.GetBaseData;
import com.melronor.util.LogUtil;
import com.melronor.util.ProgressDialogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class TuBiaoFenXiFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {
	private View view;
	/**
	 * Reassigned by every background fetch, so it holds the result of the most recent request, not
	 * the accumulated list.
	 */
	private ArrayList<ADingListData> mdata = new ArrayList<ADingListData>();
	private FragementListAdapter adapter;
	private GetBaseData BaseData;
	/**
	 * 1-based page number read by DataTask when its background work runs.
	 */
	private int page = 1;
	/**
	 * Sent as the request's page size; the scroll offset in onPostExecute uses its own literal 20.
	 */
	private String pasgesize = "20";
	private PullToRefreshListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_one_list, null);
		BaseData = new GetBaseData(getActivity());
		initView();
		DataTask dt = new DataTask();
		dt.execute();
		try {
			// Any exception from registering is swallowed, so the view is still returned.
			EventBus.getDefault().register(this);
		} catch (Exception e) {
		}
		return view;
	}

	/**
	 * Delivered on the main thread; only type 5 reloads from page 1, and every other type is just
	 * logged.
	 */
	public void onEventMainThread(MainActivityEvent event) {
		// 接收bus事件

		LogUtil.e("---CompanyGoodsActivity", event.getType() + "");
		switch (event.getType()) {
		case 5:
			page = 1;
			DataTask dt = new DataTask();
			dt.execute();
			break;

		}

	}

	private void initView() {
		listView = (PullToRefreshListView) view.findViewById(R.id.list_one);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		// The adapter is attached to the list only after the first successful load in
		// onPostExecute.
		adapter = new FragementListAdapter(getActivity(), mdata);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page = 1;
		DataTask dt = new DataTask();
		dt.execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Incremented before the task starts, so the task requests the new page.
		page++;
		DataTask dt = new DataTask();
		dt.execute();
	}

	private final class DataTask extends AsyncTask<Void, Void, String> {
		ProgressDialogUtil mDialog = null;

		@Override
		protected void onPreExecute() {
			mDialog = ProgressDialogUtil.makeDialog("正在加载");
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					// A cancelled AsyncTask gets onCancelled instead of onPostExecute, so neither
					// the list nor page is touched.
					DataTask.this.cancel(true);
				}
			});
			mDialog.show(getActivity().getSupportFragmentManager(),
					"ProgressDialog");
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// getData returns null for credentials that were never stored.
				String username = BaseData.getData(
						LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA,
						LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_USERNAME);
				String password = BaseData.getData(
						LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA,
						LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_PASSWORD);
				ADingListGetData data = new ADingListGetData("wzlb", username,
						password, "1", "4", page + "", pasgesize);
				mdata = data.authenticate();
				return null;
			} catch (Exception e) {
				// A null return means success; otherwise the text is shown to the user, with a
				// fixed fallback when the exception carries no message.
				return e.getMessage() != null ? e.getMessage() : "网络不给力，请重试";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// Skips all UI work once the fragment is detached from its activity.
			if (getActivity() == null) {
				return;
			}
			if (result == null) {
				// Page 1 replaces the adapter contents; later pages are appended.
				if (page == 1) {
					adapter.setData(mdata);
				} else {
					adapter.append(mdata);
				}
				listView.setAdapter(adapter);
				// After page 3 loads, (3-1)*20 = 40, so the first new row is selected.
				int index = (page - 1) * 20;
				listView.getRefreshableView().setSelection(index);
				listView.onRefreshComplete();
			} else {
				listView.onRefreshComplete();
				// Rolling back keeps the next pull-up asking for the same page; page 1 never drops
				// below 1.
				if (page > 1) {
					page--;
				}
				DialogUtils.showEnsure(getActivity(), result, null);
			}
			if (mDialog != null) {
				mDialog.dismiss();
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position is treated as one past the adapter index, because the
		// pull-to-refresh list counts a header row before the data.
		ADingListData mData = (ADingListData) adapter.getItem(position - 1);
		Intent intent = new Intent();
		intent.setClass(getActivity(), ADingDetail.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", mData.getId());
		bundle.putString("title", "图表分析");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	public void onDestroy() {
		Log.d("GetuiSdkDemo", "onDestroy()");
		super.onDestroy();
		// Matches the registration made in onCreateView.
		EventBus.getDefault().unregister(this);
	}

	public void onStop() {
		Log.d("GetuiSdkDemo", "onStop()");
		super.onStop();
	}

}
