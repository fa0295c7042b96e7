/*
 * Immutable four-value tuple with value equality, a hash code consistent with it and a bracketed
 * text form. Any component may be null, and null equals null. It is declared Serializable, but
 * serializing it succeeds only if all four components can be serialized.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Quadruple<A, B, C, D> implements Serializable {
    public final A first;
    public final B second;
    public final C third;
    public final D fourth;

    public Quadruple(A a, B b, C c, D d) {
        this.first = a;
        this.second = b;
        this.third = c;
        this.fourth = d;
    }

    public String toString() {
        // Nulls print as "null", so (1, null, "x", 2) renders as "(1, null, x, 2)".
        StringBuilder builder = new StringBuilder("(");
        builder.append(this.first);
        builder.append(", ");
        builder.append(this.second);
        builder.append(", ");
        builder.append(this.third);
        builder.append(", ");
        builder.append(this.fourth);
        builder.append(')');
        return builder.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Quadruple)) {
            return false;
        }
        Quadruple quadruple = (Quadruple) obj;
        // Intrinsics.areEqual compares null-safely with equals, component by component in order.
        if (!Intrinsics.areEqual(this.first, quadruple.first) || !Intrinsics.areEqual(this.second, quadruple.second) || !Intrinsics.areEqual(this.third, quadruple.third) || !Intrinsics.areEqual(this.fourth, quadruple.fourth)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        A a = this.first;
        int i = 0;
        // Null counts as 0 and each step multiplies by 31; for (1, 2, 3, 4) with Integer
        // components: ((1·31+2)·31+3)·31+4 = 31810.
        int hashCode = (a == null ? 0 : a.hashCode()) * 31;
        B b = this.second;
        int hashCode2 = (hashCode + (b == null ? 0 : b.hashCode())) * 31;
        C c = this.third;
        int hashCode3 = (hashCode2 + (c == null ? 0 : c.hashCode())) * 31;
        D d = this.fourth;
        if (d != null) {
            i = d.hashCode();
        }
        return hashCode3 + i;
    }
}
