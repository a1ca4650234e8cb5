/*
 * Groups four resource pools and two com.bumptech.glide.load.engine.c instances under one object.
 * It also creates an object pool with size 150 whose PoolFactory receives this holder.
 */
package app.evririo.ai.obfuscated;

public final class DecodeResources {

    public final ResourcePool bitmapPool;
    public final ResourcePool arrayPool;
    public final ResourcePool sizePool;
    public final ResourcePool typePool;
    public final com.bumptech.glide.load.engine.c diskCache;
    public final com.bumptech.glide.load.engine.c memoryCache;

    /**
     * Field initializers run before the constructor body, so the factory receives this object
     * before the six fields above are assigned.
     */
    public final ObjectPool objectPool = Pools.create(150, new PoolFactory(this));

    public DecodeResources(
            ResourcePool bitmapPool,
            ResourcePool arrayPool,
            ResourcePool sizePool,
            ResourcePool typePool,
            com.bumptech.glide.load.engine.c diskCache,
            com.bumptech.glide.load.engine.c memoryCache) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
        this.sizePool = sizePool;
        this.typePool = typePool;
        this.diskCache = diskCache;
        this.memoryCache = memoryCache;
    }
}
