/*
 * Builds the install referrer client eagerly, once per reporter, from the Context passed in.
 */
package referrer

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient

/**
 * The Play Store's install referrer client for this install.
 */
class InstallReporter(context: Context) {
    val client: InstallReferrerClient = InstallReferrerClient.newBuilder(context).build()
}
