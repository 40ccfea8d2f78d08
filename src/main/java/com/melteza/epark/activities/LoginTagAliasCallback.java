/*
 * JPush TagAliasCallback for LoginActivity whose gotResult ignores the response code, alias and
 * tags it receives.
 */
package com.melteza.epark.activities;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class LoginTagAliasCallback
    implements TagAliasCallback
{

    final LoginActivity activity;

    LoginTagAliasCallback(LoginActivity activity)
    {
        this.activity = activity;
    }

    public void gotResult(int responseCode, String alias, Set tags)
    {
    }
}
