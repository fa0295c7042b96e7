/*
 * Comparator that ranks Triples so the best city comes first when used in a sort. Each criterion
 * reads both sides and falls back to a fixed default when a Triple or its second value is null.
 * The comparison returns at the first difference it finds; only when all five criteria tie does it
 * return 0.
 */
package app.home;

import com.miderex.lightsail.location.model.CityWithOneServerVo;

import java.util.Comparator;
import kotlin.Triple;

/**
 * Compares pairs by the CityWithOneServerVo in their b slot: higher tempRating first, then lower
 * errorRate, dropRate and tcpFailRate, then status 1 first. Elements other than Triple throw
 * ClassCastException.
 */
public final class CityServerComparator implements Comparator {
    /**
     * Holds no state, so this one shared instance can serve every sort.
     */
    public static final CityServerComparator INSTANCE = new CityServerComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Triple first = (Triple) obj;
        Triple second = (Triple) obj2;
        CityWithOneServerVo city;

        // A null Triple or a null city counts as rating 0, so it sorts after any city rated above
        // 0.
        int firstRating;
        if (first != null && (city = (CityWithOneServerVo) first.getSecond()) != null) {
            firstRating = city.getTempRating();
        } else {
            firstRating = 0;
        }
        int secondRating;
        if (second != null && (city = (CityWithOneServerVo) second.getSecond()) != null) {
            secondRating = city.getTempRating();
        } else {
            secondRating = 0;
        }
        // Descending: ratings 5 and 3 give -1, which puts the rated-5 entry first.
        if (firstRating > secondRating) {
            return -1;
        }
        if (firstRating < secondRating) {
            return 1;
        }

        // A missing city counts as 1.0 here and in the next two steps, so it loses to any city
        // with a lower rate.
        float firstErrorRate;
        if (first != null && (city = (CityWithOneServerVo) first.getSecond()) != null) {
            firstErrorRate = city.getErrorRate();
        } else {
            firstErrorRate = 1.0f;
        }
        float secondErrorRate;
        if (second != null && (city = (CityWithOneServerVo) second.getSecond()) != null) {
            secondErrorRate = city.getErrorRate();
        } else {
            secondErrorRate = 1.0f;
        }
        // Ascending: 0.2 against 0.05 returns 1, so the lower rate sorts first. NaN is neither
        // greater nor less, so it falls through to the next criterion.
        if (firstErrorRate > secondErrorRate) {
            return 1;
        }
        if (firstErrorRate < secondErrorRate) {
            return -1;
        }

        float firstDropRate;
        if (first != null && (city = (CityWithOneServerVo) first.getSecond()) != null) {
            firstDropRate = city.getDropRate();
        } else {
            firstDropRate = 1.0f;
        }
        float secondDropRate;
        if (second != null && (city = (CityWithOneServerVo) second.getSecond()) != null) {
            secondDropRate = city.getDropRate();
        } else {
            secondDropRate = 1.0f;
        }
        if (firstDropRate > secondDropRate) {
            return 1;
        }
        if (firstDropRate < secondDropRate) {
            return -1;
        }

        float firstTcpFailRate;
        if (first != null && (city = (CityWithOneServerVo) first.getSecond()) != null) {
            firstTcpFailRate = city.getTcpFailRate();
        } else {
            firstTcpFailRate = 1.0f;
        }
        float secondTcpFailRate;
        if (second != null && (city = (CityWithOneServerVo) second.getSecond()) != null) {
            secondTcpFailRate = city.getTcpFailRate();
        } else {
            secondTcpFailRate = 1.0f;
        }
        if (firstTcpFailRate > secondTcpFailRate) {
            return 1;
        }
        if (firstTcpFailRate < secondTcpFailRate) {
            return -1;
        }

        // cities with status 1 come first
        int firstStatus;
        if (first != null && (city = (CityWithOneServerVo) first.getSecond()) != null) {
            firstStatus = city.getStatus();
        } else {
            // The default is a value other than 1, so a missing city never wins this step.
            firstStatus = 2;
        }
        int secondStatus;
        if (second != null && (city = (CityWithOneServerVo) second.getSecond()) != null) {
            secondStatus = city.getStatus();
        } else {
            secondStatus = 2;
        }
        // Only the value 1 counts here; two other statuses, such as 0 and 3, tie.
        if (firstStatus == 1 && secondStatus != 1) {
            return -1;
        }
        if (firstStatus != 1 && secondStatus == 1) {
            return 1;
        }
        // A result of 0 lets a stable sort such as List.sort keep these entries in their input
        // order.
        return 0;
    }
}
