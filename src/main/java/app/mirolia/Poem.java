package app.mirolia;

public class Poem {
    public int imageRes;
    public int index;
    public String string;
    public String text;

    /**
     * The first argument is the poem text and the second is the label. Callers must keep this
     * order.
     */
    public Poem(String str, String str2, int i, int i2) {
        this.string = str2;
        this.text = str;
        this.imageRes = i;
        this.index = i2;
    }

    /**
     * Adapters that fall back on toString show the poem text.
     */
    @Override
    public String toString() {
        return this.text;
    }
}
