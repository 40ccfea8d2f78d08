/*
 * Backs an expandable list of monthly account flow. Each group shows a month with income and
 * outcome totals, and its children are that month's entries. Groups are plain maps held in one
 * list; every getter indexes into that list and then into the group's data list. Data comes in
 * only through insertAll and replaceAll, both of which refresh the view.
 */
package com.melteza.epark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.melteza.epark.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 查看流水
 */
@SuppressLint("InflateParams")
public class SaleExpandableAdapter extends BaseExpandableListAdapter {
	/**
	 * Each element is a Map holding the strings month, in and out, plus a List under data whose
	 * elements are child maps.
	 */
	private List groups;
	private Context context;

	public SaleExpandableAdapter(Context context) {
		this.groups = new ArrayList();
		this.context = context;
	}

	/**
	 * location follows List.addAll, so it must lie between 0 and the current size, or an
	 * IndexOutOfBoundsException is thrown before any refresh.
	 */
	public void insertAll(int location, List datas) {
		groups.addAll(location, datas);
		this.notifyDataSetChanged();
	}

	/**
	 * Clears first, so insertAll at 0 leaves exactly the new groups, followed by a single refresh.
	 */
	public void replaceAll(List datas) {
		groups.clear();
		insertAll(0, datas);
	}

	/**
	 * 获取group中指定子组件数据
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Relies on every group map having a non-null data list.
		Map group = (Map) groups.get(groupPosition);
		List data = (List) group.get("data");
		return data.get(childPosition);
	}

	/**
	 * 获取子组件id
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * 获取子组件视图
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		SaleChildHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_check_list_child, null);
			holder = new SaleChildHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SaleChildHolder) convertView.getTag();
		}

		// Looks the entry up the same way getChild does, through the group's data list.
		Map group = (Map) groups.get(groupPosition);
		List childArr = (List) group.get("data");
		Map data = (Map) childArr.get(childPosition);
		
		// amount must be a String or the cast throws. parkInfo joins park and slot, so park A with
		// slot 12 gives A(12).
		String amount = (String)data.get("amount");
		String parkInfo = data.get("park")+"("+data.get("slot")+")";
		// flow_type must parse as an integer. Codes 0 to 3 are charges with a minus sign in
		// money_num colour, 4 is a refund with a plus sign in sale_number_add colour, and 5 is a
		// recharge that shows no park info.
		switch (Integer.parseInt(data.get("flow_type").toString())) {
		case 0:
			holder.addressView.setText("缴费-"+parkInfo);
			holder.timeView.setText((String)data.get("time"));
			
			holder.numView.setText("-" + (String)data.get("amount"));
			holder.numView.setTextColor(context.getResources().getColor(
					R.color.money_num));
			break;
		case 1:
			holder.addressView.setText("续费-"+parkInfo);
			holder.timeView.setText((String)data.get("time"));
			holder.numView.setText("-" + (String) data.get("amount"));
			holder.numView.setTextColor(context.getResources().getColor(
					R.color.money_num));
			break;
		case 2:
			holder.addressView.setText("超时补缴-"+parkInfo);
			holder.timeView.setText((String)data.get("time"));
			holder.numView.setText("-" + (String) data.get("amount"));
			holder.numView.setTextColor(context.getResources().getColor(
					R.color.money_num));
			break;
		case 3:
			holder.addressView.setText("未申请补缴-"+parkInfo);
			holder.timeView.setText((String)data.get("time"));
			holder.numView.setText("-" + (String) data.get("amount"));
			holder.numView.setTextColor(context.getResources().getColor(
					R.color.money_num));
			break;
		case 4:
			holder.addressView.setText("退费-"+parkInfo);
			holder.timeView.setText((String)data.get("time"));
			
			holder.numView.setText("+" + (String) data.get("amount"));
			holder.numView.setTextColor(context.getResources().getColor(
					R.color.sale_number_add));
			break;
		case 5:
			holder.addressView.setText("充值");
			// For amount 50 this shows +50.
			holder.numView.setText("+" + amount);
			holder.numView.setTextColor(context.getResources().getColor(
					R.color.sale_number_add));
			break;
		}
		// Sets the time for every entry after the switch, which also covers code 5, whose branch
		// does not set it.
		holder.timeView.setText((String)data.get("time"));
		return convertView;
	}

	/**
	 * 获取指定组中的子组件　个数
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// The count comes from the group's data list, so a group without that list cannot be
		// measured.
		Map group = (Map) groups.get(groupPosition);
		List data = (List) group.get("data");
		return data.size();
	}

	/**
	 * 获取指定的组
	 */
	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	/**
	 * 获取组个数
	 */
	@Override
	public int getGroupCount() {
		return groups.size();
	}

	/**
	 * 获取组id
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 获取父组件视图
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		SaleGroupHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_check_list_father, null);
			holder = new SaleGroupHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (SaleGroupHolder) convertView.getTag();
		}

		// month, in and out must be Strings or the casts throw.
		Map group = (Map) groups.get(groupPosition);
		holder.timeView.setText((String) group.get("month"));
		holder.incomeView.setText((String) group.get("in"));
		holder.outcomeView.setText((String) group.get("out"));

		return convertView;
	}

	/**
	 * 判断组与子项目关系，组是否独立<br/>
	 * true：独立id, false：依赖关系
	 */
	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * 设置当前位置子选项是否可被选中
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
