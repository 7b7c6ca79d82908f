// Stand-in for the Unity engine's player (the host engine, not rebuilt here): it keeps each message the SDK sends to the game and hands it to whoever plays the game's part.
package com.unity3d.player;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The view the game runs in. Messages sent with {@link #UnitySendMessage} are kept in order and
 * passed to the listener that plays the game's part, if one is set.
 */
public class UnityPlayer extends FrameLayout {

    /** Receives what the SDK sends to a game object. */
    public interface MessageListener {
        void onMessage(String gameObject, String method, String message);
    }

    /** One message sent to the game. */
    public static final class Message {
        public final String gameObject;
        public final String method;
        public final String message;

        Message(String gameObject, String method, String message) {
            this.gameObject = gameObject;
            this.method = method;
            this.message = message;
        }

        @Override
        public String toString() {
            return gameObject + "." + method + "(" + message + ")";
        }
    }

    private static final List<Message> messages = new ArrayList<>();
    private static MessageListener listener;

    private boolean focused;

    public UnityPlayer(Activity activity) {
        super(activity);
    }

    /** Sends a message to the named game object's method, as the engine does for native plugins. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Message sent = new Message(gameObject, method, message);
        MessageListener target;
        synchronized (messages) {
            messages.add(sent);
            target = listener;
        }
        if (target != null) {
            target.onMessage(gameObject, method, message);
        }
    }

    /** Sets who plays the game's part; null stops the delivery. */
    public static void setMessageListener(MessageListener messageListener) {
        synchronized (messages) {
            listener = messageListener;
        }
    }

    /** The messages sent so far, oldest first. */
    public static List<Message> getMessages() {
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    public static void clearMessages() {
        synchronized (messages) {
            messages.clear();
        }
    }

    /** The engine pauses its rendering while the window has no focus. */
    public void windowFocusChanged(boolean hasFocus) {
        focused = hasFocus;
    }
}
