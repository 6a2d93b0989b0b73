/*
 * Settings a CacheCore reads once: converter sets the file format, cacheDir and version pick the
 * folder cacheDir/v<version>, and maxSize caps the folder's total size in bytes.
 */
package app.cache.rx.core;

import app.cache.rx.converter.Converter;

import java.io.File;

public class CacheConfig {
    public final Converter converter;
    public final File cacheDir;
    public final int version;
    public final long maxSize;

    public CacheConfig(Converter converter, File cacheDir, int version, long maxSize) {
        this.converter = converter;
        this.cacheDir = cacheDir;
        this.version = version;
        this.maxSize = maxSize;
    }
}
