/*
 * Holds one service tile's display and link data and makes it Parcelable by hand. writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order, or values shift into
 * the wrong fields.
 */
package ixvelio.app.remove.screen.home.service.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class HomeServiceUseCaseItem(
    val id: String,
    val title: String,
    val showTitle: Boolean,
    val imageUrl: String,
    val gifUrl: String,
    val showProIcon: Boolean = false,
    val deepLink: String = "",
    val gridCol: String,
    val ratio: String? = null
) : Parcelable {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        // Booleans are written as ints, and createFromParcel treats only 1 as true.
        dest.writeInt(if (showTitle) 1 else 0)
        dest.writeString(imageUrl)
        dest.writeString(gifUrl)
        dest.writeInt(if (showProIcon) 1 else 0)
        dest.writeString(deepLink)
        dest.writeString(gridCol)
        // ratio is written even when null, so the reader gets null back rather than an empty
        // string.
        dest.writeString(ratio)
    }

    companion object CREATOR : Parcelable.Creator<HomeServiceUseCaseItem> {
        /**
         * Null strings read from the parcel become empty, except ratio, which stays nullable.
         */
        override fun createFromParcel(p: Parcel): HomeServiceUseCaseItem =
            HomeServiceUseCaseItem(
                id          = p.readString().orEmpty(),
                title       = p.readString().orEmpty(),
                showTitle   = p.readInt() == 1,
                imageUrl    = p.readString().orEmpty(),
                gifUrl      = p.readString().orEmpty(),
                showProIcon = p.readInt() == 1,
                deepLink    = p.readString().orEmpty(),
                gridCol     = p.readString().orEmpty(),
                ratio       = p.readString()
            )

        override fun newArray(size: Int): Array<HomeServiceUseCaseItem?> =
            arrayOfNulls(size)
    }
}
