/*
 * Account plugin made from PLUGIN_1; WelretiaSDK.onChannelLogin is where a login result is handed
 * to the game's listener.
 */
package com.welretia.sdk;

public interface IUser {
    boolean isSupportMethod(String method);

    void login();

    void loginCustom(String customParam);

    void logout();

    boolean showAccountCenter();

    void exit();

    void realNameRegister();

    void queryAntiAddiction();

    void submitExtraData(UserExtraData userExtraData);

    void postGiftCode(String code);

    void switchLogin();
}
