/*
 * Shows the user's notices, each row with a name, content, an unread marker, a relative age such
 * as "5分钟前" and the first poster image. getView binds through a cached ViewHolder. getStringToData
 * then turns CREATE_DATE into epoch milliseconds, and getStandardDate turns the gap from now into
 * the age label. refresh swaps in a new list and redraws.
 */
package com.melnerio.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.fragment.mycontent.MyNoticeBean;
import com.melnerio.util.ImageManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的消息列表
 */
public class MyNoticeAdapter extends BaseAdapter {
	private Context context;
	private List<MyNoticeBean.MyNoticeData> noticeList;

	public MyNoticeAdapter(Context context, List<MyNoticeBean.MyNoticeData> list) {
		this.context = context;
		this.noticeList = list;
	}

	public void refresh(List<MyNoticeBean.MyNoticeData> list) {
		this.noticeList = list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return noticeList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return noticeList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.listview_notice_item, null);
			holder.iv_left_img = (ImageView) convertView.findViewById(R.id.iv_notice_left);
			holder.iv_status = (ImageView)convertView.findViewById(R.id.iv_notice_status);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_notice_name);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_notice_time);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_notice_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		String status = noticeList.get(position).getSTATUS();
		// "0" shows the status icon and "1" hides it; any other value leaves the visibility a
		// recycled row already had.
		if (status.equals("0")) {
			holder.iv_status.setVisibility(View.VISIBLE);
		}else if (status.equals("1")) {
			holder.iv_status.setVisibility(View.GONE);
		}
		holder.tv_name.setText(noticeList.get(position).getNAME());
		holder.tv_content.setText(noticeList.get(position).getCONTENT());
		long time = getStringToData(noticeList.get(position).getCREATE_DATE());
		holder.tv_time.setText(getStandardDate(time));
		//图片
		String allImagePath = noticeList.get(position).getPOSTER_URL();
		// Empty, null or literal "null" values skip loading; otherwise only the first
		// comma-separated URL is shown.
		if (allImagePath!=null&&!allImagePath.equals("")&&!allImagePath.equals("null")) {
			String[] imgSpit = allImagePath.split(",");
			ImageManager.Load(imgSpit[0], holder.iv_left_img);
		}
		return convertView;
	}
	
	//获取时间差
	private String getStandardDate(long t) {
		StringBuffer sb = new StringBuffer();
		// Example: 90 s ago gives mill 90, minute ceil(1.5)=2, hour 1, day 1; the day and hour
		// tests fail "- 1 > 0", so the label is "2分钟前".
		long time = System.currentTimeMillis() - t;
		// time / 1000 is long division, so ceil has nothing to round here, while the larger units
		// divide by a float and round up, making any nonzero gap under one unit count as 1.
		long mill = (long) Math.ceil(time / 1000);// 秒前
		long minute = (long) Math.ceil(time / 60 / 1000.0f);// 分钟前
		long hour = (long) Math.ceil(time / 60 / 60 / 1000.0f);// 小时
		long day = (long) Math.ceil(time / 24 / 60 / 60 / 1000.0f);// 天前
		if (day - 1 > 0) {
			sb.append(day + "天前");
		} else if (hour - 1 > 0) {
			// Reached only when day is 1, so the gap is at most a day; a gap between 23 and 24
			// hours rounds hour up to 24 and is labeled "1天前".
			if (hour >= 24) {
				sb.append("1天前");
			} else {
				sb.append(hour + "小时前");
			}
		} else if (minute - 1 > 0) {
			if (minute == 60) {
				sb.append("1小时前");
			} else {
				sb.append(minute + "分钟前");
			}
		} else if (mill - 1 > 0) {
			// At 60 s, time / 60 is 1000 and minute is 1, so the minute test fails and mill 60
			// prints "1分钟前".
			if (mill == 60) {
				sb.append("1分钟前");
			} else {
				sb.append(mill + "秒前");
			}
		} else {
			// Zero or negative gaps, such as a creation time in the future, fall through to "刚刚".
			sb.append("刚刚");
		}
		return sb.toString();
	}
	
	//转换时间
	private long getStringToData(String time) {
		// Expects "yyyy-MM-dd HH:mm:ss"; if parsing fails, date keeps its value of now and the row
		// shows "刚刚".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date();
		try {
			date = sdf.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date.getTime();
	}


	private class ViewHolder {
		private ImageView iv_left_img;
		private ImageView iv_status;
		private TextView tv_name;
		private TextView tv_time;
		private TextView tv_content;
	}
}
