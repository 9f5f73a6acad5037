/*
 * Locates the APK's signing block from the zip's central directory offset, checks the block's
 * footer, then walks its id-value pairs until it reaches the channel id. A parse failure, a bad
 * size or any exception gives null.
 */
package lib.channel.reader.util;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the channel written into the APK Signing Block (id 0x71777777, a JSON object with
 * "channel"). Null when the APK carries none.
 */
public final class ChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ChannelReader() {
    }

    public static String getChannel(Context context) {
        try (RandomAccessFile apk = new RandomAccessFile(context.getPackageCodePath(), "r")) {
            long cdOffset = centralDirectoryOffset(apk);
            // Also rejects -1 from a missing end record. The block needs room for its 24-byte
            // footer and its 8-byte leading size.
            if (cdOffset < 32) return null;
            ByteBuffer footer = read(apk, cdOffset - 24, 24);
            long size = footer.getLong();
            if (footer.getLong() != MAGIC_LO || footer.getLong() != MAGIC_HI) return null;
            // size counts the pairs plus the footer but not the leading size field. The pairs
            // therefore start at cdOffset - size and span size - 24 bytes; for example, size 100
            // reads 76 bytes.
            if (size < 24 || size > cdOffset - 8) return null;
            ByteBuffer pairs = read(apk, cdOffset - size, (int) (size - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // Each pair is an 8-byte length, which covers the 4-byte id and the value,
                // followed by the id and then the value.
                if (length < 4 || length > pairs.remaining()) return null;
                int id = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new JSONObject(new String(value, "UTF-8")).optString("channel", null);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** From the End of Central Directory record, searched back from the end of the file. */
    private static long centralDirectoryOffset(RandomAccessFile apk) throws Exception {
        long length = apk.length();
        // Scans backwards from the last position where a 22-byte record fits, going at most 0xffff
        // bytes further, the longest zip comment.
        for (long pos = length - 22; pos >= 0 && pos >= length - 22 - 0xffff; pos--) {
            ByteBuffer eocd = read(apk, pos, 22);
            if (eocd.getInt(0) == 0x06054b50) return eocd.getInt(16) & 0xffffffffL;
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
