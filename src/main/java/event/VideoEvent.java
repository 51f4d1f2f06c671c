package event;

/**
 * Mic and video change; result carries the position or user id the action applies to.
 */
public class VideoEvent extends BaseEvent {

    public VideoEvent(int action, int result, Object... objects) {
        super(action, result, objects);
    }

    public VideoEvent(int action) {
        super(action, 0);
    }
}
