package app.network.notifier;

import app.network.interceptor.ParamUpdater;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Shared notifier of the public-param interceptor: each PublicParamInterceptor registers a
 * ParamUpdater here, through which the "n" parameter is updated.
 */
public final class ParamNotifier {
    public static final ParamNotifier INSTANCE = null;
    public static final Lazy<ParamNotifier> lazyInstance = LazyKt.lazy(ParamNotifier::new);

    public final List<ParamUpdater> listeners = new ArrayList<>();
}
