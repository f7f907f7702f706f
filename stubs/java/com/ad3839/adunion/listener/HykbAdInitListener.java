/*
 * Stand-in for the HYKB ad union's init listener (a vendor SDK no registry serves).
 */
package com.ad3839.adunion.listener;

public interface HykbAdInitListener {
    void onSucceed();

    void onFailed(String msg);
}
