/*
 * Base annotation descriptor that wraps an optional Java annotation. It computes the source
 * element and the first argument when it is built. The annotation type is computed once, on first
 * access, through the context's storage manager. Subclasses fix fqName and replace
 * allValueArguments with their own lazily computed maps, while this base returns an empty map.
 */
package app.annotation

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import loading.OnLoadable
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import reflection.JavaAnnotationImpl
import resolve.LazyContext
import sources.JavaSourceElementFactory
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument
import types.SimpleType

open class LazyAnnotationDescriptor(
    context: LazyContext,
    annotation: JavaAnnotation?,
    override val fqName: FqName
) : AnnotationDescriptor, OnLoadable {

    /**
     * A null annotation gets SourceElement.NO_SOURCE. Otherwise the context's source element
     * factory must be a JavaSourceElementFactory, or the cast throws.
     */
    override val source: SourceElement =
        annotation?.let { (context.components.sourceElementFactory as JavaSourceElementFactory).source(
            it
        ) } ?: SourceElement.NO_SOURCE

    /**
     * The type is deferred until first read, so building the descriptor does not resolve fqName
     * against the built-ins. computeType then takes the default type of the built-in class with
     * that name.
     */
    override val type: SimpleType by context.storageManager().createLazyValue { computeType(context) }

    // First argument of the underlying annotation, if there is one
    val firstArgument: JavaAnnotationArgument? =
        annotation?.let { (it as JavaAnnotationImpl).arguments.firstOrNull() }

    // Subclasses supply the arguments they know about
    override val allValueArguments: Map<Name, ConstantValue<*>>
        get() = emptyMap()

    private fun computeType(context: LazyContext): SimpleType =
        context.module.builtIns.getClassByFqName(fqName).defaultType

    override fun onLoad() {
    }
}
