/*
 * Holds a static, shared map from string keys to ad instances; EMPTY is null.
 */
package app.ads.actions;

import app.ads.AdInstance;

import java.util.HashMap;

public abstract class AdStore {
    public static final AdStore EMPTY = null;
    public static final HashMap<String, AdInstance> adsByKey = new HashMap<>();
}
