/*
 * Memoizes the JVM class name for a KClass in a shared concurrent map; two threads missing at once
 * may both compute and store it, which only writes the same name twice.
 */
package app.util;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.reflect.KClass;
import kotlin.jvm.JvmClassMappingKt;

public abstract class ClassNameCache {
    public static final ConcurrentHashMap<KClass<?>, String> cache = new ConcurrentHashMap<>();

    public static final String cachedNameOf(KClass<?> kClass) {
        ConcurrentHashMap<KClass<?>, String> cache = ClassNameCache.cache;
        String name = cache.get(kClass);
        if (name == null) {
            name = JvmClassMappingKt.getJavaClass(kClass).getName();
            cache.put(kClass, name);
        }
        return name;
    }
}
