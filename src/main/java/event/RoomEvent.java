/*
 * Room event built with result 0 and its payload in objects.
 */
package event;

public class RoomEvent extends BaseEvent {

    public RoomEvent(int action, Object... objects) {
        super(action, 0, objects);
    }
}
