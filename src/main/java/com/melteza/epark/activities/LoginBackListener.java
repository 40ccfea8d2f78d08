package com.melteza.epark.activities;

import android.view.View;

// Referenced classes of package com.melteza.epark.activities:
//            LoginActivity

class LoginBackListener
    implements android.view.View.OnClickListener
{

    final LoginActivity activity;

    LoginBackListener(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    public void onClick(View view)
    {
        // Closes the LoginActivity this listener was built with.
        activity.finish();
    }
}
