package app.imageloader;

/**
 * Where screens pick up the app's image loader: the ImageLoaderDelegate that the application set up
 * with ImageLoaderDelegate.initInstance.
 */
public final class ImageLoaderManager {
    public static final ImageLoaderManager instance = new ImageLoaderManager();

    /**
     * ImageLoaderDelegate.initInstance must run before this class is first used, because this
     * field keeps whatever instance existed then.
     */
    public final ImageLoaderDelegate loader = ImageLoaderDelegate.instance;
    public final ImageLoaderDelegate imageLoader = loader;

    private ImageLoaderManager() {
    }

    public static final class Holder {
        /**
         * The same object as instance.loader; every field here points at it.
         */
        public static final ImageLoaderDelegate loader = instance.loader;
        public static final ImageLoaderDelegate imageLoader = instance.loader;

        private Holder() {
        }
    }
}
