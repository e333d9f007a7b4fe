/*
 * Shows a paged list of articles in a pull-to-refresh list and opens a detail screen when one is
 * tapped. DataTask fetches one page with stored login data, and onPostExecute either replaces the
 * adapter's data (page 1) or appends to it. Pulling down reloads page 1, pulling up asks for the
 * next page, and a MainActivityEvent of type 3 also reloads page 1. The page field is shared by
 * these callbacks and the task: it is changed before each task starts and rolled back when a later
 * page fails.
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

public class JingCaiWenZhangFragment extends Fragment implements View.OnClickListener,
		AdapterView.OnItemClickListener,PullToRefreshBase.OnRefreshListener2<ListView> {
	private View view;
	private PullToRefreshListView listView;
	/**
	 * Replaced by each successful fetch on the background thread, then handed to the adapter in
	 * onPostExecute.
	 */
	private ArrayList<ADingListData> mdata=new ArrayList<ADingListData>();
	private FragementListAdapter adapter;
	/**
	 * One-based page number sent with each request; only a failed load of a later page moves it
	 * back.
	 */
	private int page=1;
	private String pasgesize="20";
	private GetBaseData BaseData;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view=inflater.inflate(R.layout.fragment_one_list, null);
		BaseData=new GetBaseData(getActivity());
		initView();
		DataTask dt=new DataTask();
		dt.execute();
		try{
		// A repeat registration throws in EventBus; the empty catch lets the view be built anyway.
		EventBus.getDefault().register(this);
		}catch(Exception e){
		}
		return view;
	}
	public void onEventMainThread(MainActivityEvent event){
		LogUtil.e("---CompanyGoodsActivity",event.getType()+"");
		// Only type 3 reloads this list; every other type is ignored.
		switch (event.getType()) {
		case 3://主界面能听到消息
			page=1;
			DataTask dt=new DataTask();
			dt.execute();
			break;

		default:
			break;
		}
	}
	private void initView(){
		listView=(PullToRefreshListView)view.findViewById(R.id.list_one);
		// BOTH enables pull-down (reload page 1) and pull-up (next page).
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(this);
		adapter=new FragementListAdapter(getActivity(), mdata);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		page=1;
		DataTask dt=new DataTask();
		dt.execute();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		page++;
		DataTask dt=new DataTask();
		dt.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView,
			int position, long id) {
		// The list's click position is one ahead of the adapter index, so 1 is subtracted; tapping
		// the first article gives position 1 and item 0.
		ADingListData mData=(ADingListData) adapter.getItem(position-1);
		Intent intent = new Intent();
		intent.setClass(getActivity(), ADingDetail.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", mData.getId());
		bundle.putString("title", "精彩文章");
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
	}
	
	@Override
	public void onDestroy() {
		Log.d("GetuiSdkDemo", "onDestroy()");
		super.onDestroy();
		// Pairs with the registration in onCreateView so no events reach this fragment after it is
		// destroyed.
		EventBus.getDefault().unregister(this);
	}
	
	@Override
	public void onStop() {
		Log.d("GetuiSdkDemo", "onStop()");
		super.onStop();
	}
	
	private final class DataTask extends AsyncTask<Void, Void, String>{
		ProgressDialogUtil mDialog=null;
		@Override
		protected void onPreExecute() {
			mDialog=ProgressDialogUtil.makeDialog("正在加载");
			// Cancelling the progress dialog cancels the task, and AsyncTask then skips
			// onPostExecute.
			mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					DataTask.this.cancel(true);
				}
			});
			mDialog.show(getActivity().getSupportFragmentManager(), "ProgressDialog");
		}
		@Override
		protected String doInBackground(Void...params) {
    		try {
    			// The request carries the username and password stored under the login data keys.
    			String Username=BaseData.getData(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA,LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_USERNAME);
    			String UserPassword=BaseData.getData(LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_DATA,LoginActivity.TOPSHENGLANGMESSAGE_LOGIN_PASSWORD);
				ADingListGetData getData=new ADingListGetData("wzlb", Username, UserPassword, "1", "2", page+"", pasgesize);
				mdata=getData.authenticate();
			} catch (Exception e) {
				// Any exception becomes the message shown later; a null message is replaced by a
				// fixed retry text.
				return e.getMessage() != null ? e.getMessage() : "网络不给力，请重试";
			}
            return null;
		}	
		@Override
		protected void onPostExecute(String result) {
    		// Returns early when the fragment is no longer attached, before any view is touched.
    		if(getActivity()==null)
    			return;
    		if(result==null){
    			if(page==1){
    				adapter.setData(mdata);
    			}else
    				adapter.append(mdata);
    			listView.setAdapter(adapter);
    			// Scrolls to the first row of the page just loaded, e.g. page 3 gives index 40.
    			int index=(page-1)*Integer.parseInt("20");
    			listView.getRefreshableView().setSelection(index);
    			listView.onRefreshComplete();
    		}else{
    			listView.onRefreshComplete();
    			// Steps back after a failed pull-up so the next pull-up asks for the same page
    			// again; page 1 is never lowered.
    			if(page>1)
    				page--;
        		DialogUtils.showEnsure(getActivity(), result,null);
        	}
    		if(mDialog!=null)
	    		mDialog.dismiss();
		}
	}
}
