/*
 * Shows ADingListData records as list rows with title, description, day and a year/month label cut
 * from the creation time. setData replaces and append extends one backing list, each then calling
 * notifyDataSetChanged so the view redraws. getView inflates a row only when no recycled view is
 * offered and caches its four TextViews in a ViewHolder kept as the view's tag.
 */
package com.melronor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melronor.data.model.ADingListData;
import com.melronor.message.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ViewHolder", "InflateParams" })
public class FragementListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	// The constructor replaces this empty list with the caller's own list object, so setData and
	// append change that caller's list as well.
	private List<ADingListData> list = new ArrayList<ADingListData>();

	public FragementListAdapter(Context context, ArrayList<ADingListData> data) {
		this.context = context;
		this.list = data;
	}

	// 设置adapter要加载的数据集合
	public void setData(ArrayList<ADingListData> detailRecord) {
		list.clear();
		list.addAll(detailRecord);
		super.notifyDataSetChanged();
	}

	// 在现在要加载的数据的后面追加添加要加载的数据
	public void append(ArrayList<ADingListData> detailRecord) {
		list.addAll(detailRecord);
		super.notifyDataSetChanged();
	}
	
		public void addImage(String userImage, String sendImage) {
		}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return 3;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		mInflater = LayoutInflater.from(context);

		// A holder is made on every call, but for a recycled row it is replaced by the one already
		// stored in that row's tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			mInflater = LayoutInflater.from(context);
			convertView = mInflater.inflate(R.layout.activity_main_list_item,
					null);
			holder.title = (TextView) convertView
					.findViewById(R.id.activity_main_item_title);
			holder.date = (TextView) convertView
					.findViewById(R.id.activity_main_item_date);
			holder.yearmonth = (TextView) convertView
					.findViewById(R.id.activity_main_item_yearmonth);
			holder.content = (TextView) convertView
					.findViewById(R.id.activity_main_item_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(list.get(position).getTitle());
		holder.content.setText(list.get(position).getDesc());
		// createTime must be a date of three slash-separated parts, then a space, then a time. In
		// year/month/day order, a month of "3" is padded to "03" for the year/month label, while
		// the day goes to the date view unpadded. A date part with fewer than three fields makes
		// times[2] throw.
		String[] time = list.get(position).getCreateTime().split(" ");
		String[] times = time[0].split("/");
		holder.date.setText(times[2]);
		String mounth = null;
		if(times[1].length()<2){
			mounth = "0"+times[1];
		}else{
			mounth = times[1];
		}
		holder.yearmonth.setText(times[0]+"/"+mounth);

		return convertView;
	}
	

	protected View getView(int position) {
		View view = null;
		return view;
	}

	protected void fillView(Object holder, Object info, int position) {

	}

	private class ViewHolder {
		TextView title;
		TextView date;
		TextView yearmonth;
		TextView content;
	}
	
	
}
