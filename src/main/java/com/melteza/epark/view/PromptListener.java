/*
 * Confirm callback for PromptDialog, registered through setListener.
 */
package com.melteza.epark.view;

/**
 * 弹出框监听器
 */
public interface PromptListener {
    void onConfirm();
}
