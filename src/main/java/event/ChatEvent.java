/*
 * Chat event built with result 0 and its payload in objects.
 */
package event;

public class ChatEvent extends BaseEvent {

    public ChatEvent(int action, Object... objects) {
        super(action, 0, objects);
    }
}
