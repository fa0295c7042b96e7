/*
 * Does nothing when run in mode 0 or 1, the modes of its two shared instances; any other mode
 * makes run() throw NullPointerException.
 */
package unnamed;

public final class NoOpRunnable implements Runnable {
  public static final NoOpRunnable ZERO_MODE_INSTANCE = new NoOpRunnable(0);
  public static final NoOpRunnable ONE_MODE_INSTANCE = new NoOpRunnable(1);

  public final int mode;

  public NoOpRunnable(int mode) {
    this.mode = mode;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 1:
        return;
      case 0:
        return;
    }
    throw null;
  }
}
