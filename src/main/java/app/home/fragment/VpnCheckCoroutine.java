/*
 * Suspend lambda that, when run, writes the outcome of a VPN check into the fragment's view model
 * as -2 when success is true and -3 when it is false. invoke and create each build a fresh
 * instance carrying the same fragment and flag, so each run starts with its own state.
 * invokeSuspend has no suspension points and finishes in one step.
 */
package app.home.fragment;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * 在协程中发布 VPN 检查结果
 */
@DebugMetadata(c = "com.miderex.lightsail.home.ui.fragment.CheckConnectionFragment2$checkVpn$1$7", f = "CheckConnectionFragment2.kt", l = {}, m = "invokeSuspend")
public final class VpnCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final CheckConnectionFragment2 fragment;
  public final boolean success;

  // super(2, ...) gives the lambda arity 2, matching the (scope, continuation) pair that Function2
  // receives.
  public VpnCheckCoroutine(CheckConnectionFragment2 checkConnectionFragment2, boolean success, Continuation<? super VpnCheckCoroutine> continuation) {
    super(2, (Continuation) continuation);
    this.fragment = checkConnectionFragment2;
    this.success = success;
  }

  @Override
  public Object invoke(Object scopeArg, Object continuationArg) {
      CoroutineScope scope = (CoroutineScope) scopeArg;
      Continuation<? super Unit> continuation = (Continuation<? super Unit>) continuationArg;
    return new VpnCheckCoroutine(
      this.fragment, this.success, (Continuation) continuation).invokeSuspend(Unit.INSTANCE
    );
  }

  @Override
  public Continuation<Unit> create(Object obj, Continuation<?> continuation) {
    return (Continuation<Unit>) (Continuation) new VpnCheckCoroutine(this.fragment, this.success, (Continuation) continuation);
  }

  @Override
  public Object invokeSuspend(Object obj) {
    // The resume value is checked first, before the view model is touched.
    CoroutineUtils.throwOnFailure(obj);
    CheckConnectionFragment2 checkFragment = this.fragment;
    boolean success = this.success;
    CheckConnectionFragment2 startOffsetX = CheckConnectionFragment2.startOffsetX;
    // The check result is -2 for a passed check and -3 for a failed one, boxed as an Integer for
    // checkResult.
    checkFragment.getViewModel().checkResult.j(success ? new Integer(-2) : new Integer(-3));
    return Unit.INSTANCE;
  }
}
