// Stand-in for the app's API server: the replacement server that answers the app's service paths
// (POST /<method>) and media (GET /files/<name>) from stubs/resources/apiserver/data.json.
package apiserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Answers every call with {"code", "msg", "data"}. Users, tokens, collects, song sheets, usually
 * used rings, feedback, verify codes and uploaded avatars live in memory for the life of one
 * server. Payment is not rebuilt: only [setMember] makes a user a member.
 */
class ApiServer private constructor(private val http: HttpServer, private val data: Data) {

    val port: Int get() = http.address.port

    private val random = SecureRandom()
    private val rings = data.rings.associateBy { it.id }
    private val videos = data.videos.associateBy { it.id }
    private val ranks = data.ranks.associateBy { it.type }
    private val categories = data.categories.associateBy { it.id }

    /** Every id a ring list can be asked by: categories, singers, scenes, themes and languages. */
    private val lists = HashMap<String, List<String>>().apply {
        val all = data.categories.map { it.id to it.rings } + data.singers.map { "${it.id}" to it.rings } +
            data.scenes.map { "${it.id}" to it.rings } + (data.themes + data.languages).map { it.id to it.rings }
        for ((id, ids) in all) check(put(id, ids) == null) { "data.json: list id $id used twice" }
    }

    private val tokens = HashMap<String, User>()
    private val accounts = HashMap<String, User>()
    private val codes = HashMap<String, String>()
    /** Upload credentials handed out: security token to access key id and secret. */
    private val uploadKeys = HashMap<String, Pair<String, String>>()
    /** Uploaded objects of the avatar bucket: name to content type and bytes. */
    private val objects = HashMap<String, Pair<String, ByteArray>>()
    private var lastUserId = 10000
    private var lastSheetId = 0

    fun stop() {
        http.stop(0)
    }

    /** Test hook: makes the user of [token] a paid member; a null [expireTime] is permanent. */
    @Synchronized
    fun setMember(token: String, expireTime: String?) {
        val user = requireNotNull(tokens[token]) { "unknown token $token" }
        user.vip = 1
        user.vipExpireTime = expireTime
    }

    /** A new order number for the plan of param id; the order stays unpaid. */
    private fun order(c: Call): Pair<String, Map<String, String>> {
        val combo = data.vipCombos.find { it["id"] == c.req("id") } ?: throw Fail(400, "套餐不存在")
        return "${c.user.id}${System.currentTimeMillis()}${secret(4)}" to combo
    }

    /** Test hook: the verify code last sent to [mobile], as the SMS would carry it. */
    @Synchronized
    fun sentCode(mobile: String): String? = codes[mobile]

    /** Test hook: the password that the user of [token] has set. */
    @Synchronized
    fun passwordOf(token: String): String? = tokens[token]?.password

    private val routes = HashMap<String, (Call) -> Any?>()

    private fun on(vararg names: String, body: (Call) -> Any?) {
        for (name in names) routes[name] = body
    }

    init {
        on("loginRegisterTourist") { login(newUser("游客")) }
        on("sendVerifyCode") { c ->
            val mobile = c.mobile()
            val code = "%04d".format(random.nextInt(10000))
            codes[mobile] = code
            println("[apiserver] code for $mobile: $code")
            null
        }
        on("registerByMobile") { c ->
            val mobile = c.mobile()
            checkCode(mobile, c.req("code"))
            codes.remove(mobile)
            login(accounts.getOrPut("mobile:$mobile") { newUser("用户").also { it.mobile = mobile } })
        }
        on("registerByWechat") { c -> login(accounts.getOrPut("wechat:" + c.req("code")) { newUser("微信用户") }) }
        on("doCenterCheckMobileStatus") { c -> mapOf("status" to if ("mobile:" + c.mobile() in accounts) 1 else 0) }
        on("doCenterCheckMobileVerifyCode") { c ->
            val mobile = c.mobile()
            checkCode(mobile, c.req("code"))
            codes.remove(mobile)
            if (accounts["mobile:$mobile"].let { it != null && it !== c.user }) throw Fail(400, "该手机号已被绑定")
            accounts["mobile:$mobile"] = c.user
            c.user.mobile = mobile
            null
        }
        on("doCenterCenterInfo") { c ->
            val user = c.user
            mapOf(
                "ringCollectCounts" to "${user.collects.size}", "videoCollectCounts" to "${user.videoCollects.size}",
                "userInfo" to mapOf(
                    "id" to user.id, "head_img_url" to user.headImg, "nickname" to user.nickname, "gender" to user.gender,
                    "mobile" to user.mobile, "birth" to user.birth, "constellation" to user.constellation
                )
            )
        }
        on("doCenterUpdateInfo") { c -> updateInfo(c); null }
        on("doCenterUpdatePassword") { c ->
            val password = c.req("password")
            if (password != c.req("confirmPassword")) throw Fail(400, "两次密码不一致")
            c.user.password = password
            null
        }
        on("unregister") { c ->
            tokens.values.removeIf { it === c.user }
            accounts.values.removeIf { it === c.user }
            null
        }
        on("vipInfo") { c -> mapOf("vip" to c.user.vip, "vipExpireTime" to c.user.vipExpireTime) }
        on("vipList") { data.vipCombos }
        on("payByWechat") { c ->
            val (order, combo) = order(c)
            val pay = data.pay
            val fields = sortedMapOf(
                "appid" to pay.wechatAppId, "partnerid" to pay.partnerId, "prepayid" to "wx$order",
                "package" to "Sign=WXPay", "noncestr" to secret(16), "timestamp" to "${System.currentTimeMillis() / 1000}"
            )
            println("[apiserver] wechat order $order: ${combo["title"]} ${combo["price"]}, unpaid")
            val text = fields.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=${pay.key}"
            val md5 = java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray())
            fields + ("sign" to md5.joinToString("") { "%02X".format(it) })
        }
        on("payByAlipay") { c ->
            val (order, combo) = order(c)
            val content = gson.toJson(mapOf(
                "out_trade_no" to order, "total_amount" to combo["price"].orEmpty().removePrefix("¥"),
                "subject" to combo["title"], "product_code" to "QUICK_MSECURITY_PAY"
            ))
            val text = "app_id=${data.pay.alipayAppId}&biz_content=$content&charset=utf-8&method=alipay.trade.app.pay&version=1.0"
            // The order string is signed with HMAC-SHA256 over the shared key. Alipay app payment
            // orders are instead signed with the merchant's RSA private key and carry a sign_type
            // field.
            val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(data.pay.key.toByteArray(), "HmacSHA256")) }
            println("[apiserver] alipay order $order: ${combo["title"]} ${combo["price"]}, unpaid")
            mapOf("orderInfo" to text + "&sign=" + Base64.getEncoder().encodeToString(mac.doFinal(text.toByteArray())))
        }

        on("ringList", "getShowRingsListById") { c ->
            mapOf("data" to c.page(list(c.req("id"))).map { song(it, c.user) })
        }
        on("getSpecialList", "getRingRecommend", "getColorRingsSpecialList") { c ->
            mapOf("data" to c.page(recommended()).map { song(it, c.user) })
        }
        on("ringFreeRingList") { c ->
            val all = list(c.req("id"))
            mapOf("total" to all.size, "data" to c.page(all).map { song(it, c.user) })
        }
        on("getRingsRank", "getRingsRankPaged") { c -> mapOf("data" to c.page(rank(c)).map { item(it) }) }
        on("getHomeRingsRank") { c ->
            data.ranks.map {
                val top = ringsOf(it.rings).take(3).map { r -> song(r, c.user) }
                mapOf("type" to it.type, "type_name" to it.type_name, "list" to top)
            }
        }
        on("getShowRingsCategory") {
            data.showCategoryIds.map { mapOf("id" to it, "name" to categories.getValue(it).name, "cate_ids" to it) }
        }
        on("doFreeRingGetRingCategory") { mapOf("cols" to columns(data.freeCategoryIds)) }
        on("doColorRingGetColorRingSheet") { mapOf("list" to columns(data.colorSheetIds)) }
        on("doColorRingGetColorRingSheetList") { c -> mapOf("data" to c.page(list(c.req("id"))).map { item(it) }) }
        on("getLanguage") { mapOf("list" to data.languages.map { mapOf("id" to it.id, "name" to it.name) }) }
        on("getThemes") { mapOf("list" to data.themes.map { mapOf("id" to it.id, "name" to it.name) }) }
        on("getSingers") { c ->
            mapOf("list" to c.page(data.singers).map { mapOf("id" to it.id, "name" to it.name, "img" to file(it.img)) })
        }
        on("getScenes") { mapOf("list" to data.scenes.map { scene(it) }) }
        on("getSceneById") { c ->
            val id = c.req("id")
            scene(data.scenes.find { "${it.id}" == id } ?: throw Fail(400, "场景不存在"))
        }
        on("getBanner") { data.banners.map { mapOf("big_images" to file(it.big_images), "cate_id" to it.cate_id) } }
        on("getThemeBanner") {
            data.themeBanners.map {
                mapOf(
                    "cate_id" to it.cate_id, "cate_name" to it.cate_name, "small_images" to file(it.small_images),
                    "big_images" to file(it.big_images), "listentimes" to it.listentimes
                )
            }
        }
        on("searchRing") { c ->
            val words = c.req("keywords")
            val found = data.rings.filter { it.title.contains(words, true) || it.singer.contains(words, true) }
            mapOf("data" to c.page(found).map { song(it, c.user) })
        }
        on("getRingHotWords") { mapOf("list" to data.hotWords) }
        on("ringInfo") { c -> mapOf("data" to song(ring(c.req("id")), c.user)) }

        on("ringCollectRing") { c -> collect(c); null }
        on("myCollect") { c ->
            when (c.opt("type") ?: "1") {
                "1" -> {
                    val ids = c.user.collects.reversed()
                    mapOf("total" to ids.size, "data" to c.page(ringsOf(ids)).map { song(it, c.user) })
                }
                "2" -> {
                    val ids = c.user.videoCollects.reversed()
                    mapOf("total" to ids.size, "data" to c.page(ids).map { video(video(it), c.user) })
                }
                else -> throw Fail(400, "收藏类型错误")
            }
        }
        on("createRing") { c ->
            val name = c.opt("name") ?: throw Fail(400, "铃单名称不能为空")
            if (c.user.sheets.any { it.name == name }) throw Fail(400, "铃单已存在")
            val sheet = Sheet("${++lastSheetId}", name)
            c.user.sheets += sheet
            mapOf("id" to sheet.id)
        }
        on("getRingBell") { c ->
            c.user.sheets.map {
                mapOf(
                    "id" to it.id, "sheet_name" to it.name, "ring_sheet_items_count" to "${it.rings.size}",
                    "cover_img" to (it.rings.firstNotNullOfOrNull { id -> rings[id] }?.let { r -> file(r.img) } ?: ""),
                    "desc" to ""
                )
            }
        }
        on("delRingSheet") { c -> c.user.sheets.remove(sheet(c)); null }
        on("delRingSheetItem") { c -> sheet(c).rings.remove(c.req("ringId")); null }
        on("addRingSheetItem") { c ->
            val sheet = sheet(c)
            val id = ring(c.req("ringId")).id
            if (id in sheet.rings) throw Fail(400, "该铃声已在铃单中")
            sheet.rings += id
            null
        }
        on("getRingSheetItems") { c -> mapOf("data" to c.page(ringsOf(sheet(c).rings)).map { song(it, c.user) }) }
        on("updateRingSheet") { c ->
            val sheet = sheet(c)
            val name = c.opt("name") ?: throw Fail(400, "铃单名称不能为空")
            if (c.user.sheets.any { it !== sheet && it.name == name }) throw Fail(400, "铃单已存在")
            sheet.name = name
            null
        }
        on("setUsually") { c ->
            val id = ring(c.req("id")).id
            c.user.usually.remove(id)
            c.user.usually += id
            null
        }
        on("getUsually") { c ->
            val ids = c.user.usually.reversed()
            mapOf("total" to ids.size, "data" to c.page(ringsOf(ids)).map { song(it, c.user) })
        }
        on("doFeedBack") { c ->
            val content = c.opt("content") ?: throw Fail(400, "反馈内容不能为空")
            c.user.feedback += content to (c.opt("contact") ?: "")
            null
        }
        on("doCommonGetPutObjectSts") {
            val keyId = "STS." + secret(8)
            val keySecret = secret(16)
            val securityToken = secret(32)
            uploadKeys[securityToken] = keyId to keySecret
            mapOf(
                "accessKeyId" to keyId, "accessKeySecret" to keySecret, "securityToken" to securityToken,
                "bucket" to BUCKET, "endpoint" to "http://localhost:$port/"
            )
        }

        on("getVideoCategory") { mapOf("data" to mapOf("cols" to data.videoCategories)) }
        on("getVideoList") { c ->
            val id = c.req("id")
            mapOf("data" to c.page(data.videos.filter { it.category == id }).map { video(it, c.user) })
        }
        on("getVideoInfo") { c -> mapOf("data" to video(video(c.req("id")), c.user)) }
        on("doGetVideoRank") { c -> data.videos.sortedByDescending { it.collectCount }.map { video(it, c.user) } }
    }

    private val open = setOf("loginRegisterTourist", "registerByMobile", "registerByWechat", "sendVerifyCode")

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.removePrefix("/")
            if (exchange.requestMethod == "GET" && path.startsWith("files/")) {
                sendFile(exchange, path.removePrefix("files/"))
            } else if (path.startsWith("$BUCKET/")) {
                val name = path.removePrefix("$BUCKET/")
                if (exchange.requestMethod == "PUT") putObject(exchange, name) else sendObject(exchange, name)
            } else {
                val answer = answer(path, form(exchange.requestBody.readBytes().toString(Charsets.UTF_8)))
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).toByteArray())
            }
        } finally {
            exchange.close()
        }
    }

    @Synchronized
    private fun answer(method: String, params: Map<String, String>): Answer = try {
        val route = routes[method] ?: throw Fail(404, "接口不存在")
        val user = params["token"]?.let { tokens[it] }
        if (user == null && method !in open) throw Fail(401, "请先登录")
        // A call that answers nothing gets an empty object, so success never carries a null data.
        Answer(200, "success", route(Call(params, user)) ?: emptyMap<String, Any>())
    } catch (e: Fail) {
        Answer(e.code, e.msg, null)
    } catch (e: Exception) {
        e.printStackTrace()
        Answer(500, "服务器错误", null)
    }

    private fun sendFile(exchange: HttpExchange, name: String) {
        val stream = if ('/' in name) null else javaClass.getResourceAsStream("/apiserver/files/$name")
        val bytes = stream?.use { it.readBytes() }
        if (bytes == null) return send(exchange, 404, "text/plain", "not found".toByteArray())
        val type = when (name.substringAfterLast('.')) {
            "wav" -> "audio/wav"
            "png" -> "image/png"
            "mp4" -> "video/mp4"
            else -> "application/octet-stream"
        }
        send(exchange, 200, type, bytes)
    }

    /**
     * An upload as object storage takes it: the security token of issued credentials, and the
     * request signed with their secret (OSS header signature).
     */
    @Synchronized
    private fun putObject(exchange: HttpExchange, name: String) {
        val headers = exchange.requestHeaders
        val securityToken = headers.getFirst("x-oss-security-token").orEmpty()
        val (keyId, keySecret) = uploadKeys[securityToken]
            ?: return send(exchange, 403, "text/plain", "InvalidSecurityToken".toByteArray())
        val type = headers.getFirst("Content-Type").orEmpty()
        // Content-MD5 and Date only enter the signed string; this stub never checks them. Real OSS
        // rejects a body that does not match a given Content-MD5, and a Date too far from server
        // time.
        val toSign = "PUT\n${headers.getFirst("Content-MD5").orEmpty()}\n$type\n${headers.getFirst("Date").orEmpty()}\n" +
            "x-oss-security-token:$securityToken\n/$BUCKET/$name"
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(keySecret.toByteArray(), "HmacSHA1")) }
        val signature = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toByteArray()))
        // This stub refuses object names containing '/', while OSS accepts such names.
        if (name.isEmpty() || '/' in name || headers.getFirst("Authorization") != "OSS $keyId:$signature") {
            return send(exchange, 403, "text/plain", "SignatureDoesNotMatch".toByteArray())
        }
        objects[name] = type to exchange.requestBody.readBytes()
        send(exchange, 200, "text/plain", "OK".toByteArray())
    }

    @Synchronized
    private fun sendObject(exchange: HttpExchange, name: String) {
        val (type, bytes) = objects[name] ?: return send(exchange, 404, "text/plain", "not found".toByteArray())
        send(exchange, 200, type, bytes)
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.write(body)
    }

    private fun form(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate {
        val key = it.substringBefore('=')
        URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
    }

    private fun file(name: String) = if (name.isEmpty()) "" else "http://localhost:$port/files/$name"

    private fun secret(bytes: Int) =
        ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    private fun newUser(prefix: String) = (++lastUserId).let { User("$it", prefix + it) }

    private fun login(user: User): Map<String, String> {
        val token = secret(16)
        tokens[token] = user
        return mapOf("token" to token)
    }

    private fun checkCode(mobile: String, code: String) {
        if (codes[mobile] != code) throw Fail(400, "验证码错误")
    }

    private fun updateInfo(c: Call) {
        val user = c.user
        val keys = listOf("nickname", "gender", "birth", "constellation", "head_img_url")
        if (keys.all { c.opt(it) == null }) throw Fail(400, "没有要修改的资料")
        c.opt("nickname")?.let { user.nickname = it }
        c.opt("gender")?.let { user.gender = it }
        c.opt("birth")?.let { user.birth = it }
        c.opt("constellation")?.let { user.constellation = it }
        c.opt("head_img_url")?.let { user.headImg = it }
    }

    private fun collect(c: Call) {
        val id = c.req("id")
        val set = when (c.opt("type") ?: "1") {
            "1" -> c.user.collects.also { ring(id) }
            "2" -> c.user.videoCollects.also { video(id) }
            else -> throw Fail(400, "收藏类型错误")
        }
        when (c.req("isCollect")) {
            "1" -> set += id
            "2" -> set -= id
            else -> throw Fail(400, "收藏状态错误")
        }
    }

    private fun ring(id: String) = rings[id] ?: throw Fail(400, "铃声不存在")

    private fun ringsOf(ids: List<String>) = ids.mapNotNull { rings[it] }

    private fun list(id: String) = ringsOf(lists[id] ?: throw Fail(400, "分类不存在"))

    private fun recommended() = data.rings.sortedByDescending { it.listencount.toInt() }

    private fun video(id: String) = videos[id] ?: throw Fail(400, "视频不存在")

    private fun rank(c: Call) =
        ringsOf(ranks[c.req("rankType").toIntOrNull()]?.rings ?: throw Fail(400, "榜单不存在"))

    private fun sheet(c: Call): Sheet {
        val id = c.req("id")
        return c.user.sheets.find { it.id == id } ?: throw Fail(400, "铃单不存在")
    }

    private fun columns(ids: List<String>) = ids.map { mapOf("id" to it, "name" to categories.getValue(it).name) }

    private fun scene(scene: SceneData) =
        mapOf("id" to scene.id, "scene_name" to scene.scene_name, "scene_pic" to file(scene.scene_pic))

    private fun item(ring: Ring) = mapOf(
        "id" to ring.id, "title" to ring.title, "singer" to ring.singer, "aword" to ring.aword, "duration" to ring.duration,
        "listencount" to ring.listencount, "audiourl" to file(ring.audio), "imgurl" to file(ring.img)
    )

    private fun song(ring: Ring, user: User) = item(ring) + ("isCollect" to if (ring.id in user.collects) "1" else "0")

    private fun video(video: VideoData, user: User) = mapOf(
        "id" to video.id, "title" to video.title, "videoUrl" to file(video.video), "coverImgUrl" to file(video.cover),
        "isCollect" to if (video.id in user.videoCollects) "1" else "0", "collectCount" to video.collectCount
    )

    companion object {
        private const val BUCKET = "avatar"
        private val gson: Gson = GsonBuilder().serializeNulls().create()

        /** Starts a server on the loopback address; port 0 takes any free port. */
        fun start(port: Int = 8787): ApiServer {
            val json = ApiServer::class.java.getResourceAsStream("/apiserver/data.json")!!
                .reader().use { it.readText() }
            val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
            val server = ApiServer(http, Gson().fromJson(json, Data::class.java))
            http.createContext("/") { server.handle(it) }
            http.start()
            return server
        }
    }
}

/** Runs the server alone on port 8787 until the process is stopped. */
fun main() {
    val server = ApiServer.start()
    println("[apiserver] listening on http://localhost:${server.port}/")
}

private class Fail(val code: Int, val msg: String) : Exception(msg)

private class Answer(val code: Int, val msg: String, val data: Any?)

private class Call(val params: Map<String, String>, private val caller: User?) {
    /** The token's user; the paths open without a token never ask for it. */
    val user: User get() = caller!!

    fun opt(key: String) = params[key]?.trim()?.takeIf { it.isNotEmpty() }

    fun req(key: String) = opt(key) ?: throw Fail(400, "缺少参数$key")

    fun mobile() = req("mobile").also { if (!Regex("1\\d{10}").matches(it)) throw Fail(400, "手机号格式错误") }

    /** One 1-based page (params page and pageSize, 1 and 20 by default); out of range is empty. */
    fun <T> page(all: List<T>): List<T> {
        val page = opt("page")?.toIntOrNull() ?: 1
        val size = opt("pageSize")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
        val from = (page - 1).toLong() * size
        if (page < 1 || from >= all.size) return emptyList()
        return all.subList(from.toInt(), minOf(all.size, from.toInt() + size))
    }
}

private class User(val id: String, var nickname: String) {
    var mobile = ""
    var headImg = ""
    var gender = ""
    var birth = ""
    var constellation = ""
    var password = ""
    var vip = 0
    var vipExpireTime: String? = null
    val collects = LinkedHashSet<String>()
    val videoCollects = LinkedHashSet<String>()
    val usually = LinkedHashSet<String>()
    val sheets = mutableListOf<Sheet>()
    val feedback = mutableListOf<Pair<String, String>>()
}

private class Sheet(val id: String, var name: String) {
    val rings = mutableListOf<String>()
}

// The shape of data.json (image, audio and video values are file names under apiserver/files/).

private class Data(
    val rings: List<Ring> = emptyList(),
    val categories: List<Named> = emptyList(),
    val freeCategoryIds: List<String> = emptyList(),
    val colorSheetIds: List<String> = emptyList(),
    val showCategoryIds: List<String> = emptyList(),
    val singers: List<SingerData> = emptyList(),
    val scenes: List<SceneData> = emptyList(),
    val themes: List<Named> = emptyList(),
    val languages: List<Named> = emptyList(),
    val ranks: List<Rank> = emptyList(),
    val videoCategories: List<Map<String, String>> = emptyList(),
    val videos: List<VideoData> = emptyList(),
    val banners: List<Banner> = emptyList(),
    val themeBanners: List<ThemeBanner> = emptyList(),
    val vipCombos: List<Map<String, String>> = emptyList(),
    val pay: PayData = PayData(),
    val hotWords: List<String> = emptyList()
)

private class Ring(
    val id: String = "", val title: String = "", val singer: String = "", val aword: String = "",
    val duration: String = "", val listencount: String = "0", val img: String = "", val audio: String = ""
)

private class PayData(
    val wechatAppId: String = "", val partnerId: String = "", val alipayAppId: String = "", val key: String = ""
)

private class Named(val id: String = "", val name: String = "", val rings: List<String> = emptyList())

private class SingerData(
    val id: Int = 0, val name: String = "", val img: String = "", val rings: List<String> = emptyList()
)

private class SceneData(
    val id: Int = 0, val scene_name: String = "", val scene_pic: String = "", val rings: List<String> = emptyList()
)

private class Rank(val type: Int = 0, val type_name: String = "", val rings: List<String> = emptyList())

private class VideoData(
    val id: String = "", val category: String = "", val title: String = "", val video: String = "",
    val cover: String = "", val collectCount: Int = 0
)

private class Banner(val big_images: String = "", val cate_id: String = "")

private class ThemeBanner(
    val cate_id: String = "", val cate_name: String = "", val small_images: String = "",
    val big_images: String = "", val listentimes: String = "0"
)
