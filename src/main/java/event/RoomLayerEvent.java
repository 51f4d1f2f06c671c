/*
 * Room layer event built with result 0 and its payload in objects.
 */
package event;

public class RoomLayerEvent extends BaseEvent {

    public RoomLayerEvent(int action, Object... objects) {
        super(action, 0, objects);
    }
}
