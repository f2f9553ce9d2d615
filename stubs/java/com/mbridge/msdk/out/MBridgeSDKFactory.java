// Stand-in for the Mintegral (MBridge) SDK (not served by Maven Central): com.mbridge.msdk.out.MBridgeSDKFactory.
package com.mbridge.msdk.out;

import com.mbridge.msdk.system.MBridgeSDKImpl;

public final class MBridgeSDKFactory {

    private static final MBridgeSDKImpl instance = new MBridgeSDKImpl();

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDKImpl getMBridgeSDK() {
        return instance;
    }
}
