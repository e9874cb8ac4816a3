/*
 * Loads every poem once, at construction, from a UTF-8 tab-separated resource into a list of
 * string arrays, then answers lookups by index into that list. Each getter picks a column by
 * position, and titles are the poem texts themselves. findIndex scans one column from the start
 * for an exact match, and pickFalIndex draws a uniform random index over the loaded count.
 */
package app.mirolia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The poems, read from the data file poems.tsv beside this class: one poem a line, its Persian
 * text, English text, Persian interpretation and English interpretation separated by tabs. A
 * poem's title is its text, which is what the list screens pass on as "itemtitle".
 */
public class PoemStore {
    /**
     * One array per line, in file order, so a poem's index is its line position counted from 0.
     */
    public List<String[]> records = new ArrayList<>();
    public Random random = new Random();

    public PoemStore() {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                PoemStore.class.getResourceAsStream("poems.tsv"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                records.add(line.split("\t"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPoemCount() {
        return records.size();
    }

    public String getPersianPoem(int i) {
        return records.get(i)[0];
    }

    public String getEnglishPoem(int i) {
        return records.get(i)[1];
    }

    public String getPersianInterpretation(int i) {
        return records.get(i)[2];
    }

    public String getEnglishInterpretation(int i) {
        return records.get(i)[3];
    }

    public String getPersianTitle(int i) {
        return getPersianPoem(i);
    }

    public String getEnglishTitle(int i) {
        return getEnglishPoem(i);
    }

    public int findIndexByPersianTitle(String title) {
        return findIndex(0, title);
    }

    public int findIndexByEnglishTitle(String title) {
        return findIndex(1, title);
    }

    // -1 when no poem has this title.
    public int findIndex(int column, String title) {
        for (int i = 0; i < records.size(); i++) {
            // equals is exact, so case and spacing must match, and when two lines share a title
            // the first one wins.
            if (records.get(i)[column].equals(title)) {
                return i;
            }
        }
        return -1;
    }

    public int pickFalIndex() {
        // nextInt needs a positive bound, so this throws IllegalArgumentException when no poems
        // were loaded; with n poems it returns 0 to n-1.
        return random.nextInt(getPoemCount());
    }
}
