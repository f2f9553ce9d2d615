/*
 * Starts a compose-mail intent and swallows the one failure that means no app can handle it.
 */
package support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the user's e-mail app on a new message with the given subject (the rating popup's feedback). */
object EmailHelper {
    @JvmStatic
    fun openEmail(context: Context, subject: String) {
        // SENDTO with a bare mailto: URI matches only apps that handle e-mail, and no recipient is
        // filled in.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, subject)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No e-mail app: nothing to open.
        }
    }
}
