package com.chat.moments;

import android.content.Context;

import com.chat.base.net.IRequestResultListener;
import com.chat.moments.entity.MomentUnreadEntity;
import com.chat.moments.service.MomentsModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The moments module: keeps the count of unread notices about me and the uid of the latest user
 * who made one, for the feed's notice bar, and tells the red-dot listeners when they change.
 */
public class WKMomentsApplication {
    private static class MomentsApplicationBinder {
        static final WKMomentsApplication application = new WKMomentsApplication();
    }

    private WKMomentsApplication() {
    }

    public static WKMomentsApplication getInstance() {
        return MomentsApplicationBinder.application;
    }

    /** Told on the main thread when the unread count or the latest notifier changes. */
    public interface IRedDotListener {
        void onChange();
    }

    private final List<IRedDotListener> listeners = new CopyOnWriteArrayList<>();
    private int unreadCount;
    private String unreadUID = "";

    /** A fresh start knows of no unread notices until the first sync. */
    public void init(Context context) {
        unreadCount = 0;
        unreadUID = "";
    }

    public void addRedDotListener(IRedDotListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeRedDotListener(IRedDotListener listener) {
        listeners.remove(listener);
    }

    /** Asks the server for the unread notices; the listeners are told when notify is set. */
    public void syncUnread(boolean notify) {
        MomentsModel.getInstance().unread(new IRequestResultListener<MomentUnreadEntity>() {
            @Override
            public void onSuccess(MomentUnreadEntity result) {
                unreadCount = result == null ? 0 : result.unread;
                unreadUID = result == null || result.uid == null ? "" : result.uid;
                if (notify) notifyListeners();
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getUnreadUID() {
        return unreadUID;
    }

    public void clearUnread() {
        unreadCount = 0;
        unreadUID = "";
        notifyListeners();
    }

    /** The mark for friends' new moments has no source in this app, so there is nothing to clear. */
    public void clearNewMoment() {
    }

    private void notifyListeners() {
        for (IRedDotListener listener : listeners) listener.onChange();
    }
}
