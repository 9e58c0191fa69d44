/*
 * Keeps the rewarded ad that the Google Mobile Ads SDK loads by storing it in the reader's
 * rewardedAd field. A failed load only reaches the superclass, so the field keeps its previous
 * value.
 */
package app.callbacks;

import com.pelvatro.BibleReader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final BibleReader reader;

    public RewardedLoadCallback(BibleReader bibleReader) {

        reader = bibleReader;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        reader.rewardedAd = rewardedAd;
    }
}
