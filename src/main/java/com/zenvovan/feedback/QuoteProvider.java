/*
 * Supplies notification text as a two-element array of title and body, chosen by one random index
 * shared by the titles and bodies arrays, which both hold five entries. Bodies that contain the
 * name placeholder also get a random name and a random number substituted. QuoteSource does the
 * picking through one static instance, and getRandomQuote delegates to it. The other getters
 * return the arrays themselves, so writing into a returned array changes later quotes.
 */
package com.zenvovan.feedback;

import kotlin.collections.ArraysKt;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class QuoteProvider {

    @NotNull
    public static final QuoteSource source = new QuoteSource();

    private static final String[] titles = {
            "⏰ Дам олиш вақти келди ⏰",
            "🏆 Бугунги босқични забт этинг! 🏆",
            "🧐 Беллашув 🧐",
            "⚡ СИЗНИ минглаган сўзлар кутмоқда ⚡",
            "🧐 Шерлок Холмс сизмисиз? 🧐"
    };

    private static final String[] bodies = {
            "🙃 Би-и-ир ҳордиқ чиқаришга нима дейсиз 🙃",
            "Бу ерга босинг, ва Ғолибларда бўлинг!",
            "🏅 :INSERT_NAME: бугун :INSERT_NUMBER: та сўз топди, сиз бугун қанча сўз топасиз? 🏅",
            "\uD83E\uDD13 Келинг, топағонлик қобилиятингизни оширинг! \uD83E\uDD13",
            "🔎 Янги беркитилган сўзларни топа оласизми? 🔎"
    };

    private static final String[] names = new String[]{"Шрек", "Мирмуҳсин", "Нуриддин",
                                                        "Марям", "Сотти", "Малика", "Турсуной", "Баҳодир", "Широқ",
                                                        "Супермен", "Ўргимчак Одам", "Иван Василиевич", "Шурик", "Шумбола", "Алпомиш",
                                                       "Шерлок Холмс", "Апанди", "Мамарайим", "Тоштемир", "Тўлғоной", "Александра",
                                                       "Пўлат Аламдар", "Ялмоғиз Кампир", "Ўлмас Кашшей", "Иванушка", "Бунед",
                                                       "Аббос", "Нортой", "Жаҳонгир Позилжонов",
                                                       "Алишер Узоқов", "Улуғбек Раҳматуллаев", "Адиз Ражабов", "Улуғбек Қодиров",
                                                       "Раъно Шодиева", "Бобур Йўлдошев", "Мирмуҳсин Содиқов",
                                                       "Джеки Чан", "Брюс Ли"};

    /**
     * Values for the number placeholder; one is picked uniformly for each filled body.
     */
    private static final int[] numbers = {150, 140, 50, 48, 113, 24, 95, 109,
                                        22, 100, 101, 78};

    @NotNull
    public static final String[] getRandomQuote() {
        return source.pickQuote();
    }

    public static final int[] getNumbers() {
        return numbers;
    }

    public static final String[] getNames() {
        return names;
    }

    public static final String[] getBodies() {
        return bodies;
    }

    public static final String[] getTitles() {
        return titles;
    }

    public static final class QuoteSource {

        private QuoteSource() {
        }

        // replaces the placeholders with a random name and number
        private String fillPlaceholders(String quote) {
            // The check is case-sensitive and looks for the name placeholder only. The number
            // placeholder is replaced only inside this branch, so a body holding just
            // :INSERT_NUMBER: would keep it.
            if (StringsKt.contains(quote, ":INSERT_NAME:", false)) {
                // Name and number are drawn independently, each uniformly over its array's indices
                // using Random.Default.
                int nameIndex = RangesKt.random(ArraysKt.getIndices(names), Random.Default);
                int numberIndex = RangesKt.random(ArraysKt.getIndices(numbers), Random.Default);
                quote = StringsKt.replace(quote, ":INSERT_NAME:", names[nameIndex], false);
                // Example: with nameIndex 0 and numberIndex 0, the third body gets names[0] and
                // "150" in place of its two placeholders.
                quote = StringsKt.replace(quote, ":INSERT_NUMBER:", String.valueOf(numbers[numberIndex]), false);
            }

            return quote;
        }

        // returns a random title and its matching body
        @NotNull
        public String[] pickQuote() {
            int index = RangesKt.random(ArraysKt.getIndices(titles), Random.Default);
            // The same index picks both entries, so a title always comes with its own body.
            return new String[]{titles[index], fillPlaceholders(bodies[index])};
        }
    }


}
