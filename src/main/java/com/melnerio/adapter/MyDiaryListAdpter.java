/*
 * Renders the user's diary entries as list rows, each showing emoji-parsed text, an optional grid
 * of images from a comma-separated URL string, and delete and edit buttons. getView binds a new or
 * recycled row through a DataWrapper tag. Tapping a grid image opens ImageZoomActivity with that
 * URL, and edit opens BeatifulTodayDiaryActivity with the entry's fields. Delete sends the entry's
 * id to the server through deleteMobileDiary, whose callback shrinks the caller-shared diaryList
 * in place and then redraws.
 */
package com.melnerio.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.BeautifulPlanDiaryBean.DiaryInfo;
import com.melnerio.activity.plan.BeatifulTodayDiaryActivity;
import com.melnerio.activity.plan.ImageZoomActivity;
import com.melnerio.http.CustomResponseHandler;
import com.melnerio.http.RequstClient;
import com.melnerio.wight.MyGridView;
import com.melnerio.wight.emoji.EmojiUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 我的日记列表
 */
public class MyDiaryListAdpter extends BaseAdapter {
	/**
	 * Used to open activities and cast to Activity for the delete request, so it must be an
	 * Activity.
	 */
	private Context context;
	private ArrayList<DiaryInfo> diaryList;
	private LayoutInflater layoutInflater;
	/**
	 * These four view fields are overwritten on every getView call with the current row's views,
	 * so they only ever hold the last bound row.
	 */
	private TextView item_diary;
	private MyGridView item_mGridView;
	private ImageView item_delete;
	private ImageView item_edit;

	public MyDiaryListAdpter(Context context, ArrayList<DiaryInfo> diaryList) {
		this.context = context;
		this.diaryList = diaryList;
		layoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return diaryList.size();
	}

	@Override
	public Object getItem(int position) {
		return diaryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Swaps the backing list without calling notifyDataSetChanged, so the caller must redraw
	 * afterwards.
	 */
	public void setItem(ArrayList<DiaryInfo> projectList) {
		this.diaryList = projectList;
	}

	/**
	 * Returns the live backing list rather than a copy, so edits to it show after the next
	 * notifyDataSetChanged.
	 */
	public List<DiaryInfo> getAddressInfoList() {
		return diaryList;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with a null parent; the looked-up views go into a DataWrapper tag so a
			// recycled row skips findViewById.
			convertView = layoutInflater.inflate(R.layout.item_my_diary_list,
					null);
			item_diary = (TextView) convertView.findViewById(R.id.item_diary);
			item_mGridView = (MyGridView) convertView
					.findViewById(R.id.item_mGridView);
			item_delete = (ImageView) convertView.findViewById(R.id.item_delete);
			item_edit = (ImageView) convertView.findViewById(R.id.item_edit);
			convertView.setTag(new DataWrapper(item_diary,item_mGridView,item_delete,item_edit));
		} else {
			DataWrapper dataWrapper = (DataWrapper) convertView.getTag();
			item_diary = dataWrapper.item_diary;
			item_mGridView = dataWrapper.item_mGridView;
			item_delete = dataWrapper.item_delete;
			item_edit = dataWrapper.item_edit;
		}
		final DiaryInfo diaryInfo = diaryList.get(position);
		if (diaryInfo != null) {
			item_diary.setText((EmojiUtil.paresString(context, diaryInfo.getACTIONCONTENT())));
			// 无图片时隐藏图片列表
			if (diaryInfo.getRES_URL()==null||"".equals(diaryInfo.getRES_URL())) {
				item_mGridView.setVisibility(View.GONE);
			} else {
				item_mGridView.setVisibility(View.VISIBLE);
				// RES_URL is comma-separated, so "a.jpg,b.jpg" gives two grid cells; a fresh grid
				// adapter is set on each bind, replacing the one a recycled row carried.
				final String IMG = diaryInfo.getRES_URL();
				MyDiaryGridViewAdapter gridAdapter = new MyDiaryGridViewAdapter(
						context, 4);
				item_mGridView.setAdapter(gridAdapter);
				if (IMG.length() > 0) {
					List<String> imageUrls = Arrays.asList(IMG.split(","));
					gridAdapter.setUrlList(imageUrls);
				}
				item_mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						Intent intent = new Intent(context,
								ImageZoomActivity.class);
						// The tapped cell index picks from the same split, so tapping cell 1 of
						// "a.jpg,b.jpg" opens "b.jpg".
						intent.putExtra("ImageUrl",
								Arrays.asList(IMG.split(",")).get(arg2));
						context.startActivity(intent);
					}
				});
			}
			
			//删除
			item_delete.setTag(position);
			// At click time the listener looks up the entry in diaryList by the position captured
			// here, rather than using diaryInfo.
			item_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The server callback removes the diary by its id.
					deleteMobileDiary(diaryList.get(position).getID());
				}
			});
			
			
			//修改
			item_edit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Extras are keyed "contnet", "resUrl", "createDate" and "id"; the receiving
					// activity must read these exact keys.
					Intent intnet = new Intent(context, BeatifulTodayDiaryActivity.class);
					intnet.putExtra("contnet", diaryInfo.getACTIONCONTENT());
					intnet.putExtra("resUrl", diaryInfo.getRES_URL());
					intnet.putExtra("createDate", diaryInfo.getCREATE_DATE());
					intnet.putExtra("id", diaryInfo.getID());
					context.startActivity(intnet);
				}
			});
			
		}

		return convertView;
	}

	private final class DataWrapper {
		public TextView item_diary;
		public MyGridView item_mGridView;
		public ImageView item_delete;
		public ImageView item_edit;

		public DataWrapper(TextView item_diary, MyGridView item_mGridView,	ImageView item_delete, ImageView item_edit) {
			this.item_diary = item_diary;
			this.item_mGridView = item_mGridView;
			this.item_delete = item_delete;
			this.item_edit = item_edit;
		}
		
	}
	
	/**
	 * 删除日记
	 */
	private void deleteMobileDiary(final String diaryId) {
		// The handler gets the context cast to Activity, so a non-Activity context throws
		// ClassCastException here.
		RequstClient.deleteMobileDiary(diaryId, new CustomResponseHandler((Activity) context) {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				try {
					JSONObject obj = new JSONObject(content);
					// Only status "100" counts as success; any other status shows the server's
					// "msg" in a long toast and leaves the list unchanged.
					if (obj.getString("status").equals("100")) {
						// Removes the diary whose id was sent, wherever it now sits in the list.
						for (int i = 0; i < diaryList.size(); i++) {
							// TextUtils.equals treats two nulls as equal and null against non-null
							// as different, so no null check is needed; the loop stops at the
							// first match.
							if (TextUtils.equals(diaryId, diaryList.get(i).getID())) {
								diaryList.remove(i);
								break;
							}
						}
						MyDiaryListAdpter.this.notifyDataSetChanged();
					} else {
						String msg = obj.getString("msg");
						Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
					}
				} catch (Exception e) {
					// Any exception from parsing, a missing "status" or "msg" key, or the removal
					// ends the callback with no change and no message.
					e.getMessage();
				}
			}
		});
	}
}
