/*
 * Lists coupons in one of two looks, chosen once in the constructor and never changed: used
 * coupons get a gray background and gray value text, while usable ones cycle through three
 * backgrounds by position. Both looks show the first store image URL, the store name, the face
 * value in yuan and a validity range built from the creation and end dates. refresh swaps in a new
 * backing list and add appends a page to it, each calling notifyDataSetChanged.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.MyPreferentialBean;
import com.melnerio.util.ImageManager;
import com.melnerio.wight.CircleImageView;

import java.util.ArrayList;

public class MyPreferentialAdapter extends BaseAdapter {
	/**
	 * Starts empty so getCount returns 0 and add works before the first refresh.
	 */
	private ArrayList<MyPreferentialBean.CouponInfo> datas = new ArrayList<>();
	private Context context;
	/**
	 * Has no setter, so a screen that shows both used and usable coupons needs one adapter for
	 * each.
	 */
	private boolean isUsed;
	
	public MyPreferentialAdapter(Context context, boolean isUsed) {
		this.context = context;
		this.isUsed = isUsed;
	}
	
    /**
     * Clears the old list (unless it is the one passed in) before swapping references, so callers
     * holding it see it emptied; add() then appends into the caller's list.
     */
    public void refresh(ArrayList<MyPreferentialBean.CouponInfo> list) {
        if (datas != list) {
            datas.clear();
        }
        datas = null;
        datas = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list, which after refresh is the caller's own list, so the caller
     * sees these items as well.
     */
    public void add(ArrayList<MyPreferentialBean.CouponInfo> data) {
        datas.addAll(data);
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
		// Only a new row inflates the layout and finds its children; recycled rows reuse the
		// holder stored in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_mypreferential_list, null);
			
			holder.item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
			holder.item_image = (CircleImageView) convertView.findViewById(R.id.item_image);
			holder.item_shop_name = (TextView) convertView.findViewById(R.id.item_shop_name);
			holder.item_value = (TextView) convertView.findViewById(R.id.item_value);
			holder.item_use_date = (TextView) convertView.findViewById(R.id.item_use_date);
			holder.item_use_rule = (TextView) convertView.findViewById(R.id.item_use_rule);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (isUsed) {
			// 已使用的优惠券
			holder.item_layout.setBackgroundResource(R.drawable.coupon_gray);
			
			String url = datas.get(position).getSTORE_ENVIRONMENT_URL();
			// The empty and null checks come before split; a URL made only of commas, e.g. ",,",
			// splits into an empty array because trailing empty strings are dropped, which is why
			// the length check is needed too.
			if(!"".equals(url) && url != null) {
				String[] arr_url = url.split(",");
				if (arr_url.length > 0) {
					ImageManager.Load(arr_url[0], holder.item_image);
				}else{
					ImageManager.Load("", holder.item_image);
				}
			}else{
				ImageManager.Load("", holder.item_image);
			}
			holder.item_shop_name.setText(datas.get(position).getNAME());
			holder.item_value.setText(datas.get(position).getFACE_VALUE() + "元");
			holder.item_value.setTextColor(context.getResources().getColor(R.color.text_666));
			// Dashes become dots and everything after the first space is dropped, e.g. "Y-M-D
			// hh:mm" becomes "Y.M.D"; both dates must be non-null or replace throws.
			String[] arr_start = datas.get(position).getCREATE_DATE().replace("-", ".").split(" ");
			String[] arr_end = datas.get(position).getEND_DATE().replace("-", ".").split(" ");
			// The two dates are joined with a dash, which is why the dashes inside each date were
			// turned into dots first.
			holder.item_use_date.setText(arr_start[0] + "-" + arr_end[0]);
		} else {
			// 正常使用的优惠券
			int num = position % 3;
			// position % 3 repeats 0, 1, 2, so positions 0, 3 and 6 use coupon_1, position 4 uses
			// coupon_2, and position 5 uses coupon_3.
			if (num == 0) {
				holder.item_layout.setBackgroundResource(R.drawable.coupon_1);
			} else if (num == 1) {
				holder.item_layout.setBackgroundResource(R.drawable.coupon_2);
			} else {
				holder.item_layout.setBackgroundResource(R.drawable.coupon_3);
			}
			String url = datas.get(position).getSTORE_ENVIRONMENT_URL();
			if(!"".equals(url) && url != null) {
				String[] arr_url = url.split(",");
				if (arr_url.length > 0) {
					ImageManager.Load(arr_url[0], holder.item_image);
				}else{
					ImageManager.Load("", holder.item_image);
				}
			}else{
				ImageManager.Load("", holder.item_image);
			}
			holder.item_shop_name.setText(datas.get(position).getNAME());
			holder.item_value.setText(datas.get(position).getFACE_VALUE() + "元");
			String[] arr_start = datas.get(position).getCREATE_DATE().replace("-", ".").split(" ");
			String[] arr_end = datas.get(position).getEND_DATE().replace("-", ".").split(" ");
			holder.item_use_date.setText(arr_start[0] + "-" + arr_end[0]);
		}

		return convertView;
	}

	private class ViewHolder {
		private LinearLayout item_layout;
		private CircleImageView item_image;
		private TextView item_shop_name;
		private TextView item_value;
		private TextView item_use_date;
		private TextView item_use_rule;
	}
}
