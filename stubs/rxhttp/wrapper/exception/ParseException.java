// Stand-in for the RxHttp library (not served by the registry): a response the server marked as failed.
package rxhttp.wrapper.exception;

import java.io.IOException;
import okhttp3.Response;

public class ParseException extends IOException {
    private final String errorCode;

    public ParseException(String code, String message, Response response) {
        super(message);
        this.errorCode = code;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
