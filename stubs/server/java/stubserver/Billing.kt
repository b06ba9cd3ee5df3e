// Stand-in for the app's backend (test side, never shipped): plans, prices, the balance, payments
// and promocodes. No gateway exists here, so a payment made through one stays unpaid; the balance
// changes only by what it pays for.
package stubserver

import com.google.gson.JsonObject
import java.util.UUID

/** A plan's prices (in hundredths, EUR) and the credits it includes per month. */
class TariffPlan(val plan: Int, val monthly: Long, val yearly: Long, val counts: Map<Credit, Int>, val unitPrices: Map<Credit, Long>)

object Billing {

    private fun counts(tests: Int, precritical: Int, acupuncture: Int, drugs: Int, reports: Int, herbs: Int) = mapOf(
        Credit.TESTS to tests, Credit.RECOMMENDATIONS to tests, Credit.PRECRITICAL to precritical,
        Credit.ACUPUNCTURE to acupuncture, Credit.DRUGS to drugs, Credit.REPORTS to reports, Credit.HERBS to herbs
    )

    private fun prices(tests: Long, extra: Long, report: Long) = mapOf(
        Credit.TESTS to tests, Credit.PRECRITICAL to extra, Credit.ACUPUNCTURE to extra,
        Credit.DRUGS to extra, Credit.REPORTS to report, Credit.HERBS to extra
    )

    val TARIFFS = listOf(
        TariffPlan(Wire.Plan.TRIAL, 0, 0, counts(3, 1, 1, 1, 0, 1), prices(299, 199, 1999)),
        TariffPlan(Wire.Plan.FREE, 0, 0, counts(0, 0, 0, 0, 0, 0), prices(299, 199, 1999)),
        TariffPlan(Wire.Plan.STANDARD, 999, 9990, counts(10, 2, 2, 2, 0, 2), prices(199, 149, 1499)),
        TariffPlan(Wire.Plan.PREMIUM, 1999, 19990, counts(30, 5, 5, 5, 1, 5), prices(149, 99, 999)),
        TariffPlan(Wire.Plan.PRO_FREE, 0, 0, counts(0, 0, 0, 0, 0, 0), prices(199, 149, 1499)),
        TariffPlan(Wire.Plan.PRO_1, 4999, 49990, counts(100, 20, 20, 20, 2, 20), prices(99, 79, 799)),
        TariffPlan(Wire.Plan.PRO_2, 9999, 99990, counts(300, 60, 60, 60, 5, 60), prices(79, 59, 599))
    )

    private fun tariff(plan: Int) = TARIFFS.first { it.plan == plan }

    private fun factor(currency: String) = if (currency == "rub") 100L else 1L

    /**
     * The price of [months] of [plan]; the list the app reads holds it at index months - 1. A year
     * costs less than twelve months, and no shorter term costs more than a year.
     */
    fun planPrice(plan: Int, months: Int, currency: String): Long = tariff(plan).run {
        (if (months == 12) yearly else minOf(monthly * months, yearly)) * factor(currency)
    }

    fun unitPrice(plan: Int, credit: Credit, currency: String): Long =
        (tariff(plan).unitPrices[credit] ?: 0L) * factor(currency)

    private fun isFree(plan: Int) = plan in Wire.Plan.FREE_PLANS || plan == Wire.Plan.TRIAL

    private fun plansFor(account: Account) = TARIFFS.filter {
        (it.plan in Wire.Plan.PROFESSIONAL) == (account.role == Wire.Role.PROFESSIONAL)
    }

    fun startPlan(store: Store, account: Account, plan: Int, months: Int) {
        val now = store.now()
        account.plan = plan
        account.planStart = now
        account.planEnd = if (plan in Wire.Plan.FREE_PLANS) null else now.plusMonths(months.toLong())
        if (!isFree(plan)) account.lastDuration = months
        tariff(plan).counts.forEach { (credit, count) -> account.left.merge(credit, count.toLong() * months, Long::plus) }
    }

    /** Renews an ended plan from the balance, as often as its renewal step is paid for. */
    fun settle(store: Store, account: Account) {
        while (true) {
            val end = account.planEnd ?: return
            if (store.now().isBefore(end) || account.prolongStep <= 0) return
            val price = planPrice(account.plan, account.prolongStep, account.currency)
            if (account.balance < price) return
            account.balance -= price
            account.planEnd = end.plusMonths(account.prolongStep.toLong())
            tariff(account.plan).counts.forEach { (credit, count) ->
                account.left.merge(credit, count.toLong() * account.prolongStep, Long::plus)
            }
            account.payments += balancePayment(store, price, "PROLONGATION", "prolong ${account.prolongStep}")
        }
    }

    private fun balancePayment(store: Store, amount: Long, type: String, what: String) =
        Payment(UUID.randomUUID().toString(), "order-${store.nextId()}", amount, type, "", store.now(), obj("what" to what)).also {
            it.confirmed = store.now()
        }

    /** An active (applied, unused, unexpired) discount of [kind] ("PLAN" or "ANALYSIS") for [plan]. */
    private fun discount(store: Store, account: Account, kind: String, plan: Int): AppliedPromocode? {
        val level = when (plan) {
            Wire.Plan.STANDARD -> "STANDARD"
            Wire.Plan.PREMIUM -> "PREMIUM"
            else -> return null
        }
        return account.promocodes.firstOrNull {
            it.used == null && it.promocode.type == "${kind}_DISCOUNT_$level" && !expired(store, it.promocode)
        }
    }

    private fun discounted(price: Long, code: AppliedPromocode?) =
        if (code == null) price else price * (100 - code.promocode.value.coerceIn(0, 100)) / 100

    fun expired(store: Store, code: Promocode) = store.now().isAfter(code.created.plusDays(code.validityDays))

    fun userJson(store: Store, account: Account): JsonObject {
        settle(store, account)
        val plan = tariff(account.plan)
        val subscription = obj(
            "type" to account.plan,
            "start_date" to Wire.time(account.planStart),
            "end_date" to Wire.time(account.planEnd ?: account.planStart.plusYears(100)),
            "is_expired" to (account.planEnd?.let { !store.now().isBefore(it) } ?: false),
            "prolong_step" to account.prolongStep,
            "subs_prices" to (1..12).map { planPrice(account.plan, it, account.currency) }
        )
        Credit.values().forEach { credit ->
            subscription.addProperty(credit.left, account.left.getValue(credit))
            credit.count?.let { subscription.addProperty(it, plan.counts[credit] ?: 0) }
            if (credit != Credit.PRECRITICAL) credit.prices?.let { subscription.add(it, element(listOf(unitPrice(account.plan, credit, account.currency)))) }
        }
        return obj(
            "age" to account.age, "full_name" to account.fullName, "gender" to account.gender,
            "weight" to account.weight, "email" to account.email, "language" to account.language,
            "balance" to account.balance, "currency" to account.currency,
            "subscription" to subscription, "role" to account.role
        )
    }

    fun tariffsJson(store: Store, account: Account): List<JsonObject> = plansFor(account).map { plan ->
        val subs = (1..12).map { planPrice(plan.plan, it, account.currency) }
        val tests = listOf(unitPrice(plan.plan, Credit.TESTS, account.currency))
        val planCode = discount(store, account, "PLAN", plan.plan)
        val testCode = discount(store, account, "ANALYSIS", plan.plan)
        obj(
            "currency" to account.currency, "type" to plan.plan,
            "discount_subs_prices" to (if (planCode == null) emptyList() else subs.map { discounted(it, planCode) }),
            "discount_test_prices" to (if (testCode == null) emptyList() else tests.map { discounted(it, testCode) }),
            "subs_prices" to subs
        ).apply {
            Credit.values().forEach { credit ->
                credit.count?.let { addProperty(it, plan.counts[credit] ?: 0) }
                credit.prices?.let { add(it, element(listOf(unitPrice(plan.plan, credit, account.currency)))) }
            }
        }
    }

    /** POST /user/resume: moves to a plan, paid from the balance. */
    fun resume(store: Store, account: Account, body: JsonObject): JsonObject {
        val months = body.long("duration")?.toInt() ?: throw HttpError(400, "duration is missing")
        val plan = body.long("type")?.toInt() ?: throw HttpError(400, "type is missing")
        val prolongBy = body.long("prolong_by")?.toInt() ?: 0
        if (months !in Wire.DURATIONS) throw HttpError(400, "No plan lasts $months months")
        if (plan !in Wire.Plan.ALL) throw HttpError(400, "No plan $plan")
        if (plan == Wire.Plan.TRIAL) throw HttpError(403, "The trial plan cannot be bought")
        if (plansFor(account).none { it.plan == plan }) throw HttpError(403, "This plan is not for this account")
        if (prolongBy !in setOf(0, months)) throw HttpError(400, "prolong_by must be 0 or the plan's duration")
        settle(store, account)
        if (plan in Wire.Plan.FREE_PLANS) {
            startPlan(store, account, plan, months)
            account.prolongStep = 0
            account.payments += balancePayment(store, 0, "CANCEL", "plan $plan")
            return userJson(store, account)
        }
        val code = discount(store, account, "PLAN", plan)
        val price = discounted(planPrice(plan, months, account.currency), code)
        if (account.balance < price) throw HttpError(402, "The balance is short of the plan's price")
        account.balance -= price
        code?.used = store.now()
        startPlan(store, account, plan, months)
        account.prolongStep = prolongBy
        account.payments += balancePayment(store, price, "RESUME", "plan $plan for $months months")
        return userJson(store, account)
    }

    /** POST /user/purchase: buys [volume] extra items of one kind from the balance. */
    fun purchase(store: Store, account: Account, body: JsonObject): JsonObject {
        val volume = body.long("volume") ?: throw HttpError(400, "volume is missing")
        val kind = body.string("rtype")
        if (kind !in Wire.PURCHASES) throw HttpError(400, "Nothing of type $kind is sold")
        if (volume < 1) throw HttpError(400, "volume must be at least 1")
        val credit = Wire.PURCHASES.getValue(kind)
        settle(store, account)
        val code = if (credit == Credit.TESTS) discount(store, account, "ANALYSIS", account.plan) else null
        val price = discounted(unitPrice(account.plan, credit, account.currency), code) * volume
        if (account.balance < price) throw HttpError(402, "The balance is short of the price")
        account.balance -= price
        code?.used = store.now()
        account.left.merge(credit, volume, Long::plus)
        val type = when (credit) {
            Credit.PRECRITICAL -> "RISK"
            Credit.DRUGS -> "DRUGS"
            Credit.HERBS -> "HERBAL"
            Credit.ACUPUNCTURE -> "ACUPUNCTURE"
            Credit.REPORTS -> "REMOTE"
            else -> "PURCHASE"
        }
        account.payments += balancePayment(store, price, type, "$volume x ${credit.name}")
        return userJson(store, account)
    }

    /** PATCH /user/subscription: switches renewal of the current plan on or off. */
    fun prolong(store: Store, account: Account, body: JsonObject) {
        val enabled = body.bool("prolong") ?: throw HttpError(400, "prolong is missing")
        if (isFree(account.plan)) throw HttpError(409, "A free plan does not renew")
        account.prolongStep = if (enabled) account.lastDuration.coerceAtLeast(1) else 0
    }

    /** POST /user/payments: a payment through a gateway; it waits for the gateway, which never answers here. */
    fun createPayment(store: Store, account: Account, body: JsonObject): JsonObject {
        val amount = body.long("amount") ?: throw HttpError(400, "amount is missing")
        if (amount <= 0) throw HttpError(400, "amount must be positive")
        val action = body.string("type") ?: "NOTHING"
        val type = Wire.PAYMENT_TYPES[action] ?: throw HttpError(400, "No action $action")
        val gateway = when {
            body.string("method") in setOf("SBP", "SBERPAY") -> "SBP"
            account.currency == "rub" -> "TINKOFF"
            else -> "STRIPE"
        }
        val payment = Payment(UUID.randomUUID().toString(), "order-${store.nextId()}", amount, type, gateway, store.now(), body)
        account.payments += payment
        return paymentJson(payment)
    }

    fun paymentJson(payment: Payment) = obj(
        "amount" to payment.amount,
        "canceled" to false,
        "check_url" to if (payment.gateway == "TINKOFF") "https://pay.gateway.example/form/${payment.orderId}" else "",
        "classifier" to payment.type,
        "confirmed" to Wire.time(payment.confirmed),
        "id" to payment.id,
        "order_id" to payment.orderId,
        "status" to if (payment.confirmed != null) "CONFIRMED" else "NEW",
        "time" to Wire.time(payment.time),
        "system" to payment.gateway.ifEmpty { null },
        // What each gateway's client needs to take the payment: no gateway answers here, so it stays unpaid.
        "qr_url" to if (payment.gateway == "SBP") "https://qr.gateway.example/${payment.orderId}" else null,
        "public_key" to if (payment.gateway == "STRIPE") "pk_test_stand_in" else null,
        "payment_intent_client_secret" to if (payment.gateway == "STRIPE") "pi_${payment.orderId}_secret_${payment.id}" else null
    )

    /** PUT /user/payments/{id} ({"token"}): a Google Pay token for a payment; kept, while the payment waits. */
    fun putGoogleToken(account: Account, id: String, body: JsonObject) {
        val payment = account.payments.firstOrNull { it.id == id } ?: throw HttpError(404, "No payment $id")
        if (payment.confirmed != null) throw HttpError(409, "Payment $id is settled")
        payment.googleToken = required(body.string("token"), "token")
    }

    /** POST /user/promocode/apply. */
    fun applyPromocode(store: Store, account: Account, body: JsonObject): JsonObject {
        val text = required(body.string("code"), "code").trim()
        val code = store.promocodes.firstOrNull { it.code.equals(text, ignoreCase = true) }
            ?: throw HttpError(404, "No promocode $text")
        if (account.promocodes.any { it.promocode == code }) throw HttpError(409, "Promocode $text was applied before")
        if (expired(store, code)) throw HttpError(406, "Promocode $text has expired")
        val applied = AppliedPromocode(code, store.now())
        when (code.type) {
            "PLAN_FREE_STANDARD", "PLAN_FREE_PREMIUM" -> {
                if (account.role == Wire.Role.PROFESSIONAL) throw HttpError(406, "Promocode $text is not for this account")
                startPlan(store, account, if (code.type.endsWith("PREMIUM")) Wire.Plan.PREMIUM else Wire.Plan.STANDARD, code.value.toInt())
                applied.used = store.now()
            }
            "ANALYSIS_FREE_STANDARD", "ANALYSIS_FREE_PREMIUM" -> {
                account.left.merge(Credit.TESTS, code.value, Long::plus)
                applied.used = store.now()
            }
        }
        account.promocodes += applied
        return promocodeJson(store, applied)
    }

    fun promocodeJson(store: Store, applied: AppliedPromocode) = applied.promocode.let {
        obj(
            "pk" to it.id, "type" to it.type, "atime" to Wire.time(applied.activated), "ctime" to Wire.time(it.created),
            "utime" to Wire.time(applied.used), "code" to it.code, "is_expired" to expired(store, it),
            "used" to (applied.used != null), "validity" to it.validityDays, "value" to it.value
        )
    }
}
