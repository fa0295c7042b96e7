/*
 * Holds the network operator code that PublicParamInterceptor caches across instances.
 */
package app.network3;

public abstract class NetworkState {
    public static String operator;
}
