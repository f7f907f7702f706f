/*
 * Immutable login result of a user id, a user name and a token, set once in the constructor.
 */
package com.welretia.sdk;

public class UserInfo {
    private final String userId;
    private final String userName;
    private final String token;

    public UserInfo(String userId, String userName, String token) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    /**
     * The user id is the only field with a getter; the name and token show up only in toString.
     */
    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        // Used by onChannelLogin for its log line.
        return "UserInfo{userId='" + userId + "', userName='" + userName + "', token='" + token + "'}";
    }
}
