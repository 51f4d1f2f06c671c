/*
 * Room socket event built with result 0 and its payload in objects.
 */
package event;

public class RoomSocketEvent extends BaseEvent {

    public RoomSocketEvent(int action, Object... objects) {
        super(action, 0, objects);
    }
}
