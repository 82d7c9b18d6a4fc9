/*
 * Assembles a Glide instance from optional components. Callers assign the public fields, and build
 * fills every component still null with a default before passing them all to the Glide
 * constructor. Defaults depend on each other: pool and cache sizes come from memorySizeCalculator,
 * and the Engine is built from the cache, disk cache and executors. build writes its defaults back
 * into the builder's fields, so a second build call reuses the components created by the first.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Builds {@link Glide} instances, using defaults for every component that was not set.
 */
public final class EngineBuilder {
    /**
     * Passed unchanged to Glide as its transcoder map, keyed by class.
     */
    public final Map<Class<?>, ResourceTranscoder<?, ?>> transcoderRegistry = new ArrayMap<>();
    /**
     * build calls its builder method, and the same resulting registry goes to both the
     * RequestManagerRetriever and Glide.
     */
    public final DependencyRegistry requestManagerFactory = new DependencyRegistry();

    public Engine engine;
    public MemoryCache memoryCache;
    public BitmapPool bitmapPool;
    public ArrayPool arrayPool;
    public TaskExecutor animationExecutor;

    public TaskExecutor resourceDecodeExecutor;
    public TaskExecutor diskCacheFactory;
    public DiskCache diskCache;
    public MemorySizeCalculator memorySizeCalculator;
    public MonitorFactory connectivityMonitorFactory;
    public boolean isLowMemoryMode;
    public int logLevel = Log.INFO;
    /**
     * The default factory is given this builder itself.
     */
    public RequestOptionsFactory requestOptionsFactory = new DefaultRequestOptionsFactory(this);
    @Nullable
    public RequestManagerRetriever.RequestListener requestListener;
    @Nullable
    public List<Listener<Object>> defaultRequestListeners;

    /**
     * Sets an optional {@link RequestManagerRetriever.RequestListener} that is handed to the
     * {@link RequestManagerRetriever} created in {@link #build(Context)}.
     */
    public void setRequestListener(
            @Nullable RequestManagerRetriever.RequestListener requestListener) {
        this.requestListener = requestListener;
    }

    /**
     * Builds an instance of {@link Glide} honoring the configuration options provided to the
     * builder.
     */
    @NonNull
    public Glide build(@NonNull Context context) {
        // The executors are filled in first because the Engine below takes all three of them.
        if (animationExecutor == null) {
            animationExecutor = TaskExecutor.newAnimationExecutor();
        }
        if (resourceDecodeExecutor == null) {
            resourceDecodeExecutor = TaskExecutor.newSourceExecutor();
        }
        if (diskCacheFactory == null) {
            diskCacheFactory = TaskExecutor.newDiskCacheExecutor();
        }
        // The calculator has to exist before the bitmap pool, array pool and memory cache, since
        // all three take their sizes from it.
        if (memorySizeCalculator == null) {
            memorySizeCalculator = new MemorySizeCalculatorBuilder(context).build();
        }
        if (connectivityMonitorFactory == null) {
            connectivityMonitorFactory = new ConnectivityMonitorFactory();
        }
        // A bitmap pool size of 0 or less selects BlankBitmapPool instead of an LRU pool. For
        // example, a calculator reporting 0 bytes gives BlankBitmapPool.
        if (bitmapPool == null) {
            int size = memorySizeCalculator.getBitmapPoolSize();
            if (size > 0) {
                bitmapPool = new LruBitmapPool(size);
            } else {
                bitmapPool = new BlankBitmapPool();
            }
        }
        if (arrayPool == null) {
            arrayPool = new LruArrayPool(memorySizeCalculator.getArrayPoolSize());
        }
        if (memoryCache == null) {
            memoryCache = new LruResourceCache(memorySizeCalculator.getMemoryCacheSize());
        }
        if (diskCache == null) {
            diskCache = new InternalDiskCacheFactory(context);
        }
        // A caller-supplied engine is used as is, and then the memoryCache and diskCache fields
        // are not wired into it here. The Engine also gets a fourth executor, created fresh on
        // each build call that constructs an engine.
        if (engine == null) {
            engine = new Engine(memoryCache, diskCache, resourceDecodeExecutor,
                    animationExecutor, TaskExecutor.newUnlimitedExecutor(), diskCacheFactory,
                    isLowMemoryMode);
        }

        // An absent list becomes an empty immutable list. A supplied list is wrapped read-only,
        // and the field is replaced by the wrapper.
        if (defaultRequestListeners == null) {
            defaultRequestListeners = Collections.emptyList();
        } else {
            defaultRequestListeners = Collections.unmodifiableList(defaultRequestListeners);
        }
        // One registry instance is shared between the retriever and Glide, so both see the same
        // components.
        TypeRegistry2 addGlideModuleRegisterComponents =
                requestManagerFactory.builder();
        RequestManagerRetriever requestManagerRetriever =
                new RequestManagerRetriever(requestListener, addGlideModuleRegisterComponents);

        return new Glide(
                context,
                engine,
                memoryCache,
                bitmapPool,
                arrayPool,
                requestManagerRetriever,
                connectivityMonitorFactory,
                logLevel,
                requestOptionsFactory,
                transcoderRegistry,
                defaultRequestListeners,
                addGlideModuleRegisterComponents);
    }
}
