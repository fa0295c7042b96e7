/*
 * Declares an empty public class with no state or behaviour.
 */
package app.traffic;

public class PlaceholderHolder {
}
