/*
 * Declares the full set of type queries and mutations that a type-system backend must supply. It
 * works over marker types: TypeMarker, TypeBound with its EqualityBound and SubtypeBound subtypes,
 * TypeVariable, ConstructorMarker, ParameterMarker and ArgumentList. Several methods come in
 * count-and-index pairs for walking arguments and supertypes. The interface also covers
 * nullability checks and conversions, capture handling, bounds of type variables, and checks such
 * as whether a constructor is a function, unit, primitive, intersection or raw type. Some methods
 * return void, namely markNotNull, markCaptured, reset and recordCapture, so any effect they have
 * lands on the implementation or on the objects passed in. Callers depend only on this interface,
 * so a new backend must implement every method.
 */
package types;

import typing.ResolvedType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import typing.StaticScope;
import typing.TypeArgument;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import typing.TypeFactory;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;

import definitions.TypeParameterDefinition;

import sources.ArgumentSource;

import java.util.ArrayList;
import java.util.Collection;

public interface TypeSystemContext {
    TypeFactory getTypeFactory(TypeMarker type);

    TypeBound getOriginal(TypeMarker type);

    boolean isEqualTypes(TypeBound first, TypeBound second);

    TypeArgument getArgument(TypeBound type, int index);

    int getParameterCount(ParameterMarker parameter);

    TypeBound getRepresentative(TypeMarker type);

    boolean isSubtypeOf(ConstructorMarker first, ConstructorMarker second);

    InferenceKind getVariance(EqualityBound bound);

    /**
     * Pairs with getArgumentCount for indexed access to a type's arguments.
     */
    TypeArgument getArgumentAt(TypeMarker type, int index);

    int getArgumentsCount(TypeArgument argument);

    int getArgumentCount(TypeMarker type);
    Collection getSupertypes(ConstructorMarker type);
    SimpleType getUpperBound(TypeVariable typeVariable);
    SimpleType getUpperBoundOrAny(TypeBound typeBound);
    boolean isDynamic(TypeMarker type);
    boolean isError(TypeMarker type);

    /**
     * Pairs with getTypeArgumentCount for indexed access to an ArgumentList.
     */
    TypeArgument getListElement(ArgumentList list, int index);

    boolean isStubType(EqualityBound bound);

    boolean isMarkedNullable(TypeMarker type);

    SimpleType getLowerBound(TypeVariable typeVariable);

    boolean isNullable(TypeBound typeBound);

    boolean isCapturedTypeArgument(ResolvedType type);

    /**
     * Takes a raw ArrayList, so the element type is not checked at compile time.
     */
    ResolvedType intersectTypes(ArrayList types);

    boolean isDefinitelyNotNull(TypeBound typeBound);

    TypeConstructor getTypeConstructor(TypeBound typeBound);

    void markNotNull(TypeBound typeBound);

    TypeArgument getTypeArgumentOf(ArgumentSource source);

    /**
     * Pairs with getSuperType for indexed access to the supertypes of a constructor.
     */
    int getSupertypeCount(ConstructorMarker type);

    StaticScope getStaticScope(TypeBound typeBound);

    SimpleType getNullableVersion(TypeMarker type);

    EqualityBound getTypeAnnotationOf(TypeBound typeBound);

    void markCaptured(TypeMarker type);

    boolean isNothing(TypeBound typeBound);

    SimpleType getLowerBoundIfFlexible(SubtypeBound subtypeBound);
    boolean isCaptured(EqualityBound bound);
    boolean isAnyType(ConstructorMarker type);
    boolean isIntersection(ConstructorMarker type);
    boolean isPrimitive(ConstructorMarker type);
    ParameterMarker getSuperType(ConstructorMarker type, int index);
    boolean isSameTypeConstructor(ParameterMarker parameter, ConstructorMarker type);
    boolean isRawType(ConstructorMarker type);
    ConstructorMarker getClassifier(TypeMarker type);
    ResolvedType getTypeProjection(TypeArgument argument);
    boolean isFunctionType(ConstructorMarker type);
    boolean isSingleClassifier(ConstructorMarker type);
    boolean isStarProjection(TypeArgument argument);
    boolean isUnitType(ConstructorMarker type);
    TypeProjection getTypeKind(TypeMarker type);
    int getTypeArgumentCount(ArgumentList list);
    void reset(TypeBound typeBound);

    /**
     * This is one of three nullability conversions. makeNullable returns a TypeMarker,
     * getNullableVersion returns a SimpleType, and withNullabilityFlag sets the flag either way.
     */
    TypeMarker makeNullable(TypeMarker type);

    ResolvedType getCapturedProjection(TypeMarker type);

    SimpleType withNullabilityFlag(TypeBound typeBound, boolean nullable);

    void recordCapture(TypeBound typeBound, ConstructorMarker capture);

    TypeParameterDefinition getTypeParameterDefinition(EqualityBound bound);

    ResolvedType asTypeArgument(EqualityBound bound);

    ArgumentList getArguments(TypeBound typeBound);

    Collection getBoundTypes(TypeBound typeBound);

    boolean isCapturedBound(TypeBound typeBound);

    boolean isSimpleBound(TypeBound typeBound);
}
