/*
 * Keeps cache entries as files, one per key, each named by the MD5 hex of its key inside
 * cacheDir/v<version>, so raising version starts from an empty folder. save writes an entry
 * through the configured converter, then trims the folder, removing the oldest files first. load
 * reads an entry back and drops it when it has expired or cannot be read. The public methods are
 * synchronized on the instance, so a save and its trim never interleave with another thread's
 * load.
 */
package app.cache.rx.core;

import com.blankj.utilcode.util.EncryptUtils;
import com.google.gson.reflect.TypeToken;
import com.ixnotix.dingzang.utils.acache.cacheprovider.model.RealEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Comparator;

/**
 * One file per key under cacheDir/v<version>; the oldest files go when the folder passes maxSize.
 */
public class CacheCore {
    private final CacheConfig config;
    private final File dir;

    public CacheCore(CacheConfig config) {
        this.config = config;
        this.dir = new File(config.cacheDir, "v" + config.version);
    }

    private File fileOf(String key) {
        return new File(dir, EncryptUtils.encryptMD5ToString(key));
    }

    /** The entry, or null when it is missing, unreadable or older than its lifetime (or maxAge, if not -1). */
    public synchronized <T> RealEntity<T> load(Type type, String key, long maxAge) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            RealEntity<T> entity = config.converter.read(in, TypeToken.getParameterized(RealEntity.class, type).getType());
            long age = System.currentTimeMillis() - entity.getUpdateDate();
            // A maxAge other than -1 overrides the entry's own lifetime, and a chosen value of -1
            // means the entry never expires. Example: an entry saved 10 minutes ago with a 5
            // minute lifetime and maxAge -1 is deleted, and null is returned.
            long lifeTime = maxAge != -1 ? maxAge : entity.getLifeTime();
            if (lifeTime != -1 && age > lifeTime) {
                file.delete();
                return null;
            }
            return entity;
        } catch (Exception e) {
            // A partly written or corrupt file fails to parse here and is removed, so it is not
            // read again.
            file.delete();
            return null;
        }
    }

    public synchronized boolean save(String key, RealEntity<?> entity) {
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(fileOf(key))) {
            config.converter.write(out, entity);
        } catch (Exception e) {
            return false;
        }
        trim();
        return true;
    }

    public synchronized boolean clear() {
        File[] files = dir.listFiles();
        boolean cleared = true;
        if (files != null) {
            for (File file : files) {
                // A failed delete makes the result false, but the loop still tries the remaining
                // files.
                cleared &= file.delete();
            }
        }
        return cleared;
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        // Files are sorted oldest first by modification time. With maxSize 100 and files of 60, 50
        // and 30 bytes in that order, only the 60-byte file is deleted, which leaves 80.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; size > config.maxSize && i < files.length; i++) {
            size -= files[i].length();
            files[i].delete();
        }
    }
}
