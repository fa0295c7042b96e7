/*
 * Declares a class whose only constructor takes a DefaultConstructorMarker and does nothing.
 */
package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EmptyHelper {
  public EmptyHelper(DefaultConstructorMarker gVar) {
  }
}
