/*
 * Binds each row map from the inherited list data into an item_check_list row, showing a name, a
 * money amount and a date. A row view is inflated only when no recycled view is offered, and its
 * CheckListHolder travels with it as the view tag.
 */
package com.melteza.epark.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melteza.epark.R;
import com.sytadex.lib.BaseListAdapter;

import java.util.Map;

public class CheckListAdapter extends BaseListAdapter {
	private Context context;

	public CheckListAdapter(Context context) {
		this.context = context;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckListHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_check_list, null);
			holder = new CheckListHolder(this, convertView);
			convertView.setTag(holder);
		} else {
			holder = (CheckListHolder) convertView.getTag();
		}
		// Each row map must hold name, bujiao_money and date with non-null values, because
		// toString is called on each.
		Map data = (Map) getItem(position);
		holder.typeView.setText(data.get("name").toString());
		String money = data.get("bujiao_money").toString();
		// An empty value and the literal text null both show 未知; any other value gets the 元
		// suffix, so 20 shows as 20元.
		if(!TextUtils.isEmpty(money)){
			if(!money.equals("null")){
				holder.moneyView.setText(data.get("bujiao_money").toString()+"元");
			}else{
				holder.moneyView.setText("未知");
			}
		}else{
			holder.moneyView.setText("未知");
		}
		
		holder.dateView.setText(data.get("date").toString());

		return convertView;
	}
}
