/*
 * Holds one SharedMaps instance, created once when the class initializes.
 */
package app.maps;

public abstract class TypeResolver {
    public static final SharedMaps maps = new SharedMaps();
}
