/*
 * Holds layout identifiers as public static ints that are not final. PoemAdapter inflates
 * ghazal_item for each new list row and binds that row's children through IdRes.
 */
package app.mirolia;

public abstract class LayoutRes {
    public static int activity_biography = 2131427356;
    public static int activity_fal_main = 2131427357;
    public static int activity_favoraties = 2131427358;
    public static int activity_ghazals_main = 2131427359;
    public static int activity_main = 2131427360;
    public static int activity_showghazal = 2131427361;
    public static int ghazal_item = 2131427381;
    public static int language_dialog = 2131427382;
    public static int mydialog = 2131427434;
    public static int popupads = 2131427441;
    public static int shareapp = 2131427445;
}
