/*
 * Nested annotation descriptor with fqName set to ExpandMode.nested. Unlike the base, it requires
 * a non-null Java annotation. Its argument map is built by ValueArgumentsComputation on demand.
 */
package app.annotation

import builtins.ExpandMode
import computations.ValueArgumentsComputation
import resolve.LazyContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation

class LazyNestedAnnotation(
    annotation: JavaAnnotation,
    context: LazyContext
) : LazyAnnotationDescriptor(
        context,
        annotation,
        ExpandMode.nested
    ) {
    // Case 25 computes the arguments of this annotation
    private val lazyArguments = context.storageManager().createLazyValue(ValueArgumentsComputation(this, 25))

    /**
     * Delegating to the lazy value means the computation, which was given this descriptor during
     * construction, runs only after the object is fully built.
     */
    override val allValueArguments by lazyArguments
}
