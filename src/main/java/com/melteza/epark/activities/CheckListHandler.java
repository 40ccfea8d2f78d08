/*
 * Updates CheckListActivity when the money-flow list request finishes. It first closes the loading
 * dialog if one is showing. On message 450 it fills and expands the list, or shows a fixed
 * empty-state text when there are no entries. On 451 it shows the error text as a long toast.
 */
package com.melteza.epark.activities;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.sytadex.lib.MessageCallback;

import java.util.List;
import java.util.Map;

class CheckListHandler implements MessageCallback{

	final CheckListActivity activity;

	CheckListHandler(CheckListActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onMessage(Message msg) {
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing()){
			activity.loadingDialog.dismiss();
		}
		switch(msg.what){
		case 450:
			// Message 450 is the success id from ApiClient.listMoneyFlows, and obj is cast
			// unchecked to a list of maps, so any other payload shape fails here with
			// ClassCastException.
			List<Map<String, Object>> list = (List<Map<String, Object>>)msg.obj;
			if(list != null && list.size() > 0){
				activity.adapter.replaceAll(list);
				// Every group is expanded so all entries show at once; count is read once before
				// the loop.
				for(int i = 0, count = list.size(); i < count; i++){
					activity.list.expandGroup(i);
				}
				activity.emptyText.setVisibility(View.GONE);
				activity.list.setVisibility(View.VISIBLE);
			}else{
				activity.list.setVisibility(View.GONE);
				activity.emptyText.setVisibility(View.VISIBLE);
				activity.emptyText.setText("30天内没有账单记录");
			}
			break;
		case 451:
			Map<String, Object> map = (Map<String, Object>)msg.obj;
			activity.showToast((String)map.get("msg"), Toast.LENGTH_LONG);
			break;
		}
	}
}
