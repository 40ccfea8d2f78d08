/*
 * Records in MainActivity's static isInitialized flag that the navigation engine finished
 * starting; start and failure events are ignored.
 */
package com.melteza.epark.activities;

import com.baidu.navisdk.BNaviEngineManager;

/**
 * 导航引擎初始化监听器
 */
class NaviInitListener implements BNaviEngineManager.NaviEngineInitListener {
    final MainActivity activity;

    NaviInitListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void engineInitStart() {
    }

    @Override
    public void engineInitSuccess() {
        MainActivity.isInitialized = true;
    }

    /**
     * A failure leaves the flag as it was.
     */
    @Override
    public void engineInitFail() {
    }
}
