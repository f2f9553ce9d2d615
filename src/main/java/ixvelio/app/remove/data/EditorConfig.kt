/*
 * Holds the editor's maximum bitmap dimension read from JSON, with 5500 as both the constructor
 * default and the fallback.
 */
package ixvelio.app.remove.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class EditorConfig(
    @field:b_2("max_dimension") val maxDimension: Int? = MAX_DIMENSION,
) {

    companion object {
        private const val MAX_DIMENSION = 5500

        @JvmField
        val Default = EditorConfig()
    }

    fun getMaxBitmapDimension(): Int {
        // A null maxDimension, for example from an explicit JSON null, falls back to 5500, so
        // callers always get a non-null Int.
        return maxDimension ?: MAX_DIMENSION
    }
}
