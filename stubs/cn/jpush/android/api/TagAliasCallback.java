// Stand-in for the JPush SDK's alias callback (the push service is not rebuilt here).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

	/** responseCode 0 when the alias was accepted. */
	void gotResult(int responseCode, String alias, Set<String> tags);
}
