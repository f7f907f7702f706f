/*
 * Stand-in for the HYKB anti-addiction SDK's listener (a vendor SDK no registry serves).
 */
package com.m3839.union.fcm;

public interface UnionFcmListener {
    void onFcm(int code, String msg);
}
