/*
 * Stand-in for Flutter's DartExecutor (the Flutter embedding is not served). It is the engine's
 * BinaryMessenger: channels register their handlers here, messages from Dart are delivered to
 * them through handleMessageFromDart, and messages the app sends go to the Dart side that was
 * set with setDartSide. Messages are JSON text, the wire form of the codecs in this stand-in.
 */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    /**
     * Receives what the app sends to Dart on a channel; a null message ends an event stream.
     */
    public interface DartSide {
        void onMessage(String channel, String message);
    }

    private static DartSide dartSide;
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();

    public static void setDartSide(DartSide side) {
        dartSide = side;
    }

    @Override
    public void send(String channel, String message) {
        if (dartSide != null) {
            dartSide.onMessage(channel, message);
        }
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        handlers.put(channel, handler);
    }

    /**
     * Returns false when no handler is registered on the channel, as a message to a channel
     * nobody listens on is dropped.
     */
    public boolean handleMessageFromDart(String channel, String message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            return false;
        }
        handler.onMessage(message, reply);
        return true;
    }
}
