// Stand-in for the partner's common utility library (not served by any registry): closes quietly.
package com.bytedance.common.utility.io;

import java.io.Closeable;

public final class IOUtils {
    private IOUtils() {
    }

    /** Closes {@code closeable} if it is set, ignoring a failure to close. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
