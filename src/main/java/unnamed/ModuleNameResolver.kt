/*
 * Finds Class.getModule, Module.getDescriptor and ModuleDescriptor.name once, then chains the
 * three calls to turn a continuation's class into a module name string. If the lookup fails, the
 * shared EMPTY_MODULE_INFO sentinel is cached instead, and every later name request returns null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package unnamed

import kotlin.coroutines.jvm.internal.BaseContinuationImpl

// Reads the module name of a continuation's class by reflection; the looked-up methods are cached
object ModuleNameResolver {
    @JvmField
    val EMPTY_MODULE_INFO = MethodHolder(null, null, null)

    @JvmField
    var cachedModuleInfo: MethodHolder? = null

    fun resolveModuleInfo(baseContinuationImpl: BaseContinuationImpl): MethodHolder {
        cachedModuleInfo = try {
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            val moduleDescriptorMethod = baseContinuationImpl.javaClass.classLoader
                .loadClass("java.lang.Module").getDeclaredMethod("getDescriptor")
            val getNameMethod = baseContinuationImpl.javaClass.classLoader
                .loadClass("java.lang.module.ModuleDescriptor").getDeclaredMethod("name")
            MethodHolder(getModuleMethod, moduleDescriptorMethod, getNameMethod)
        } catch (exception: Exception) {
            // A failure, such as a runtime without java.lang.Module, stores the sentinel so later
            // calls skip the reflection.
            EMPTY_MODULE_INFO
        }
        return cachedModuleInfo!!
    }

    fun getModuleName(continuation: BaseContinuationImpl): String? {
        val moduleInfo = cachedModuleInfo ?: resolveModuleInfo(continuation)
        // This is an identity check against the sentinel, and a null from any of the three
        // invocations also yields null.
        if (moduleInfo === EMPTY_MODULE_INFO) return null
        val module = moduleInfo.primary?.invoke(continuation.javaClass) ?: return null
        val descriptor = moduleInfo.secondary?.invoke(module) ?: return null
        return moduleInfo.tertiary?.invoke(descriptor) as? String
    }


}
