// Stand-in for Google Mobile Ads (not served by Maven Central): com.google.android.gms.ads.AdActivity, the activity
// a full-screen ad is shown in. Here the ad is a blank placeholder that closes on a tap or Back.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public final class AdActivity extends Activity {

    static final String EXTRA_AD_ID = "com.google.android.gms.ads.AD_ID";

    private FullScreenAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = FullScreenAd.forId(getIntent().getIntExtra(EXTRA_AD_ID, 0));
        if (ad == null) {
            finish();
            return;
        }
        View placeholder = new View(this);
        placeholder.setOnClickListener(v -> finish());
        setContentView(placeholder);
        ad.opened();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null && isFinishing()) {
            ad.closed();
        }
    }
}
