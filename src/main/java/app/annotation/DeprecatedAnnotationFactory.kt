package app.annotation

import constants.ConstantValue
import constants.StringValue
import name.Name

object DeprecatedAnnotationFactory : () -> Map<Name, ConstantValue<*>> {

    override fun invoke(): Map<Name, ConstantValue<*>> {
        val deprecatedName = AnnotationNames.DEPRECATED_FQ_NAME
        // The map always holds exactly this one entry, keyed by DEPRECATED_FQ_NAME.
        val propertiesEntry = Pair(deprecatedName, StringValue("Deprecated in Java"))

        return mapOf(
            propertiesEntry
        )
    }
}
