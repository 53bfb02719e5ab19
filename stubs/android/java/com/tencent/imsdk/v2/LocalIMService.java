package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Tencent IM service behind V2TIMManager and TUIKit (not rebuilt, nothing goes
 * over the network): one in-process object that keeps the logged-in user, that user's
 * conversations and the text messages sent or received in this process.
 *
 * <p>Sign-in: a userSig is valid for a user id when it is the hex HMAC-SHA256 of the user id (UTF-8
 * bytes) keyed with the UTF-8 bytes of the Java system property {@code ontheway.im.key} (default
 * {@code ontheway-im-stand-in}); hex is compared ignoring case. The backend stand-in issues its sigs
 * the same way from {@code api/common/getBackGroundUserSig.json}, see {@link #sigFor}. A login with
 * any other sig fails with 6206 (ERR_USER_SIG_EXPIRED: the callers fetch a new sig); calls that
 * need a logged-in user fail with 6014 (ERR_SDK_NOT_LOGGED_IN).
 *
 * <p>Messages from other users only arrive through {@link #receiveText} (for a test or a host
 * stand-in); they count as unread until the chat is opened. The server's sign-out of the user
 * (signed in elsewhere, or the sig no longer valid) is played by {@link #signOut}.
 */
public final class LocalIMService {
    public static final String KEY_PROPERTY = "ontheway.im.key";
    public static final String DEFAULT_KEY = "ontheway-im-stand-in";
    public static final int ERR_USER_SIG_EXPIRED = 6206;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    /** Told about every change of the logged-in user's conversations. */
    public interface Listener {
        /** message is the new message, or null when only the conversation changed (read, pin, delete) */
        void onChanged(V2TIMConversation conversation, V2TIMMessage message);

        /** the server signed the logged-in user out: elsewhere, else its sig is no longer valid */
        default void onSignedOut(boolean elsewhere) {
        }
    }

    private static final LocalIMService INSTANCE = new LocalIMService();

    private String loginUser;
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    /** user id → conversation id → conversation */
    private final Map<String, Map<String, V2TIMConversation>> conversations = new HashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private long counter;

    private LocalIMService() {
    }

    public static LocalIMService get() {
        return INSTANCE;
    }

    /**
     * The sig issued for userId: lowercase hex HMAC-SHA256(key = property ontheway.im.key or
     * "ontheway-im-stand-in", data = userId), both as UTF-8.
     */
    public static String sigFor(String userId) {
        String key = System.getProperty(KEY_PROPERTY);
        if (key == null || key.isEmpty()) {
            key = DEFAULT_KEY;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(userId.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format(Locale.ROOT, "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isValidSig(String userId, String sig) {
        if (userId == null || userId.isEmpty() || sig == null) {
            return false;
        }
        return MessageDigest.isEqual(sigFor(userId).getBytes(StandardCharsets.UTF_8),
                sig.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
    }

    /** @return 0, or {@link #ERR_USER_SIG_EXPIRED} when sig is not valid for userId */
    public synchronized int login(String userId, String sig) {
        if (!isValidSig(userId, sig)) {
            return ERR_USER_SIG_EXPIRED;
        }
        loginUser = userId;
        return 0;
    }

    public synchronized void logout() {
        loginUser = null;
    }

    /**
     * The IM server's side (for a test or a host stand-in) ends userId's session: elsewhere is true
     * when the same user signed in on another device, false when its sig is no longer valid. When
     * userId is the logged-in user, it is logged out and the listeners are told.
     */
    public void signOut(String userId, boolean elsewhere) {
        synchronized (this) {
            if (loginUser == null || !loginUser.equals(userId)) {
                return;
            }
            loginUser = null;
        }
        for (Listener listener : listeners) {
            listener.onSignedOut(elsewhere);
        }
    }

    /** null when nobody is logged in */
    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** @return false when nobody is logged in */
    public synchronized boolean setSelfInfo(V2TIMUserFullInfo info) {
        if (loginUser == null) {
            return false;
        }
        profiles.put(loginUser, info);
        return true;
    }

    /** The logged-in user's conversations, pinned first, then the latest activity first. */
    public synchronized List<V2TIMConversation> getConversationList() {
        Map<String, V2TIMConversation> mine = mine();
        List<V2TIMConversation> list = new ArrayList<>();
        if (mine == null) {
            return list;
        }
        list.addAll(mine.values());
        Collections.sort(list, new Comparator<V2TIMConversation>() {
            @Override
            public int compare(V2TIMConversation a, V2TIMConversation b) {
                if (a.pinned != b.pinned) {
                    return a.pinned ? -1 : 1;
                }
                return Long.compare(b.lastActivity, a.lastActivity);
            }
        });
        return list;
    }

    /** The messages of one conversation, oldest first; empty when there is none. */
    public synchronized List<V2TIMMessage> getMessages(int type, String id) {
        V2TIMConversation conversation = find(type, id);
        return conversation == null ? new ArrayList<V2TIMMessage>() : new ArrayList<>(conversation.messages);
    }

    public synchronized int getUnreadTotal() {
        int total = 0;
        for (V2TIMConversation conversation : getConversationList()) {
            total += conversation.unreadCount;
        }
        return total;
    }

    /**
     * Sends a text message from the logged-in user to a user (C2C) or group; showName names the
     * conversation in the list.
     *
     * @return the message, or null when nobody is logged in or id is empty
     */
    public V2TIMMessage sendText(int type, String id, String showName, String text) {
        V2TIMConversation conversation;
        V2TIMMessage message;
        synchronized (this) {
            if (loginUser == null || id == null || id.isEmpty()) {
                return null;
            }
            V2TIMUserFullInfo profile = profiles.get(loginUser);
            conversation = obtain(type, id, showName);
            message = new V2TIMMessage(String.valueOf(++counter), loginUser, profile == null ? null : profile.getNickName(),
                    type == V2TIMConversation.V2TIM_GROUP ? null : id, type == V2TIMConversation.V2TIM_GROUP ? id : null, text, true);
            conversation.messages.add(message);
            conversation.lastActivity = counter;
        }
        notifyChanged(conversation, message);
        return message;
    }

    /**
     * A text message from another user arrives for the logged-in user: in a one-to-one chat id is
     * the sender, in a group chat the group id. It counts as unread.
     *
     * @return the message, or null when nobody is logged in
     */
    public V2TIMMessage receiveText(int type, String id, String sender, String senderName, String text) {
        V2TIMConversation conversation;
        V2TIMMessage message;
        synchronized (this) {
            if (loginUser == null) {
                return null;
            }
            conversation = obtain(type, id, type == V2TIMConversation.V2TIM_GROUP ? id : senderName);
            message = new V2TIMMessage(String.valueOf(++counter), sender, senderName,
                    type == V2TIMConversation.V2TIM_GROUP ? null : id, type == V2TIMConversation.V2TIM_GROUP ? id : null, text, false);
            conversation.messages.add(message);
            conversation.unreadCount++;
            conversation.lastActivity = counter;
        }
        notifyChanged(conversation, message);
        return message;
    }

    public void markRead(int type, String id) {
        V2TIMConversation conversation;
        synchronized (this) {
            conversation = find(type, id);
            if (conversation == null || conversation.unreadCount == 0) {
                return;
            }
            conversation.unreadCount = 0;
        }
        notifyChanged(conversation, null);
    }

    public void setPinned(int type, String id, boolean pinned) {
        V2TIMConversation conversation;
        synchronized (this) {
            conversation = find(type, id);
            if (conversation == null) {
                return;
            }
            conversation.pinned = pinned;
        }
        notifyChanged(conversation, null);
    }

    public void deleteConversation(int type, String id) {
        V2TIMConversation conversation;
        synchronized (this) {
            conversation = find(type, id);
            if (conversation == null) {
                return;
            }
            mine().remove(conversation.getConversationID());
        }
        notifyChanged(conversation, null);
    }

    public void deleteMessage(int type, String id, V2TIMMessage message) {
        V2TIMConversation conversation;
        synchronized (this) {
            conversation = find(type, id);
            if (conversation == null || !conversation.messages.remove(message)) {
                return;
            }
        }
        notifyChanged(conversation, null);
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void notifyChanged(V2TIMConversation conversation, V2TIMMessage message) {
        for (Listener listener : listeners) {
            listener.onChanged(conversation, message);
        }
    }

    private Map<String, V2TIMConversation> mine() {
        if (loginUser == null) {
            return null;
        }
        Map<String, V2TIMConversation> mine = conversations.get(loginUser);
        if (mine == null) {
            mine = new LinkedHashMap<>();
            conversations.put(loginUser, mine);
        }
        return mine;
    }

    private V2TIMConversation find(int type, String id) {
        Map<String, V2TIMConversation> mine = mine();
        return mine == null ? null : mine.get(V2TIMConversation.conversationID(type, id));
    }

    private V2TIMConversation obtain(int type, String id, String showName) {
        V2TIMConversation conversation = find(type, id);
        if (conversation == null) {
            conversation = new V2TIMConversation(type, id, showName == null || showName.isEmpty() ? id : showName);
            conversation.lastActivity = ++counter;
            mine().put(conversation.getConversationID(), conversation);
        } else if (showName != null && !showName.isEmpty()) {
            conversation.showName = showName;
        }
        return conversation;
    }
}
