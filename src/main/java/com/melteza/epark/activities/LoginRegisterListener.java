package com.melteza.epark.activities;

import android.view.View;

// Referenced classes of package com.melteza.epark.activities:
//            LoginActivity

class LoginRegisterListener
    implements android.view.View.OnClickListener
{

    final LoginActivity activity;

    LoginRegisterListener(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    public void onClick(View view)
    {
        // Request code 100 identifies the register result when it returns to LoginActivity.
        activity.openActivityForResult(RegisterActivity.class, 100, null, null);
    }
}
