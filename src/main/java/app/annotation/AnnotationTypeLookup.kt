/*
 * Looks up the parameter named AnnotationNames.TARGET_NAME on the built-in class resolved from
 * ExpandMode.target in the module's built-ins, and returns that parameter's Kotlin type.
 */
package app.annotation

import builtins.ExpandMode
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import lookup.DescriptorLookup
import parameters.ValueParameter
import types.ErrorUtils
import types.KotlinType

object AnnotationTypeLookup : (ModuleDescriptor) -> KotlinType {
    override fun invoke(module: ModuleDescriptor): KotlinType {
        val classifierDescriptor =
            DescriptorLookup.findValueParameter(
                AnnotationNames.TARGET_NAME,
                module.builtIns.getClassByFqName(ExpandMode.target)
            )
        // If the lookup finds no parameter, an error type is returned instead, so callers always
        // receive a KotlinType rather than null.
        val type = (classifierDescriptor as ValueParameter?)?.type ?: ErrorUtils.createErrorType("Error: AnnotationTarget[]")
        return type
    }
}
