package ixvelio.app.remove.network.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The backend's look-up of the caller's IP: the country code the app keeps as COUNTRY_CODE. */
@Keep
data class IpInfoModel(
    @SerializedName("country") val country: String?
)
