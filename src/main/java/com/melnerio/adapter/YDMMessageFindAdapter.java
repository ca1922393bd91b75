/*
 * Shows a paged list of messages with a first image, a title and a publish date. refresh sets the
 * first page and add appends later ones. The last row hides its divider. Tapping a row opens
 * FindMessageDatailsActivity with that message's ID. Each bind resets every part of the row, so a
 * reused view shows nothing left from its previous item.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.YDMMessageBean.MessageInfo;
import com.melnerio.fragment.find.FindMessageDatailsActivity;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;

/**
 * 引导美消息列表，点击打开消息详情
 */
public class YDMMessageFindAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MessageInfo> datas = new ArrayList<MessageInfo>();

	public YDMMessageFindAdapter(Context context) {
		this.context = context;
	}

	/**
	 * 第一页：换成新的列表
	 */
	public void refresh(ArrayList<MessageInfo> list) {
		// Empties the list held so far, then keeps the passed list itself rather than a copy.
		// Later add calls therefore append into the caller's list, and null is not allowed because
		// getCount reads its size.
		datas.clear();
		datas = list;
		notifyDataSetChanged();
	}

	/**
	 * 后续页：追加
	 */
	public void add(ArrayList<MessageInfo> list) {
		datas.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.activity_ydm_message_item, null);
			holder.item_image = (ImageView) convertView.findViewById(R.id.item_image);
			holder.ydm_message_find_item_title = (TextView) convertView.findViewById(R.id.ydm_message_find_item_title);
			holder.ydm_message_find_item_content = (TextView) convertView.findViewById(R.id.ydm_message_find_item_content);
			holder.item_line = convertView.findViewById(R.id.item_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// final so the click listener below can capture this row's message.
		final MessageInfo info = datas.get(position);
		// 多张图片时只显示第一张
		String pic = info.getPIC();
		// PIC may list several images joined by commas, and only the first is loaded, so
		// "a.jpg,b.jpg" loads "a.jpg". Null or empty goes to Load unchanged.
		if (pic != null && !"".equals(pic)) {
			pic = pic.split(",")[0];
		}
		ImageManager.Load(pic, holder.item_image);
		holder.ydm_message_find_item_title.setText(info.getTITLE());
		// 只显示发布日期，如 "2020-01-02 10:00" 显示 "2020-01-02"
		String time = info.getPUBLISHDATE();
		// With no publish date the text is set to empty, so a recycled row does not keep the date
		// of its earlier message.
		if (time != null && !"".equals(time)) {
			holder.ydm_message_find_item_content.setText(time.split(" ")[0]);
		} else {
			holder.ydm_message_find_item_content.setText("");
		}
		// 最后一行不显示分割线
		if (position == datas.size() - 1) {
			holder.item_line.setVisibility(View.GONE);
		} else {
			// Made visible again explicitly, because a view once used for the last row would
			// otherwise stay without its divider.
			holder.item_line.setVisibility(View.VISIBLE);
		}
		// A new listener replaces the one from the view's earlier use on every bind, so a tap
		// always opens the message shown now. Its ID is sent under the "ID" extra.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, FindMessageDatailsActivity.class);
				intent.putExtra("ID", info.getID());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private ImageView item_image;// 消息图片
		private TextView ydm_message_find_item_title;// 标题
		private TextView ydm_message_find_item_content;// 发布日期
		private View item_line;// 分割线
	}
}
