/*
 * Drains an InputStream into one piece of text.
 */
package com.cynemex.ai18_version2.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class StreamUtils {

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static CharSequence readStream(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        // try-with-resources closes the reader, and the stream with it, even when a read throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int len;
            // read returns -1 only at the end of the stream, and each pass appends only the len
            // chars it filled, not the whole 4096 buffer.
            while ((len = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, len);
            }
        }
        return sb;
    }
}
