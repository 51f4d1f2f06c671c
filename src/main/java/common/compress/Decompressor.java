/*
 * Inflates a whole zlib buffer in memory into a new byte array in one static call.
 */
package common.compress;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class Decompressor {

    /**
     * Inflates zlib data; on corrupt or cut-off input returns what was inflated so far.
     */
    public static byte[] decompress(byte[] data) {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        // Four times the input length is only a starting capacity, and the stream grows past it.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
        byte[] chunk = new byte[4096];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(chunk);
                // No output while more input or a dictionary is needed means the data ended early
                // or cannot be inflated here; breaking stops an endless loop.
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(chunk, 0, n);
            }
        } catch (DataFormatException e) {
            e.printStackTrace();
        } finally {
            // Frees the inflater's native memory on every path.
            inflater.end();
        }
        return out.toByteArray();
    }
}
