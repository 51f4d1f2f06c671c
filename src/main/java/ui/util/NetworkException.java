/*
 * Checked exception for network failures; it carries only the detail message passed to its
 * constructor.
 */
package ui.util;

public class NetworkException extends Exception {
    private String errorCode = "-1";
    private String defaultMessage = "网络连接异常,请确保网络通畅";

    public NetworkException(String detailMessage) {
        super(detailMessage);
    }
}
