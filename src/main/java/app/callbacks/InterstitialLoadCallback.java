/*
 * Keeps the interstitial ad that the Google Mobile Ads SDK loads by storing it in the reader's
 * interstitialAd field. A failed load is only passed to the superclass and leaves that field as it
 * was.
 */
package app.callbacks;

import com.pelvatro.BibleReader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final BibleReader reader;

    public InterstitialLoadCallback(BibleReader bibleReader) {

        reader = bibleReader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        reader.interstitialAd = interstitialAd;
    }
}
