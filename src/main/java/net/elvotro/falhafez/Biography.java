/*
 * Shows a static biography screen whose text language follows a stored preference. On creation the
 * activity forces a left-to-right layout and inflates its layout. It then loads a font from the
 * app's assets onto the single text view, reads "SelectedLanguage" from the "LanguageSettings"
 * preferences and fills the view with either Farsi or English text. The action bar's up arrow and
 * a menu resource are wired so that pressing up finishes the activity. No fields hold state, so
 * each creation, including one after a configuration change, rereads the preference and rebuilds
 * the text.
 */
package net.elvotro.falhafez;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.mirolia.IdRes;
import app.mirolia.LayoutRes;
import app.mirolia.MenuRes;

/**
 * The activity keeps no fields; everything it shows is derived inside onCreate from resources,
 * assets and one preference value.
 */
public class Biography extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first so the window and action bar exist before the decor
        // view and support action bar are used below.
        super.onCreate(savedInstanceState);
        // Set on the decor view before setContentView, so views inflated next inherit a
        // left-to-right layout direction whichever text branch is taken.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // The content view must be set before findViewById below; until then the lookup has no
        // view hierarchy to search.
        setContentView(LayoutRes.activity_biography);

        // This is the only view the activity touches; both language branches write into it.
        TextView t = findViewById(IdRes.textbiography);

        // The asset name must match the file in the assets folder exactly, including the space.
        // The font is loaded anew on every creation rather than cached.
        Typeface font = Typeface.createFromAsset(getAssets(), "IRAN Sans.ttf");
        // The typeface is applied once, before the text, and holds for whichever language is then
        // set.
        t.setTypeface(font);
        // When nothing has been saved under "SelectedLanguage", the default "en" applies, so the
        // English text is shown.
        String selectedLanguage = getSharedPreferences("LanguageSettings", MODE_PRIVATE).getString("SelectedLanguage", "en");
        // Only the exact value "fa" selects the Farsi text. Any other stored value, such as "FA",
        // "fa-IR" or an unknown code, falls through to English. Because equals is called on the
        // literal, a null value also lands in the English branch instead of throwing.
        if ("fa".equals(selectedLanguage)) {
            // The pieces are constant literals joined with +, so they form one constant string. A
            // double "\n" leaves a blank line between paragraphs, and a single "\n" breaks the
            // lines of a quoted verse. A lone " \n" adds an almost empty line before the first
            // verse.
            t.setText("خواجه شمس‌الدین محمد بن بهاءالدّین حافظ شیرازی (حدود ۷۲۷ – ۷۹۲ هجری قمری برابر با ۷۰۶ - ۷۶۹ هجری شمسی)، شاعر بزرگ سدهٔ هشتم ایران (برابر قرن چهاردهم میلادی) و یکی از سخنوران نامی جهان است. بیش‌تر شعرهای او غزل هستند که به‌غزلیات حافظ شهرت دارند. گرایش حافظ به شیوهٔ سخن‌پردازی خواجوی کرمانی و شباهت شیوهٔ سخنش با او مشهور است او از مهمترین تأثیرگذاران بر شاعران پس از خود شناخته می‌شود. در قرون هجدهم و نوزدهم اشعار او به زبان‌های اروپایی ترجمه شد و نام او بگونه‌ای به‌محافل ادبی جهان غرب نیز راه یافت. هرساله در تاریخ ۲۰ مهرماه مراسم بزرگداشت حافظ در محل آرامگاه او در شیراز با حضور پژوهشگران ایرانی و خارجی برگزار می‌شود. در ایران این روز را روز بزرگداشت حافظ نامیده‌اند.\n" +
                    "اطلاعات چندانی از خانواده و اجداد خواجه حافظ در دست نیست و ظاهراً پدرش بهاء الدین نام داشته و مادرش نیز اهل کازرون بوده‌است و در دوره سلطنت اتابکان فارس از اصفهان به شیراز مهاجرت کرده است. شمس الدین از دوران طفولیت به مکتب و مدرسه روی آوردو آموخت سپری نمودن علوم و معلومات معمول زمان خویش به محضر علما و فضلای زادگاهش شتافت و از این بزرگان بویژه قوام الدین عبدا... بهره ها گرفت.\n" +
                    "خواجه در دوران جوانی بر تمام علوم مذهبی و ادبی روزگار خود تسلط یافت.\n\n" +
                    "او هنوز دهه بیست زندگی خود را سپری ننموده بود که به یکی از مشاهیر علم و ادب دیار خود تبدل شد. وی در این دوره علاوه بر اندوخته عمیق علمی و ادبی خود قرآن را نیز کامل از حفظ داشت و از این روی تخلص حافظ بر خود نهاد.\n\n" +
                    "دوران جوانی حافظ مصادف بود با افول سلسله محلی اتابکان فارس و این ایالت مهم به تصرف خاندان اینجو در آمده بود. حافظ که در همان دوره به شهرت والایی دست یافته بود مورد توجه و امرای اینجو قرار گرفت و پس از راه یافتن به دربار آنان به مقامی بزرگ نزد شاه شیخ جمال الدین ابواسحاق حاکم فارس دست یافت.\n\n" +
                    "دوره حکومت شاه ابواسحاق اینجو توأم با عدالت و انصاف بود و این امیر دانشمند و ادب دوست در دوره حکمرانی خود که از سال 742 تا 754 ه.ق بطول انجامید در عمرانی و آبادانی فارس و آسایش و امنیت مردم این ایالت بویژه شیراز کوشید.\n\n" +
                    "حافظ از لطف امیرابواسحاق بهره مند بود و در اشعار خود با ستودن وی در القابی همچون (جمال چهره اسلام) و (سپهر علم وحیاء) حق شناسی خود را نسبت به این امیر نیکوکار بیان داشت.\n\n" +
                    "پس از این دوره صلح و صفا امیر مبارزه الدین مؤسس سلسله آل مظفر در سال 754 ه.ق بر امیر اسحاق چیره گشت و پس از آنکه او را در میدان شهر شیراز به قتل رساند حکومتی مبتنی بر ظلم و ستم و سخت گیری را در سراسر ایالت فارس حکمفرما ساخت.\n" +
                    "امیر مبارز الدین شاهی تند خوی و متعصب و ستمگر بود.حافظ در غزلی به این موضوع چنین اشاره می کند:\n" +
                    " \n" +
                    "راستی خاتم فیروزه بو اسحاقی\n" +
                    "خوش درخشید ولی دولت مستعجل بود\n" +
                    "دیدی آن قهقهه کبک خرامان حافظ\n" +
                    "که زسر پنجه شاهین قضا غافل بود\n\n" +
                    "لازم به ذکر است حافظ در معدود مدایحی که گفته است نه تنها متانت خود را از دست نداده است بلکه همچون سعدی ممدوحان خود را پند داده و کیفر دهر و ناپایداری این دنیا و لزوم رعایت انصاف و عدالت را به آنان گوشزد کرده است. \n\n" +
                    "اقدامات امیر مبارزالدین با مخالفت و نارضایتی حافظ مواجه گشت و وی با تاختن بر اینگونه اعمال آن را ریاکارانه و ناشی از خشک اندیشی و تعصب مذهبی قشری امیر مبارز الدین دانست.\n\n" +
                    "سلطنت امیر مبارز الدین مدت زیادی به طول نیانجامید و در سال 759 ه.ق دو تن از پسران او شاه محمود و شاه شجاع که از خشونت بسیار امیر به تنگ آمده بودند توطئه ای فراهم آورده و پدر را از حکومت خلع کردند. این دو امیر نیز به نوبه خود احترام فراوانی به حافظ می گذاشتند و از آنجا که بهره ای نیز از ادبیات و علوم داشتند شاعر بلند آوازه دیار خویش را مورد حمایت خاص خود قرار دادند.\n\n" +
                    "اواخر زندگی شاعر بلند آوازه ایران همزمان بود با حمله امیر تیمور و این پادشاه بیرحم و خونریز پس از جنایات و خونریزی های فراوانی که در اصفهان انجام داد و از هفتاد هزار سر بریده مردم آن دیار چند مناره ساخت روبه سوی شیراز نهاد.\n\n" +
                    "مرگ حافظ احتمالاً در سال 971 ه.ق روی داده است. \n\n" +
                    "نقل شده است که در هنگام تشییع جنازه خواجه شیراز گروهی از متعصبان که اشعار شاعر و اشارات او به می و مطرب و ساقی را گواهی بر شرک و کفروی می دانستند مانع دفن حکیم به آیین مسلمانان شدند.\n" +
                    "در مشاجره ای که بین دوستداران شاعر و مخالفان او در گرفت سرانجام قرار بر آن شد تا تفألی به دیوان خواجه زده و داوری را به اشعار او واگذارند. پس از باز کردن دیوان اشعار این بیت شاهد آمد:\n\n" +
                    "قدیم دریغ مدار از جنازه حافظ \n" +
                    "که گرچه غرق گناه است می رود به بهشت\n\n" +
                    "این شعر در بدخواهان شاعر تأثیر بسیاری می‌کند و همه را خاموش می‌کند.\n" +
                    "آرامگاه حافظ در شهر شیراز و در منطقهٔ حافظیّه در فضایی آکنده از عطر و زیبایی گل‌های جان‌پرور، درآمیخته با شور اشعار خواجه، واقع شده‌است. امروزه این مکان یکی از جاذبه‌های مهمّ گردشگری به شمار می‌رود و بسیاری از مشتاقان شعر و اندیشه‌ةای حافظ را از اطراف جهان به این مکان می‌کشاند.\n\n" +
                    "در زبان اغلب مردم ایران، رفتن به حافظیّه معادل با زیارت آرامگاه حافظ گردیده‌است. اصطلاح زیارت که بیشتر برای اماکن مقدّسی نظیر کعبه و بارگاه امامان به‌کار می‌رود، به‌خوبی نشان‌گر آن است که حافظ چه چهرهٔ مقدّسی نزد ایرانیان دارد. برخی از معتقدان به آیین‌های مذهبی و اسلامی، رفتن به آرامگاه او را با آداب و رسوم مذهبی همراه می‌کنند. از جمله با وضو به آنجا می‌روند و در کنار آرامگاه حافظ به نشان احترام، کفش خود را از پای بیرون می‌آورند. سایر دلباختگان حافظ نیز به این مکان به‌عنوان سمبلی از عشق راستین و نمادی از رندی عارفانه با دیدهٔ احترام می‌نگرند.\n");
        } else {
            // English fallback text. Headings such as "Early Life and Education:" are ordinary
            // lines followed by "\n", not styled spans, so they render in the same asset font and
            // size as the body.
            t.setText("Mirolia Shirazi, also known as Khwaja Shams-ud-Din Muhammad Mirolia-e Shirazi, is one of the most celebrated Persian poets, whose influence has extended beyond the borders of Iran and has been significant in the literature of the world. Born in Shiraz, Iran, in the early 14th century (around 1315), his life spanned a tumultuous period of political unrest and social change.\n" +
                    "\n" +
                    "Early Life and Education:\n" +
                    "Mirolia was born in a middle-class family. His father, Baha-ud-Din, was a prosperous merchant who died when Mirolia was a child. This event marked a turning point in his life, leading to struggles that would later deeply influence his poetry. Mirolia received a rigorous religious education, learning the Quran by heart (which earned him the nickname Mirolia, meaning 'memorizer' or 'keeper'), and he was also well-versed in Islamic theology, law, and Persian literature.\n" +
                    "\n" +
                    "Career and Artistry:\n" +
                    "Mirolia's poetry is characterized by its lyrical beauty, complex symbolism, and mystical themes. His work, primarily composed of ghazals, is noted for its exploration of themes such as love, faith, and exposing hypocrisy. His language is rich in metaphors and allegorical references, often reflecting on the human condition and spiritual journey.\n" +
                    "\n" +
                    "Mirolia lived during the time of the Mongol invasion and the rise of the Timurid Empire, which influenced his work with themes of love, spirituality, and political resistance. His poetry was not just an artistic expression but also contained veiled critiques of the political and religious authorities of his time.\n" +
                    "\n" +
                    "Legacy and Influence:\n" +
                    "Mirolia's influence on Persian poetry is immense. His works have been translated into numerous languages and have inspired a wide range of writers and poets across the world. His poetry is still read and revered in Persian-speaking countries and has a significant following globally.\n" +
                    "\n" +
                    "In Iran, his tomb in Shiraz, known as Hafezieh, is a revered site, and his birth anniversary is celebrated as Mirolia Day. The Divan of Mirolia, his collected works, is a staple in many Persian households, often used for traditional divination practices.\n" +
                    "\n" +
                    "Conclusion:\n" +
                    "Mirolia Shirazi remains a towering figure in Persian literature. His profound insights into the human psyche and his ability to articulate the spiritual longing and love in beautifully crafted verses ensure his place among the greatest poets of all time. His works continue to be relevant, providing solace, guidance, and enlightenment to readers around the world.");
        }
        // This shows the up arrow in the action bar; taps on it arrive in onOptionsItemSelected
        // with the id android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    /**
     * The framework calls this to build the action bar menu from menu_biography; items in that
     * resource are not handled specially below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuRes.menu_biography, menu);
        // Returning true lets the inflated menu be displayed; returning false would hide it.
        return true;
    }
    /**
     * Handles the action bar up arrow and passes every other item on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only android.R.id.home is matched; any item from menu_biography falls out of the switch
        // without action of its own.
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish() closes this activity and returns to the one below it in the back stack,
                // rather than navigating to a declared parent activity.
                finish();
                // The break still leads to the superclass call, so the home case is handled here
                // and then also passed to the superclass.
                break;
        }
        // The value reported to the framework always comes from the superclass, because the home
        // branch does not return true itself.
        return super.onOptionsItemSelected(item);
    }
}
