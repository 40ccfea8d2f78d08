package com.melteza.epark.activities;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

// Referenced classes of package com.melteza.epark.activities:
//            LoginActivity

class LoginTagAliasCallback
    implements TagAliasCallback
{

    final LoginActivity activity;

    LoginTagAliasCallback(LoginActivity loginactivity)
    {
        super();
        activity = loginactivity;
    }

    /**
     * The tag and alias result is ignored, whatever the code.
     */
    public void gotResult(int i, String s, Set set)
    {
    }
}
