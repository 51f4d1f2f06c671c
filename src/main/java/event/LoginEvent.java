package event;

/**
 * Login request (objects: type, account, password[, openId, nickName, sex, pic]) or login reply
 * with the failure reason as a string resource id or as server text.
 */
public class LoginEvent extends MainEvent {
    public String errorReason;
    public int errorReasonStringIds;

    public LoginEvent(int action) {
        super(action);
    }

    public LoginEvent(int action, int result, Object... objects) {
        super(action, result, objects);
    }
}
