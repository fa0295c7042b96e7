/*
 * Coroutine body started from HomeViewModel for one package name. It gets the database of the view
 * model's AppsRepository and runs UsingCountUpdateTask for that package inside one Room
 * transaction. create and invoke make a new copy with the same view model and package name, and
 * run it without suspending.
 */
package app.home;

import androidx.room.RoomDatabase;

import app.ads.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: HomeViewModel.kt */
@DebugMetadata(c = "com.miderex.lightsail.home.HomeViewModel$updateUsingCount$1", f = "HomeViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateUsingCountJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $packageName;
    public final HomeViewModel this$0;

    public UpdateUsingCountJob(HomeViewModel homeViewModel, String str, Continuation<? super UpdateUsingCountJob> completion) {
        super(2, (Continuation) completion);
        this.this$0 = homeViewModel;
        this.$packageName = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        UpdateUsingCountJob updateUsingCountJob = new UpdateUsingCountJob(this.this$0, this.$packageName, (Continuation) completion);
        return (Continuation<Unit>) (Continuation) updateUsingCountJob;
    }

    @Override
    public Object invoke(Object obj, Object completion) {
        return ((UpdateUsingCountJob) (Continuation) create(obj, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineUtils.throwOnFailure(obj);
        AppsRepository repository = this.this$0.dataRepository;
        String packageName = this.$packageName;
        // The database work here blocks. It runs on whatever dispatcher launched the job, since
        // nothing here moves it to another thread.
        RoomDatabase db = repository.getDatabase();
        UsingCountUpdateTask task = new UsingCountUpdateTask(repository, packageName);
        db.beginTransaction();
        try {
            task.run();
            // Marked successful only if run returns. If run throws, endTransaction rolls the
            // change back and the exception leaves the job.
            // AppsRepository.replaceSelectionInTransaction differs: it catches the exception and
            // returns false.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return Unit.INSTANCE;
    }
}
