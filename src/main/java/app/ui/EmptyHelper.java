package app.ui;

public final class EmptyHelper {
  /**
   * The argument is ignored and nothing is stored.
   */
  public EmptyHelper(e0.v.c.g gVar) {
  }
}
