/*
 * Writes a byte array to a file path and reads an InputStream fully into memory, passing any
 * IOException to the caller.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class IoUtils {

    public static void writeBytesToFile(final String path, final byte[] data) throws IOException{
        // Any existing file at the path is truncated and overwritten.
        final FileOutputStream outputStream=new FileOutputStream(path);
        outputStream.write(data);
        outputStream.flush();
        outputStream.close();
    }

    public static byte[] readStreamToBytes(final InputStream inputStream) throws IOException {
        final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        int size;
        final byte[] transfer = new byte[1024]; // 缓冲区
        // Copies in 1 KB chunks until read returns -1. The input stream is closed here, so callers
        // must not reuse it.
        while ((size = inputStream.read(transfer)) != -1) {
            outputStream.write(transfer, 0, size);
        }

        outputStream.flush();
        outputStream.close();
        inputStream.close();
        return outputStream.toByteArray();
    }
}
