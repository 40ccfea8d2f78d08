package com.melteza.epark.activities;

import android.view.View;

// Referenced classes of package com.melteza.epark.activities:
//            FindPayPwdActivity

class FindPayPwdBackListener
    implements android.view.View.OnClickListener
{

    final FindPayPwdActivity activity;

    FindPayPwdBackListener(FindPayPwdActivity findpaypwdactivity)
    {
        super();
        activity = findpaypwdactivity;
    }

    public void onClick(View view)
    {
        // Closes the FindPayPwdActivity this listener was built with.
        activity.finish();
    }
}
