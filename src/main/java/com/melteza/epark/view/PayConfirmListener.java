/*
 * On confirm, input other than exactly six characters shows a toast and leaves the dialog open;
 * six characters close it, go to the listener if one is set, and then the field is emptied.
 */
package com.melteza.epark.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class PayConfirmListener implements View.OnClickListener {
    final PayPasswordDialog dialog;

    PayConfirmListener(PayPasswordDialog payDialog) {
        dialog = payDialog;
    }

    @Override
    public void onClick(View view) {
        String password = dialog.passwordInput.getText().toString();
        if (TextUtils.isEmpty(password) || password.length() != 6) {
            Toast.makeText(dialog.context, "输入不合法!", Toast.LENGTH_SHORT).show();
        } else {
            dialog.dismiss();
            if (dialog.listener != null) {
                dialog.listener.onPasswordEntered(password);
            }
            dialog.passwordInput.getText().clear();
        }
    }
}
