/*
 * Turns a File into a value built from its absolute path. Both shared instances, kind 0 and kind
 * 1, run identical code: each hands the path and "\n" to e0.v.c.j.j and returns its result.
 */
package unnamed;

import java.io.File;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AbsolutePathMapper extends Lambda implements Function1 {
    public static final unnamed.AbsolutePathMapper PRIMARY = new unnamed.AbsolutePathMapper(0);
    public static final unnamed.AbsolutePathMapper SECONDARY = new unnamed.AbsolutePathMapper(1);

    public final int kind;

    @Override
    public final Object invoke(Object o) {
        switch (this.kind) {
            case 0: {
                File it = (File) o;
                e0.v.c.j.e(it, "it");
                return e0.v.c.j.j(it.getAbsolutePath(), "\n");
            }
            case 1: {
                File it = (File) o;
                e0.v.c.j.e(it, "it");
                return e0.v.c.j.j(it.getAbsolutePath(), "\n");
            }
            default:
                // Any kind other than 0 or 1 reaches here, and throw null raises a
                // NullPointerException.
                throw null;
        }
    }

    public AbsolutePathMapper(int i) {
        super(1);
        this.kind = i;
    }
}
