/*
 * Base for dialogs whose constructor calls initViews, setupTitle and bindListeners in that order,
 * before any subclass field initializer or constructor body runs.
 */
package com.melteza.epark.view;

import android.app.Dialog;
import android.content.Context;

public abstract class BaseDialog extends Dialog {
    public BaseDialog(Context context, int theme) {
        super(context, theme);
        initViews();
        setupTitle();
        bindListeners();
    }


    protected abstract void initViews();


    protected abstract void setupTitle();


    protected abstract void bindListeners();


}
