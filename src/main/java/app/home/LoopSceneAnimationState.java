/*
 * Continuation for the static HomeAnimUtils.loopSceneAnimation. sceneA to sceneJ are ten slots for
 * values kept across its suspensions, resultValue holds what it is resumed with, and stateLabel
 * records where to continue. The field repository holds the HomeAnimUtils instance that is passed
 * back in. invokeSuspend stores the resumed value, sets the label's top bit and re-enters
 * loopSceneAnimation with five nulls and this continuation.
 */
package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "com.miderex.lightsail.home.HomeAnimUtils", f = "HomeAnimUtils.kt", l = {594, 665}, m = "loopSceneAnimation")
public final class LoopSceneAnimationState extends ContinuationImpl {
    public Object sceneA;
    public Object sceneB;
    public Object sceneC;
    public Object sceneD;
    public Object sceneE;
    public Object sceneF;
    public Object sceneG;
    public Object sceneH;
    public Object sceneI;
    public Object sceneJ;
    public Object resultValue;
    public int stateLabel;
    public final HomeAnimUtils repository;

    public LoopSceneAnimationState(HomeAnimUtils homeAnimUtils, Continuation<? super LoopSceneAnimationState> continuation) {
        super((Continuation) continuation);
        this.repository = homeAnimUtils;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        stateLabel |= 0x80000000;
        return HomeAnimUtils.loopSceneAnimation(repository, null, null, null, null, null, this);
    }
}
