/*
 * Started by the ParamsInterceptor constructor on the main dispatcher, this coroutine ties the
 * interceptor's parameters to live sources. It registers three observers with observeForever:
 * network transport data feeds CountParamSetter ("n"), the preferences flow wrapped in StringFlow
 * feeds FieldStringSetter ("f"), and the same flow wrapped in MappedStringFlow4 feeds
 * UrlParamSetter ("u"). Each observer edits the shared map and sets the dirty flag that
 * EncodeParametersCoroutine reads. Both invoke and invokeSuspend register the same three
 * observers.
 */
package app.net.params;

import app.ads.CoroutineUtils;
import app.datasource.MappedStringFlow4;
import app.datasource.PreferencesKeys;
import app.datasource.StringFlow;
import app.network.NetworkRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.example.app.datasource.net.okhttp.ParamsInterceptor$1", f = "ParamsInterceptor.kt", l = {}, m = "invokeSuspend")
/* compiled from: ParamsInterceptor.kt */
public final class ParamsInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParamsInterceptor interceptor;

    public ParamsInitCoroutine(ParamsInterceptor paramsInterceptor, Continuation<? super ParamsInitCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.interceptor = paramsInterceptor;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ParamsInitCoroutine(this.interceptor, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ParamsInterceptor paramsInterceptor = this.interceptor;
        // invoke registers the observers itself instead of going through invokeSuspend. Each run
        // adds a new set, because observeForever keeps earlier ones.
        if (continuation != null) {
            continuation.getContext();
        }
        Unit unit = Unit.INSTANCE;
        CoroutineUtils.throwOnFailure(unit);
        NetworkRepository noInstance = NetworkRepository.NO_INSTANCE;
        // observeForever must run on the main thread, hence the main dispatcher at launch. These
        // observers are never removed, so they stay attached for the life of the LiveData.
        NetworkRepository.getInstance().transportLiveData.observeForever(new CountParamSetter(paramsInterceptor));
        PreferencesKeys preferencesKeys = PreferencesKeys.INSTANCE;
        Flow<androidx.datastore.preferences.core.Preferences> prefsFlow = PreferencesKeys.prefsFlow;
        // asLiveData collects the preferences flow while the LiveData has an active observer,
        // which observeForever provides at once.
        androidx.lifecycle.FlowLiveDataConversions.asLiveData(new StringFlow(prefsFlow)).observeForever(new FieldStringSetter(paramsInterceptor));
        androidx.lifecycle.FlowLiveDataConversions.asLiveData(new MappedStringFlow4(prefsFlow)).observeForever(new UrlParamSetter(paramsInterceptor));
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        NetworkRepository noInstance = NetworkRepository.NO_INSTANCE;
        NetworkRepository.getInstance().transportLiveData.observeForever(new CountParamSetter(this.interceptor));
        PreferencesKeys preferencesKeys = PreferencesKeys.INSTANCE;
        Flow<androidx.datastore.preferences.core.Preferences> prefsFlow = PreferencesKeys.prefsFlow;
        androidx.lifecycle.FlowLiveDataConversions.asLiveData(new StringFlow(prefsFlow)).observeForever(new FieldStringSetter(this.interceptor));
        androidx.lifecycle.FlowLiveDataConversions.asLiveData(new MappedStringFlow4(prefsFlow)).observeForever(new UrlParamSetter(this.interceptor));
        return Unit.INSTANCE;
    }
}
