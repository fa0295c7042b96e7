package lightsail.vpn.free.proxy.unblock;

import android.net.LocalSocketAddress;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.StandardProtocolFamily;
import java.net.UnixDomainSocketAddress;
import java.nio.channels.Channels;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * The host's local (unix-domain) sockets (registered in robolectric.properties): Robolectric has no
 * socket behind android.net.LocalSocket; this one runs on the JDK's unix-domain channels, so the
 * engine's protect, traffic and tun2socks sockets bind, listen, accept and connect as on a device,
 * and other processes (the native programs) reach them by their paths. The JDK passes no
 * descriptors over these sockets: descriptors set for sending stay behind (the byte that carries
 * them is sent), and none arrive.
 */
@Implements(className = "android.net.LocalSocketImpl", isInAndroidSdk = false)
public class HostLocalSocket {

    /** The descriptor each socket hands out, so that a server can be built on a bound socket's descriptor. */
    private static final Map<FileDescriptor, HostLocalSocket> BY_DESCRIPTOR = Collections.synchronizedMap(new WeakHashMap<>());

    private final FileDescriptor descriptor = new FileDescriptor();
    private LocalSocketAddress address;
    private ServerSocketChannel server;
    private SocketChannel channel;

    @Implementation
    protected void __constructor__() {
        BY_DESCRIPTOR.put(descriptor, this);
    }

    /** A socket on another one's descriptor (LocalServerSocket(FileDescriptor)): the same bound address. */
    @Implementation
    protected void __constructor__(FileDescriptor fd) {
        HostLocalSocket bound = BY_DESCRIPTOR.get(fd);
        if (bound != null) {
            address = bound.address;
            server = bound.server;
        }
        BY_DESCRIPTOR.put(descriptor, this);
    }

    @Implementation
    protected void create(int type) {
    }

    @Implementation
    protected void bind(LocalSocketAddress endpoint) throws IOException {
        if (address != null) throw new IOException("already bound");
        address = endpoint;
    }

    @Implementation
    protected void listen(int backlog) throws IOException {
        if (server != null) return;
        if (address == null) throw new IOException("not bound");
        server = ServerSocketChannel.open(StandardProtocolFamily.UNIX);
        server.bind(UnixDomainSocketAddress.of(hostPath(address)), backlog);
    }

    @Implementation
    protected void accept(@ClassName("android.net.LocalSocketImpl") Object accepted) throws IOException {
        if (server == null) throw new IOException("not listening");
        HostLocalSocket other = Shadow.extract(accepted);
        other.channel = server.accept();
    }

    @Implementation
    protected void connect(LocalSocketAddress endpoint, int timeout) throws IOException {
        channel = SocketChannel.open(UnixDomainSocketAddress.of(hostPath(endpoint)));
    }

    @Implementation
    protected InputStream getInputStream() throws IOException {
        return Channels.newInputStream(connected());
    }

    @Implementation
    protected OutputStream getOutputStream() throws IOException {
        return Channels.newOutputStream(connected());
    }

    @Implementation
    protected int available() {
        return 0;
    }

    @Implementation
    protected void shutdownInput() throws IOException {
        connected().shutdownInput();
    }

    @Implementation
    protected void shutdownOutput() throws IOException {
        connected().shutdownOutput();
    }

    @Implementation
    protected void close() throws IOException {
        if (channel != null) channel.close();
        if (server != null) server.close();
    }

    @Implementation
    protected FileDescriptor getFileDescriptor() {
        return descriptor;
    }

    @Implementation
    protected LocalSocketAddress getSockAddress() {
        return address;
    }

    @Implementation
    protected Object getOption(int option) {
        return 0;
    }

    @Implementation
    protected void setOption(int option, Object value) {
    }

    /** The JDK carries no descriptors: the ones set for sending stay here. */
    @Implementation
    protected void setFileDescriptorsForSend(FileDescriptor[] fds) {
    }

    @Implementation
    protected FileDescriptor[] getAncillaryFileDescriptors() {
        return null;
    }

    private SocketChannel connected() throws IOException {
        if (channel == null) throw new IOException("not connected");
        return channel;
    }

    /**
     * The path of a socket file. A unix socket's path holds at most 107 bytes, and the app's data
     * folder under Robolectric is deeper than a device's, so a long path goes through a short link
     * to its folder. Abstract names (no file on a device) become files in the temporary folder.
     */
    static Path hostPath(LocalSocketAddress endpoint) throws IOException {
        File file = endpoint.getNamespace() == LocalSocketAddress.Namespace.FILESYSTEM
                ? new File(endpoint.getName())
                : new File(System.getProperty("java.io.tmpdir"), "host-local-" + endpoint.getName());
        if (file.getPath().length() < 100) return file.toPath();
        File folder = file.getAbsoluteFile().getParentFile();
        Path link = new File(System.getProperty("java.io.tmpdir"), "hls-" + Integer.toHexString(folder.getPath().hashCode())).toPath();
        if (!Files.isSymbolicLink(link)) Files.createSymbolicLink(link, folder.toPath());
        return link.resolve(file.getName());
    }
}
