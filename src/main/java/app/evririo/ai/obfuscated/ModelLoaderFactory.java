/*
 * Contract for building a ModelLoader from a MultiModelLoaderFactory, plus a teardown hook.
 */
package app.evririo.ai.obfuscated;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory registry);

    void teardown();
}
