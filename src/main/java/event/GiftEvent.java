/*
 * Gift event built with result 0 and its payload in objects.
 */
package event;

public class GiftEvent extends BaseEvent {

    public GiftEvent(int action, Object... objects) {
        super(action, 0, objects);
    }
}
