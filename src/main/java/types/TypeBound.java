/*
 * A marker subtype of TypeMarker; EqualityBound and SubtypeBound extend it.
 */
package types;

public interface TypeBound extends TypeMarker {
}
