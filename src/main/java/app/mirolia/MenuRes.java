/*
 * Holds menu identifiers as public static ints, which callers may reassign because none of them is
 * final.
 */
package app.mirolia;

public abstract class MenuRes {
    public static int menu_activity__favoraties = 2131558400;
    public static int menu_biography = 2131558401;
    public static int menu_fal_main = 2131558402;
    public static int menu_ghazals_main = 2131558403;
    public static int menu_main = 2131558404;
    public static int menu_showghazal = 2131558405;
}
