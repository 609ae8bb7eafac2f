/*
 * The private constructor loads the whole file once into a Properties object, and getProperty then
 * reads only that snapshot. newInstance throws IOException when the file cannot be opened or read.
 */
package me.garsavio.push.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the system build properties (/system/build.prop), e.g. the EMUI version key.
 */
public class BuildPropertyReader {

    private final Properties mProperties = new Properties();

    private BuildPropertyReader() throws IOException {
        InputStream in = new FileInputStream(new File("/system/build.prop"));
        try {
            mProperties.load(in);
        } finally {
            // Closed in finally, so the file handle is released even when the load fails.
            in.close();
        }
    }

    public static BuildPropertyReader newInstance() throws IOException {
        return new BuildPropertyReader();
    }

    public String getProperty(String key, String defaultValue) {
        return mProperties.getProperty(key, defaultValue);
    }
}
