// Stand-in for the trading server: a loopback HTTP server answering the app's api/* calls from in-memory state
// (accounts, prices, positions, orders, history, requests, alerts, mails) that those calls change, and
// publishing the reflections its actions cause, and price ticks, to Redis.
// Seed: login demo/demo (L1): 1001 "Demo Trader" (balance 10000, credit 1000, loans 50%, cash delivery, e-souq off)
// and 1002 "Demo Physical" (physical, balance 50000, e-souq on); login gold/gold (L2): 2001 "Gold Client" (physical,
// balance 20000, loans 25%, e-souq on). Symbols 1 GOLD, 2 SILVER, 3 EURUSD, 4 GOLD-KG; branches 1-3; souk items
// 1 gold bar 10 g, 2 silver bar 1 kg, 3 gold coin 1 oz, each with a placeholder picture (souk/<item code>.png, one
// solid shape) served at /images/; for 1001 a deposit row three days old and one mail.
package com.lanredor.ParasnathCommodity.stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import redis.clients.jedis.Jedis
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Starts with start(), which binds a random loopback port and only then fills in each souk item's
 * image URL from that address, so item URLs stay unset until it runs. Each api call goes through
 * handle(): it decodes the query string, parses a JSON body only for POST, and runs route() under
 * one lock, so every state read and change is serialized with tick() and the other public methods.
 * A Bad exception becomes a 400 carrying its message, any other failure a 400 with a generic
 * message, and results are wrapped in a data/success/message envelope. Closing part or all of a
 * position goes through closePart(), which adds the profit to the owner's balance, shrinks the
 * position or removes it together with its linked stop or limit order, and appends a close row to
 * history. Redis messages are published on one daemon thread that connects on first use, repeats
 * each publish every 50 ms until a subscriber receives it or 3 seconds pass, and drops the
 * connection after any other error.
 */
class TradingServer(private val redisPort: Int) {
    data class Position(
        val ticket: Long, val symbolId: Int, val posType: Int, val amount: Double, val posPrice: Double,
        val stopLoss: Double, val takeProfit: Double
    )

    private class Bad(msg: String) : Exception(msg)
    private class Login(val id: String, val user: String, val password: String, val name: String, val depositUrl: String)
    private class LoginData(
        val userId: String, val userTypeId: Int, val name: String, val isMultiSession: Boolean, val redisKey: String,
        val onlineDepositURL: String, val creditTransferOnly: Boolean, val gmtOffset: Int, val validLotsLocation: Int
    )
    private class Account(
        val id: String, val name: String, val isPhysical: Boolean, val canTransferMoney: Boolean,
        val canTransferPosition: Boolean, val creditLoanPercentage: Double, val enableCashDelivery: Boolean,
        @Transient val login: Login, @Transient var balance: Double, @Transient var credit: Double,
        @Transient val genericPolicyId: Int
    )
    private class Sym(
        val id: Int, val name: String, val currencyTypeId: Int, var decimalDigits: Int, val bid: Double, val ask: Double,
        var high: Double, val low: Double, var open: Double, var close: Double, var lastPrice: Double,
        var time: String = "", var serverTime: String = ""
    )
    private class Trade(
        val ticketID: Long, val symbolId: Int, val posType: Int, var amount: Double, var posPrice: Double,
        val openTime: String, val comment: String, val orderType: Int, @Transient val owner: String,
        @Transient val posTicket: Long = 0
    ) {
        var currentPrice = 0.0
        var profit = 0.0
        var stopLoss = 0.0
        var takeProfit = 0.0
    }
    private class History(
        val id: Long, val openPositionId: Long, val historyType: Int, val currencyId: Int, val currencyName: String,
        val type: String, val amount: Double, var closeAmount: Double = 0.0, val closeProfit: Double = 0.0,
        val openPrice_2: String = "", val closePrice_2: String = "", val orderSLPrice: Double = 0.0,
        val orderTPPrice: Double = 0.0, val orderSLPrice_2: String = "", val orderTpPrice: String = "",
        val comment: String = "", val openTime: String = "", val time: String, @Transient val owner: String
    ) {
        val commission = 0.0
        val openPositionCommission = 0.0
        val commission_2 = "0.00"
        val openPositionCommission_2 = "0.00"
        val deleted = false
    }
    private class Req(val requestId: Long, var amount: Double, var comment: String, val status: String, val date: String,
                      @Transient val owner: String)
    private class AlertRow(val id: Long, val symbolId: Int, val price: Double, val condition: Int, val comment: String,
                           @Transient val owner: String)
    private class MailRow(val id: Long, val subject: String, val body: String, val date: String, @Transient val owner: String)
    private class Souk(
        val id: Int, val itemName: String, val itemCode: String, val itemDescription: String, val itemMakingCharges: Double,
        val itemPremium: Double, val itemVAT: Double, val itemDeliveryCharges: Double, val itemWeight: Double,
        val currencyId: Int, val availableBranchesId: List<Int>, var itemImageURL: String? = null
    )
    private class Branch(val id: Int, val name: String)
    private class Spread(val currencyId: Int, val bidSpread: Double, val askSpread: Double)
    private class GenericPolicy(val id: Int, val enableESouq: Boolean)
    private class Msg(val requestId: Long, val message: String)

    private val lock = Any()
    private val gson = Gson()
    private val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    private val logins = listOf(Login("L1", "demo", "demo", "Demo Trader", ""),
        Login("L2", "gold", "gold", "Gold Client", "http://localhost/deposit"))
    private val accounts = listOf(
        Account("1001", "Demo Trader", false, true, true, 50.0, true, logins[0], 10000.0, 1000.0, 2),
        Account("1002", "Demo Physical", true, true, false, 0.0, false, logins[0], 50000.0, 0.0, 1),
        Account("2001", "Gold Client", true, true, true, 25.0, true, logins[1], 20000.0, 0.0, 1)
    ).associateBy { it.id }
    private val symbols = listOf(
        Sym(1, "GOLD", 1, 2, 1850.00, 1850.50, 1862.40, 1841.10, 1845.00, 1848.20, 1850.00),
        Sym(2, "SILVER", 1, 3, 22.500, 22.550, 22.710, 22.380, 22.420, 22.460, 22.500),
        Sym(3, "EURUSD", 1, 5, 1.08500, 1.08520, 1.08710, 1.08330, 1.08400, 1.08450, 1.08500),
        Sym(4, "GOLD-KG", 2, 0, 59500.0, 59600.0, 59900.0, 59200.0, 59300.0, 59400.0, 59500.0)
    )
    private val spreads = mapOf(1 to listOf(Spread(1, 0.1, 0.2), Spread(2, 0.0, 0.0), Spread(3, 0.0, 0.0), Spread(4, 0.0, 0.0)))
    private val genericPolicies = listOf(GenericPolicy(1, true), GenericPolicy(2, false))
    private val branches = listOf(Branch(1, "Main Branch"), Branch(2, "Airport Branch"), Branch(3, "Mall Branch"))
    private val souk = listOf(
        Souk(1, "Gold Bar 10 g", "GB10", "Gold bar, 10 grams", 5.0, 2.0, 5.0, 0.0, 10.0, 1, listOf(1, 2)),
        Souk(2, "Silver Bar 1 kg", "SB1K", "Silver bar, 1 kilogram", 0.0, -1.0, 5.0, 3.0, 1000.0, 2, listOf(1, 3)),
        Souk(3, "Gold Coin 1 oz", "GC1OZ", "Gold coin, one troy ounce", 8.0, 0.0, 0.0, 2.0, 31.1, 1, listOf(2))
    )
    private val positions = mutableListOf<Trade>()
    private val orders = mutableListOf<Trade>()
    private val history = mutableListOf<History>()
    private val cash = mutableListOf<Req>()
    private val loans = mutableListOf<Req>()
    private val alerts = mutableListOf<AlertRow>()
    private val mails = mutableListOf<MailRow>()
    private var nextTicket = 5001L
    private var nextHist = 1L
    private var nextCash = 301L
    private var nextLoan = 701L
    private var nextAlert = 901L
    private var nextMail = 1L

    private var http: HttpServer? = null
    private val pub = Executors.newSingleThreadExecutor { Thread(it, "trading-server-redis").apply { isDaemon = true } }
    private var jedis: Jedis? = null

    init {
        val t = now()
        symbols.forEach { it.time = t; it.serverTime = t }
        history += History(nextHist++, 0, 3, 0, "", "Deposit", 10000.0, comment = "Initial deposit",
            time = LocalDateTime.now().minusDays(3).format(fmt), owner = "1001")
        mails += MailRow(nextMail++, "Welcome", "Welcome to your demo trading account.",
            LocalDateTime.now().minusDays(1).format(fmt), "1001")
    }

    fun start(): Int {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/api/") { handle(it) }
        server.createContext("/images/") { ex ->
            val bytes = TradingServer::class.java.getResourceAsStream("souk/${ex.requestURI.path.substringAfterLast('/')}")
                ?.use { it.readBytes() } ?: ByteArray(0)
            ex.responseHeaders.add("Content-Type", "image/png")
            ex.sendResponseHeaders(if (bytes.isEmpty()) 404 else 200, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        http = server
        souk.forEach { it.itemImageURL = "http://${server.address.address.hostAddress}:${server.address.port}/images/${it.itemCode}.png" }
        return server.address.port
    }

    fun stop() {
        http?.stop(0)
        pub.shutdownNow()
        pub.awaitTermination(1, TimeUnit.SECONDS)
        jedis?.close()
    }

    fun tick(symbolId: Int, high: Double, open: Double, close: Double, last: Double) {
        synchronized(lock) {
            val s = sym(symbolId)
            s.high = high; s.open = open; s.close = close; s.lastPrice = last
            s.time = now(); s.serverTime = s.time
        }
        send("messageQueue", gson.toJson(listOf(linkedMapOf<String, Any>("" to symbolId, "High" to "$high",
            "Open" to "$open", "Close" to "$close", "LastPrice" to "$last"))))
    }

    fun publishDecimalDigits(symbolId: Int, digits: Int) {
        synchronized(lock) { sym(symbolId).decimalDigits = digits }
        publish("", 31, linkedMapOf<String, Any>("" to symbolId, "decimalDigits" to digits))
    }

    fun kickOut(accountId: String) = publish(accountId, 7, emptyMap<String, String>())

    fun deposit(accountId: String, amount: Double) {
        synchronized(lock) {
            val a = acct(accountId)
            a.balance += amount
            money(a, "Deposit", amount, "")
        }
        trx(accountId, amount, "1")
    }

    fun sendMail(userId: String, subject: String, body: String) {
        val m = synchronized(lock) { MailRow(nextMail++, subject, body, now(), userId).also { mails += it } }
        publish(userId, 60, m)
    }

    fun balanceOf(accountId: String): Double = synchronized(lock) { acct(accountId).balance }

    fun creditOf(accountId: String): Double = synchronized(lock) { acct(accountId).credit }

    fun positionsOf(accountId: String): List<Position> = synchronized(lock) {
        positions.filter { it.owner == accountId }
            .map { Position(it.ticketID, it.symbolId, it.posType, it.amount, it.posPrice, it.stopLoss, it.takeProfit) }
    }

    private fun handle(ex: HttpExchange) {
        val (code, body) = try {
            val uri = ex.requestURI
            val q = (uri.rawQuery ?: "").split("&").filter { "=" in it }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), Charsets.UTF_8) }
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val b = if (ex.requestMethod == "POST") JsonParser.parseString(text).asJsonObject else JsonObject()
            200 to synchronized(lock) { gson.toJson(route(uri.path.removePrefix("/api/"), q, b)) }
        } catch (e: Bad) {
            400 to gson.toJson(mapOf("message" to e.message))
        } catch (e: Exception) {
            400 to gson.toJson(mapOf("message" to "Bad request"))
        }
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun route(path: String, q: Map<String, String>, b: JsonObject): Any = when (path) {
        "login" -> login(b)
        "accounts" -> (logins.find { it.id == q["userId"] } ?: throw Bad("Unknown user"))
            .let { l -> ok(accounts.values.filter { it.login === l }) }
        "symbols" -> ok(symbols)
        "financialStanding" -> acct(q["userId"]).let {
            ok(mapOf("balance" to it.balance, "credit" to it.credit, "usedMargin" to margin(it.id), "margin" to margin(it.id),
                "clientCurrencyPolicyId" to 1, "clientGenericPolicyId" to it.genericPolicyId))
        }
        "currencyPolicy" -> ok(spreads[q["privilegeId"]?.toIntOrNull()] ?: throw Bad("Unknown policy"))
        "genericPolicy" -> ok(genericPolicies.find { it.id == q["policyId"]?.toIntOrNull() } ?: throw Bad("Unknown policy"))
        "branches" -> ok(branches)
        "soukItems" -> ok(souk)
        "checkout" -> checkout(b)
        "positions" -> ok(priced(positions.filter { it.owner == acct(q["userId"]).id }))
        "orders" -> ok(priced(orders.filter { it.owner == acct(q["userId"]).id }))
        "newMarket" -> newMarket(b)
        "closePosition" -> closePosition(b)
        "closeAll" -> closeAll(b)
        "closeByHedge" -> closeByHedge(b)
        "updatePosition" -> updatePosition(b)
        "transferMoney" -> transferMoney(b)
        "transferPosition" -> transferPosition(b)
        "histories" -> {
            val a = acct(q["userId"])
            val range = q.getValue("fromDate").take(10)..q.getValue("toDate").take(10)
            listOf(range.start, range.endInclusive).forEach { LocalDate.parse(it) } // a date it can't read is refused
            val withMoney = q["withMoney"] != "false"
            ok(history.filter { it.owner == a.id && it.time.take(10) in range && (withMoney || it.historyType != 3) })
        }
        "cashRequests" -> ok(cash.filter { it.owner == acct(q["userId"]).id })
        "cashRequests/new" -> newRequests(b, false)
        "cashRequests/update" -> updateRequests(b, false)
        "cashRequests/delete" -> deleteRequests(b, false)
        "creditLoans" -> ok(loans.filter { it.owner == acct(q["userId"]).id })
        "creditLoans/new" -> newRequests(b, true)
        "creditLoans/update" -> updateRequests(b, true)
        "creditLoans/delete" -> deleteRequests(b, true)
        "alerts" -> ok(alerts.filter { it.owner == acct(q["userId"]).id })
        "alerts/new" -> addAlert(b)
        "mails" -> {
            val a = acct(q["userId"])
            val from = q.getValue("fromDate").take(10)
            ok(mails.filter { it.owner == a.id && it.date.take(10) >= from })
        }
        else -> throw Bad("Unknown call $path")
    }

    private fun login(b: JsonObject): Any {
        val l = logins.find { it.user == b.s("username") && it.password == b.s("password") }
            ?: return mapOf("success" to false, "message" to "Invalid user name or password")
        return mapOf("data" to LoginData(l.id, 1, l.name, false, "", l.depositUrl, false, 3, 2),
            "success" to true, "message" to "Login Done Successfully.")
    }

    private fun newMarket(b: JsonObject): Any {
        val a = acct(b.s("userId"))
        val s = sym(b.i("symbolId"))
        val vol = b.d("volume")
        val posType = b.i("posType")
        if (posType != 1 && posType != 2) throw Bad("Invalid position type")
        if (vol <= 0) return refuse("Invalid volume")
        val buys = if (posType == 2 && a.isPhysical) sides(a.id, s.id, 1) else emptyList()
        var cover = min(vol, buys.sumOf { it.amount })
        val rest = vol - cover
        val price = if (posType == 1) s.ask else s.bid
        if (rest > 1e-9 && price * rest * 0.01 > free(a)) return refuse("Not enough money")
        val res = mutableListOf<Msg>()
        for (p in buys) {
            if (cover <= 1e-9) break
            val x = min(cover, p.amount)
            if (res.isEmpty()) res += Msg(p.ticketID, "Close Market Done Successfully.")
            closePart(p, x, s.bid, b.s("comment"))
            cover -= x
        }
        if (rest > 1e-9) res += Msg(open(a.id, s, posType, rest, price, b.s("comment")), "Market Order Done Successfully.")
        return act(true, res)
    }

    private fun closePosition(b: JsonObject): Any {
        val p = ownPosition(b, "ticketId") ?: return refuse("Position not found")
        val amt = b.d("amount")
        if (amt <= 0) return refuse("Invalid volume")
        closePart(p, min(amt, p.amount), marketPrice(p))
        return done(p.ticketID, "Close Position Done Successfully.")
    }

    private fun closeAll(b: JsonObject): Any {
        val a = acct(b.s("userId"))
        val list = positions.filter { it.owner == a.id }
        if (list.isEmpty()) return refuse("No open positions")
        list.forEach { closePart(it, it.amount, marketPrice(it)) }
        return done(list[0].ticketID, "Close All Done Successfully.")
    }

    private fun closeByHedge(b: JsonObject): Any {
        val p1 = ownPosition(b, "ticketId1")
        val p2 = ownPosition(b, "ticketId2")
        if (p1 == null || p2 == null || p1.symbolId != p2.symbolId || p1.posType == p2.posType)
            return refuse("Positions cannot be hedged")
        val (buy, sell) = if (p1.posType == 1) p1 to p2 else p2 to p1
        val vol = min(buy.amount, sell.amount)
        closePart(buy, vol, sell.posPrice, notify = false)
        closePart(sell, vol, buy.posPrice, profit = 0.0, notify = false)
        publish(p1.owner, 43, mapOf("openTicketId1" to "${p1.ticketID}", "openTicketId2" to "${p2.ticketID}"))
        return done(p1.ticketID, "Close By Hedge Done Successfully.")
    }

    private fun updatePosition(b: JsonObject): Any {
        val p = ownPosition(b, "ticketId") ?: return refuse("Position not found")
        val sl = b.d("stopLoss")
        val tp = b.d("takeProfit")
        p.stopLoss = sl
        p.takeProfit = tp
        var id = p.ticketID
        if (sl > 0 || tp > 0) {
            val o = orders.find { it.posTicket == p.ticketID }
                ?: Trade(nextTicket++, p.symbolId, p.posType, p.amount, 0.0, now(), "", 2, p.owner, p.ticketID).also { orders += it }
            o.posPrice = if (sl > 0) sl else tp
            o.stopLoss = sl
            o.takeProfit = tp
            id = o.ticketID
            publish(p.owner, 50, mapOf("orderID" to "$id"))
        } else orders.removeIf { it.posTicket == p.ticketID }
        val s = sym(p.symbolId)
        history += History(nextHist++, p.ticketID, 5, s.id, s.name, side(p), p.amount, openPrice_2 = px(s, p.posPrice),
            orderSLPrice = sl, orderTPPrice = tp, orderSLPrice_2 = px(s, sl), orderTpPrice = px(s, tp),
            openTime = p.openTime, time = now(), owner = p.owner)
        return done(id, "Position Updated Successfully.")
    }

    private fun transferMoney(b: JsonObject): Any {
        val from = acct(b.s("fromUserId"))
        if (b.s("password") != from.login.password) return refuse("Invalid password")
        val to = accounts[b.s("toUserId")] ?: return refuse("Receiver account not found")
        val amt = b.d("amount")
        val type = b.i("type")
        if (amt <= 0) return refuse("Invalid amount")
        when (type) {
            1 -> if (amt > free(from)) return refuse("Insufficient balance") else { from.balance -= amt; to.balance += amt }
            2 -> if (amt > from.credit) return refuse("Insufficient credit") else { from.credit -= amt; to.credit += amt }
            else -> throw Bad("Invalid transfer type")
        }
        val row = money(from, if (type == 1) "Withdrawal" else "CreditOut", amt, b.s("message"))
        money(to, if (type == 1) "Deposit" else "CreditIn", amt, b.s("message"))
        trx(from.id, amt, if (type == 1) "2" else "4")
        trx(to.id, amt, if (type == 1) "1" else "3")
        return done(row.id, "Transfer Done Successfully.")
    }

    private fun transferPosition(b: JsonObject): Any {
        val a = acct(b.s("userId"))
        val res = b.getAsJsonArray("request").map { it.asJsonObject }.map { f ->
            val p = positions.find { it.ticketID == f.l("ticketId") && it.owner == a.id }
            val to = accounts[f.s("toUserId")]
            val amt = f.d("amount")
            val err = when {
                f.s("password") != a.login.password -> "Invalid password"
                to == null -> "Receiver account not found"
                p == null -> "Position not found"
                amt <= 0 || amt > p.amount + 1e-9 -> "Invalid volume"
                else -> null
            }
            if (err != null) Msg(0, err) else {
                closePart(p!!, min(amt, p.amount), p.posPrice, f.s("comment"))
                open(to!!.id, sym(p.symbolId), p.posType, amt, p.posPrice, f.s("comment"))
                Msg(p.ticketID, "Transfer Position Done Successfully.")
            }
        }
        return act(res.all { it.requestId != 0L }, res)
    }

    private fun newRequests(b: JsonObject, loan: Boolean): Any {
        val a = acct(b.s("userId"))
        val res = forms(b).map { f ->
            val amt = f.d("amount")
            val err = if (loan) loanError(a, amt) else if (!a.enableCashDelivery) "Cash delivery is not enabled"
            else if (amt <= 0) "Invalid amount" else null
            if (err != null) Msg(0, err) else {
                val r = Req(if (loan) nextLoan++ else nextCash++, amt, f.s("comment"), "Pending", now(), a.id)
                (if (loan) loans else cash) += r
                publish(a.id, if (loan) 98 else 94, mapOf("requestId" to "${r.requestId}"))
                Msg(r.requestId, if (loan) "Loan Request Added Successfully." else "Cash Request Added Successfully.")
            }
        }
        return act(res.all { it.requestId != 0L }, res)
    }

    private fun updateRequests(b: JsonObject, loan: Boolean): Any {
        val a = acct(b.s("userId"))
        val res = forms(b).map { f ->
            val r = (if (loan) loans else cash).find { it.requestId == f.l("requestId") && it.owner == a.id }
            val amt = f.d("amount")
            val err = if (r == null) "Not found" else if (loan) loanError(a, amt) else if (amt <= 0) "Invalid amount" else null
            if (err != null) Msg(0, err) else {
                r!!.amount = amt
                r.comment = f.s("comment")
                publish(a.id, if (loan) 99 else 95, mapOf("requestId" to "${r.requestId}"))
                Msg(r.requestId, if (loan) "Loan Request Updated Successfully." else "Cash Request Updated Successfully.")
            }
        }
        return act(res.all { it.requestId != 0L }, res)
    }

    private fun deleteRequests(b: JsonObject, loan: Boolean): Any {
        val a = acct(b.s("userId"))
        var all = true
        val res = b.getAsJsonArray("requestIds").map { it.asLong }.map { id ->
            if ((if (loan) loans else cash).removeIf { it.requestId == id && it.owner == a.id }) {
                publish(a.id, if (loan) 100 else 96, mapOf("requestId" to "$id"))
                Msg(id, "Deleted")
            } else Msg(id, "Not found").also { all = false }
        }
        if (res.none { it.message == "Deleted" }) throw Bad(res.joinToString("\n") { "Ticket ${it.requestId} : ${it.message}" })
        return act(all, res)
    }

    private fun addAlert(b: JsonObject): Any {
        val a = acct(b.s("userId"))
        val s = sym(b.i("symbolId"))
        val price = b.d("price")
        if (price <= 0) return refuse("Invalid price")
        val al = AlertRow(nextAlert++, s.id, price, b.i("condition"), b.s("comment"), a.id)
        alerts += al
        publish(a.id, 79, mapOf("id" to "${al.id}"))
        return done(al.id, "Alert Added Successfully.")
    }

    private fun checkout(b: JsonObject): Any {
        val a = acct(b.s("userId"))
        val items = b.getAsJsonArray("items").filter { it.isJsonObject }.map { it.asJsonObject }
        if (items.isEmpty()) return refuse("Cart is empty")
        var cost = 0.0
        val lots = linkedMapOf<Int, Double>()
        for (f in items) {
            val item = souk.find { it.id == f.i("itemId") } ?: throw Bad("Unknown item")
            val n = f.i("itemCount")
            val charges = n * (item.itemPremium + item.itemMakingCharges + item.itemDeliveryCharges)
            cost += charges + charges * item.itemVAT / 100
            if (f.i("paymentType") == 2) lots.merge(item.currencyId, n * item.itemWeight, { x, y -> x + y })
            else cost += n * item.itemWeight * sym(item.currencyId).ask
        }
        if (lots.any { (id, l) -> sides(a.id, id, 1).sumOf { it.amount } < l - 1e-9 })
            return refuse("Opened deals are insufficient for this checkout")
        if (cost > free(a)) return refuse("Fund balance is insufficient for this checkout")
        for ((id, l) in lots) {
            var rest = l
            for (p in sides(a.id, id, 1)) {
                if (rest <= 1e-9) break
                val x = min(rest, p.amount)
                closePart(p, x, p.posPrice, "Checkout")
                rest -= x
            }
        }
        var rowId = 0L
        if (cost != 0.0) {
            a.balance -= cost
            rowId = money(a, "Withdrawal", cost, "Checkout").id
            trx(a.id, cost, "2")
        }
        return done(rowId, "Checkout Done Successfully.")
    }

    private fun open(owner: String, s: Sym, posType: Int, amount: Double, price: Double, comment: String): Long {
        val t = Trade(nextTicket++, s.id, posType, amount, price, now(), comment, 0, owner)
        positions += t
        history += History(t.ticketID, t.ticketID, 1, s.id, s.name, side(t), amount, openPrice_2 = px(s, price),
            comment = comment, openTime = t.openTime, time = t.openTime, owner = owner)
        publish(owner, 35, mapOf("ticketId" to "${t.ticketID}"))
        return t.ticketID
    }

    private fun closePart(
        p: Trade, amt: Double, price: Double, comment: String = p.comment,
        profit: Double = (price - p.posPrice) * amt * (if (p.posType == 1) 1 else -1), notify: Boolean = true
    ) {
        accounts.getValue(p.owner).balance += profit
        p.amount -= amt
        if (p.amount <= 1e-9) {
            positions.remove(p)
            orders.removeIf { it.posTicket == p.ticketID }
        } else orders.filter { it.posTicket == p.ticketID }.forEach { it.amount = p.amount }
        history.find { it.historyType == 1 && it.id == p.ticketID }?.let { it.closeAmount += amt }
        val s = sym(p.symbolId)
        history += History(nextHist++, p.ticketID, 2, s.id, s.name, side(p), amt, amt, profit, px(s, p.posPrice),
            px(s, price), comment = comment, openTime = p.openTime, time = now(), owner = p.owner)
        if (notify) publish(p.owner, 38, mapOf("openTicketId" to "${p.ticketID}"))
    }

    private fun priced(list: List<Trade>) = list.onEach {
        it.currentPrice = marketPrice(it)
        if (it.orderType == 0) it.profit = (it.currentPrice - it.posPrice) * it.amount * (if (it.posType == 1) 1 else -1)
    }

    private fun money(a: Account, type: String, amount: Double, comment: String) =
        History(nextHist++, 0, 3, 0, "", type, amount, comment = comment, time = now(), owner = a.id).also { history += it }

    private fun loanError(a: Account, amt: Double) = when {
        amt <= 0 -> "Invalid amount"
        a.creditLoanPercentage == 0.0 || amt > a.balance * a.creditLoanPercentage / 100 -> "Amount exceeds the loan limit"
        else -> null
    }

    private fun ownPosition(b: JsonObject, key: String): Trade? {
        val a = acct(b.s("userId"))
        return positions.find { it.ticketID == b.l(key) && it.owner == a.id }
    }

    private fun sides(owner: String, symbolId: Int, posType: Int) =
        positions.filter { it.owner == owner && it.symbolId == symbolId && it.posType == posType }

    private fun forms(b: JsonObject) = b.getAsJsonArray("request").map { it.asJsonObject }
    private fun acct(id: String?) = accounts[id] ?: throw Bad("Unknown account")
    private fun sym(id: Int) = symbols.find { it.id == id } ?: throw Bad("Unknown symbol")
    private fun marketPrice(t: Trade) = sym(t.symbolId).let { if (t.posType == 1) it.bid else it.ask }
    private fun margin(id: String) = positions.filter { it.owner == id }.sumOf { it.posPrice * it.amount * 0.01 }
    private fun free(a: Account) = a.balance + a.credit - margin(a.id)
    private fun side(t: Trade) = if (t.posType == 1) "Buy" else "Sell"
    private fun px(s: Sym, v: Double) = String.format(Locale.US, "%.${s.decimalDigits}f", v)
    private fun now() = LocalDateTime.now().format(fmt)

    private fun ok(data: Any) = mapOf("data" to data, "httpStatus" to 200, "success" to true, "message" to "")
    private fun act(success: Boolean, res: List<Msg>) =
        mapOf("data" to res, "httpStatus" to 200, "success" to success, "message" to res.joinToString("\n") { it.message })
    private fun done(id: Long, text: String) = act(true, listOf(Msg(id, text)))
    private fun refuse(reason: String) = act(false, listOf(Msg(0, reason)))

    private fun JsonObject.s(k: String): String = get(k).asString
    private fun JsonObject.d(k: String) = get(k).asDouble
    private fun JsonObject.i(k: String) = get(k).asInt
    private fun JsonObject.l(k: String) = get(k).asLong

    private fun trx(id: String, amount: Double, kind: String) =
        publish(id, 11, linkedMapOf("trxAmount" to "$amount", "" to kind))

    private fun publish(accountId: String, token: Int, data: Any) =
        send("clients_reflection", gson.toJson(mapOf("FUNCTION_TOKEN" to "$token", "AFFECTED_ID" to accountId, "data" to data)))

    private fun send(channel: String, message: String) = pub.execute {
        try {
            val j = jedis ?: Jedis("127.0.0.1", redisPort).also { jedis = it }
            val end = System.currentTimeMillis() + 3000
            while (j.publish(channel, message) == 0L && System.currentTimeMillis() < end) Thread.sleep(50)
        } catch (e: InterruptedException) {
        } catch (e: Exception) {
            jedis?.close()
            jedis = null
        }
    }
}
