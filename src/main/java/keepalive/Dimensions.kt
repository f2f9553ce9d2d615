package keepalive

import android.content.res.Resources

/** A length in dp as whole pixels on this device's display. */
fun dpToPxInt(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
