#!/bin/sh
# Stand-in for libabcd.so, the app's bundled ss-local (a shadowsocks SOCKS5 client built with flags
# of the app's own), which cannot be had. The build installs this script as libabcd.so in the
# native library folder; it runs Debian's ss-local (shadowsocks-libev) with the flags ss-local
# understands: -s -p -k -m -b -l -t -u --mtu --plugin --plugin-opts. It drops the others:
#   -S <file>, --protect_path <file>  the Android build's traffic-report and socket-protect sockets
#                                     (Debian's ss-local has neither, so it reports no traffic and
#                                     protects no socket);
#   -V                                Android's VPN mode, which works through the protect socket;
#   -D, -O, --pretend-header,
#   --local-acl <0|1>                 options of the app's own build, unknown to ss-local.
n=$#
while [ "$n" -gt 0 ]; do
    arg=$1
    shift
    n=$((n - 1))
    case $arg in
        -S|--protect_path|--local-acl) shift; n=$((n - 1)) ;;
        -V|-D|-O|--pretend-header) ;;
        *) set -- "$@" "$arg" ;;
    esac
done
exec ss-local "$@"
