/*
 * Builds a disk cache from Builder settings and sends each read, write and clear to a CacheCore
 * made from the converter, directory, version and size limit. Builder.build() fills in defaults
 * first: it requires a directory and creates it, falls back to DefaultConverter, derives a size
 * limit from the volume when none is set, and clamps lifetime and version. Values are wrapped in
 * RealEntity with a lifetime and a save timestamp. CacheCallable turns a synchronous call into an
 * Observable and reports a null result as RxCacheNullException.
 */
package app.cache.rx;

import android.os.StatFs;
import android.util.Log;

import com.ixnotix.dingzang.utils.acache.cacheprovider.exception.RxCacheNullException;
import com.ixnotix.dingzang.utils.acache.cacheprovider.model.RealEntity;

import app.cache.rx.converter.Converter;
import app.cache.rx.converter.DefaultConverter;
import app.cache.rx.converter.GsonConverter;
import app.cache.rx.core.CacheConfig;
import app.cache.rx.core.CacheCore;
import app.cache.rx.util.Preconditions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.exceptions.Exceptions;

import java.io.File;
import java.lang.reflect.Type;

public final class RxDiskCache {
    public final CacheCore cacheCore;
    public final String cacheName;
    public final File cacheDir;
    public final long lifeTime;
    public final Converter converter;
    public final int version;
    public final long maxSize;

    /**
     * Copies the builder's values as they are, so the builder should come from build(); a raw
     * Builder would pass a null directory and a zero size limit to CacheCore.
     */
    public RxDiskCache(Builder builder) {
        this.cacheName=Builder.getCacheName(builder);
        this.lifeTime=Builder.getLifeTime(builder);
        this.cacheDir=Builder.getCacheDir(builder);
        this.version=Builder.getVersion(builder);
        this.maxSize=Builder.getMaxSize(builder);
        this.converter=Builder.getConverter(builder);
        // Only the converter, directory, version and size limit reach CacheCore; cacheName and
        // lifeTime stay on this instance.
        cacheCore=new CacheCore(new CacheConfig(converter,cacheDir,version,maxSize));
    }

    public static CacheCore getCacheCore(RxDiskCache cache){
        return cache.cacheCore;
    }

    /**
     * Nothing runs until subscription; the result of clear() is emitted once and then the stream
     * completes, or it fails with RxCacheNullException if clear() returned null.
     */
    public Observable<Boolean> clearAsync() {
        return Observable.create(new CacheCallable<Boolean>() {
            @Override public Boolean call() throws Throwable {
                return getCacheCore(RxDiskCache.this).clear();
            }
        });
    }



    /**
     * A missing entry and an entry stored with null data both come back as null.
     */
    public <T> T get(String key, Type type) {
        RealEntity<T> realEntity = cacheCore.load(type, key, -1);
        return realEntity!=null?realEntity.getData():null;
    }

    public <T> boolean put(String key, T value, long lifeTime) {
        // Lifetimes below -1 are raised to -1, so -5 becomes -1, while -1, 0 and positive values
        // pass unchanged; the instance's own lifeTime field is not used here.
        lifeTime = lifeTime < -1 ? -1 : lifeTime;
        RealEntity<T> realEntity = new RealEntity<T>(value, lifeTime);
        // The save time is stamped just before writing, so it reflects the moment of this put.
        realEntity.setUpdateDate(System.currentTimeMillis());
        return cacheCore.save(key, realEntity);
    }

    /**
     * Adapts a blocking call() into ObservableOnSubscribe: at most one onNext, then either
     * onComplete or onError.
     */
    public static abstract class CacheCallable<T> implements ObservableOnSubscribe<T> {

        @Override public void subscribe(ObservableEmitter<T> emitter) throws Exception {
            try {
                T result = call();
                // If the subscriber has already disposed, the result is dropped and no terminal
                // event is sent.
                if (!emitter.isDisposed()) {
                    // A RealEntity whose data is null counts as no result, just like a null
                    // return.
                    if (result instanceof RealEntity) {
                        if (((RealEntity) result).getData() != null) {
                            emitter.onNext(result);
                        } else {
                            emitter.onError(new RxCacheNullException());
                        }
                    } else {
                        if (result != null) {
                            emitter.onNext(result);
                        } else {
                            emitter.onError(new RxCacheNullException());
                        }
                    }
                }
            } catch (Throwable ex) {
                Log.e("RxCache", ex.getMessage());
                if (!emitter.isDisposed()) {
                    emitter.onError(ex);
                }
                // Fatal JVM errors are rethrown after onError has been delivered; for all others
                // the return below stops onComplete from following onError.
                Exceptions.throwIfFatal(ex);
                return;
            }

            if (!emitter.isDisposed()) {
                emitter.onComplete();
            }
        }

        public abstract T call() throws Throwable ;
    }

    // ========Builder=========
    public static final class Builder {
        public File cacheDir;
        /**
         * A version below 1 is raised to 1 in build(), so 0 becomes 1.
         */
        public int version = 1; // 默认版本值1
        /**
         * Zero or negative means build() computes the limit from the volume size.
         */
        public long maxSize;
        public String cacheName;
        /**
         * GsonConverter by default; DefaultConverter is used only if setConverter(null) was
         * called.
         */
        public Converter converter=new GsonConverter();
        /**
         * -1 is the lowest lifetime build() keeps; anything smaller is raised to it.
         */
        public long lifeTime=-1;
        public Builder setVersion(int version) {
            this.version = version;
            return this;
        }

        public static String getCacheName(Builder builder){
            return builder.cacheName;
        }

        public static long getLifeTime(Builder builder){
            return builder.lifeTime;
        }

        public static File getCacheDir(Builder builder){
            return builder.cacheDir;
        }

        public static int getVersion(Builder builder){
            return builder.version;
        }
        public static long getMaxSize(Builder builder){
            return builder.maxSize;
        }
        public static Converter getConverter(Builder builder){
            return builder.converter;
        }

        /**
         * Order matters: the directory is checked and created before calculateMaxSize reads the
         * volume it sits on; mkdirs failure is not detected.
         */
        public RxDiskCache build() {
            Preconditions.checkNotNull(cacheDir, "diskDir==null");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            if (converter == null) {
                converter = new DefaultConverter();
            }
            if (maxSize <= 0) {
                maxSize = calculateMaxSize(cacheDir);
            }
            lifeTime = Math.max(-1, lifeTime);
            version = Math.max(1, version);
            return new RxDiskCache(this);
        }

        public Builder setConverter(Converter converter) {
            this.converter = converter;
            return this;
        }

        public Builder setCacheDir(File cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        /**
         * Takes one fiftieth of the volume's total bytes and clamps it to 5 MiB to 50 MiB. A 32
         * GiB volume gives about 655 MiB, capped to 50 MiB; a 128 MiB volume gives about 2.6 MiB,
         * raised to 5 MiB.
         */
        public static long calculateMaxSize(File cacheDir) {
            long size = 0;
            try {
                StatFs statFs = new StatFs(cacheDir.getAbsolutePath());
                // Casting to long before multiplying keeps large volumes from overflowing int, for
                // example 8,000,000 blocks of 4096 bytes is about 32.8 billion. If StatFs rejects
                // the path, size stays 0 and the floor of 5 MiB applies.
                size = (long) statFs.getBlockCount() * statFs.getBlockSize() / 50;
            } catch (IllegalArgumentException ignored) {
            }
            return Math.max(Math.min(size, 50 * 1024 * 1024), 5 * 1024 * 1024);
        }
    }
}
