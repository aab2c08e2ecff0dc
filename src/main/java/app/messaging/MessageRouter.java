/*
 * Declares one messaging contract: transforming a payload by format, sending to a queue,
 * publishing a topic to a group, and resolving group names.
 */
package app.messaging;

public interface MessageRouter {

    String transform(String payload, String format);

    void send(String queue, String message);

    void publish(String targetGroup, String topic, String payload);

    String resolve(String groupName);
}
