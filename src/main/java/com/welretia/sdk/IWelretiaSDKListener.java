package com.welretia.sdk;

/**
 * The game's one listener for what the SDK answers.
 */
public interface IWelretiaSDKListener {
    void onLogin(UserInfo userInfo);

    void onPayFailed(String msg);

    void onExit();
}
