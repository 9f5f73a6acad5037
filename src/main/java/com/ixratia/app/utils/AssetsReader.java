/*
 * Reads a named file from the app's assets through the context held by ResourceUtils and returns
 * its text as one string, or null when opening or reading throws an IOException.
 */
package com.ixratia.app.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/**
 * 获取assets目录下的文件字符串
 */
public class AssetsReader {

    public static String readAssets(String name) {

        try {
            InputStream is = ResourceUtils.getContext().getAssets().open(name);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charset.defaultCharset()));

            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line is trimmed and appended with no line break, so " a \n b " comes back
                // as "ab".
                sb.append(line.trim());
            }
            reader.close();

            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
