/*
 * Builds AssetLoader instances over the given AssetManager. Each build call creates a new loader
 * bound to this factory, whatever the kind value is, and teardown releases nothing.
 */
package app.evririo.ai.obfuscated;

import android.content.res.AssetManager;

public final class AssetLoaderFactory implements LoaderFactory {
    public final int kind;
    public final AssetManager assets;

    private void resetState() {
    }

    private void clearState() {
    }

    @Override
    public final Loader build(LoaderRegistry registry) {
        AssetLoader loader;
        if (this.kind != 0) {
            loader = new AssetLoader(this.assets, this);
            return loader;
        }
        loader = new AssetLoader(this.assets, this);
        return loader;
    }

    @Override
    public final void teardown() {
        int kind = this.kind;
    }

    public AssetLoaderFactory(AssetManager assetManager, int kind) {
        this.kind = kind;
        this.assets = assetManager;
    }
}
