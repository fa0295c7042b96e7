package unnamed;

import w0.e.b.b.d.n.f;

public final class NullCheckFunction extends y0.x.c.j implements y0.x.b.b {
    public static final NullCheckFunction notNullCheck = new NullCheckFunction(0);
    public static final NullCheckFunction notNullCheckAlt = new NullCheckFunction(1);
    public final int kind;

    public NullCheckFunction(int i) {
        super(1);
        this.kind = i;
    }

    /**
     * Both kinds behave the same way: a null string ends in throw null, and any other string
     * returns y0.p.a.
     */
    @Override
    public final Object a(Object obj) {
        String str = (String) obj;
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                if (str == null) {
                    f.c("it");
                    throw null;
                }
                return y0.p.a;
            }
            throw null;
        } else if (str != null) {
            return y0.p.a;
        } else {
            f.c("it");
            throw null;
        }
    }
}
