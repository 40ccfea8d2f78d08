/*
 * Lists parking lots passed in by the caller and reacts to taps on them. initData reads the
 * "parkingList" extra as a List and hands it straight to a ParkingSearchAdapter, sending no
 * request of its own. Replies for codes 280/281 go to the ParkingLotDetailsCallback held in
 * listener; ParkingSearchActivity routes the same pair to its details handler.
 */
package com.melteza.epark.activities;

import android.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;

import com.melteza.epark.R;
import com.melteza.epark.adapter.ParkingSearchAdapter;
import com.sytadex.lib.BaseActivity;
import com.sytadex.lib.MessageCallback;

import java.util.List;

/**
 * @Description 停车场列表
 *
 */
public class ParkingLotListActivity extends BaseActivity {
    private ImageView backButton;
    private ListView listView;

    ParkingSearchAdapter adapter;
    AlertDialog loadingDialog;

    /**
     * 搜索停车场详情加载响应监听器
     */
    MessageCallback listener = new ParkingLotDetailsCallback(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parking_lot;
    }

    @Override
    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.mImageView_parking_lot_back);
        listView = (ListView) findViewById(R.id.mListView_parking_lot);
    }

    @Override
    protected void initCallbacks() {
        registerCallback(280, listener);
        registerCallback(281, listener);
    }

    @Override
    public void initData() {
        adapter = new ParkingSearchAdapter(this);
        listView.setAdapter(adapter);

        // If the extra is missing, the cast yields null and setData receives null.
        List parkingList=(List) getIntent().getSerializableExtra("parkingList");
        adapter.setData(parkingList);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new ParkingLotListBackListener(this));

        listView.setOnItemClickListener(new ParkingLotClickListener(this));
    }
}
