/*
 * Holds one process-wide mutable Job reference in a static field.
 */
package app.home;

import kotlinx.coroutines.Job;

public abstract class Jobs {
    public static Job job;
}
