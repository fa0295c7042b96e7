/*
 * Stand-in for libbcde.so, the app's bundled tun2socks, which works on the TUN device that this
 * host lacks. It takes the options the app passes and uses only --sock-path: it listens on that
 * unix socket, where the app hands on the TUN descriptor (one byte with the descriptor attached),
 * keeps the descriptor it receives, and runs until it is killed. No packet is read or forwarded.
 */
#include <libgen.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <sys/un.h>
#include <unistd.h>

int main(int argc, char **argv) {
    const char *path = NULL;
    for (int i = 1; i + 1 < argc; i++) {
        if (strcmp(argv[i], "--sock-path") == 0) path = argv[i + 1];
    }
    if (path == NULL) {
        fprintf(stderr, "libbcde: no --sock-path\n");
        return 1;
    }
    /* a socket path holds at most 107 bytes: bind the file's name inside its folder */
    char folder[4096], name[4096];
    snprintf(folder, sizeof folder, "%s", path);
    snprintf(name, sizeof name, "%s", path);
    if (chdir(dirname(folder)) != 0) {
        perror("libbcde: chdir");
        return 1;
    }
    struct sockaddr_un address = {.sun_family = AF_UNIX};
    snprintf(address.sun_path, sizeof address.sun_path, "%s", basename(name));
    unlink(address.sun_path);
    int server = socket(AF_UNIX, SOCK_STREAM, 0);
    if (server < 0 || bind(server, (struct sockaddr *) &address, sizeof address) != 0 || listen(server, 4) != 0) {
        perror("libbcde: listen");
        return 1;
    }
    int tun = -1;
    for (;;) {
        int client = accept(server, NULL, NULL);
        if (client < 0) continue;
        char byte;
        char control[CMSG_SPACE(sizeof(int))];
        struct iovec data = {.iov_base = &byte, .iov_len = 1};
        struct msghdr message = {.msg_iov = &data, .msg_iovlen = 1, .msg_control = control, .msg_controllen = sizeof control};
        if (recvmsg(client, &message, 0) > 0) {
            struct cmsghdr *header = CMSG_FIRSTHDR(&message);
            if (header != NULL && header->cmsg_level == SOL_SOCKET && header->cmsg_type == SCM_RIGHTS) {
                if (tun >= 0) close(tun);
                memcpy(&tun, CMSG_DATA(header), sizeof tun);
            }
        }
        close(client);
    }
}
