package com.melteza.epark.activities;

import android.view.View;

// Referenced classes of package com.melteza.epark.activities:
//            ForgetLoginPwdActivity

class ForgetLoginPwdBackListener
    implements android.view.View.OnClickListener
{

    final ForgetLoginPwdActivity activity;

    ForgetLoginPwdBackListener(ForgetLoginPwdActivity forgetloginpwdactivity)
    {
        super();
        activity = forgetloginpwdactivity;
    }

    public void onClick(View view)
    {
        // Closes the ForgetLoginPwdActivity this listener was built with.
        activity.finish();
    }
}
