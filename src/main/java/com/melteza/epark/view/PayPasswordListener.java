/*
 * Receives the password once PayConfirmListener has checked that it is six characters.
 */
package com.melteza.epark.view;

/**
 * 支付密码监听事件
 */
public interface PayPasswordListener {
    void onPasswordEntered(String password);
}
