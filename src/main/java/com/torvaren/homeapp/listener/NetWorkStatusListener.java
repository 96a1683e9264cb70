/*
 * Callback that receives an Android NetworkInfo each time it is notified.
 */
package com.torvaren.homeapp.listener;

import android.net.NetworkInfo;

public interface NetWorkStatusListener {
    public abstract void NetworkChange(NetworkInfo info);
}
