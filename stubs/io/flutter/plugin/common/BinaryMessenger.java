/*
 * Stand-in for Flutter's BinaryMessenger (the Flutter embedding is not served). Messages are JSON
 * text here instead of byte buffers.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {

    void send(String channel, String message);

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(String message, BinaryReply reply);
    }

    interface BinaryReply {
        void reply(String reply);
    }
}
