/*
 * Decides whether ads may be requested, and whether the IAB TCF consent strings kept in the
 * default SharedPreferences grant the required purposes and vendor. canRequestAds combines a
 * remote GDPR switch, the UMP consent state and the fallbackAllowed flag that the consent
 * listeners write. isTcfConsentGiven reads four bit strings and checks each one with
 * hasConsentBit.
 */
package consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import kotlin.collections.CollectionsKt;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.remove.erase.RemoteConfigManager;

import java.util.Collection;
import java.util.Iterator;

public final class Preferences {
   public final Context context;
   /**
    * Set to true by ConsentFailureListener and to false by ConsentUpdateListener; it lets ads be
    * requested after a failed consent update.
    */
   public boolean fallbackAllowed;
   public final ConsentInformation consentInformation;

   public Preferences(Context context) {
      this.context = context;
      ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this.context);
      this.consentInformation = consentInformation;
   }

   // positions in the TCF strings are 1-based
   public static boolean hasConsentBit(int position, String consents) {
      boolean granted = false;
      // A string shorter than position counts as not granted, so a missing or empty key gives
      // false. Example: position 3 in "1101" reads index 2, which is '0', so the result is false.
      if (consents.length() >= position) {
         char bit = consents.charAt(position - 1);
         if (bit == '1') {
            granted = true;
         }
      }

      return granted;
   }

   public final boolean canRequestAds() {
      // True if GDPR handling is switched off remotely, if UMP allows ad requests, or if a failed
      // update set fallbackAllowed; the checks run in that order and stop at the first true one.
      return !RemoteConfigManager.INSTANCE.isGdprEnabled() || this.consentInformation.canRequestAds() || this.fallbackAllowed;
   }

   public final boolean isTcfConsentGiven() {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
      String purposeConsents = preferences.getString("IABTCF_PurposeConsents", "");
      // A null stored value is treated as an empty string, which grants nothing.
      if (purposeConsents == null) {
         purposeConsents = "";
      }

      String vendorConsents = preferences.getString("IABTCF_VendorConsents", "");
      if (vendorConsents == null) {
         vendorConsents = "";
      }

      String vendorLegitimateInterests = preferences.getString("IABTCF_VendorLegitimateInterests", "");
      if (vendorLegitimateInterests == null) {
         vendorLegitimateInterests = "";
      }

      String purposeLegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "");
      if (purposeLegitimateInterests == null) {
         purposeLegitimateInterests = "";
      }

      // Both vendor checks read position 755 of their vendor strings.
      boolean hasVendorConsent = hasConsentBit(755, vendorConsents);
      boolean hasVendorLegitimateInterest = hasConsentBit(755, vendorLegitimateInterests);
      Iterable consentPurposes = (Iterable)CollectionsKt.listOf(1);
      boolean allConsented = true;
      // Purpose 1 needs explicit consent; the loop stops at the first missing bit.
      if (!(consentPurposes instanceof Collection) || !((Collection)consentPurposes).isEmpty()) {
         Iterator iterator = consentPurposes.iterator();

         while (iterator.hasNext()) {
            if (!hasConsentBit(((Number)iterator.next()).intValue(), purposeConsents)) {
               allConsented = false;
               break;
            }
         }
      }

      // Vendor consent is already required here, so in the loop below the consent branch depends
      // only on the purpose bit.
      if (allConsented && hasVendorConsent) {
         // each of these purposes needs either consent or legitimate interest
         Iterable otherPurposes = (Iterable)CollectionsKt.listOf(new Integer[]{2, 7, 9, 10});
         boolean allAllowed = true;
         if (!(otherPurposes instanceof Collection) || !((Collection)otherPurposes).isEmpty()) {
            Iterator iterator = otherPurposes.iterator();

            while (iterator.hasNext()) {
               int purpose = ((Number)iterator.next()).intValue();
               // Example: purpose 7 passes with '1' at position 7 of purposeLegitimateInterests
               // plus vendor legitimate interest, even if its consent bit is '0'.
               if (!(hasConsentBit(purpose, purposeLegitimateInterests) && hasVendorLegitimateInterest
                     || hasConsentBit(purpose, purposeConsents) && hasVendorConsent)) {
                  allAllowed = false;
                  break;
               }
            }
         }

         if (allAllowed) {
            return true;
         }
      }

      // Reached when purpose 1, vendor consent or any of the four later purposes fails.
      return false;
   }
}
