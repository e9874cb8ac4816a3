/*
 * Holds drawable identifiers as public static ints that are not final. The poem list code reads
 * two of them: one is stored on each Poem, and one is shown in every row.
 */
package app.mirolia;

public abstract class DrawableRes {
    public static int adadshape = 2131165303;
    public static int background_1 = 2131165308;
    public static int button1shape = 2131165317;
    public static int button2shape = 2131165318;
    public static int buttonshape3 = 2131165319;
    public static int buttonshape4 = 2131165320;
    public static int buttonsshape5 = 2131165321;
    public static int buttonsshape6 = 2131165322;
    public static int dofal = 2131165347;
    public static int fal_00 = 2131165348;
    public static int fal_000 = 2131165349;
    public static int fal_1 = 2131165350;
    public static int falhafez0 = 2131165351;
    /**
     * PoemLoader gives this id as the imageRes of every Poem it builds, in all three of its modes.
     */
    public static int hafezchehre = 2131165354;
    public static int hafezmatn = 2131165355;
    public static int hashie_1 = 2131165356;
    /**
     * PoemAdapter loads this drawable through Glide into every row's image, whatever the poem's
     * own imageRes holds.
     */
    public static int hashie_2 = 2131165357;
    public static int ic_giftbox = 2131165361;
    public static int ic_launcher = 2131165363;
    public static int elvotro = 2131165372;
    public static int liked = 2131165373;
    public static int notliked = 2131165445;
    public static int sharebutton = 2131165446;
    public static int shareing = 2131165447;
    public static int transparent_background = 2131165451;
}
