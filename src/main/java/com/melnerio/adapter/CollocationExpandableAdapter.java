/*
 * Shows projects grouped by type in an expandable list, with a header per type and a child row per
 * project. Each child row has two tap areas. The toggle area flips the project's membership in
 * checkedIds and reports it through OnBackProjectItem: a newly built Project when checked, only
 * the ID when unchecked. The row body opens ProjectDetailsActivity with the project, merchant and
 * type IDs. checkedIds is the only record of which toggles are on, and every bind reads it.
 */
package com.melnerio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melnerio.activity.R;
import com.melnerio.activity.bean.Project;
import com.melnerio.activity.bean.ProjectCollocation;
import com.melnerio.activity.bean.interfacebean.OnBackProjectItem;
import com.melnerio.activity.project.ProjectDetailsActivity;
import com.melnerio.util.ImageManager;
import com.melnerio.util.MathUtil;

import java.util.ArrayList;
import java.util.HashSet;

public class CollocationExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private ArrayList<ProjectCollocation> datas;

	private OnBackProjectItem backProjectItem;
	private String merchantId;
	/**
	 * IDs of the checked projects. The state is kept here and not in the ToggleButtons because
	 * child views are reused for other projects. Being a set, adding the same ID twice keeps one
	 * entry.
	 */
	private HashSet<String> checkedIds = new HashSet<String>();

	public CollocationExpandableAdapter(Context context,
			ArrayList<ProjectCollocation> datas, String merchantId,
			OnBackProjectItem backProjectItem) {
		this.context = context;
		this.datas = datas;
		this.backProjectItem = backProjectItem;
		this.merchantId = merchantId;
	}

	@Override
	public int getGroupCount() {

		return datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		return datas.get(groupPosition).getCollocationProjectList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {

		return datas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return datas.get(groupPosition).getCollocationProjectList()
				.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {

		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// Child IDs are positions inside a group, so the same ID appears in every group;
		// hasStableIds returning false is consistent with that.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		GroupViewHolder groupViewHolder = null;

		if (convertView == null) {

			groupViewHolder = new GroupViewHolder();

			convertView = View.inflate(context,
					R.layout.item_collocation_groupview_layout, null);

			groupViewHolder.groupview_text = (TextView) convertView
					.findViewById(R.id.groupview_text);

			groupViewHolder.line = convertView.findViewById(R.id.line);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}
		// The first header hides its divider so no line sits above the top group. Both branches
		// set visibility because header views are reused at other positions.
		if (groupPosition == 0) {

			groupViewHolder.line.setVisibility(View.GONE);
		} else {

			groupViewHolder.line.setVisibility(View.VISIBLE);
		}
		groupViewHolder.groupview_text.setText(datas.get(groupPosition)
				.getPROJECT_TYPE_NAME());

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// Read before the view is set up so both click listeners below capture this row's project
		// rather than the row's position.
		ProjectCollocation.ProjectInfo projectInfo = datas.get(groupPosition)
				.getCollocationProjectList().get(childPosition);

		ChildViewHolder childViewHolder = null;
		if (convertView == null) {

			childViewHolder = new ChildViewHolder();

			convertView = View.inflate(context,
					R.layout.item_collocation_childview_layout, null);
			childViewHolder.toggle_Atnight = (ToggleButton) convertView
					.findViewById(R.id.toggle_Atnight);
			childViewHolder.project_name = (TextView) convertView
					.findViewById(R.id.project_name);
			childViewHolder.buy_count = (TextView) convertView
					.findViewById(R.id.buy_count);
			childViewHolder.current_price = (TextView) convertView
					.findViewById(R.id.current_price);
			childViewHolder.cost_price = (TextView) convertView
					.findViewById(R.id.cost_price);
			childViewHolder.img = (ImageView) convertView
					.findViewById(R.id.img);
			childViewHolder.root = (LinearLayout) convertView
					.findViewById(R.id.root);
			childViewHolder.root_tb = (LinearLayout) convertView
					.findViewById(R.id.root_tb);
			convertView.setTag(childViewHolder);

		} else {

			childViewHolder = (ChildViewHolder) convertView.getTag();
		}

		// Copy of the holder for the anonymous listener, because childViewHolder is reassigned
		// above and so cannot be captured by an inner class.
		ChildViewHolder holder = childViewHolder;

		childViewHolder.toggle_Atnight.setChecked(checkedIds.contains(projectInfo.getID()));

		// Listeners are set again on every bind, so a tap always acts on the project now shown,
		// not the one the view was first inflated for.
		childViewHolder.root_tb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The toggle state is restored from checkedIds on each bind, so a reused row shows
				// the check mark of the project it now shows.
				if (holder.toggle_Atnight.isChecked()) {

					// Unchecking removes the ID and reports only that ID to the callback.
					holder.toggle_Atnight.setChecked(false);
					checkedIds.remove(projectInfo.getID());

					backProjectItem.onBackProjectItemId(projectInfo.getID());
				} else {

					holder.toggle_Atnight.setChecked(true);
					checkedIds.add(projectInfo.getID());

					// Checking copies the name, ID, cost price, scheme, sales count and type ID
					// into a new Project for the callback; the picture URL is not copied.
					Project project = new Project();

					project.setNAME(projectInfo.getNAME());
					project.setID(projectInfo.getID());
					project.setCOST_PRICE(projectInfo.getCOST_PRICE());
					project.setSOLVE_SCHEME(projectInfo.getSOLVE_SCHEME());
					project.setSALES_COUNT(projectInfo.getSALES_COUNT());
					project.setPROJECT_TYPE_ID(projectInfo.getPROJECT_TYPE_ID());

					backProjectItem.onBackProjectItem(project);
				}
			}
		});

		// A tap on the row body opens the detail screen, separate from the toggle area handled
		// above.
		childViewHolder.root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(context,
						ProjectDetailsActivity.class);

				intent.putExtra("projectId", projectInfo.getID());
				intent.putExtra("merchantId", merchantId);
				intent.putExtra("projectTypeID", projectInfo.getPROJECT_TYPE_ID());

				context.startActivity(intent);
			}
		});

		ImageManager.LoadProject(projectInfo.getPICTURE_URL(),
				childViewHolder.img);

		childViewHolder.project_name.setText(projectInfo.getNAME());

		childViewHolder.buy_count.setText("已预约："
				+ projectInfo.getSALES_COUNT());

		childViewHolder.current_price.setText("￥"
				+ MathUtil.stringKeep2Decimal(projectInfo.getCOST_PRICE()));

		childViewHolder.cost_price.setText("");

		// setFlags replaces the paint's whole flag set with strike-through plus anti-alias, so any
		// other flags on this view's paint are cleared.
		childViewHolder.cost_price.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		// Children report as not selectable, so the list treats them as disabled; taps reach the
		// app only through the root and root_tb listeners.
		return false;
	}

	private class ChildViewHolder {

		ToggleButton toggle_Atnight;
		TextView project_name;
		TextView buy_count;
		TextView current_price;
		TextView cost_price;
		LinearLayout root;
		LinearLayout root_tb;

		ImageView img;
	}

	private class GroupViewHolder {

		TextView groupview_text;
		View line;
	}
}
