/*
 * Holds color identifiers as public static ints that are not final, so any code can reassign them.
 * PoemAdapter passes the two list colors to getResources().getColor to stripe its rows.
 */
package app.mirolia;

public abstract class ColorRes {
    public static int accent = 2131034137;
    public static int colorAccent = 2131034162;
    public static int colorPrimary = 2131034163;
    public static int colorPrimaryDark = 2131034164;
    public static int divider = 2131034218;
    public static int fal_background = 2131034221;
    public static int icons = 2131034226;
    public static int layoutlistevencolor = 2131034227;
    public static int layoutlistoddcolor = 2131034228;
    public static int primary_light = 2131034753;
    public static int primary_text = 2131034756;
    public static int secondary_text = 2131034763;
}
