/*
 * Scans the directories under /proc and reads each process's cmdline. It sends SIGKILL to any
 * process whose executable file name is in DomainUtils.nativeLibraries, unless that name contains
 * this app's package name. Unreadable entries are skipped, and a failed kill clears the allKilled
 * flag. invoke builds a new instance and runs its invokeSuspend synchronously with Unit, so both
 * entry points share one body.
 */
package app.vpn.service;

import android.net.VpnService;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import app.ads.CoroutineUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

@DebugMetadata(c = "com.miderex.core.BaseVpnService$handleConnection$1$4", f = "BaseVpnService.kt", l = {}, m = "invokeSuspend")
public final class HandleConnectionKillCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseVpnService service;

    public HandleConnectionKillCoroutine(BaseVpnService baseVpnService, Continuation<? super HandleConnectionKillCoroutine> completion) {
        super(2, (Continuation) completion);
        this.service = baseVpnService;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new HandleConnectionKillCoroutine(this.service, (Continuation) completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unlike the neighbouring coroutines, invoke delegates to a fresh instance's invokeSuspend
        // instead of repeating the kill loop.
        HandleConnectionKillCoroutine handleConnectionKillCoroutine = new HandleConnectionKillCoroutine(this.service, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        handleConnectionKillCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        boolean allKilled;
        CoroutineUtils.throwOnFailure(result);
        VpnService vpnService = this.service;
        BaseVpnService baseVpnService = BaseVpnService.instance;
        DomainUtils domainUtils = DomainUtils.instance;
        Set<String> set = DomainUtils.nativeLibraries;
        Objects.requireNonNull(vpnService);
        // Kills every process whose executable name is in the set, except processes of this package
        File[] processes = new File("/proc").listFiles(DigitsOnlyFilter.INSTANCE);
        // If /proc cannot be listed, listFiles returns null and allKilled stays true, so nothing
        // is attempted.
        if (processes == null) {
            allKilled = true;
        } else {
            allKilled = true;
            for (File process : processes) {
                String cmdline;
                try {
                    File cmdlineFile = new File(process, "cmdline");
                    FileInputStream fileInputStream = new FileInputStream(cmdlineFile);
                    Charset charset = Charsets.UTF_8;
                    InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream, charset);
                    // try-with-resources closes the reader, and with it the stream, even if
                    // readText throws.
                    try (BufferedReader reader = new BufferedReader(inputStreamReader, 8192)) {
                        cmdline = TextStreamsKt.readText(reader);
                    }
                } catch (IOException e) {
                    // A cmdline that cannot be opened or read skips only this entry; the scan goes
                    // on with the next one.
                    continue;
                }
                // cmdline separates arguments with NUL characters. Splitting into at most 2 parts
                // and taking the first gives argv[0]. For example, "/data/x/libfoo.so\0-c\0conf"
                // gives "/data/x/libfoo.so", whose name is "libfoo.so". An empty cmdline splits
                // into one empty string, so first does not fail.
                char[] delimiters = {0};
                String str = (String) CollectionsKt.first(StringsKt.split(cmdline, delimiters, false, 2));
                File exe = new File(str);
                if (set.contains(exe.getName())) {
                    String name = exe.getName();
                    e0.v.c.j.d(name, "exe.name");
                    String packageName = vpnService.getPackageName();
                    e0.v.c.j.d(packageName, "this.packageName");
                    // The match is case-sensitive (ignoreCase false). A name that contains the
                    // package name is never killed.
                    if (!StringsKt.contains(name, packageName, false)) {
                        try {
                            String pid = process.getName();
                            e0.v.c.j.d(pid, "process.name");
                            // The pid comes from the directory name. SIGKILL cannot be caught or
                            // ignored by the target process.
                            Os.kill(Integer.parseInt(pid), OsConstants.SIGKILL);
                        } catch (ErrnoException e) {
                            int esrch = OsConstants.ESRCH;
                            // Any ErrnoException clears allKilled, whatever its errno.
                            allKilled = false;
                        }
                    }
                }
            }
        }
        if (!allKilled) {
            BaseVpnService baseVpnService2 = BaseVpnService.instance;
        }
        // Always returns Unit, so whether every kill succeeded is not passed back to the caller.
        return Unit.INSTANCE;
    }
}
