// Stand-in for the IM SDK's command manager: the commands the IM server pushes are handed to every
// listener on the main thread. There is no IM connection; the stand-in IM server pushes through pushCmd.
package com.xinbida.wukongim.manager;

import android.os.Handler;
import android.os.Looper;

import com.xinbida.wukongim.entity.WKCMD;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CMDManager {
    public interface ICMDListener {
        void onMsg(WKCMD cmd);
    }

    private final Map<String, ICMDListener> listeners = new ConcurrentHashMap<>();

    /** One listener a key; a key registered again is replaced. */
    public void addCmdListener(String key, ICMDListener listener) {
        listeners.put(key, listener);
    }

    /** A command arriving from the IM server, from any thread. */
    public void pushCmd(String cmdKey, JSONObject param) {
        WKCMD cmd = new WKCMD(cmdKey, param);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ICMDListener listener : listeners.values()) listener.onMsg(cmd);
        });
    }
}
