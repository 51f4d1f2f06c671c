package event;

/**
 * Socket and app-flow event: action 100 asks the socket to send the command in result; other
 * actions report a command received (66117, 66119, ...) or a screen step (201, 202, 301).
 */
public class MainEvent extends BaseEvent {

    public MainEvent(int action) {
        super(action, 0);
    }

    public MainEvent(int action, int result, Object... objects) {
        super(action, result, objects);
    }
}
