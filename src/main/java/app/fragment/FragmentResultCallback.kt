/*
 * Hands a fragment result's boolean on to a Kotlin callback.
 */
package app.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/**
 * A fragment result listener that hands a result on (missing from the tree; written from RemoveObjectCallback, which
 * passes kind 1 for the premium sheet's "premium_result"): the callback hears whether the sheet came back premium.
 */
class FragmentResultCallback(private val kind: Int, private val callback: (Any?) -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // getBoolean returns false when the bundle lacks the key, so a result without it reaches
        // the callback as false.
        callback(result.getBoolean("bundle_premium_result"))
    }
}
