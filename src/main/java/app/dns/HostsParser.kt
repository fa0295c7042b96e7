package app.dns

import java.net.InetAddress

/** Static hosts in hosts-file form ("address name..." lines, "#" comments), answered locally. */
class HostsParser(text: String) {
    val hosts = HashMap<String, MutableList<InetAddress>>()

    init {
        for (line in text.lines()) {
            val fields = line.substringBefore('#').trim().split(Regex("\\s+"))
            if (fields.size < 2) continue
            val address = try { InetAddress.getByName(fields[0]) } catch (e: Exception) { continue }
            for (name in fields.drop(1)) hosts.getOrPut(name.lowercase()) { ArrayList() }.add(address)
        }
    }

    fun resolve(host: String): List<InetAddress> = hosts[host.lowercase()] ?: emptyList()
}
