/*
 * Builds Poem objects from PoemStore in the language saved under SelectedLanguage: "fa" picks the
 * Persian text and any other value picks English. The query chooses the mode. "all" in any letter
 * case labels every poem with a prefix from string resources. Any other non-empty query keeps only
 * poems whose text contains it. An empty query returns every poem with fixed labels. Each Poem
 * keeps its index in the full store, so favorites and search results point back to the same entry.
 */
package app.mirolia;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PoemLoader {
    public int lastIndex = 0;
    public List<Poem> poems = new ArrayList<>();
    /**
     * These starting values are overwritten before each poem is added, in every branch.
     */
    public String title = "غزل شماره 1";
    public String text = "الا یا ایها الساقی ادر کاسا و ناولها";
    public String numberPrefix = "";

    public PoemLoader(String query, Context context) {
        int i = 0;
        // Defaults to "en" when no language has been saved, so English text is used until the
        // setting exists.
        String language = context.getSharedPreferences("LanguageSettings", Context.MODE_PRIVATE).getString("SelectedLanguage", "en");
        if (query.equalsIgnoreCase("all")) {
            PoemStore poemStore = new PoemStore();
            // Indexes run from 0 to the count minus one. A store of 10 poems gives lastIndex 9,
            // and the loop runs ten times.
            this.lastIndex = poemStore.getPoemCount() - 1;
            if ("fa".equals(language)) {
                this.numberPrefix = context.getResources().getString(StringRes.ghazal_number_string_fa);
            } else {
                this.numberPrefix = context.getResources().getString(StringRes.ghazal_number_string);
            }
            while (i <= this.lastIndex) {
                if ("fa".equals(language)) {
                    this.text = poemStore.getPersianPoem(i);
                } else {
                    this.text = poemStore.getEnglishPoem(i);
                }
                // Labels count from one, so index 0 becomes the prefix followed by "1 :".
                this.title = this.numberPrefix + (i + 1) + " :";
                addPoem(new Poem(this.text, this.title, DrawableRes.hafezchehre, i));
                i++;
            }
        } else if (!query.isEmpty()) {
            // Search: keep only poems whose text contains the query.
            PoemStore poemStore = new PoemStore();
            this.lastIndex = poemStore.getPoemCount() - 1;
            while (i <= this.lastIndex) {
                if ("fa".equals(language)) {
                    this.title = context.getResources().getString(StringRes.ghazal_number_string_fa);
                    this.text = poemStore.getPersianPoem(i);
                } else {
                    this.title = context.getResources().getString(StringRes.ghazal_number_string);
                    this.text = poemStore.getEnglishPoem(i);
                }
                // contains is a case-sensitive substring match, so a poem is kept only if it holds
                // the query exactly as typed.
                if (this.text.contains(query)) {
                    if ("fa".equals(language)) {
                        // A match keeps its index in the full store, so a hit at index 7 is stored
                        // with index 7 and labelled number 8.
                        this.title = "غزل شماره " + (i + 1) + " :";
                    } else {
                        this.title = "Poem Number " + (i + 1) + " :";
                    }
                    addPoem(new Poem(this.text, this.title, DrawableRes.hafezchehre, i));
                }
                i++;
            }
        } else {
            PoemStore poemStore = new PoemStore();
            this.lastIndex = poemStore.getPoemCount() - 1;
            while (i <= this.lastIndex) {
                if ("fa".equals(language)) {
                    this.title = "غزل شماره " + (i + 1) + " :";
                    this.text = poemStore.getPersianPoem(i);
                } else {
                    this.title = "Poem Number " + (i + 1) + " :";
                    this.text = poemStore.getEnglishPoem(i);
                }
                addPoem(new Poem(this.text, this.title, DrawableRes.hafezchehre, i));
                i++;
            }
        }
    }

    public final void addPoem(Poem poem) {
        this.poems.add(poem);
    }

    public List<Poem> getPoems() {
        return this.poems;
    }
}
