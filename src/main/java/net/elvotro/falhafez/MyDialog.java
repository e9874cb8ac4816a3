/*
 * Dialog fragment that offers two ways to share the app: as a link or as the app file. In onAttach
 * the host activity becomes both the Context for loading asset fonts and the MyDialogListener, so
 * attach must happen before onCreateView and the host must implement the interface. Taps on the
 * two option layouts are routed by view id to onShareLink or onShareFile.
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

public class MyDialog extends DialogFragment
        implements View.OnClickListener {

    public Context context;

    public RelativeLayout linkLayout;

    public RelativeLayout fileLayout;
    /**
     * Assigned by casting the host; a host without MyDialogListener fails with ClassCastException
     * on attach.
     */
    public MyDialogListener listener;

    @Override
    public void onAttach(Activity activity) {
        //Trigger onAttach method of super class
        super.onAttach(activity);
        //Keep the Activity as the Context
        this.context = activity;
        //Make sure that Activity implements our MyDialogListener interface
        listener = (MyDialogListener) activity;
    }

    public interface MyDialogListener {
        public void onShareLink();

        public void onShareFile();
    }

    /**
     * Unlike LanguageDialog this handler does not dismiss, so the dialog stays open behind the
     * share chooser until the user closes it.
     */
    public void onClick(View v) {
        if (v.getId() == IdRes.action_link) {
            listener.onShareLink();
        }

        if (v.getId() == IdRes.action_file) {
            listener.onShareFile();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so root layout params from the layout file get no parent to
        // apply them.
        View view = inflater.inflate(LayoutRes.mydialog, null);
        //Get the Dialog Fragment title and set it in Typeface

        TextView dialog_title = view.findViewById(IdRes.shareApp_title);
        // The regular face goes on the title and on the second line of each option; the bold face
        // goes on each option's first line.
        Typeface regular = Typeface.createFromAsset(context.getAssets(), "IRAN Sans.ttf");
        Typeface bold = Typeface.createFromAsset(context.getAssets(), "IRAN Sans Bold.ttf");
        dialog_title.setTypeface(regular);

        TextView sh_text1 = view.findViewById(IdRes.sh_text1);
        TextView sh_text2 = view.findViewById(IdRes.sh_text2);


        TextView sh_text3 = view.findViewById(IdRes.sh_text3);
        TextView sh_text4 = view.findViewById(IdRes.sh_text4);


        sh_text1.setTypeface(bold);
        sh_text2.setTypeface(regular);

        sh_text3.setTypeface(bold);
        sh_text4.setTypeface(regular);



        //Get the Layouts
        fileLayout = view.findViewById(IdRes.action_file);
        // onClick matches these same ids, so changing an id in the layout means changing it in
        // both places.
        linkLayout = view.findViewById(IdRes.action_link);
        //Set Layout Click Listeners
        fileLayout.setOnClickListener(this);
        linkLayout.setOnClickListener(this);


        return view;
    }
}
