/*
 * Holds a public, non-final static string that starts empty and that any code may reassign.
 */
package app.analytics.builder;

public abstract class LogDefaults {
  public static String DEFAULT_VALUE = "";
}
