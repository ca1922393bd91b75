/*
 * Lists the merchants that serve the user, each row showing a poster image and a name. Only the
 * first address in a comma-separated poster field is loaded. Row views are reused through a holder
 * stored in the tag.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.ServerTradeBean.ServerInfo;
import com.melnerio.util.ImageManager;

import java.util.ArrayList;

/**
 * 为您服务的商家列表
 */
public class ServerTrade_ListAdpter extends BaseAdapter {

	private Context context;
	private ArrayList<ServerInfo> list;

	public ServerTrade_ListAdpter(Context context, ArrayList<ServerInfo> list) {
		this.context = context;
		this.list = list;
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
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_servertrade_list, null);
			holder.iv_item_server_trade = (ImageView) convertView.findViewById(R.id.iv_item_server_trade);
			holder.tv_item_server_trade = (TextView) convertView.findViewById(R.id.tv_item_server_trade);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ServerInfo info = list.get(position);
		// 多张图片时只显示第一张
		String url = info.getPOSTER_URL();
		// POSTER_URL can hold several addresses joined by commas, and only the text before the
		// first comma is used: "a.jpg,b.jpg" gives "a.jpg". A null or empty value skips the split
		// and is passed to LoadProject as it is.
		if (url != null && !"".equals(url)) {
			url = url.split(",")[0];
		}
		ImageManager.LoadProject(url, holder.iv_item_server_trade);
		holder.tv_item_server_trade.setText(info.getNAME());
		return convertView;
	}

	private class ViewHolder {
		private ImageView iv_item_server_trade;// 商家图片
		private TextView tv_item_server_trade;// 商家名称
	}
}
