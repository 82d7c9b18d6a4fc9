// Stand-in for an internal class of the Baidu mobile ads SDK, which the SDK copies in unnamed/
// call; called members only. The ad service is not rebuilt here. Makes the class loader of the SDK's remote part.
package unnamed;

import dalvik.system.DexClassLoader;

public final class PluginClassLoaderFactory {
    private PluginClassLoaderFactory() {
    }

    public static ClassLoader create(String dexPath, String optimizedDirectory, String libraryPath, ClassLoader parent) {
        return new DexClassLoader(dexPath, optimizedDirectory, libraryPath, parent);
    }
}
