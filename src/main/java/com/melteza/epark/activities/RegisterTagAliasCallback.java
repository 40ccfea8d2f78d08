/*
 * Receives the JPush tag and alias result for the register screen and ignores it, whatever
 * errorCode says.
 */
package com.melteza.epark.activities;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class RegisterTagAliasCallback implements TagAliasCallback {
	
	final RegisterActivity activity;
	
	RegisterTagAliasCallback(RegisterActivity activity){
		this.activity = activity;
	}

	@Override
	public void gotResult(int errorCode, String tag, Set<String> tagSet) {
		
	}

}
