/*
 * Base VPN service that, once bound through its own action, reads notification and proxy-mode
 * settings and then, on connect, brings up a chain of local workers. The chain is a native-process
 * loader, a traffic monitor, a socket protector, a DNS forwarder on a random loopback port, the
 * native proxy process, tun2socks over the TUN descriptor and, for some package hashes, a QoS
 * guard. startWorkers creates only the worker fields that are still null, so a second call with a
 * new proxy just points the existing DNS session at that proxy. Work is serialized on four
 * single-thread dispatchers: connect tasks, state broadcasts, proxy work and atomic stop actions,
 * several of them also exposed under other field names. Every stop goes through stopVpn, which
 * queues a stop coroutine with a numeric reason.
 */
package app.vpn.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;
import android.os.Binder;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteCallbackList;

import app.ads.CoroutineUtils;
import app.vpn.service.config.LocalProxyConfig;
import app.vpn.service.config.PingConfig;
import app.dns.DnsForwarder;
import app.vpn.service.dns.DnsListenJob;
import app.dns.DnsTransport;
import app.dns.HostsParser;
import app.vpn.service.dns.RemoteEndpoint;
import app.guard.NativeLibLoader;
import app.proxy.qos.HostResolver;
import app.proxy.qos.LocalPingServer;
import app.proxy.qos.ProtectWorkerStartJob;
import app.proxy.qos.ProxyWorkerConfig;
import app.proxy.qos.QosSession;
import app.proxy.qos.QosStartJob;
import app.proxy.qos.SocketProtector2;
import app.proxy.qos.TrafficMonitor;
import app.proxy.qos.TrafficMonitorStartJob;
import app.proxy.qos.Tun2SocksServer;
import app.urlrule.ImportUrlRules;
import app.proxy.util.AppUtils;

import com.miderex.core.model.Proxy;
import com.miderex.core.model.RealTimeTrafficLog;
import com.miderex.lightsail.AppVpnService;
import com.miderex.lightsail.home.ui.activity.HomeActivity;

import kotlinx.coroutines.GlobalScope;


import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.channels.DatagramChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;
import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class BaseVpnService extends VpnService {
    public static final BaseVpnService instance = null;
    public static boolean globalProxyMode;
    public static boolean localAclEnabled;
    public static boolean isStrictAclMode;
    public static boolean isRunning;
    /** Smooth casting: the TUN is built with allowBypass(). */
    public static boolean serviceStarted;
    /**
     * Drawn once per class load: nextInt(200) yields 0 to 199, so the id lies between 1000 and
     * 1199.
     */
    public static final int RANDOM_ID = new Random().nextInt(200) + 1000;
    /** RANDOM_ID under the name the stop path reads. */
    public static final int randomPort = RANDOM_ID;
    public static boolean useNewAdsServer = true;
    public boolean stopped;
    public RealTimeTrafficLog trafficLog;
    public Proxy proxy;
    public Proxy previousProxy;
    public int state;
    /** Cleared when a stop completes. */
    public boolean ready;
    /** Read and cleared by binder transactions 1 and 3. */
    public boolean startOnBootNotify;
    public boolean startedOrError;
    public NativeLibLoader loader;
    public SocketProtector2 socketProtector;
    public TrafficMonitor trafficMonitor;
    public ProxyWorkerConfig proxyWorker;
    public QosSession qosSession;
    public Tun2SocksServer tun2SocksServer;
    public LocalPingServer localPingServer;
    /** The stop path checks it; no worker stands under this name, so it stays null. */
    public Object relayCoordinator;
    public ParcelFileDescriptor vpnInterface;
    public PendingIntent contentIntent;
    /**
     * Set at construction, so getUptime measures from then. For example, a service built at t=1000
     * ms and asked at t=6000 ms reports 5000 ms.
     */
    public AtomicLong startTime = new AtomicLong(System.currentTimeMillis());
    public boolean enableNotification = true;
    public boolean daemonNotification = true;
    /**
     * One permit with none acquired, so at most one coroutine holds it at a time.
     */
    public final Semaphore events = SemaphoreKt.Semaphore(1, 0);
    /**
     * The binder handed out by onBind for the service's own bind action.
     */
    public Binder binder = new VpnServiceStub(this);
    public RemoteCallbackList<VpnServiceCallback> callbacks = new RemoteCallbackList<>();
    public String startingMessage = "App is starting...";
    public String dismissMessage = "Notification would dismiss in 5s";
    /**
     * Both sets are concurrent sorted sets, so they can be read and changed from any dispatcher
     * thread without extra locking; getAllowedHosts and getBlockedHosts return these live sets.
     */
    public ConcurrentSkipListSet<String> allowedApps = new ConcurrentSkipListSet<>();
    public ConcurrentSkipListSet<String> disallowedApps = new ConcurrentSkipListSet<>();
    public final ExecutorCoroutineDispatcher connectDispatcher;
    public boolean firstConnect;
    public ArrayList<VpnServiceCallback> pendingCallbacks;
    public final ExecutorCoroutineDispatcher stateDispatcher;
    public final ExecutorCoroutineDispatcher workDispatcher;
    public final ExecutorCoroutineDispatcher atomicDispatcher;
    /** The dispatchers under the names the coroutine bodies use. */
    public final ExecutorCoroutineDispatcher proxyScope;
    public final ExecutorCoroutineDispatcher notifyScope;
    public final ExecutorCoroutineDispatcher proxyUpdateContext;
    public final ExecutorCoroutineDispatcher cacheContext;
    /** Context of the QoS tests' selectors and probes. */
    public final CoroutineDispatcher serviceScope = Dispatchers.getIO();

    /**
     * Each executor has one thread, so tasks on the same dispatcher run one at a time in
     * submission order. proxyScope, proxyUpdateContext and cacheContext share workDispatcher's
     * thread, and notifyScope shares stateDispatcher's thread, so work under those names is
     * ordered with the base dispatcher's tasks.
     */
    public BaseVpnService() {
        ExecutorService connectExecutor = Executors.newSingleThreadExecutor();
        this.connectDispatcher = ExecutorsKt.from(connectExecutor);
        this.firstConnect = true;
        this.pendingCallbacks = new ArrayList<>();
        ExecutorService stateExecutor = Executors.newSingleThreadExecutor();
        this.stateDispatcher = ExecutorsKt.from(stateExecutor);
        ExecutorService workExecutor = Executors.newSingleThreadExecutor();
        this.workDispatcher = ExecutorsKt.from(workExecutor);
        ExecutorService atomicExecutor = Executors.newSingleThreadExecutor();
        this.atomicDispatcher = ExecutorsKt.from(atomicExecutor);
        this.proxyScope = this.workDispatcher;
        this.notifyScope = this.stateDispatcher;
        this.proxyUpdateContext = this.workDispatcher;
        this.cacheContext = this.workDispatcher;
    }

    public static final Deferred establishAsync(BaseVpnService vpnService) {
        // The TUN is established on the IO dispatcher in GlobalScope, so the Deferred is not
        // cancelled with any caller scope and must be awaited or cancelled explicitly.
        return CoroutineUtils.async(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new EstablishVpnCoroutine(vpnService, null), 2, null);
    }

    /** establishAsync under the name the TUN rebuild uses. */
    public static final Deferred<ParcelFileDescriptor> establishTunAsync(BaseVpnService vpnService) {
        return (Deferred<ParcelFileDescriptor>) establishAsync(vpnService);
    }

    /**
     * Another alias for establishTunAsync.
     */
    public static final Deferred<ParcelFileDescriptor> launchConnectionTask(BaseVpnService vpnService) {
        return establishTunAsync(vpnService);
    }

    /** startWorkers under the name the connect body uses. */
    public static final void startConnection(BaseVpnService vpnService, List list) throws IOException, NoSuchMethodException, URISyntaxException {
        startWorkers(vpnService, list);
    }

    public static final void unregisterPendingCallbacks(BaseVpnService vpnService) {
        // Loops while pendingCallbacks has a first element. Each callback is removed after its
        // unregister attempt whether or not it failed, so the list shrinks every pass and the loop
        // ends; an empty list does nothing.
        for (VpnServiceCallback callback = CollectionsKt.firstOrNull(vpnService.pendingCallbacks); callback != null;
                callback = CollectionsKt.firstOrNull(vpnService.pendingCallbacks)) {
            try {
                vpnService.callbacks.unregister(callback);
            } catch (Exception ignored) {
            } catch (Throwable th) {
                vpnService.pendingCallbacks.remove(callback);
                CollectionsKt.firstOrNull(vpnService.pendingCallbacks);
                throw th;
            }
            vpnService.pendingCallbacks.remove(callback);
        }
    }

    /**
     * Picks random local ports and starts every worker that is not running yet:
     * process loader, traffic monitor, socket protector, DNS forwarder, proxy process,
     * tun2socks and the QoS guard.
     */
    public static final void startWorkers(BaseVpnService vpnService, List list) throws IOException, NoSuchMethodException, URISyntaxException {
        PingConfig pingConfig = PingConfig.INSTANCE;
        kotlin.random.Random random = kotlin.random.Random.Default;
        // Random loopback ports for this connect. localPort falls in 1300–1999, domainPort in
        // 5300–5999 and usaPort in 1893–2592; for example, draws of 0 give 1300, 5300 and 1893.
        // PingConfig's sockets and proxyConfig are replaced on every call.
        int localPort = random.nextInt(700) + 1300;
        String loopback = "127.0.0.1";
        PingConfig.localSocket = new InetSocketAddress("127.0.0.1", localPort);
        int domainPort = random.nextInt(700) + 5300;
        PingConfig.domainSocket = new InetSocketAddress("127.0.0.1", domainPort);
        int usaPort = random.nextInt(700) + 1893;
        PingConfig.usaSocket = new InetSocketAddress("127.0.0.1", usaPort);
        String hostString = PingConfig.localSocket.getHostString();
        int port = PingConfig.localSocket.getPort();
        String hostString2 = PingConfig.domainSocket.getHostString();
        int port2 = PingConfig.domainSocket.getPort();
        String hostString3 = PingConfig.usaSocket.getHostString();
        int port3 = PingConfig.usaSocket.getPort();
        // Combines the three loopback endpoints with fixed TUN-side addresses; the ports read back
        // from the sockets are the ones just drawn.
        PingConfig.proxyConfig = new LocalProxyConfig(hostString, port, hostString2, port2, "172.19.0.2", "172.19.0.1", "10.20.211.1",
                hostString3, port3);
        // The loader has to exist before the proxy process and tun2socks, which both
        // requireNonNull it further down.
        if (vpnService.loader == null) {
            StartLocalServersErrorAction eventHandler = new StartLocalServersErrorAction(vpnService, null);
            vpnService.loader = new NativeLibLoader(eventHandler);
        }
        if (vpnService.trafficMonitor == null) {
            TrafficMonitor trafficMonitor = new TrafficMonitor(vpnService, vpnService);
            // The monitor serves as its own coroutine scope, and its job is stored on it so it can
            // be cancelled later.
            trafficMonitor.setJob(CoroutineUtils.launch(trafficMonitor, null, 0, new TrafficMonitorStartJob(trafficMonitor, null), 3, null));
            vpnService.trafficMonitor = trafficMonitor;
        }
        if (vpnService.socketProtector == null) {
            SocketProtector2 socketProtector = new SocketProtector2(vpnService, vpnService);
            // The protector job runs on the IO dispatcher in the protector's own scope.
            socketProtector.setJob(CoroutineUtils.launch(socketProtector, Dispatchers.getIO(), 0, new ProtectWorkerStartJob(socketProtector, null), 2, null));
            vpnService.socketProtector = socketProtector;
        }
        // A null session means the full DNS path is built; otherwise only the proxy is swapped
        // into the existing session and forwarder.
        QosSession qosSession = vpnService.qosSession;
        if (qosSession == null) {
            // Only the first proxy in the list is used, so the list must be non-empty or get(0)
            // throws IndexOutOfBoundsException.
            Proxy proxy = (Proxy) list.get(0);
            HostQueryFunction hostQuery = new HostQueryFunction(vpnService);
            HostInsertFunction hostInsert = new HostInsertFunction(vpnService);
            HostLogFunction hostLog = new HostLogFunction(vpnService);
            QosSession session = new QosSession(vpnService, vpnService, proxy, hostQuery, hostInsert, hostLog);
            URI uri = new URI("dns://8.8.4.4");
            BaseVpnService service = session.service;
            Context context = session.context;
            HostResolver resolver = new HostResolver(session);
            String host = uri.getHost();
            // The upstream URI carries no port, so getPort() returns -1 and 53 is used.
            int dnsPort = uri.getPort() < 0 ? 53 : uri.getPort();
            DnsTransport transport = new DnsTransport(host, dnsPort);
            String localHost = Objects.equals(PingConfig.proxyConfig.localHost, "0.0.0.0") ? "127.0.0.1" : PingConfig.proxyConfig.localHost;
            int localProxyPort = PingConfig.proxyConfig.localPort;
            InetSocketAddress localAddress = new InetSocketAddress(localHost, localProxyPort);
            String usaHost = !Objects.equals(PingConfig.proxyConfig.usaHost, "0.0.0.0") ? PingConfig.proxyConfig.usaHost : loopback;
            int usaProxyPort = PingConfig.proxyConfig.usaPort;
            InetSocketAddress usaAddress = new InetSocketAddress(usaHost, usaProxyPort);
            HostsParser hostsParser = new HostsParser("");
            Regex googleApis = new Regex("(^|\\.)googleapis(\\.[a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?){1,2}$");
            Proxy sessionProxy = session.proxy;
            Function2<String, String, List<String>> getHost = session.getHost;
            Function3<String, String, List<String>, Unit> insertHost = session.insertHost;
            Function1<String, Unit> logHost = session.logHost;
            DnsForwarder forwarder = new DnsForwarder(service, context, resolver, transport, localAddress, usaAddress, hostsParser, googleApis,
                    sessionProxy, getHost, insertHost, logHost);
            String bypassMode = ImportUrlRules.bypassMode;
            // Switching on a null bypassMode throws NullPointerException. Only "bypass-china" and
            // modes not listed here set bypassEnabled; the other listed modes leave the
            // forwarder's default.
            switch (bypassMode) {
                case "china-list":
                    break;
                case "custom-rules":
                    break;
                case "gfwlist":
                    break;
                case "bypass-china":
                    forwarder.bypassEnabled = true;
                    break;
                case "bypass-lan-china":
                    break;
                default:
                    forwarder.bypassEnabled = true;
                    break;
            }
            // The forwarder is registered before the bind; on a bind failure it is removed again,
            // so no entry is left for a session that never started.
            QosSession.forwarders.put(session, forwarder);
            LocalProxyConfig proxyConfig = PingConfig.proxyConfig;
            String domainHost = proxyConfig.domainHost;
            int domainProxyPort = proxyConfig.domainPort;
            InetSocketAddress listenAddress = new InetSocketAddress(domainHost, domainProxyPort);
            DatagramChannel channel = DatagramChannel.open();
            String proxyHost = forwarder.proxy.getHost();
            // A null proxy host becomes an empty string so that RemoteEndpoint always gets a
            // non-null host.
            String remoteHost = proxyHost == null ? "" : proxyHost;
            int remotePort = forwarder.proxy.getPort();
            forwarder.remoteEndpoint = new RemoteEndpoint(remoteHost, remotePort, 1);
            // The channel is non-blocking for the listen job, and reuse-address lets a recently
            // used port be rebound. On failure the channel is closed and the error propagates;
            // qosSession stays null, so the next call rebuilds everything.
            try {
                channel.configureBlocking(false);
                channel.socket().setReuseAddress(true);
                channel.socket().bind(listenAddress);
            } catch (IOException | RuntimeException e) {
                QosSession.forwarders.remove(session);
                channel.close();
                throw e;
            }
            // The listen job runs in the forwarder's scope, and qosSession is assigned only after
            // the bind has succeeded.
            CoroutineUtils.launch(forwarder, null, 0, new DnsListenJob(forwarder, channel, null), 3, null);
            vpnService.qosSession = session;
        } else {
            Proxy proxy = (Proxy) list.get(0);
            qosSession.proxy = proxy;
            // The forwarder is looked up by session and may be absent, so its proxy is only
            // updated when an entry exists.
            DnsForwarder forwarder = QosSession.forwarders.get(qosSession);
            if (forwarder != null) {
                forwarder.proxy = proxy;
            }
        }
        if (vpnService.proxyWorker == null) {
            NativeLibLoader loader = vpnService.loader;
            Objects.requireNonNull(loader);
            Proxy proxy = (Proxy) list.get(0);
            ProxyWorkerConfig worker = new ProxyWorkerConfig(vpnService, loader, proxy);
            // Command line for the native proxy process: 24 fixed entries, starting with the
            // executable's path in the native library directory. Null host, password or method
            // become empty strings so no null entry reaches the process.
            String[] args = new String[24];
            String nativeLibraryDir = worker.context.getApplicationInfo().nativeLibraryDir;
            args[0] = new File(nativeLibraryDir, "libabcd.so").getAbsolutePath();
            args[1] = "-p";
            args[2] = String.valueOf(worker.proxy.getPort());
            args[3] = "-s";
            String host = worker.proxy.getHost();
            args[4] = host == null ? "" : host;
            args[5] = "-k";
            String password = worker.proxy.getPassword();
            args[6] = password == null ? "" : password;
            args[7] = "-m";
            String method = worker.proxy.getMethod();
            args[8] = method == null ? "" : method;
            args[9] = "-b";
            LocalProxyConfig proxyConfig = PingConfig.proxyConfig;
            args[10] = proxyConfig.localHost;
            args[11] = "-l";
            args[12] = String.valueOf(proxyConfig.localPort);
            args[13] = "-t";
            args[14] = "30";
            args[15] = "-u";
            args[16] = "-S";
            Context analyseContext = worker.context;
            String analysePath = pingConfig.getAnalyseFile(analyseContext).getAbsolutePath();
            args[17] = analysePath;
            args[18] = "--protect_path";
            Context protectContext = worker.context;
            String protectPath = pingConfig.getProtectFile(protectContext).getAbsolutePath();
            args[19] = protectPath;
            args[20] = "-V";
            args[21] = "-D";
            args[22] = "--mtu";
            args[23] = "1500";
            // The fixed array is copied into a growable list so that optional flags can be
            // appended. They go in this order: -O, the ff plugin, the vv plugin, --pretend-header,
            // then --local-acl with 1 or 0, which is always last.
            ArrayList arguments = CollectionsKt.arrayListOf(args);
            if (worker.proxy.extraOption) {
                arguments.add("-O");
            }
            if (worker.proxy.usePluginFf) {
                arguments.add("--plugin");
                String pluginLibraryDir = worker.context.getApplicationInfo().nativeLibraryDir;
                // Plugin paths resolve against the same native library directory as the main
                // executable.
                arguments.add(new File(pluginLibraryDir, "libff.so").getAbsolutePath());
                arguments.add("--plugin-opts");
                arguments.add(worker.proxy.pluginFfOptions);
            }
            if (worker.proxy.usePluginVv) {
                arguments.add("--plugin");
                String pluginLibraryDir = worker.context.getApplicationInfo().nativeLibraryDir;
                arguments.add(new File(pluginLibraryDir, "libvv.so").getAbsolutePath());
                arguments.add("--plugin-opts");
                arguments.add(worker.proxy.pluginVvOptions);
            }
            if (worker.proxy.pretendHeader) {
                arguments.add("--pretend-header");
            }
            arguments.add("--local-acl");
            // This reflects localAclEnabled at start time. A later applyProxyMode does not reach a
            // process that is already running.
            arguments.add(localAclEnabled ? "1" : "0");
            NativeLibLoader processLoader = worker.loader;
            Context context = worker.context;
            // Starts the process under its library file name; the worker is stored only after
            // startProcess returns, so an exception leaves proxyWorker null and a later call
            // retries.
            processLoader.startProcess("libabcd.so", arguments, context, null);
            vpnService.proxyWorker = worker;
        }
        if (vpnService.tun2SocksServer == null) {
            NativeLibLoader loader = vpnService.loader;
            Objects.requireNonNull(loader);
            ParcelFileDescriptor vpnInterface = vpnService.vpnInterface;
            // tun2socks needs the established TUN. If vpnInterface is still null, this throws
            // NullPointerException after the earlier workers have already started.
            Objects.requireNonNull(vpnInterface);
            // On a tun2socks error the VPN stops with reason 33.
            Function0<Unit> tunCallback = () -> { vpnService.notifyState(33); return Unit.INSTANCE; };
            Tun2SocksServer server = new Tun2SocksServer(vpnService, loader, vpnInterface, tunCallback);
            server.start();
            vpnService.tun2SocksServer = server;
        }
        if (vpnService.localPingServer == null) {
            // The QoS guard only starts for known package-name hashes.
            AppUtils appUtils = AppUtils.INSTANCE;
            String packageName = vpnService.getPackageName();
            // Takes the first 11 hex characters of the package name's MD5 and compares them
            // case-insensitively with three fixed prefixes. With no match the method returns
            // early, leaving localPingServer null, so the check runs again on every call.
            if (!StringsKt.equals(CoroutineUtils.take(appUtils.md5Hex(packageName), 11), "3db5097136d", true)) {
                String packageName2 = vpnService.getPackageName();
                if (!StringsKt.equals(CoroutineUtils.take(appUtils.md5Hex(packageName2), 11), "b952df3e90f", true)) {
                    String packageName3 = vpnService.getPackageName();
                    if (!StringsKt.equals(CoroutineUtils.take(appUtils.md5Hex(packageName3), 11), "bbc454b31d5", true)) {
                        return;
                    }
                }
            }
            Proxy proxy = (Proxy) list.get(0);
            LocalPingServer pingServer = new LocalPingServer(vpnService, proxy);
            QosGuardFailHandler onQosGuardFail = new QosGuardFailHandler(vpnService);
            // The guard job runs on IO in GlobalScope, so it outlives any caller scope;
            // QosGuardFailHandler receives its failure.
            pingServer.setJob(CoroutineUtils.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), 0, new QosStartJob(pingServer, onQosGuardFail, null), 2, null));
            vpnService.localPingServer = pingServer;
        }
    }

    /** showNotificationDefault under its Kotlin default-argument name. */
    public static void showNotification$default(BaseVpnService vpnService, PendingIntent pendingIntent, String message, boolean removable, int mask, Object unused) {
        showNotificationDefault(vpnService, pendingIntent, message, removable, mask, unused);
    }

    /** Default-argument variant of showNotification: bit 4 of mask means "use the default removable flag". */
    public static void showNotificationDefault(BaseVpnService vpnService, PendingIntent pendingIntent, String message, boolean removable, int mask, Object unused) {
        // When bit 4 of mask is set, removable becomes !daemonNotification; otherwise the passed
        // flag is kept. For example, mask 4 with daemonNotification true gives a non-removable
        // notification, and mask 0 keeps the caller's flag.
        vpnService.showNotification(pendingIntent, message, (mask & 4) != 0 ? !vpnService.daemonNotification : removable);
    }

    public final void atomicAction(Function1<? super Continuation<? super Unit>, ? extends Object> action) {
        // All atomic actions share one thread, so stops run one after another in the order they
        // were requested.
        CoroutineUtils.launch(GlobalScope.INSTANCE, this.atomicDispatcher, 0, new AtomicActionCoroutine(this, action, null), 2, null);
    }

    public void dispatchState(int newState) {
        // State broadcasts are queued on stateDispatcher and therefore reach clients in the order
        // they were dispatched.
        CoroutineUtils.launch(GlobalScope.INSTANCE, this.stateDispatcher, 0, new RunningStateCoroutine(this, newState, null), 2, null);
    }

    public final long getUptime() {
        return System.currentTimeMillis() - this.startTime.get();
    }

    /** 100: global, 101: ACL, 102: strict ACL. */
    public final void applyProxyMode(int mode) {
        // Any other mode value leaves all three flags unchanged. onBind passes 100 when the extra
        // is missing.
        switch (mode) {
            case 100:
                globalProxyMode = true;
                localAclEnabled = false;
                isStrictAclMode = false;
                break;
            case 101:
                globalProxyMode = false;
                localAclEnabled = true;
                isStrictAclMode = false;
                break;
            case 102:
                globalProxyMode = false;
                localAclEnabled = true;
                isStrictAclMode = true;
                break;
            default:
                break;
        }
    }

    public final void stopVpn(int reason) {
        // Returns at once; the stop runs later on atomicDispatcher, after any atomic action queued
        // before it.
        atomicAction(new StopVpnStatsCoroutine(this, reason, null));
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Three kinds of bind. The platform VpnService action gets the system binder. The
        // service's own action reads its extras (defaults: notifications on, mode 100, new ads
        // server) and returns this.binder. Any other action shows the removable dismiss
        // notification and gets null, so the bind is refused.
        String action = intent.getAction();
        if (Objects.equals("android.net.VpnService", action)) {
            return super.onBind(intent);
        }
        if (Objects.equals("com.miderex.core.VPN_SERVICE_ACTION_BIND", action)) {
            this.enableNotification = intent.getBooleanExtra("com.miderex.core.KEY_ENABLE_NOTIFICATION", true);
            this.daemonNotification = intent.getBooleanExtra("com.miderex.core.KEY_DAEMON_NOTIFICATION", true);
            applyProxyMode(intent.getIntExtra("com.miderex.core.KEY_HOST_PROXY_MODE", 100));
            useNewAdsServer = intent.getBooleanExtra("com.miderex.core.KEY_USING_NEW_ADS_SERVER", true);
            // The service only goes foreground on bind when both notification flags are true.
            if (this.enableNotification && this.daemonNotification) {
                startForegroundNotification(this.contentIntent);
            }
            return this.binder;
        }
        showNotification(this.contentIntent, this.dismissMessage, true);
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Requires the concrete service to be AppVpnService; any other subclass throws
        // ClassCastException here.
        AppVpnService service = (AppVpnService) this;
        Intent intent = new Intent(service, HomeActivity.class);
        intent.putExtra("source", 10010);
        intent.setFlags(603979776);
        // The request code is drawn from 1000 to 1999, and extra "source" tags launches from the
        // notification.
        PendingIntent activity = PendingIntent.getActivity(service, kotlin.random.Random.Default.nextInt(1000) + 1000, intent, 0);
        this.contentIntent = activity;
        // The starting text is shown at once as a removable notification until a connect replaces
        // it.
        showNotification(this.contentIntent, this.startingMessage, true);
    }

    @Override
    public void onDestroy() {
        try {
            // Drops the foreground notification, then installs a fresh callback list so that no
            // old client stays registered.
            stopForeground(true);
            super.onDestroy();
            this.callbacks = new RemoteCallbackList<>();
            ParcelFileDescriptor vpnInterface = this.vpnInterface;
            if (vpnInterface != null) {
                vpnInterface.close();
            }
            // The TUN is closed and cleared before the stop is queued with reason 6.
            this.vpnInterface = null;
            stopVpn(6);
        } catch (Throwable th) {
            // Any throwable, including a checked IOException from close, is rethrown without being
            // declared.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void onRevoke() {
        super.onRevoke();
        // The platform calls onRevoke when VPN permission is withdrawn; reason 4 stops the VPN.
        stopVpn(4);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command only shows the removable dismiss notification; the connect itself
        // runs through the binder.
        showNotification(this.contentIntent, this.dismissMessage, true);
        return 2;
    }

    /**
     * Subclasses build the persistent foreground notification; onBind calls this only when both
     * notification flags are true.
     */
    public abstract void startForegroundNotification(PendingIntent pendingIntent);

    public abstract void showNotification(PendingIntent pendingIntent, String message, boolean removable);

    /** showNotification with the default removable flag (removable only without daemonNotification). */
    public final void showNotification(PendingIntent pendingIntent, String message) {
        showNotificationDefault(this, pendingIntent, message, false, 4, null);
    }

    /** The text of the removable notification; Kotlin callers read it as dismissText. */
    public final String getDismissText() {
        return this.dismissMessage;
    }

    /** The VPN state (2: connected); Kotlin callers read it as errorCode. */
    public final int getErrorCode() {
        return this.state;
    }

    /** The notification id shared by types 1 and 2, drawn once per process. */
    public final int getRandomPort() {
        return RANDOM_ID;
    }

    /** Broadcasts a new running state (0 idle, 1 connecting, 2 connected, 3 stopping, 4 establish failed). */
    public final void notifyClients(int newState) {
        dispatchState(newState);
    }

    /** Stops the VPN for a reason (3 error, 31 TUN rebuild, 32 local server/process, 33 tun2socks). */
    public final void notifyState(int reason) {
        stopVpn(reason);
    }

    /** The last QoS result of each updateProxies request, by its key. */
    public final java.util.concurrent.ConcurrentHashMap<String, List<com.miderex.core.model.ProxyQos>> qosCache = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Keeps a QoS result under the request's key and hands it to the bound clients (onQosReceived),
     * which pass it to the request waiting under that key.
     */
    public final void saveQosCache(String key, List<com.miderex.core.model.ProxyQos> qosList) {
        // The cache is written before the broadcast is queued, so a client reacting to
        // onQosReceived can already read it. The broadcast runs on notifyScope, which is
        // stateDispatcher, and is therefore ordered with state broadcasts.
        this.qosCache.put(key, qosList);
        CoroutineUtils.launch$default(GlobalScope.INSTANCE, this.notifyScope, 0, new QosGetCoroutine(this, key, qosList, null), 2, null);
    }

    public static final void unregisterAllCallbacks(BaseVpnService vpnService) {
        // Only callbacks in pendingCallbacks are unregistered.
        unregisterPendingCallbacks(vpnService);
    }

    /** The host cache's read, write and log (HostQueryFunction, HostInsertFunction, HostLogFunction) as members. */
    @SuppressWarnings("unchecked")
    public final List<String> getHost(String family, String host) {
        // Each call wraps this service in a new function object, and the result is cast unchecked
        // to a string list.
        return (List<String>) new HostQueryFunction(this).invoke(family, host);
    }

    public final void insertHost(String family, String host, List<String> addresses) {
        new HostInsertFunction(this).invoke(family, host, addresses);
    }

    public final void logHost(String host) {
        new HostLogFunction(this).invoke(host);
    }

    /** Kotlin callers read the static proxy-mode flags through the instance. */
    public final boolean getGlobalProxyMode() {
        return globalProxyMode;
    }

    public final boolean getLocalAclEnabled() {
        return localAclEnabled;
    }

    /** Runs a connect-side task (connect, smooth casting) on connectDispatcher. */
    public final Job launchTask(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> task) {
        // Connect-side tasks share one thread, so a task starts only after the previous one
        // finishes or suspends. The returned Job allows cancellation.
        return CoroutineUtils.launch(GlobalScope.INSTANCE, this.connectDispatcher, 0, task, 2, null);
    }

    /** launchTask under the name the routing changes use. */
    public final Job launch(Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> task) {
        return launchTask(task);
    }

    /** applyProxyMode under the name the connect uses. */
    public final void setHostProxyMode(int mode) {
        applyProxyMode(mode);
    }

    /**
     * Same value as getUptime.
     */
    public final long getElapsedTime() {
        return getUptime();
    }

    // The workers under the names the Kotlin coroutine bodies use.
    public final NativeLibLoader getController() {
        return this.loader;
    }

    public final void setController(NativeLibLoader controller) {
        this.loader = controller;
    }

    public final Tun2SocksServer getHealthChecker() {
        return this.tun2SocksServer;
    }

    public final void setHealthChecker(Tun2SocksServer server) {
        this.tun2SocksServer = server;
    }

    public final QosSession getDnsRelay() {
        return this.qosSession;
    }

    public final void setDnsRelay(QosSession session) {
        this.qosSession = session;
    }

    public final SocketProtector2 getGateway() {
        return this.socketProtector;
    }

    public final void setGateway(SocketProtector2 protector) {
        this.socketProtector = protector;
    }

    public final ProxyWorkerConfig getShadowsocksLauncher() {
        return this.proxyWorker;
    }

    public final void setShadowsocksLauncher(ProxyWorkerConfig worker) {
        this.proxyWorker = worker;
    }

    public final TrafficMonitor getTunnelHandler() {
        return this.trafficMonitor;
    }

    public final void setTunnelHandler(TrafficMonitor monitor) {
        this.trafficMonitor = monitor;
    }

    public final LocalPingServer getQosGuard() {
        return this.localPingServer;
    }

    public final void setQosGuard(LocalPingServer server) {
        this.localPingServer = server;
    }

    public final Proxy getCurrentProxy() {
        return this.proxy;
    }

    public final void setCurrentProxy(Proxy current) {
        this.proxy = current;
    }

    /**
     * The selected proxy is kept in previousProxy.
     */
    public final Proxy getSelectedProxy() {
        return this.previousProxy;
    }

    public final void setSelectedProxy(Proxy selected) {
        this.previousProxy = selected;
    }

    public final ConcurrentSkipListSet<String> getAllowedHosts() {
        return this.allowedApps;
    }

    public final ConcurrentSkipListSet<String> getBlockedHosts() {
        return this.disallowedApps;
    }

    /** Rethrows checked exceptions (such as IOException from close) without declaring them. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Thanks to erasure, the cast to T is not checked at runtime, so any throwable leaves
        // unchanged. The method never returns normally; its return type only lets callers write
        // throw sneakyThrow(th).
        throw (T) thrown;
    }
}
