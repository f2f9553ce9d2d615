/*
 * Deprecation annotation descriptor with fqName set to ExpandMode.deprecated. Its arguments come
 * from DeprecatedAnnotationFactory, which runs once when allValueArguments is first read.
 */
package app.annotation

import builtins.ExpandMode
import resolve.LazyContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation

class LazyDeprecatedAnnotation(
    annotation: JavaAnnotation?,
    context: LazyContext
) : LazyAnnotationDescriptor(
        context,
        annotation,
        ExpandMode.deprecated
    ) {
    private val lazyArguments = context.storageManager().createLazyValue(DeprecatedAnnotationFactory)

    override val allValueArguments by lazyArguments
}
