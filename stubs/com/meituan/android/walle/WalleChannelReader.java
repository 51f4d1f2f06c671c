// Stand-in for the Walle channel reader (not served by the registry): reads the "channel" written into the APK signing block.
package com.meituan.android.walle;

import android.content.Context;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private WalleChannelReader() {
    }

    /** The channel of the installed APK, or defaultChannel when the APK carries none or cannot be read. */
    public static String getChannel(Context context, String defaultChannel) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String channel = new JSONObject(readBlock(apk, CHANNEL_BLOCK_ID)).optString("channel");
            return channel.isEmpty() ? defaultChannel : channel;
        } catch (Exception e) {
            return defaultChannel;
        }
    }

    /** Finds the value with the given id in the APK signing block, which sits just before the central directory. */
    private static String readBlock(RandomAccessFile apk, int id) throws Exception {
        int tailSize = (int) Math.min(apk.length(), 0xFFFF + 22);
        ByteBuffer tail = read(apk, apk.length() - tailSize, tailSize);
        int eocd = tailSize - 22;
        while (eocd >= 0 && tail.getInt(eocd) != 0x06054b50) eocd--;
        long cdOffset = tail.getInt(eocd + 16) & 0xFFFFFFFFL;
        ByteBuffer footer = read(apk, cdOffset - 24, 24);
        if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) {
            throw new IllegalStateException("no signing block");
        }
        long blockSize = footer.getLong(0);
        ByteBuffer pairs = read(apk, cdOffset - blockSize, (int) (blockSize - 24));
        while (pairs.remaining() >= 12) {
            long length = pairs.getLong();
            int pairId = pairs.getInt();
            if (pairId == id) {
                return new String(pairs.array(), pairs.position(), (int) (length - 4), StandardCharsets.UTF_8);
            }
            pairs.position((int) (pairs.position() + length - 4));
        }
        throw new IllegalStateException("no channel");
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
