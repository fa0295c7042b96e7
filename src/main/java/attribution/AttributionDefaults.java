/*
 * Holds one process-wide mutable string, which starts out null until assigned.
 */
package attribution;

public abstract class AttributionDefaults {
    public static String defaultValue;
}
