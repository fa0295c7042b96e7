/*
 * Orders values of several record types by a key chosen from mode, passing each pair of keys to
 * CoroutineUtils.compareValues. Cases 0, 2, 15 and 16 pass the right value first, which reverses
 * the order the other cases give. Each case casts both arguments to its own type, so elements of
 * the wrong type throw ClassCastException, and an unknown mode throws NullPointerException.
 */
package unnamed;

import app.home.model.AppInfo;
import app.ads.CoroutineUtils;

import com.miderex.core.model.ProxyQos;
import com.miderex.lightsail.activities.model.RewardedRecord;

import java.lang.reflect.Constructor;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import kotlin.Triple;

// The mode selects which sort key is compared.
public final class SortKeyComparator<T> implements Comparator<T> {
  public final int mode;

  public SortKeyComparator(int mode) {
    this.mode = mode;
  }

  @Override
  public final int compare(T left, T right) {
    int mode = this.mode;
    String rightText = null;
    switch (mode) {
      default:
        throw null;
      case 16:
        // Arguments are swapped, so a constructor with 3 parameters sorts ahead of one with 1.
        return CoroutineUtils.compareValues(((Constructor<?>) right).getParameterTypes().length, ((Constructor<?>) left).getParameterTypes().length);
      case 15:
        // Swapped arguments put later record times first; case 2 is identical.
        return CoroutineUtils.compareValues(((RewardedRecord.Record) right).getRecordTime(), ((RewardedRecord.Record) left).getRecordTime());
      case 14:
        // Compares raw names, so case matters here, unlike in cases 9 and 12.
        return CoroutineUtils.compareValues(((AppInfo) left).name, ((AppInfo) right).name);
      case 13:
        return CoroutineUtils.compareValues(((ProxyQos) left).getWeight(), ((ProxyQos) right).getWeight());
      case 12:
        // Upper-cases both names with Locale.ENGLISH so "apple" and "Apple" tie whatever the
        // device locale is. A null name stays null and reaches compareValues as null.
        String leftText = ((AppInfo) left).name;
        if (leftText != null) {
          Locale locale = Locale.ENGLISH;
          e0.v.c.j.d(locale, "ENGLISH");
          leftText = leftText.toUpperCase(locale);
          e0.v.c.j.d(leftText, "(this as java.lang.String).toUpperCase(locale)");
        }
        String rightName = ((AppInfo) right).name;
        if (rightName != null) {
          Locale locale = Locale.ENGLISH;
          e0.v.c.j.d(locale, "ENGLISH");
          rightText = rightName.toUpperCase(locale);
          e0.v.c.j.d(rightText, "(this as java.lang.String).toUpperCase(locale)");
        }
        return CoroutineUtils.compareValues(leftText, rightText);
      case 11:
        // Cases 5 to 8, 10 and 11 all compare the elements themselves as strings.
        return CoroutineUtils.compareValues((String) left, (String) right);
      case 10:
        return CoroutineUtils.compareValues((String) left, (String) right);
      case 9:
        // Unlike case 12, String.valueOf turns a null name into "null", which becomes "NULL" and
        // sorts as ordinary text.
        String leftUpper = String.valueOf(((AppInfo) left).name);
        Locale locale = Locale.ENGLISH;
        e0.v.c.j.d(locale, "ENGLISH");
        leftUpper = leftUpper.toUpperCase(locale);
        e0.v.c.j.d(leftUpper, "(this as java.lang.String).toUpperCase(locale)");
        rightText = String.valueOf(((AppInfo) right).name);
        e0.v.c.j.d(locale, "ENGLISH");
        rightText = rightText.toUpperCase(locale);
        e0.v.c.j.d(rightText, "(this as java.lang.String).toUpperCase(locale)");
        return CoroutineUtils.compareValues(leftUpper, rightText);
      case 8:
        return CoroutineUtils.compareValues((String) left, (String) right);
      case 7:
        return CoroutineUtils.compareValues((String) left, (String) right);
      case 6:
        return CoroutineUtils.compareValues((String) left, (String) right);
      case 5:
        return CoroutineUtils.compareValues((String) left, (String) right);
      case 4:
        // Cases 3 and 4 both order by package name, case-sensitively.
        return CoroutineUtils.compareValues(((AppInfo) left).packageName, ((AppInfo) right).packageName);
      case 3:
        return CoroutineUtils.compareValues(((AppInfo) left).packageName, ((AppInfo) right).packageName);
      case 2:
        return CoroutineUtils.compareValues(((RewardedRecord.Record) right).getRecordTime(), ((RewardedRecord.Record) left).getRecordTime());
      case 1:
        // A key that is not a String throws ClassCastException.
        return CoroutineUtils.compareValues((String) ((Map.Entry) left).getKey(), (String) ((Map.Entry) right).getKey());
      case 0:
        break;
    }
    // Larger maps sort first; a missing map counts as empty.
    HashMap<?, ?> rightMap = (HashMap<?, ?>) ((Triple) right).getThird();
    // For example, if left holds a map of 5 entries and right has none, compareValues(0, 5) puts
    // left first.
    Integer rightSize = rightMap == null ? 0 : rightMap.size();
    HashMap<?, ?> leftMap = (HashMap<?, ?>) ((Triple) left).getThird();
    return CoroutineUtils.compareValues(rightSize, leftMap != null ? leftMap.size() : 0);
  }
}
