package app.util;

/**
 * Type of HomeFragment's tracker field. Nothing in the app calls a member of it yet, so it holds
 * none.
 */
public final class ConnectionTracker {
}
