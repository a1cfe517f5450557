package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Hyphenate (Easemob) IM SDK (not served; the chat service is not rebuilt):
 * signing in and out succeed locally (the callback runs on the main looper), and each signed-in
 * user gets an in-memory EMChatManager holding the messages it sent and received in this process.
 */
public class EMClient {

    private static final EMClient INSTANCE = new EMClient();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, EMChatManager> chatManagers = new HashMap<>();
    private final EMGroupManager groupManager = new EMGroupManager();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String username, String password, final EMCallBack callback) {
        synchronized (this) {
            currentUser = username;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** The nick would name the user in the service's push notices; there are none here. */
    public void updateCurrentUserNick(String nick) {
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    /** The chat manager of the signed-in user (of nobody before any sign-in). */
    public synchronized EMChatManager chatManager() {
        return chatManager(currentUser == null ? "" : currentUser);
    }

    /** The chat manager of a user, where messages sent to that user arrive. */
    synchronized EMChatManager chatManager(String key) {
        EMChatManager manager = chatManagers.get(key);
        if (manager == null) {
            manager = new EMChatManager();
            chatManagers.put(key, manager);
        }
        return manager;
    }
}
