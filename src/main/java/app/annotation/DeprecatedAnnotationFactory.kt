/*
 * Builds the fixed argument map for the deprecation annotation. The map has a single entry keyed
 * by AnnotationNames.DEPRECATED_FQ_NAME that holds a string constant. LazyDeprecatedAnnotation
 * uses it as its lazy computation.
 */
package app.annotation

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue
import kotlin.reflect.jvm.internal.impl.name.Name

object DeprecatedAnnotationFactory : () -> Map<Name, ConstantValue<*>> {

    override fun invoke(): Map<Name, ConstantValue<*>> {
        val deprecatedName = AnnotationNames.DEPRECATED_FQ_NAME
        val propertiesEntry = Pair(deprecatedName, StringValue("Deprecated in Java"))

        return mapOf(
            propertiesEntry
        )
    }
}
