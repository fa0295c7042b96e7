/*
 * Class initialization runs once, when the class is first loaded. It builds two Kotlin property
 * references, for originalGson and gson on GsonHolder, and creates a ReflectionFactory. Instances
 * hold no fields.
 */
package app.datasource;

import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.ReflectionFactory;

public final class GsonHolder {
    static {
        // Two PropertyReference1Impl objects naming originalGson and gson are built and kept by nothing.
        new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GsonHolder.class), "originalGson", "getOriginalGson()Lcom/google/gson/Gson;");
        ReflectionFactory factory = new ReflectionFactory();
        Objects.requireNonNull(factory);
        new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GsonHolder.class), "gson", "getGson()Lcom/google/gson/Gson;");
        Objects.requireNonNull(factory);
    }

    /**
     * Takes a DefaultConstructorMarker and ignores it; the body is empty.
     */
    public GsonHolder(DefaultConstructorMarker marker) {
    }
}
