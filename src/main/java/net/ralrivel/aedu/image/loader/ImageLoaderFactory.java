/*
 * Keeps one shared image loader per LoaderName in a static map that is filled once when the class
 * loads. It also holds a changeable default name, which starts as GLIDE.
 */
package net.ralrivel.aedu.image.loader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * ImageLoader 工厂类
 */
public class ImageLoaderFactory {
    private static final Map<LoaderName, AbstractImageLoader> imageloaders = new ConcurrentHashMap<LoaderName, AbstractImageLoader>();
    private static LoaderName mDefault;

    public static void setDefault(LoaderName loader) {
        mDefault = loader;
    }

    public static AbstractImageLoader getDefault() {
        return get(mDefault);
    }

    public static AbstractImageLoader get(LoaderName loaderName) {
        // A name without an entry returns null. A null name makes ConcurrentHashMap.get throw
        // NullPointerException, so calling setDefault(null) makes getDefault fail.
        AbstractImageLoader loader = imageloaders.get(loaderName);
        return loader;
    }

    public enum LoaderName {
        GLIDE, PICASSO
    }

    static {
        mDefault = LoaderName.GLIDE;
        imageloaders.put(LoaderName.PICASSO, new PicassoImageLoader());
        imageloaders.put(LoaderName.GLIDE, new GlideImageLoader());
    }
}
