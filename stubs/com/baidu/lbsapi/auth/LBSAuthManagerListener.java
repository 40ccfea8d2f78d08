// Stand-in for the Baidu LBS key check's listener (the key server can't be had here): only the type the
// navigation engine's start takes as its last argument (the app passes null).
package com.baidu.lbsapi.auth;

/**
 * Declares no methods, unlike the SDK's listener, which declares onAuthResult.
 */
public interface LBSAuthManagerListener {
}
