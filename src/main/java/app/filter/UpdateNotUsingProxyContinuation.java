/*
 * Runs the proxy filter save as a coroutine body. It turns the selected apps into package names
 * and stores them with TRUE, then stores the unselected apps' names with FALSE, each through
 * replaceSelectionInTransaction. After each successful store it sets notUsingProxy on the matching
 * entries of the installed list, so the list in memory agrees with what was saved. The callback
 * gets true only if both stores returned true and no exception was thrown. create and invoke copy
 * the captured arguments into a new instance to start the body.
 */
package app.filter;

import app.ads.CoroutineUtils;
import app.home.model.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "com.miderex.lightsail.filter.ProxyFilterViewModel$updateNotUsingProxy$1",
    f = "ProxyFilterViewModel.kt",
    l = {},
    m = "invokeSuspend")
public final class UpdateNotUsingProxyContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List<AppInfo> apps;

    public final ProxyFilterViewModel viewModel;
    public final List<AppInfo> installedApps;
    public final List<AppInfo> otherApps;
    public final Function1<Boolean, Unit> callback;

    public UpdateNotUsingProxyContinuation(List<AppInfo> list, ProxyFilterViewModel proxyFilterViewModel, List<AppInfo> list2, List<AppInfo> list3, Function1<? super Boolean, Unit> function1, Continuation<? super UpdateNotUsingProxyContinuation> continuation) {
        // Arity 2 matches Function2, and the continuation is passed up for resumption.
        super(2, (Continuation) continuation);
        this.apps = list;
        this.viewModel = proxyFilterViewModel;
        this.installedApps = list2;
        this.otherApps = list3;
        this.callback = (Function1<Boolean, Unit>) function1;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UpdateNotUsingProxyContinuation created = new UpdateNotUsingProxyContinuation(this.apps, this.viewModel, this.installedApps, this.otherApps, this.callback, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) created;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend never suspends here, so invoke runs the whole save at once and ignores its
        // first argument.
        UpdateNotUsingProxyContinuation created = new UpdateNotUsingProxyContinuation(this.apps, this.viewModel, this.installedApps, this.otherApps, this.callback, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    /**
     * Stores both package selections and marks the matching installed apps;
     * the callback gets true only when both stores succeeded.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        boolean outcome = false;
        try {
            // A failure passed in on resume is rethrown here and reported as false below.
            CoroutineUtils.throwOnFailure(obj);
            List<AppInfo> list = this.apps;
            ArrayList<String> otherPackages = null;
            ArrayList<String> selectedPackages;
            // A null list stores a null selection; within a list, entries with null package names
            // are skipped.
            if (list == null) {
                selectedPackages = null;
            } else {
                selectedPackages = new ArrayList<>();
                for (AppInfo appInfo : list) {
                    String packageName = appInfo.packageName;
                    if (packageName != null) {
                        selectedPackages.add(packageName);
                    }
                }
            }
            // This result only decides selectedUpdated; the FALSE store below still runs when this
            // one fails.
            boolean selectedSaved = this.viewModel.repository.replaceSelectionInTransaction(Boolean.TRUE, selectedPackages);
            boolean success = false;
            boolean selectedUpdated;
            if (!selectedSaved) {
                selectedUpdated = false;
            } else {
                List<AppInfo> allApps = this.installedApps;
                if (allApps != null) {
                    ArrayList<AppInfo> matched = new ArrayList<>();
                    for (AppInfo appInfo : allApps) {
                        // Example: selected packages [a, b] and installed apps [a, c] mark only a
                        // as bypassing the proxy, and c keeps its flag.
                        if (selectedPackages != null && CollectionsKt.contains(selectedPackages, appInfo.packageName)) {
                            matched.add(appInfo);
                        }
                    }
                    Iterator<AppInfo> iterator = matched.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().notUsingProxy = Boolean.TRUE;
                    }
                }
                selectedUpdated = true;
            }
            List<AppInfo> others = this.otherApps;
            if (others != null) {
                otherPackages = new ArrayList<>();
                for (AppInfo appInfo : others) {
                    String packageName = appInfo.packageName;
                    if (packageName != null) {
                        otherPackages.add(packageName);
                    }
                }
            }
            // If this store fails, success stays false and no FALSE flags are written.
            if (this.viewModel.repository.replaceSelectionInTransaction(Boolean.FALSE, otherPackages)) {
                List<AppInfo> allApps = this.installedApps;
                if (allApps != null) {
                    ArrayList<AppInfo> matched = new ArrayList<>();
                    for (AppInfo appInfo : allApps) {
                        if (otherPackages != null && CollectionsKt.contains(otherPackages, appInfo.packageName)) {
                            matched.add(appInfo);
                        }
                    }
                    Iterator<AppInfo> iterator = matched.iterator();
                    while (iterator.hasNext()) {
                        iterator.next().notUsingProxy = Boolean.FALSE;
                    }
                }
                // Both stores must pass: true then true gives true, while any false gives false.
                success = selectedUpdated;
            }
            // Skipped on an exception, so callback then gets false.
            outcome = success;
        } catch (Exception ignored) {
        }
        // Outside the try, so this still runs after a caught exception; an exception thrown by the
        // callback itself escapes.
        this.callback.invoke(outcome);
        return Unit.INSTANCE;
    }
}
