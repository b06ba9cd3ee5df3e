// Stand-in for the app's backend (test side, never shipped): the proxy port a JVM is pointed at
// (https.proxyHost/https.proxyPort). It answers CONNECT for the host names the app calls and joins
// the tunnel to the stand-in's TLS server for that host; any other target is refused.
package stubserver

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ExecutorService

class Front(
    port: Int,
    /** "host:port" as the client names it in CONNECT, to the stand-in server for that host. */
    private val routes: Map<String, InetSocketAddress>,
    private val pool: ExecutorService,
    private val log: (String) -> Unit
) : Closeable {

    private val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress())

    val port: Int get() = socket.localPort

    fun start() {
        pool.execute {
            while (!socket.isClosed) {
                val client = try { socket.accept() } catch (e: IOException) { break }
                pool.execute { tunnel(client) }
            }
        }
    }

    private fun tunnel(client: Socket): Unit = client.use {
        val input = client.getInputStream()
        val output = client.getOutputStream()
        val head = readHead(input) ?: return
        val parts = head.substringBefore("\r\n").split(" ")
        if (parts.size != 3 || parts[0] != "CONNECT") {
            answer(output, "405 Method Not Allowed")
            return
        }
        val target = routes[parts[1].lowercase()]
        if (target == null) {
            log("refused CONNECT ${parts[1]}: not a host of the app's backend")
            answer(output, "502 Bad Gateway")
            return
        }
        Socket(target.address, target.port).use { upstream ->
            output.write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
            output.flush()
            val back = pool.submit { pipe(upstream.getInputStream(), output) { client.shutdownOutput() } }
            pipe(input, upstream.getOutputStream()) { upstream.shutdownOutput() }
            runCatching { back.get() }
        }
        Unit
    }

    /** Reads the request head byte by byte, so nothing of the tunnel behind it is consumed. */
    private fun readHead(input: InputStream): String? {
        val head = StringBuilder()
        while (!head.endsWith("\r\n\r\n")) {
            val b = input.read()
            if (b < 0 || head.length > 8192) return null
            head.append(b.toChar())
        }
        return head.toString()
    }

    private fun answer(output: OutputStream, status: String) {
        output.write("HTTP/1.1 $status\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
        output.flush()
    }

    private fun pipe(from: InputStream, to: OutputStream, done: () -> Unit) {
        try {
            from.copyTo(to, 16 * 1024)
        } catch (ignored: IOException) {
        } finally {
            runCatching { to.flush() }
            runCatching(done)
        }
    }

    override fun close() = socket.close()
}
