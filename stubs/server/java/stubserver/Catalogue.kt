// Stand-in for the app's backend (test side, never shipped): what it says about organ states, in
// English or Russian by the request's locale, and the remedies it holds per organ and direction.
package stubserver

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlin.math.abs
import kotlin.math.roundToInt

object Catalogue {

    private fun ru(locale: String?) = locale?.lowercase()?.startsWith("ru") == true

    private val NAMES = mapOf(
        "heart" to ("heart" to "сердце"), "small_intestine" to ("small intestine" to "тонкий кишечник"),
        "liver" to ("liver" to "печень"), "gallbladder" to ("gallbladder" to "желчный пузырь"),
        "left_kidney" to ("kidneys" to "почки"), "bladder" to ("bladder" to "мочевой пузырь"),
        "lungs" to ("lungs" to "лёгкие"), "colon" to ("colon" to "толстый кишечник"),
        "stomach" to ("stomach" to "желудок"), "pancreas_spleen" to ("pancreas and spleen" to "поджелудочная железа и селезёнка"),
        "capillary" to ("pericardium" to "перикард"), "right_kidney" to ("triple burner" to "тройной обогреватель"),
        "kidney" to ("kidneys" to "почки"), "body" to ("body" to "тело"), "spirit" to ("spirit" to "дух")
    )

    fun name(organ: String, locale: String?) = NAMES.getValue(organ).let { if (ru(locale)) it.second else it.first }

    private fun direction(state: Int) = if (state < 0) "poor" else "excess"

    private fun percent(reading: Reading) = (abs(reading.deviation) * 100).roundToInt()

    private fun item(code: String, title: String, description: String, confirmed: JsonElement?) =
        obj("code" to code, "description" to description, "title" to title, "confirmed" to confirmed)

    /** An organ of a graphic-key result: its symptoms and care, when it is not normal. */
    fun organ(organ: String, reading: Reading, locale: String?, feedback: Map<String, JsonElement>): JsonObject {
        val name = name(organ, locale)
        val symptoms = mutableListOf<JsonObject>()
        val care = mutableListOf<JsonObject>()
        if (reading.state != Wire.State.NORMAL) {
            val code = "${organ}_${direction(reading.state)}"
            val weak = reading.state < 0
            symptoms += item(
                code,
                if (ru(locale)) (if (weak) "Недостаточность: $name" else "Избыток: $name") else (if (weak) "Deficiency of the $name" else "Excess of the $name"),
                if (ru(locale)) "Показатель ${percent(reading)}% ${if (weak) "ниже" else "выше"} среднего по руке"
                else "The reading is ${percent(reading)}% ${if (weak) "below" else "above"} the hand's mean",
                feedback[code]
            )
            care += item(
                "${code}_care",
                if (ru(locale)) "Поддержка: $name" else "Care for the $name",
                if (ru(locale)) "Повторите измерение через неделю и сравните результат" else "Measure again in a week and compare the results",
                feedback["${code}_care"]
            )
        }
        return obj("name" to organ, "state" to reading.state, "symptoms" to symptoms, "recommendations" to care)
    }

    /** A yin-yang category: it always carries one symptom, which the app shows as its summary. */
    fun yinYang(category: String, reading: Reading, locale: String?, feedback: Map<String, JsonElement>): JsonObject {
        val name = name(category, locale)
        val code = if (reading.state == Wire.State.NORMAL) "${category}_balanced" else "${category}_${direction(reading.deviation.compareTo(0.0))}"
        val title = when {
            reading.state == Wire.State.NORMAL -> if (ru(locale)) "$name: равновесие" else "${name.replaceFirstChar(Char::uppercase)} in balance"
            reading.deviation < 0 -> if (ru(locale)) "$name: недостаток" else "${name.replaceFirstChar(Char::uppercase)} low"
            else -> if (ru(locale)) "$name: избыток" else "${name.replaceFirstChar(Char::uppercase)} high"
        }
        val description = if (ru(locale)) "Отклонение ${percent(reading)}%" else "Deviation ${percent(reading)}%"
        return obj(
            "name" to category, "state" to reading.state,
            "symptoms" to listOf(item(code, title, description, feedback[code])),
            "recommendations" to listOf(item("${code}_care", title, description, feedback["${code}_care"]))
        )
    }

    /** Diet advice (codes R1 to R5, the app's DietType values) from the organs' states. */
    fun diet(organs: Map<String, Reading>, locale: String?): List<JsonObject> {
        val poor = organs.filterValues { it.state < 0 }.keys
        val excess = organs.filterValues { it.state > 0 }.keys
        fun names(set: Collection<String>) = set.joinToString(", ") { name(it, locale) }
        val advice = mutableListOf<JsonObject>()
        if (excess.isNotEmpty()) advice += item("R1",
            if (ru(locale)) "Ограничить" else "Minimize",
            if (ru(locale)) "Меньше жирной и жареной пищи: ${names(excess)}" else "Less fat and fried food for: ${names(excess)}", null)
        if (poor.isNotEmpty()) advice += item("R2",
            if (ru(locale)) "Добавить" else "Maximize",
            if (ru(locale)) "Больше тёплой, питательной пищи: ${names(poor)}" else "More warm, nourishing food for: ${names(poor)}", null)
        if (organs.keys.any { it in setOf("stomach", "pancreas_spleen") && organs.getValue(it).state != 0 } || advice.isEmpty()) advice += item("R3",
            if (ru(locale)) "Режим" else "Consistency",
            if (ru(locale)) "Ешьте в одно и то же время, небольшими порциями" else "Eat at regular times, in small portions", null)
        if (organs.keys.any { it in setOf("lungs", "colon") && organs.getValue(it).state != 0 }) advice += item("R4",
            if (ru(locale)) "Специи" else "Spices",
            if (ru(locale)) "Умеренно согревающие специи: имбирь, корица" else "Mildly warming spices: ginger, cinnamon", null)
        if (organs.keys.any { it in setOf("kidney", "left_kidney", "bladder", "right_kidney") && organs.getValue(it).state != 0 }) advice += item("R5",
            if (ru(locale)) "Жидкость" else "Liquid",
            if (ru(locale)) "Пейте тёплую воду понемногу в течение дня" else "Drink warm water a little at a time through the day", null)
        return advice
    }

    /** Remedies by yin organ (the key the other organs of its position map to) and direction. */
    private class Remedy(val herb: Pair<String, String>, val drug: Triple<String, String, String>, val point: Triple<String, String, String>)

    private val YIN = mapOf(
        "heart" to "heart", "small_intestine" to "heart", "liver" to "liver", "gallbladder" to "liver",
        "left_kidney" to "kidney", "bladder" to "kidney", "kidney" to "kidney", "lungs" to "lungs", "colon" to "lungs",
        "stomach" to "stomach", "pancreas_spleen" to "stomach", "capillary" to "capillary", "right_kidney" to "capillary"
    )

    private val REMEDIES = mapOf(
        "heart_poor" to Remedy("Ziziphi Spinosae Semen" to "Jujube seed",
            Triple("Tian Wang Bu Xin Dan", "Emperor of Heaven's special pill", "Calms the heart and nourishes its yin"),
            Triple("HT7", "Shenmen", "Spirit gate")),
        "heart_excess" to Remedy("Coptidis Rhizoma" to "Coptis root",
            Triple("Huang Lian Jie Du Tang", "Coptis decoction to relieve toxicity", "Clears heat from the heart"),
            Triple("PC8", "Laogong", "Palace of toil")),
        "liver_poor" to Remedy("Angelicae Sinensis Radix" to "Chinese angelica root",
            Triple("Si Wu Tang", "Four substance decoction", "Nourishes the blood of the liver"),
            Triple("LR8", "Ququan", "Spring at the crook")),
        "liver_excess" to Remedy("Gentianae Radix" to "Gentian root",
            Triple("Long Dan Xie Gan Tang", "Gentian decoction to drain the liver", "Drains heat from the liver"),
            Triple("LR3", "Taichong", "Great surge")),
        "kidney_poor" to Remedy("Rehmanniae Radix Praeparata" to "Prepared rehmannia root",
            Triple("Liu Wei Di Huang Wan", "Six ingredient pill with rehmannia", "Nourishes the kidneys"),
            Triple("KI3", "Taixi", "Great ravine")),
        "kidney_excess" to Remedy("Alismatis Rhizoma" to "Water plantain root",
            Triple("Ba Zheng San", "Eight herb powder for rectification", "Clears damp heat from the bladder"),
            Triple("BL28", "Pangguangshu", "Bladder shu")),
        "lungs_poor" to Remedy("Astragali Radix" to "Astragalus root",
            Triple("Yu Ping Feng San", "Jade windscreen powder", "Strengthens the lungs' defence"),
            Triple("LU9", "Taiyuan", "Great abyss")),
        "lungs_excess" to Remedy("Mori Cortex" to "Mulberry root bark",
            Triple("Ma Xing Shi Gan Tang", "Ephedra, apricot kernel, gypsum and licorice decoction", "Clears heat from the lungs"),
            Triple("LU5", "Chize", "Cubit marsh")),
        "stomach_poor" to Remedy("Codonopsis Radix" to "Codonopsis root",
            Triple("Si Jun Zi Tang", "Four gentlemen decoction", "Strengthens the spleen and stomach"),
            Triple("ST36", "Zusanli", "Leg three miles")),
        "stomach_excess" to Remedy("Crataegi Fructus" to "Hawthorn fruit",
            Triple("Bao He Wan", "Preserve harmony pill", "Relieves food stagnation"),
            Triple("ST44", "Neiting", "Inner court")),
        "capillary_poor" to Remedy("Polygalae Radix" to "Polygala root",
            Triple("Gui Pi Tang", "Restore the spleen decoction", "Nourishes the heart and spleen"),
            Triple("PC6", "Neiguan", "Inner pass")),
        "capillary_excess" to Remedy("Gardeniae Fructus" to "Gardenia fruit",
            Triple("Qing Ying Tang", "Clear the nutritive level decoction", "Clears heat from the pericardium"),
            Triple("TE5", "Waiguan", "Outer pass"))
    )

    private fun remedies(organs: Map<String, Reading>) = organs.filterValues { it.state != 0 }
        .map { (organ, reading) -> "${YIN.getValue(organ)}_${direction(reading.state)}" }
        .distinct()
        .map { key -> (REMEDIES.keys.indexOf(key) + 1).toLong() to REMEDIES.getValue(key) }

    private fun link(title: String) = "https://en.wikipedia.org/wiki/Special:Search?search=" + title.replace(' ', '+')

    fun herbs(organs: Map<String, Reading>) = remedies(organs).map { (id, remedy) ->
        obj("id" to id, "inn" to remedy.herb.first, "title" to remedy.herb.second, "url" to link(remedy.herb.first))
    }

    fun drugs(organs: Map<String, Reading>) = remedies(organs).map { (id, remedy) ->
        obj("id" to id, "description" to remedy.drug.third, "orig_title" to remedy.drug.first, "title" to remedy.drug.second, "url" to link(remedy.drug.first))
    }

    fun acupuncture(organs: Map<String, Reading>) = remedies(organs).map { (id, remedy) ->
        obj("id" to id, "code" to remedy.point.first, "orig_title" to remedy.point.second, "title" to remedy.point.third)
    }

    /**
     * The pre-critical analysis: strain on several organs at once. An empty code is the app's "no
     * risk found".
     */
    fun precritical(organs: Map<String, Reading>, locale: String?): JsonObject {
        val strained = organs.filterValues { abs(it.state) >= if (organs.size == 12) 2 else 1 }.keys
        if (strained.size < 3) return obj("code" to "")
        val names = strained.joinToString(", ") { name(it, locale) }
        return obj(
            "code" to "P${strained.size}",
            "title" to if (ru(locale)) "Нагрузка на несколько органов" else "Strain on several organs",
            "description" to if (ru(locale)) "Одновременные отклонения: $names. Обратитесь к врачу." else "Deviations at once: $names. See a doctor."
        )
    }

    /** The FAQ the stand-in starts with; tests and callers may add more to the store. */
    val QUESTIONS = listOf(
        Question("en", "Measuring", "How long does a measurement take?", "Keep your finger still for the whole countdown, about a minute for each hand."),
        Question("en", "Results", "Why was my measurement not accepted?", "The wave was too short or too even to read. Measure again in a quiet place, or send it anyway."),
        Question("en", "Plans", "What does the free plan include?", "Measurements kept on the phone. Analyses and recommendations come with a paid plan or are bought one by one."),
        Question("ru", "Измерение", "Сколько длится измерение?", "Держите палец неподвижно весь отсчёт, около минуты для каждой руки."),
        Question("ru", "Результаты", "Почему измерение не принято?", "Волна слишком короткая или ровная. Повторите измерение в спокойной обстановке или отправьте его принудительно."),
        Question("ru", "Тарифы", "Что входит в бесплатный тариф?", "Измерения сохраняются на телефоне. Анализы и рекомендации входят в платный тариф или покупаются поштучно.")
    )
}
