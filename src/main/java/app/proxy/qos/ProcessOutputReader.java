/*
 * A no-argument callback that first reads the standard output of the supervisor's process. It
 * passes that stream to readLines together with a StringConsumer bound to the supervisor. Only
 * after readLines returns does it run a ProcessWaitJob over the exit channel through
 * CoroutineUtils.runBlocking. getProcess must return a process when invoke runs, or reading its
 * stream fails.
 */
package app.proxy.qos;

import app.ads.CoroutineUtils;

import java.io.InputStream;

import unnamed.StringConsumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.channels.Channel;
import kotlin.jvm.internal.Lambda;

public final class ProcessOutputReader extends Lambda implements Function0 {
    public final Channel<Integer> $exitSignal;
    public final ProcessSupervisor this$0;

    public ProcessOutputReader(ProcessSupervisor processSupervisor, Channel<Integer> exitSignal) {
        super(0);
        this.this$0 = processSupervisor;
        this.$exitSignal = exitSignal;
    }

    @Override
    public Object invoke() {
        ProcessSupervisor supervisor = this.this$0;
        Process process = supervisor.getProcess();
        e0.v.c.j.c(process);
        InputStream inputStream = process.getInputStream();
        e0.v.c.j.d(inputStream, "process!!.inputStream");
        supervisor.readLines(inputStream, new StringConsumer(1, this.this$0));
        // This runs only after readLines has returned, so the wait job starts once output reading
        // has finished.
        CoroutineUtils.runBlocking(null, new ProcessWaitJob(this.$exitSignal, this.this$0, null), 1, null);
        return Unit.INSTANCE;
    }
}
