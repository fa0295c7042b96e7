package unnamed;

import android.animation.Animator;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AnimatorNoOpAction extends Lambda implements Function1 {
  public static final AnimatorNoOpAction DEFAULT_INSTANCE = new AnimatorNoOpAction(0);
  public static final AnimatorNoOpAction ALTERNATE_INSTANCE = new AnimatorNoOpAction(1);

  public final int mode;

  public AnimatorNoOpAction(int mode) {
    super(1);
    this.mode = mode;
  }

  @Override
  public final Object invoke(Object value) {
    // Both modes cast the argument to Animator, so another type throws ClassCastException. Either
    // way the result is Unit.INSTANCE, and other modes throw null.
    int mode = this.mode;
    if (mode != 0) {
      if (mode != 1) {
        throw null;
      }
      e0.v.c.j.e((Animator) value, "it");
      return Unit.INSTANCE;
    }
    e0.v.c.j.e((Animator) value, "it");
    return Unit.INSTANCE;
  }
}
