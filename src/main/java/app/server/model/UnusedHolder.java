/*
 * Declares an empty public class with no fields or methods.
 */
package app.server.model;

public class UnusedHolder {
}
