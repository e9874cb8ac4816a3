/*
 * Collects view identifiers as public static ints that are not final, used with findViewById.
 * PoemAdapter's view holder reads four of them, so changing one of those values changes which
 * child view that holder binds in each list row.
 */
package app.mirolia;

public abstract class IdRes {
    /**
     * This is the root of each list row. PoemAdapter sets its background color from the row
     * position's parity on every bind.
     */
    public static int Rlayoutyes = 2131230727;
    public static int action_english = 2131230779;
    public static int action_file = 2131230780;
    public static int action_link = 2131230782;
    public static int action_persian = 2131230788;
    public static int action_playAgain = 2131230789;
    public static int action_share = 2131230790;
    public static int action_stop = 2131230791;
    public static int acttion_changeFont = 2131230795;
    public static int adView = 2131230796;
    public static int adView2 = 2131230797;
    public static int biography = 2131230818;
    public static int btn_favoraties = 2131230827;
    public static int button_change_language = 2131230829;
    public static int button_share = 2131230830;
    public static int choose_lang_en_text = 2131230841;
    public static int choose_lang_fa_text = 2131230842;
    public static int closeshare = 2131230849;
    public static int falhafez = 2131230904;
    public static int ghazaliat = 2131230920;
    public static int ghazalnum = 2131230921;
    /**
     * This is the title text of a row. The adapter fills it with the poem's full text and sets the
     * typeface loaded from assets.
     */
    public static int ghazaltitle = 2131230922;
    /**
     * This is the image slot of each row. Glide fills it with the same drawable on every getView
     * call.
     */
    public static int imageView = 2131230943;
    public static int imageView19 = 2131230944;
    public static int imageView2 = 2131230945;
    public static int image_falmain = 2131230946;
    public static int image_isFav = 2131230947;
    public static int inputSearch = 2131230950;
    public static int jostjubtn = 2131230955;
    public static int listview = 2131230968;
    public static int loadingText = 2131230969;
    public static int main_banner = 2131230971;
    public static int main_bio_text = 2131230972;
    public static int main_change_lang_text = 2131230973;
    public static int main_fal_text = 2131230974;
    public static int main_fav_text = 2131230975;
    public static int main_ghazal_text = 2131230976;
    public static int main_share_text = 2131230977;
    public static int nextGhazal = 2131231044;
    public static int nextandpreLayout = 2131231045;
    public static int openshare = 2131231054;
    public static int pop_closeads = 2131231069;
    public static int pop_image = 2131231070;
    public static int pop_installapp = 2131231071;
    public static int pop_section = 2131231072;
    public static int previous = 2131231076;
    public static int progressBar = 2131231077;
    public static int rooot = 2131231088;
    public static int root = 2131231089;
    public static int scrollView = 2131231100;
    public static int scrollView2 = 2131231101;
    public static int search = 2131231103;
    public static int sh_english_1 = 2131231131;
    public static int sh_english_2 = 2131231132;
    public static int sh_persian_1 = 2131231133;
    public static int sh_persian_2 = 2131231134;
    public static int sh_text1 = 2131231135;
    public static int sh_text2 = 2131231136;
    public static int sh_text3 = 2131231137;
    public static int sh_text4 = 2131231138;
    public static int shareApp_title = 2131231139;
    public static int share_section = 2131231140;
    public static int sharebtn = 2131231141;
    public static int sharetext = 2131231142;
    public static int sharetitle = 2131231143;
    /**
     * This is the number text of a row. It receives the poem's label, such as the number prefix
     * followed by "6 :" for index 5.
     */
    public static int shomareghazal = 2131231144;
    public static int textGhazal = 2131231194;
    public static int textTabir = 2131231198;
    public static int textTonvan = 2131231199;
    public static int textbiography = 2131231204;
}
