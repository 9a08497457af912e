package fr.pelvero.android.freshrss.store.api

import java.io.Closeable

/**
 * Runs stubs/greader_server.py on a free port of 127.0.0.1 (port 0: the server picks it and prints it).
 */
class StubServer(
    user: String = "demo", password: String = "demo-password", port: Int = 0, seed: String = "stubs/seed.json"
) : Closeable {
    private val process = ProcessBuilder("python3", "stubs/greader_server.py", "$port", user, password, seed)
        .redirectError(ProcessBuilder.Redirect.DISCARD).start()

    val root: String = process.inputStream.bufferedReader().readLine()
        ?.substringAfter("listening on ") ?: error("the stub server did not start")

    val apiUrl = "$root/api/greader.php"

    override fun close() {
        process.destroy()
        process.waitFor()
    }
}
