package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StringNoOpAction extends Lambda implements Function1 {
  public static final StringNoOpAction DEFAULT_INSTANCE = new StringNoOpAction(0);
  public static final StringNoOpAction ALTERNATE_INSTANCE = new StringNoOpAction(1);

  public final int mode;

  public StringNoOpAction(int mode) {
    super(1);
    this.mode = mode;
  }

  @Override
  public final Object invoke(Object value) {
    // Both modes cast the argument to String and return Unit.INSTANCE. Another type throws
    // ClassCastException, and other modes throw null.
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        throw null;
      }
      e0.v.c.j.e((String) value, "it");
      return Unit.INSTANCE;
    }
    e0.v.c.j.e((String) value, "it");
    return Unit.INSTANCE;
  }
}
