// Stand-in for the app's back end (the real server can't be had here). A small HTTP server on the JDK's
// com.sun.net.httpserver that serves every /api/v1 endpoint app.http.ApiClient calls, with the request and response
// shapes of ru.solbevex.messenger.data.model. State is kept in memory and seeded from stubs/server/seed.json; the
// one-time codes that would go out by SMS are written to its log (stdout). Errors are {"detail": "..."}.
// Run: mvn -B test-compile org.codehaus.mojo:exec-maven-plugin:3.5.0:java -Dexec.mainClass=backend.BackendStub
//   -Dexec.classpathScope=test -Dexec.args=8080   (port; the app then gets -Dcfs.baseUrl=http://127.0.0.1:8080)
// In tests: BackendStub.startInProcess() (127.0.0.1, a free port), then System.setProperty("cfs.baseUrl", baseUrl).
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import java.time.LocalTime
import java.util.concurrent.Executors

class BackendStub(private val seed: JsonObject) {

    class ApiError(val status: Int, val detail: String) : Exception(detail)

    class Account(
        val clientId: String, var name: String, var phone: String, var password: String?, var email: String,
        val data: JsonObject,
    ) {
        val messages = mutableListOf<Message>()
        var fcmToken = ""
        var rustoreToken = ""
    }

    class Message(
        val id: String, val sender: String, val text: String, val timestamp: Double,
        val fileUrl: String, val fileName: String, var status: String,
    )

    private class Code(val code: String, val expiresAt: Long, val sentAt: Long, var attempts: Int = 0)
    private class Ticket(val phone: String, val expiresAt: Long)
    private class Stored(val name: String, val contentType: String, val bytes: ByteArray)
    private class Req(val ex: HttpExchange, val method: String, val path: List<String>, val query: Map<String, String>, val body: ByteArray) {
        fun json(): JsonObject = try {
            Json.parseToJsonElement(String(body, Charsets.UTF_8)).jsonObject
        } catch (e: Exception) { throw ApiError(422, "Неверный формат запроса") }
    }

    private val random = SecureRandom()
    private val accounts = mutableListOf<Account>()
    private val tokens = HashMap<String, Account>()
    private val codes = HashMap<String, Code>()
    private val tickets = HashMap<String, Ticket>()
    private val failedLogins = HashMap<String, MutableList<Long>>()
    private val files = HashMap<String, Stored>()
    private var nextId = 1
    private var server: HttpServer? = null

    private val otp = seed.obj("otp")
    private val codeTtl = otp.int("ttl_seconds", 300) * 1000L
    private val cooldown = otp.int("resend_cooldown", 60)
    private val maxAttempts = otp.int("max_attempts", 5)

    init {
        val now = System.currentTimeMillis() / 1000.0
        for (c in seed["clients"]?.jsonArray.orEmpty()) {
            val o = c.jsonObject
            val a = Account(o.str("client_id"), o.str("name"), digits(o.str("phone")), o.strOrNull("password"), o.str("email"), o)
            for (m in o["messages"]?.jsonArray.orEmpty()) {
                val mo = m.jsonObject
                a.messages += Message("m${nextId++}", mo.str("sender", "operator"), mo.str("text"),
                    now - mo.int("minutes_ago", 0) * 60, mo.str("file_url"), mo.str("file_name"), mo.str("status", "sent"))
            }
            accounts += a
        }
    }

    val port: Int get() = server!!.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port"

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    fun start(port: Int = 0): BackendStub {
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { handle(it) }
        s.executor = Executors.newCachedThreadPool { r -> Thread(r, "backend-stub").apply { isDaemon = true } }
        s.start()
        server = s
        log("listening on http://127.0.0.1:${s.address.port}")
        return this
    }

    fun stop() { server?.stop(0) }

    /** The last one-time code sent to [phone] (what the log shows), for tests. */
    @Synchronized fun lastCode(phone: String): String? = codes[digits(phone)]?.code

    /** The name the server holds for [clientId], for tests. */
    @Synchronized fun clientName(clientId: String): String? = accounts.firstOrNull { it.clientId == clientId }?.name

    /** The messages stored for [clientId], for tests. */
    @Synchronized fun messagesOf(clientId: String): List<Message> = accounts.first { it.clientId == clientId }.messages.toList()

    /** An operator writes to [clientId] (what the firm's side does), for tests. */
    @Synchronized fun operatorWrites(clientId: String, text: String, fileUrl: String = "", fileName: String = "") {
        val a = accounts.first { it.clientId == clientId }
        val ts = maxOf(System.currentTimeMillis() / 1000.0, (a.messages.maxOfOrNull { it.timestamp } ?: 0.0) + 0.001)
        a.messages += Message("m${nextId++}", "operator", text, ts, fileUrl, fileName, "sent")
    }

    /** The bytes of an uploaded file by its URL, for tests. */
    @Synchronized fun fileBytes(url: String): ByteArray? = files[url.substringAfter("/files/").substringBefore('/')]?.bytes

    /** The FCM token stored for [clientId] (empty once cleared), for tests. */
    @Synchronized fun fcmToken(clientId: String): String? = accounts.find { it.clientId == clientId }?.fcmToken

    /** The push tokens stored for [clientId] (fcm, rustore), for tests. */
    @Synchronized fun pushTokensOf(clientId: String): Pair<String, String> =
        accounts.first { it.clientId == clientId }.let { it.fcmToken to it.rustoreToken }

    /** The token that reached the server with the last authorised call, for tests. */
    @Volatile var lastToken: String? = null
        private set

    private fun handle(ex: HttpExchange) {
        val (status, body) = try {
            val uri = ex.requestURI
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val i = it.indexOf('=')
                if (i < 0) dec(it) to "" else dec(it.substring(0, i)) to dec(it.substring(i + 1))
            }
            val req = Req(ex, ex.requestMethod, uri.rawPath.split('/').filter { it.isNotEmpty() }.map(::dec), query,
                ex.requestBody.readBytes())
            if (req.path.firstOrNull() == "files") return serveFile(ex, req.path)
            synchronized(this) { route(req) }
        } catch (e: ApiError) {
            e.status to buildJsonObject { put("detail", e.detail) }
        } catch (e: Exception) {
            log("error: $e")
            500 to buildJsonObject { put("detail", e.toString()) }
        }
        log("${ex.requestMethod} ${ex.requestURI} -> $status")
        val bytes = body.toString().toByteArray(Charsets.UTF_8)
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        // Sent chunked: the JDK's HttpURLConnection (the Android engine off a device) drops the body of a 401 to a
        // streamed POST, and a declared length would then fail the call instead of giving the status.
        ex.sendResponseHeaders(status, 0)
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(r: Req): Pair<Int, JsonElement> {
        if (r.path.size < 3 || r.path[0] != "api" || r.path[1] != "v1") throw ApiError(404, "Not found")
        val p = r.path.drop(2)
        val ok = buildJsonObject { put("status", "ok") }
        return 200 to when ("${r.method} ${p[0]}") {
            "POST login" -> login(r.json())
            "POST auth" -> authSms(r.json())
            "POST otp" -> if (p.getOrNull(1) == "request") otpRequest(r.json()) else otpVerify(r.json())
            "POST password" -> if (p.getOrNull(1) == "reset") passwordReset(r.json()) else { passwordChange(r); ok }
            "POST logout" -> { auth(r, null); tokens.remove(bearer(r)); ok }
            "GET config" -> seed.obj("config")
            "GET version" -> seed.obj("version")
            "GET promos" -> seed["promos"] ?: JsonArray(emptyList())
            "POST token" -> pushToken(r)
            "GET clients" -> client(r, p)
            "PATCH clients" -> { profile(r, p.getOrElse(1) { "" }); ok }
            "GET messages" -> messages(r, p.getOrElse(1) { "" })
            "POST messages" -> if (p.getOrNull(1) == "send") send(r) else { markRead(r, p.getOrElse(1) { "" }) }
            "POST upload" -> upload(r)
            else -> throw ApiError(404, "Not found")
        }
    }

    // ─── Auth ────────────────────────────────────────────────────────────────

    private fun login(o: JsonObject): JsonElement {
        val phone = digits(o.str("phone"))
        val now = System.currentTimeMillis()
        val fails = failedLogins.getOrPut(phone) { mutableListOf() }.apply { removeAll { it < now - 15 * 60_000 } }
        if (fails.size >= maxAttempts) throw ApiError(429, "Слишком много попыток, подождите 15 минут")
        val a = accounts.find { it.phone == phone } ?: throw ApiError(404, "Клиент с таким номером не найден")
        val pw = a.password ?: throw ApiError(409, "Пароль не задан — войдите по SMS-коду")
        if (pw != o.str("password")) { fails += now; throw ApiError(401, "Неверный пароль") }
        fails.clear()
        return session(a)
    }

    private fun authSms(o: JsonObject): JsonElement {
        val phone = digits(o.str("phone"))
        useTicket(o.str("verification_ticket"), phone)
        var a = accounts.find { it.phone == phone }
        val isNew = a == null
        if (a == null) {
            if (o["consent_accepted"]?.let { (it as? JsonPrimitive)?.booleanOrNull } != true)
                throw ApiError(422, "Нужно согласие на обработку персональных данных")
            a = Account("c${100000 + random.nextInt(900000)}", "", phone, null, "", JsonObject(emptyMap()))
            accounts += a
            log("new client ${a.clientId} for $phone")
        }
        return JsonObject(session(a).jsonObject + mapOf(
            "has_password" to JsonPrimitive(a.password != null), "is_new" to JsonPrimitive(isNew)))
    }

    private fun otpRequest(o: JsonObject): JsonElement {
        val phone = digits(o.str("phone"))
        if (phone.length < 10) throw ApiError(422, "Введите корректный номер телефона")
        val now = System.currentTimeMillis()
        val prev = codes[phone]
        if (prev != null && now - prev.sentAt < cooldown * 1000L)
            throw ApiError(429, "Слишком много попыток, подождите")
        val config = seed.obj("config")
        val code = if (config.bool("otp_stub_enabled")) config.str("otp_stub_code")
            else (0 until 6).joinToString("") { random.nextInt(10).toString() }
        codes[phone] = Code(code, now + codeTtl, now)
        log("SMS to +7$phone: code $code")
        return buildJsonObject {
            if (otp.bool("return_debug_code")) put("debug_code", code)
            put("resend_cooldown", cooldown)
        }
    }

    private fun otpVerify(o: JsonObject): JsonElement {
        val phone = digits(o.str("phone"))
        val c = codes[phone]
        val now = System.currentTimeMillis()
        if (c != null && c.attempts >= maxAttempts) throw ApiError(429, "Слишком много попыток, подождите")
        if (c == null || c.expiresAt < now || c.code != o.str("code")) {
            c?.attempts = (c?.attempts ?: 0) + 1
            return buildJsonObject { put("verified", false) }
        }
        codes.remove(phone)
        val ticket = newToken()
        tickets[ticket] = Ticket(phone, now + 600_000)
        return buildJsonObject { put("verified", true); put("verification_ticket", ticket); put("expires_in", 600) }
    }

    private fun passwordReset(o: JsonObject): JsonElement {
        val phone = digits(o.str("phone"))
        val a = accounts.find { it.phone == phone } ?: throw ApiError(404, "Клиент с таким номером не найден")
        val pw = o.str("new_password")
        checkPassword(pw)
        useTicket(o.str("verification_ticket"), phone)
        a.password = pw
        return session(a)
    }

    private fun passwordChange(r: Req) {
        val a = auth(r, null)
        val o = r.json()
        val pw = a.password ?: throw ApiError(409, "У аккаунта нет пароля")
        if (pw != o.str("current_password")) throw ApiError(401, "Текущий пароль неверный")
        checkPassword(o.str("new_password"))
        a.password = o.str("new_password")
    }

    private fun checkPassword(pw: String) {
        if (pw.length < 6) throw ApiError(422, "Пароль должен быть не короче 6 символов")
        if (pw.length > 128) throw ApiError(422, "Пароль слишком длинный")
    }

    private fun useTicket(ticket: String, phone: String) {
        val t = tickets.remove(ticket)
        if (t == null || t.phone != phone || t.expiresAt < System.currentTimeMillis())
            throw ApiError(401, "Подтверждение устарело, запросите код заново")
    }

    private fun session(a: Account): JsonObject {
        val token = newToken()
        tokens[token] = a
        return buildJsonObject { put("client_id", a.clientId); put("name", a.name); put("api_token", token) }
    }

    private fun bearer(r: Req): String? =
        r.ex.requestHeaders.getFirst("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")

    /** Checks the bearer token (401 without a valid one) and, when given, that it belongs to [clientId] (403). */
    private fun auth(r: Req, clientId: String?): Account {
        val token = bearer(r)
        lastToken = token
        val a = token?.let { tokens[it] } ?: throw ApiError(401, "Сессия истекла. Войдите заново.")
        if (clientId != null && clientId != a.clientId) throw ApiError(403, "Нет доступа")
        return a
    }

    // ─── Client ──────────────────────────────────────────────────────────────

    private fun client(r: Req, p: List<String>): JsonElement {
        val a = auth(r, p.getOrElse(1) { "" })
        return when (p.getOrNull(2)) {
            "case" -> case(a)
            "payments" -> payments(a)
            "invoices" -> a.data["invoices"] ?: JsonArray(emptyList())
            "documents" -> documents(a)
            else -> throw ApiError(404, "Not found")
        }
    }

    private val stages = listOf("contract", "documents", "filing", "hearing", "verdict")
    private val stageLabels = listOf("Договор", "Документы", "Подача", "Суд", "Решение")

    private fun case(a: Account): JsonElement {
        val c = a.data.obj("case")
        val docs = documents(a)
        val pay = payments(a)
        val idx = stages.indexOf(c.str("stage", "documents")).coerceAtLeast(0)
        val required = docs["required"]!!.jsonArray
        return buildJsonObject {
            put("stage", stages[idx]); put("stage_label", stageLabels[idx]); put("progress_pct", idx * 100 / (stages.size - 1))
            put("docs_collected", docCounts(a).first); put("docs_total", docCounts(a).second)
            put("outstanding", pay["outstanding"]!!)
            put("next_doc", required.firstOrNull()?.jsonObject?.str("type") ?: "")
            c["next_event"]?.let { put("next_event", it) }
            put("is_demo", a.data.bool("is_demo")); put("case_open", c.bool("case_open"))
            c["lawyer_name"]?.let { put("lawyer_name", it) }; c["lawyer_phone"]?.let { put("lawyer_phone", it) }
            put("deal_number", c.str("deal_number")); put("email", a.email)
            c["source_status"]?.let { put("source_status", it) }
        }
    }

    private fun payments(a: Account): JsonObject {
        val p = a.data.obj("payments")
        val schedule = p["schedule"]?.jsonArray.orEmpty().map { it.jsonObject }
        val total = schedule.sumOf { it.int("amount", 0) }
        val paid = schedule.filter { it.str("status") == "paid" }.sumOf { it.int("amount", 0) }
        val next = schedule.firstOrNull { it.str("status") != "paid" }
        return buildJsonObject {
            put("next_amount", next?.int("amount", 0) ?: 0); put("next_due_date", next?.str("due_date") ?: "")
            put("currency", p.str("currency", "RUB")); put("outstanding", total - paid)
            put("discounts", p["discounts"] ?: JsonArray(emptyList()))
            put("is_demo", a.data.bool("is_demo")); put("case_open", a.data.obj("case").bool("case_open"))
            put("schedule", JsonArray(schedule)); put("paid_total", paid); put("total", total)
        }
    }

    /** Documents sent in chat as "[ДОКУМЕНТ: type] name" with a file count as received, the latest per type. */
    private fun uploadedDocs(a: Account): Map<String, Message> =
        a.messages.filter { it.sender == "client" && it.fileUrl.isNotEmpty() && it.text.startsWith("[ДОКУМЕНТ: ") }
            .associateBy { it.text.removePrefix("[ДОКУМЕНТ: ").substringBefore(']') }

    private fun docCounts(a: Account): Pair<Int, Int> {
        val d = a.data.obj("documents")
        val types = (d["required"]?.jsonArray.orEmpty() + d["received"]?.jsonArray.orEmpty()).map { it.jsonObject.str("type") }.toSet()
        val received = d["received"]?.jsonArray.orEmpty().map { it.jsonObject.str("type") }.toSet() + uploadedDocs(a).keys
        return types.count { it in received } to types.size
    }

    private fun documents(a: Account): JsonObject {
        val d = a.data.obj("documents")
        val uploaded = uploadedDocs(a)
        val required = d["required"]?.jsonArray.orEmpty().filter { it.jsonObject.str("type") !in uploaded }
        val received = d["received"]?.jsonArray.orEmpty().filter { it.jsonObject.str("type") !in uploaded } +
            uploaded.map { (type, m) ->
                buildJsonObject { put("type", type); put("received", true); put("file_url", m.fileUrl); put("file_name", m.fileName) }
            }
        val (done, total) = docCounts(a)
        return buildJsonObject {
            put("required", JsonArray(required)); put("received", JsonArray(received))
            put("progress_pct", if (total == 0) 0 else done * 100 / total)
            put("is_demo", a.data.bool("is_demo")); put("case_open", a.data.obj("case").bool("case_open"))
        }
    }

    private fun profile(r: Req, clientId: String) {
        val a = auth(r, clientId)
        val o = r.json()
        o.strOrNull("phone")?.let { raw ->
            val phone = digits(raw)
            useTicket(o.str("verification_ticket"), phone)
            if (accounts.any { it !== a && it.phone == phone }) throw ApiError(409, "Номер уже занят")
            a.phone = phone
        }
        o.strOrNull("name")?.let { if (it.isBlank()) throw ApiError(422, "Проверьте данные") else a.name = it }
    }

    private fun pushToken(r: Req): JsonElement {
        val o = r.json()
        val a = auth(r, o.str("client_id"))
        a.fcmToken = o.str("fcm_token")
        a.rustoreToken = o.str("rustore_push_token")
        log("push tokens of ${a.clientId}: fcm='${a.fcmToken}' rustore='${a.rustoreToken}'")
        return buildJsonObject { put("status", "ok") }
    }

    // ─── Messages ────────────────────────────────────────────────────────────

    private fun messages(r: Req, clientId: String): JsonElement {
        val a = auth(r, clientId)
        val after = r.query["after"]?.toDoubleOrNull() ?: 0.0
        return buildJsonArray { a.messages.filter { it.timestamp > after }.forEach { add(it.toJson()) } }
    }

    private fun send(r: Req): JsonElement {
        val o = r.json()
        val a = auth(r, o.str("client_id"))
        val text = o.str("text")
        val fileUrl = o.strOrNull("file_url").orEmpty()
        if (text.isBlank() && fileUrl.isEmpty()) throw ApiError(422, "Пустое сообщение")
        // Timestamps stay strictly increasing, so "after" never skips a message sent in the same instant.
        val ts = maxOf(System.currentTimeMillis() / 1000.0, (a.messages.maxOfOrNull { it.timestamp } ?: 0.0) + 0.001)
        val m = Message("m${nextId++}", "client", text, ts, fileUrl, o.strOrNull("file_name").orEmpty(), "sent")
        a.messages += m
        return buildJsonObject { put("message_id", m.id); put("status", m.status); put("timestamp", m.timestamp) }
    }

    private fun markRead(r: Req, clientId: String): JsonElement {
        val a = auth(r, clientId)
        val o = r.json()
        val status = o.str("status")
        if (status != "read") throw ApiError(422, "Неизвестный статус")
        val ids = o["message_ids"]?.jsonArray.orEmpty().map { (it as JsonPrimitive).content }.toSet()
        val changed = a.messages.filter { it.id in ids && it.status != status }
        changed.forEach { it.status = status }
        return buildJsonObject { put("updated", changed.size) }
    }

    // ─── Files ───────────────────────────────────────────────────────────────

    private fun upload(r: Req): JsonElement {
        auth(r, r.query["client_id"] ?: "")
        val type = r.ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val boundary = type.substringAfter("boundary=", "").trim('"')
        if (!type.startsWith("multipart/form-data") || boundary.isEmpty()) throw ApiError(422, "Ожидается multipart/form-data")
        val part = multipart(r.body, boundary).find { it.first["name"] == "file" } ?: throw ApiError(422, "Нет файла")
        val name = part.first["filename"]?.ifEmpty { null } ?: "file"
        if (part.third.isEmpty()) throw ApiError(422, "Файл пустой")
        val id = newToken().take(16)
        files[id] = Stored(name, part.second, part.third)
        val host = r.ex.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port"
        val url = "http://$host/files/$id/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20")
        log("stored $name (${part.third.size} bytes) as $url")
        return buildJsonObject { put("file_url", url); put("file_name", name); put("size", part.third.size) }
    }

    private fun serveFile(ex: HttpExchange, path: List<String>) {
        val f = synchronized(this) { files[path.getOrElse(1) { "" }] }
        log("GET ${ex.requestURI} -> ${if (f == null) 404 else 200}")
        val bytes = f?.bytes ?: """{"detail":"Not found"}""".toByteArray()
        ex.responseHeaders.add("Content-Type", f?.contentType ?: "application/json")
        ex.sendResponseHeaders(if (f == null) 404 else 200, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    /** Parts of a multipart body as (Content-Disposition parameters, content type, bytes). */
    private fun multipart(body: ByteArray, boundary: String): List<Triple<Map<String, String>, String, ByteArray>> {
        val delim = "--$boundary".toByteArray()
        val parts = mutableListOf<Triple<Map<String, String>, String, ByteArray>>()
        var pos = indexOf(body, delim, 0)
        while (pos >= 0) {
            val start = pos + delim.size
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            val headEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            val next = indexOf(body, "\r\n".toByteArray() + delim, headEnd)
            if (headEnd < 0 || next < 0) break
            val params = HashMap<String, String>()
            var contentType = "application/octet-stream"
            for (line in String(body, start, headEnd - start, Charsets.UTF_8).split("\r\n")) {
                val (key, value) = line.split(':', limit = 2).let { it[0].trim().lowercase() to it.getOrElse(1) { "" }.trim() }
                if (key == "content-type") contentType = value
                if (key == "content-disposition") value.split(';').map { it.trim() }.forEach {
                    val i = it.indexOf('=')
                    if (i > 0) params[it.substring(0, i).trim()] = it.substring(i + 1).trim().trim('"')
                }
            }
            parts += Triple(params, contentType, body.copyOfRange(headEnd + 4, next))
            pos = next + 2
        }
        return parts
    }

    private fun indexOf(a: ByteArray, b: ByteArray, from: Int): Int {
        if (from < 0) return -1
        outer@ for (i in from..a.size - b.size) {
            for (j in b.indices) if (a[i + j] != b[j]) continue@outer
            return i
        }
        return -1
    }

    // ─── Helpers ─────────────────────────────────────────────────────────────

    private fun Message.toJson() = buildJsonObject {
        put("id", id); put("sender", sender); put("text", text); put("timestamp", timestamp)
        put("file_url", fileUrl); put("file_name", fileName); put("status", status)
    }

    private fun newToken(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    companion object {
        /** The national number (last 10 digits), so "+7 912…", "8912…" and "912…" name one phone. */
        private fun digits(s: String) = s.filter { it.isDigit() }.takeLast(10)
        private fun dec(s: String): String = URLDecoder.decode(s, "UTF-8")
        private fun log(msg: String) = println("[backend ${LocalTime.now().withNano(0)}] $msg")

        private fun JsonObject.obj(key: String) = (this[key] as? JsonObject) ?: JsonObject(emptyMap())
        private fun JsonObject.strOrNull(key: String) = (this[key] as? JsonPrimitive)?.contentOrNull
        private fun JsonObject.str(key: String, def: String = "") = strOrNull(key) ?: def
        private fun JsonObject.int(key: String, def: Int) = (this[key] as? JsonPrimitive)?.intOrNull ?: def
        private fun JsonObject.bool(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull ?: false

        /** Reads the seed (system property cfs.seed, else stubs/server/seed.json under the working directory). */
        fun loadSeed(path: String = System.getProperty("cfs.seed") ?: "stubs/server/seed.json"): JsonObject =
            Json.parseToJsonElement(File(path).readText()).jsonObject

        /** For tests: a fresh server from the seed on 127.0.0.1 and a free port; point cfs.baseUrl at [baseUrl]. */
        fun startInProcess(): BackendStub = BackendStub(loadSeed()).start(0)

        /** Args: port (default 8080), seed path (optional). */
        @JvmStatic
        fun main(args: Array<String>) {
            val seed = loadSeed(args.getOrNull(1) ?: System.getProperty("cfs.seed") ?: "stubs/server/seed.json")
            BackendStub(seed).start(args.getOrNull(0)?.toInt() ?: 8080)
            Thread.currentThread().join()
        }
    }
}
