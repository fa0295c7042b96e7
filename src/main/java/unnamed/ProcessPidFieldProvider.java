/*
 * Finds the declared field pid of java.lang.ProcessManager$ProcessImpl by reflection, makes it
 * accessible and returns the Field from invoke(). Modes 0 and 1 do the same lookup. Any failure,
 * including the class being absent at runtime or the NullPointerException from an unknown mode, is
 * rethrown unwrapped.
 */
package unnamed;

import java.lang.reflect.Field;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProcessPidFieldProvider extends Lambda implements Function0 {
  public static final ProcessPidFieldProvider PID_FIELD_INSTANCE = new ProcessPidFieldProvider(0);
  public static final ProcessPidFieldProvider PID_FIELD_ALTERNATE_INSTANCE = new ProcessPidFieldProvider(1);

  public final int mode;

  public ProcessPidFieldProvider(int mode) {
    super(0);
    this.mode = mode;
  }

  @Override
  public final Object invoke() {
    try {
      int mode = this.mode;
      if (mode != 0) {
        if (mode != 1) {
          throw null;
        }
        Field field = Class.forName("java.lang.ProcessManager$ProcessImpl").getDeclaredField("pid");
        field.setAccessible(true);
        return field;
      }
      Field field = Class.forName("java.lang.ProcessManager$ProcessImpl").getDeclaredField("pid");
      field.setAccessible(true);
      return field;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable, checked or not, without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is unchecked, so the original throwable escapes as it is. The method never
    // returns; its return type only lets callers write throw sneakyThrow(...).
    throw (T) thrown;
  }
}
