/*
 * Shows a two-level expandable list in which each group is a ServiceYuYueTwoBean headed by its
 * scheme text, and its children are the ServiceYuYueThreeBean entries of that group's solve-scheme
 * list. Each child is drawn as a project row with picture, name, duration, praise count, booking
 * count and price. Counts, items and both view methods all index the shared datas list, so
 * positions must stay within it and within each group's scheme list. Recycled rows are reused
 * through holder objects stored as view tags, and tapping a child row opens ProjectDetailsActivity
 * for that project.
 */
package com.melnerio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.ServiceYuYueThreeBean;
import com.melnerio.activity.bean.ServiceYuYueTwoBean;
import com.melnerio.activity.project.ProjectDetailsActivity;
import com.melnerio.util.ImageManager;
import com.melnerio.util.StringUtils;

import java.util.List;

/**
 * 预约Adapter
 *
 */
public class SuperTreeExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * The adapter keeps the caller's list itself, so group and child counts follow whatever that
	 * list holds when the list view next asks.
	 */
	private List<ServiceYuYueTwoBean> datas;
	private String customerId;
	/**
	 * Forwarded unchanged to the project detail screen in each child's click intent.
	 */
	private String merchantId;
	private Context context;
	private Activity activity;

	public SuperTreeExpandableAdapter(Context context, List<ServiceYuYueTwoBean> datas,
									  String customerId, String merchantId, Activity activity) {
		this.context = context;
		this.datas = datas;
		this.customerId = customerId;
		this.merchantId = merchantId;
		this.activity = activity;
	}

	@Override
	public int getGroupCount() {
		return datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count is the size of the group's scheme list, so every group bean needs a
		// non-null scheme list.
		return datas.get(groupPosition).getSolveSchemeList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return datas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return datas.get(groupPosition).getSolveSchemeList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {

		// Ids are plain positions, so a child id is unique only within its group, which matches
		// hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder groupViewHolder = null;
		// Views are inflated and looked up only when no recycled row is passed in; the holder
		// saved as the tag lets later binds skip findViewById.
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			convertView = View.inflate(context, R.layout.layout_serviceproject_groupview_item, null);
			groupViewHolder.groupview_text = (TextView) convertView.findViewById(R.id.groupview_text);
			groupViewHolder.line = convertView.findViewById(R.id.line);
			groupViewHolder.arrow_img = (ImageView) convertView.findViewById(R.id.arrow_img);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}
		// The arrow is set on every bind because a recycled row may come from a group that was in
		// the other expansion state.
		if (isExpanded) {
			groupViewHolder.arrow_img.setBackgroundResource(R.drawable.arrow_up);
		} else {
			groupViewHolder.arrow_img.setBackgroundResource(R.drawable.arrow_down);
		}
		// Only the first group hides its separator line; every later group shows it, so a recycled
		// row must have it reset each time.
		if (groupPosition == 0) {
			groupViewHolder.line.setVisibility(View.GONE);
		} else {
			groupViewHolder.line.setVisibility(View.VISIBLE);
		}
		groupViewHolder.groupview_text.setText(datas.get(groupPosition).getSOLVE_SCHEME_CONTENT());
		return convertView;

	}

	private class GroupViewHolder {
		TextView groupview_text;
		View line;
		ImageView arrow_img;

	}

	private class ChildViewHolder {
		View line;
		View line1;// 分割线
		ImageView img;
		TextView project_name;
		TextView project_time;
		TextView praise;
		TextView sales_count;
		TextView cost_price;
		TextView current_price;
		RelativeLayout project_item;

	}

	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		// The cast assumes every entry of a scheme list is a ServiceYuYueThreeBean.
		final ServiceYuYueThreeBean solveSchemeList = (ServiceYuYueThreeBean) getChild(groupPosition, childPosition);
		ChildViewHolder childViewHolder = null;
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			convertView = View.inflate(context, R.layout.layout_serviceproject_childview_item, null);
			childViewHolder.line = convertView.findViewById(R.id.line);
			childViewHolder.line1 = convertView.findViewById(R.id.line1);
			childViewHolder.project_item = (RelativeLayout) convertView.findViewById(R.id.project_item);
			childViewHolder.img = (ImageView) convertView.findViewById(R.id.img);
			childViewHolder.project_name = (TextView) convertView.findViewById(R.id.project_name);
			childViewHolder.project_time = (TextView) convertView.findViewById(R.id.project_time);
			childViewHolder.praise = (TextView) convertView.findViewById(R.id.project_zan_num);
			childViewHolder.sales_count = (TextView) convertView.findViewById(R.id.project_sale);
			childViewHolder.cost_price = (TextView) convertView.findViewById(R.id.project_cost_price);
			childViewHolder.current_price = (TextView) convertView.findViewById(R.id.project_current_price);
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}

		// This recomputes the last-child case from the list size. For example, with three
		// children, position 2 gives 2 + 1 == 3, so line is hidden and line1 is shown.
		if (childPosition + 1 == datas.get(groupPosition).getSolveSchemeList().size()) {
			childViewHolder.line.setVisibility(View.GONE);
			childViewHolder.line1.setVisibility(View.VISIBLE);
		} else {
			childViewHolder.line.setVisibility(View.VISIBLE);
			childViewHolder.line1.setVisibility(View.GONE);
		}
		ImageManager.LoadProject(solveSchemeList.getPICTURE_URL(), childViewHolder.img);
		childViewHolder.project_name.setText(solveSchemeList.getPROJECT_NAME());
		// The "分钟" suffix is added only for a non-empty duration. An empty duration is cleared
		// explicitly so a recycled row does not keep an old value.
		if (!solveSchemeList.getOPERA_DATE().equals("")) {
			childViewHolder.project_time.setText(solveSchemeList.getOPERA_DATE() + "分钟");
		} else {
			childViewHolder.project_time.setText("");
		}
		childViewHolder.praise.setText(StringUtils.getStringForDefault(solveSchemeList.getPRAISE()));
		childViewHolder.sales_count.setText("已预约:" + StringUtils.getStringForDefault(solveSchemeList.getSALES_COUNT()));
		// A current price counts as present unless it is empty or the literal text "null". With
		// current "88" and cost "120" the row shows ￥88 and a struck ￥120; otherwise the cost
		// price moves into the current price field and the cost view is hidden.
		if (!solveSchemeList.getCURRENT_PRICE().equals("") && !solveSchemeList.getCURRENT_PRICE().equals("null")) {
			childViewHolder.current_price.setText("￥" + solveSchemeList.getCURRENT_PRICE());
			childViewHolder.cost_price.setText("￥" + solveSchemeList.getCOST_PRICE());
			childViewHolder.cost_price.setVisibility(View.VISIBLE);
		} else {
			childViewHolder.current_price.setText("￥" + solveSchemeList.getCOST_PRICE());
			childViewHolder.cost_price.setVisibility(View.GONE);
		}
		// setFlags replaces the paint's whole flag set, leaving only strike-through and anti-alias
		// on the cost price text.
		childViewHolder.cost_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		// A new listener is attached on every bind and captures this child's bean, so a recycled
		// row opens the project it now shows.
		childViewHolder.project_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, ProjectDetailsActivity.class);
				intent.putExtra("projectId", solveSchemeList.getPROJECT_ID());
				intent.putExtra("merchantId", merchantId);
				intent.putExtra("fromActivity", "DPSY_gsjjActivity");
				context.startActivity(intent);
			}
		});
		return convertView;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		// Children are not selectable through the list itself; taps reach the detail screen only
		// through the click listener on project_item.
		return false;
	}

}
