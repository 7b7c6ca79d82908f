// Stand-in for Walle's channel reader (Walle is not served by Maven Central). It reads the
// channel JSON that a Walle-packed APK keeps in its APK Signing Block under id 0x71777777;
// an APK without that block (or no APK at all, as on a JVM host) gives null.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {}

    public static ChannelInfo getChannelInfo(Context context) {
        try {
            String json = readChannelBlock(context.getApplicationInfo().sourceDir);
            if (json == null) return null;
            JSONObject object = new JSONObject(json);
            Map<String, String> extra = new HashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                if (!"channel".equals(key)) extra.put(key, object.getString(key));
            }
            return new ChannelInfo(object.optString("channel", null), extra);
        } catch (Exception e) {
            return null;
        }
    }

    static String readChannelBlock(String apkPath) throws Exception {
        try (RandomAccessFile apk = new RandomAccessFile(apkPath, "r")) {
            long length = apk.length();
            // End of central directory: 22 bytes plus a comment of at most 65535 bytes.
            for (long eocd = length - 22; eocd >= Math.max(0, length - 22 - 0xFFFF); eocd--) {
                ByteBuffer head = read(apk, eocd, 22);
                if (head.getInt(0) != 0x06054b50) continue;
                long centralDir = head.getInt(16) & 0xFFFFFFFFL;
                if (centralDir < 24) return null;
                ByteBuffer footer = read(apk, centralDir - 24, 24);
                byte[] magic = new byte[16];
                footer.position(8);
                footer.get(magic);
                if (!MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))) return null;
                // Unlike Walle, which first checks that the size field at the block's start equals
                // this footer size, the stub reads the pairs without that check.
                long blockSize = footer.getLong(0);
                ByteBuffer pairs = read(apk, centralDir - blockSize, (int) (blockSize - 24));
                while (pairs.remaining() >= 12) {
                    long pairLength = pairs.getLong();
                    int id = pairs.getInt();
                    int valueLength = (int) (pairLength - 4);
                    if (id == CHANNEL_BLOCK_ID) {
                        byte[] value = new byte[valueLength];
                        pairs.get(value);
                        return new String(value, StandardCharsets.UTF_8);
                    }
                    pairs.position(pairs.position() + valueLength);
                }
                return null;
            }
            return null;
        }
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws Exception {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
