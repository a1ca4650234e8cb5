/*
 * One ModelLoader serving three model types by kind: 0 for byte arrays, 1 for data-image strings,
 * and anything else for files. Each load is keyed on the model itself and fetched through a
 * fetcher built with the helper object stored in data.
 */
package app.evririo.ai.obfuscated;

import java.io.File;

public final class ModelLoaderFactory2 implements ModelLoader {
    public final int kind;
    public final Object data;

    public ModelLoaderFactory2(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        // Width, height and options are not used; only the model and kind decide the key and the
        // fetcher.
        switch (kind) {
            case 0: {
                // Model and data are cast according to kind, so a model of the wrong type throws
                // ClassCastException.
                byte[] bytes = (byte[]) model;
                return new ModelLoader.LoadData(new ObjectKey(bytes), new ByteArrayFetcher(1, bytes, (ByteArrayEncoder) data));
            }
            case 1: {
                return new ModelLoader.LoadData(new ObjectKey(model), new DataFetcher(0, model.toString(), (AuthListener) data));
            }
            default: {
                File file = (File) model;
                return new ModelLoader.LoadData(new ObjectKey(file), new DataFetcher(1, file, (FileEncoder) data));
            }
        }
    }

    @Override
    public final boolean handles(Object model) {
        switch (kind) {
            case 0: {
                // The cast is the only check, so any byte array is accepted and any other type
                // throws.
                byte[] bytes = (byte[]) model;
                return true;
            }
            case 1: {
                // Kind 1 accepts only models whose string form begins with data:image, such as a
                // data:image/png;base64 URI.
                return model.toString().startsWith("data:image");
            }
            default: {
                File file = (File) model;
                return true;
            }
        }
    }
}
