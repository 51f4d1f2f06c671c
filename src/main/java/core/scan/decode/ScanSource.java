package core.scan.decode;

/**
 * Where the scan screen was started from; NONE is a plain start by the user.
 */
public enum ScanSource {
    NONE
}
