/*
 * Room info event built with result 0 and an empty objects array.
 */
package event;

public class RoomInfoEvent extends BaseEvent {

    public RoomInfoEvent(int action) {
        super(action, 0);
    }
}
