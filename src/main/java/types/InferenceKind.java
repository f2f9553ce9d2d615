/*
 * Three inference modes, one of which getVariance returns for an EqualityBound.
 */
package types;

public enum InferenceKind {
    FOR_SUBTYPING,
    FOR_INCORPORATION,
    FROM_EXPRESSION
}
