/*
 * A marker subtype of TypeBound with no members of its own.
 */
package types;

public interface SubtypeBound extends TypeBound {
}
