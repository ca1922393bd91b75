/*
 * Renders diary entries as a vertical timeline. Each row shows a date title, optional diary text
 * and a grid of pictures parsed from a comma-separated URL string. The diaryType given at
 * construction decides whether the text is shown, and the row position picks the timeline marker
 * and whether the connector line is drawn. Each bind builds a fresh picture list and grid adapter,
 * and a tap on a grid cell opens the zoom screen with that cell's URL.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulDiaryBean;
import com.melnerio.activity.plan.ImageZoomActivity;
import com.melnerio.wight.MyGridView;
import com.melnerio.wight.emoji.EmojiUtil;

import java.util.ArrayList;
import java.util.List;

public class BeatifulPlanTimeLineAdapter extends BaseAdapter{
	private Context context;
	private List<BeautifulDiaryBean> list;
	/**
	 * Compared with 'time', 'diary' and 'photo' on every bind, so it must not be null, because
	 * equals is called on it.
	 */
	private String diaryType;
	
	public BeatifulPlanTimeLineAdapter(Context context,List<BeautifulDiaryBean> list,String diaryType){
		this.context = context;
		this.list = list;
		this.diaryType = diaryType;
	}
	
	public void refresh(List<BeautifulDiaryBean> list){
		this.list = list;
		notifyDataSetChanged();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.listview_timeline_item, null);
			holder.iv_timeline = (ImageView) convertView.findViewById(R.id.iv_beatiful_rightLine);
			holder.iv_line = (ImageView) convertView.findViewById(R.id.iv_beatiful_line);
			holder.tv_data_title = (TextView) convertView.findViewById(R.id.tv_data_title);
			holder.tv_diary_content = (TextView) convertView.findViewById(R.id.tv_diary_content);
			holder.gv_photo = (MyGridView) convertView.findViewById(R.id.gv_photo);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The first-row check wins over the last-row check, so a one-item list gets the first-row
		// marker and keeps the connector visible. With three rows, positions 0, 1 and 2 get sjx,
		// sjx1 and sjx2, and only the last hides iv_line.
		if(position == 0){
			holder.iv_timeline.setBackgroundResource(R.drawable.sjx);
			holder.iv_line.setVisibility(View.VISIBLE);
		}else if (position == list.size()-1) {
			holder.iv_timeline.setBackgroundResource(R.drawable.sjx2);
			holder.iv_line.setVisibility(View.INVISIBLE);
		}else {
			holder.iv_timeline.setBackgroundResource(R.drawable.sjx1);
			holder.iv_line.setVisibility(View.VISIBLE);
		}
		// Keeps only the text before the first space of getCreateDate, so a date-time value shows
		// its date part; a value with no space is shown whole.
		holder.tv_data_title.setText(list.get(position).getCreateDate().split(" ")[0]);//标题时间
		String photoPath = list.get(position).getImageUrl();
		final List<String> photoList = new ArrayList<String>();
		// A null value, the literal text 'null' and the empty string all leave photoList empty;
		// otherwise 'a,b' yields two entries.
		if(photoPath==null||photoPath.equals("null")||photoPath.equals("")){//判断图片是否为空
			
		}else {
			String[] Data=photoPath.split(",");//解析图片
			for (int i = 0; i < Data.length; i++) {
				photoList.add(Data[i]);//将图片添加到图片列表
			}
		}
		//日记类型设置
		if(diaryType.equals("time")||diaryType.equals("diary")){
			// Only 'time' and 'diary' show the text and only 'photo' hides it. Any other value
			// sets no visibility, so a recycled row keeps whatever state it had before.
			holder.tv_diary_content.setVisibility(View.VISIBLE);
			//日记内容
			String emojiString = list.get(position).getDiaryContent();
			holder.tv_diary_content.setText(EmojiUtil.paresString(context, emojiString));
		}else if (diaryType.equals("photo")) {
			holder.tv_diary_content.setVisibility(View.GONE);
		}
		//gridview添加适配器
		MyDiaryGridViewAdapter gridAdapter = new MyDiaryGridViewAdapter(context, 4);
		// A new grid adapter is built on each bind, so the grid never shows a previous row's
		// pictures.
		holder.gv_photo.setAdapter(gridAdapter);
		gridAdapter.setUrlList(photoList);
		//查看大图
		holder.gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Here position is the tapped grid cell, which shadows the row position. It
				// indexes the photoList captured for this row.
				Intent intent = new Intent(context, ImageZoomActivity.class);
				intent.putExtra("ImageUrl", photoList.get(position));
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	private class ViewHolder{
		private ImageView iv_timeline;//时间轴
		private ImageView iv_line;//PDC时间轴
		private TextView tv_data_title;//时间轴上的时间
		private TextView tv_diary_content;//日记内容
		private MyGridView gv_photo;//图片
	}
}
