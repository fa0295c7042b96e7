/*
 * String mappers as Kotlin one-argument functions. Modes 0 and 1 append one space, turning "abc"
 * into "abc ", and modes 2 and 3 return the string unchanged. A value that is not a String fails
 * the cast, and any other mode throws a NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SpaceAppendingMapper extends Lambda implements Function1 {
    public static final SpaceAppendingMapper SPACED_IT = new SpaceAppendingMapper(0);
    public static final SpaceAppendingMapper SPACED_LINE = new SpaceAppendingMapper(1);
    public static final SpaceAppendingMapper PLAIN_IT = new SpaceAppendingMapper(2);
    public static final SpaceAppendingMapper PLAIN_LINE = new SpaceAppendingMapper(3);
    public final int mode;

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0:
                // Java string concatenation turns a null value into "null ".
                return (String)value + " ";
            case 1:
                return (String)value + " ";
            case 2:
                return (String)value;
            case 3:
                return (String)value;
            default:
                throw null;
        }
    }

    public SpaceAppendingMapper(int mode) {
        super(1);
        this.mode = mode;
    }
}
