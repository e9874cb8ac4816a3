/*
 * Holds one list entry: its text, a display label, an image id and its position in the full list.
 * toString returns the text alone.
 */
package app.mirolia;

public class Poem {
    public int imageRes;
    public int index;
    public String label;
    public String text;

    public Poem(String text, String label, int imageRes, int index) {
        this.label = label;
        this.text = text;
        this.imageRes = imageRes;
        this.index = index;
    }

    @Override
    public String toString() {
        return this.text;
    }
}
