/*
 * When the connectivity manager reports Wi-Fi as connected or connecting, returns a new map filled
 * by four put calls. Both keys and values come from decoder calls, so equal keys would overwrite
 * each other and the map can hold fewer than four entries. In every other case it returns null, so
 * callers must check for null.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.HashMap;
import java.util.Map;

public class NetworkParamsProvider {

    public Map<String, String> connectedParams(Context context) {
        if (((ConnectivityManager) context.getSystemService(AppRestarter.decode(""))).getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put(FileStore.decodeString(""), AppRestarter.decode(""));
            hashMap.put(FileStore.decodeString(""), AppRestarter.decode(""));
            hashMap.put(FileStore.decodeString(""), AppRestarter.decode(""));
            hashMap.put(FileStore.decodeString(""), AppRestarter.decode(""));
            return hashMap;
        }
        return null;
    }
}
