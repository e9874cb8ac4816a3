/*
 * Dialog fragment that lets the user choose English or Persian and styles its labels with fonts
 * from the app assets. onAttach stores the host activity both as the Context used to load fonts
 * and as the LanguageDialogListener. That means attach must happen before onCreateView, and the
 * host must implement the interface. A tap on either option layout calls the matching listener
 * method and then dismisses the dialog.
 */
package net.elvotro.falhafez;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.mirolia.IdRes;
import app.mirolia.LayoutRes;

public class LanguageDialog extends DialogFragment
        implements View.OnClickListener {

    public Context context;

    public RelativeLayout englishLayout;

    public RelativeLayout persianLayout;
    /**
     * Set by casting the host activity; a host that does not implement LanguageDialogListener
     * throws ClassCastException at attach time.
     */
    public LanguageDialogListener listener;

    @Override
    public void onAttach(Activity activity) {
        //Trigger onAttach method of super class
        super.onAttach(activity);
        //Keep the Activity as the Context
        this.context = activity;
        //Make sure that Activity implements our LanguageDialogListener interface
        listener = (LanguageDialogListener) activity;
    }

    /**
     * The host activity implements these callbacks to apply and store the chosen language.
     */
    public interface LanguageDialogListener {
        public void onEnglishSelected();

        public void onPersianSelected();
    }

    /**
     * Both option layouts share this handler and are told apart by view id.
     * dismissAllowingStateLoss keeps the dismissal from throwing if the host has already saved its
     * state.
     */
    public void onClick(View v) {
        if (v.getId() == IdRes.action_english) {
            listener.onEnglishSelected();
            dismissAllowingStateLoss();
        }

        if (v.getId() == IdRes.action_persian) {
            listener.onPersianSelected();
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params on the root of the layout file get no
        // parent to apply them.
        View view = inflater.inflate(LayoutRes.language_dialog, null);

        TextView choose_lang_en_text = view.findViewById(IdRes.choose_lang_en_text);
        TextView choose_lang_fa_text = view.findViewById(IdRes.choose_lang_fa_text);

        // context is set in onAttach; fonts are read from assets by file name, and createFromAsset
        // throws if the file is absent.
        Typeface regular = Typeface.createFromAsset(context.getAssets(), "IRAN Sans.ttf");
        Typeface bold = Typeface.createFromAsset(context.getAssets(), "IRAN Sans Bold.ttf");
        choose_lang_en_text.setTypeface(regular);
        choose_lang_fa_text.setTypeface(regular);

        TextView sh_english_1 = view.findViewById(IdRes.sh_english_1);
        TextView sh_english_2 = view.findViewById(IdRes.sh_english_2);

        TextView sh_persian_1 = view.findViewById(IdRes.sh_persian_1);
        TextView sh_persian_2 = view.findViewById(IdRes.sh_persian_2);

        sh_english_1.setTypeface(bold);
        sh_english_2.setTypeface(regular);

        sh_persian_1.setTypeface(bold);
        sh_persian_2.setTypeface(regular);

        //Get the Layouts
        englishLayout = view.findViewById(IdRes.action_english);
        // These ids also serve as the click targets that onClick compares against.
        persianLayout = view.findViewById(IdRes.action_persian);
        //Set Layout Click Listeners
        englishLayout.setOnClickListener(this);
        persianLayout.setOnClickListener(this);


        return view;
    }
}
