// Stand-in for the Mintegral (MBridge) SDK (not served by Maven Central): com.mbridge.msdk.system.MBridgeSDKImpl,
// what MBridgeSDKFactory.getMBridgeSDK returns. The consent status is only recorded.
package com.mbridge.msdk.system;

import android.content.Context;

public final class MBridgeSDKImpl {

    private int consentStatus;

    public void setConsentStatus(Context context, int consentStatus) {
        this.consentStatus = consentStatus;
    }
}
