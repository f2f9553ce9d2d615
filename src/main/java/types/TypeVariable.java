/*
 * A marker subtype of TypeMarker, passed to getUpperBound and getLowerBound.
 */
package types;

public interface TypeVariable extends TypeMarker {
}
