/*
 * Opens the news detail screen for a tapped row, passing the adapter item as the "news" extra.
 */
package com.melteza.epark.activities;

import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 列表监听器
 */
class ParkingNewsItemClickListener implements AdapterView.OnItemClickListener {
    final ParkingNewsActivity activity;

    ParkingNewsItemClickListener(ParkingNewsActivity parkingNewsActivity) {
        this.activity = parkingNewsActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Position is shifted by one before the lookup, so position 1 opens adapter item 0.
        this.activity.openActivity(ParkingNewsDetailsActivity.class, false, "news", (Serializable) this.activity.adapter.getItem(position - 1));
    }
}
