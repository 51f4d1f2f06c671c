package event;

/**
 * EventBus message: an action code, a result code and the payload objects, read by index.
 */
public class BaseEvent {
    public int action;
    public int result;
    public Object[] objects;

    public BaseEvent(int action, int result, Object... objects) {
        this.action = action;
        this.result = result;
        this.objects = objects;
    }
}
