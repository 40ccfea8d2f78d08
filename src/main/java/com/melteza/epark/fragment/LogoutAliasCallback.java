/*
 * Callback that LogoutHandler passes to JPush's setAlias. gotResult takes no action, so the alias
 * outcome has no effect on the logout flow.
 */
package com.melteza.epark.fragment;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class LogoutAliasCallback implements TagAliasCallback {
    final LogoutHandler handler;
    LogoutAliasCallback(LogoutHandler logoutHandler) {
        handler = logoutHandler;
    }

    @Override
    public void gotResult(int responseCode, String alias, Set<String> tags) {
    }
}
