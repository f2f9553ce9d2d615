/*
 * Builds a new ad object for a case number each time it is invoked, taking the context from the
 * given AdsManager: case 1 gives an InterstitialManager, and every other case gives a
 * RewardedAdHolder whose ad unit ID depends on the case.
 */
package ads2

class AdUnitFactory(
   private val repository: AdsManager,
   private val case: Int
): Function0<Any> {



    // case 1 builds the interstitial manager, every other case a rewarded ad holder
    override operator fun invoke(): Any {
        return when(case){
            1 -> InterstitialManager(repository.context)
            else -> createAdUnit()
        }
    }

    /**
     * Cases with no branch here fall to the default ID, so case 5 gives the default holder, and so
     * would case 1 if this were called directly.
     */
    fun createAdUnit(): RewardedAdHolder {
        val context = repository.context
        return when (case) {
            0 -> RewardedAdHolder(context, "YOUR_REWARDED_AD_UNIT_ID_0")
            2 -> RewardedAdHolder(context, "YOUR_REWARDED_AD_UNIT_ID_2")
            3 -> RewardedAdHolder(context, "YOUR_REWARDED_AD_UNIT_ID_3")
            4 -> RewardedAdHolder(context, "YOUR_REWARDED_AD_UNIT_ID_4")
            else -> RewardedAdHolder(context, "YOUR_REWARDED_AD_UNIT_ID_DEFAULT")
        }
    }

}
