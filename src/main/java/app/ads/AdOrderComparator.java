/*
 * Orders ad instances for the repository in four tiers. It compares the category the repository
 * derives from each weight, then whether the weight is a valid ad type, then the rank from
 * isRewardType, then the position of the ad unit id in AdsRepository.countryCodes. isDestroyed
 * breaks any remaining tie.
 */
package app.ads;

import java.util.ArrayList;
import java.util.Comparator;

public final class AdOrderComparator implements Comparator {
    public final AdsRepository repository;

    public AdOrderComparator(AdsRepository adsRepository) {
        this.repository = adsRepository;
    }

    @Override
    public final int compare(Object first, Object second) {
        AdsRepository adsRepository = this.repository;
        AdInstance adInstance = (AdInstance) first;
        AdInstance adInstance2 = (AdInstance) second;
        e0.v.c.j.e(adsRepository, "this$0");
        int category = adsRepository.getAdCategory(adInstance.getWeight());
        int category2 = adsRepository.getAdCategory(adInstance2.getWeight());
        // The lower category sorts first: categories 1 and 3 give -2, which puts the first ad
        // ahead.
        int i = category != category2 ? category - category2 : 0;
        if (i != 0) {
            return i;
        }
        boolean isValidAdType = adsRepository.isValidAdType(adInstance.getWeight());
        boolean isValidAdType2 = adsRepository.isValidAdType(adInstance2.getWeight());
        if ((!isValidAdType || isValidAdType2) && (isValidAdType || !isValidAdType2)) {
            if (isValidAdType && isValidAdType2) {
                int rank = adsRepository.isRewardType(adInstance.getWeight());
                int rank2 = adsRepository.isRewardType(adInstance2.getWeight());
                // A higher rank sorts first; this step runs only when both weights are valid
                // types.
                if (rank > rank2) {
                    return -1;
                }
                if (rank < rank2) {
                    return 1;
                }
            }
            ArrayList arrayList = AdsRepository.countryCodes;
            int indexOf = arrayList.indexOf(adInstance.getAdUnitId());
            int indexOf2 = arrayList.indexOf(adInstance2.getAdUnitId());
            // An ad unit id absent from countryCodes sorts after any id that is present; two
            // absent ids compare equal and end the comparison here.
            if (indexOf == -1 && indexOf2 == -1) {
                return 0;
            }
            if (indexOf == -1) {
                return 1;
            }
            if (indexOf2 == -1) {
                return -1;
            }
            int i2 = indexOf - indexOf2;
            // Earlier list positions sort first; a positive difference is clamped to 1 and a
            // negative one to -1.
            if (i2 <= 0) {
                int i3 = i2 < 0 ? -1 : 0;
                if (i3 == 0) {
                    boolean isDestroyed = adInstance.isDestroyed();
                    boolean isDestroyed2 = adInstance2.isDestroyed();
                    // On a full tie, an ad whose isDestroyed is true sorts ahead of one whose
                    // isDestroyed is false.
                    if (isDestroyed == isDestroyed2) {
                        return 0;
                    }
                    if (isDestroyed) {
                        return -1;
                    }
                    return isDestroyed2 ? 1 : 0;
                }
                i = i3;
            } else {
                i = 1;
            }
        } else {
            // Exactly one side has a valid type; that one sorts first
            i = isValidAdType ? -1 : 1;
        }
        return i;
    }
}
