package app.mirolia;

import android.util.Log;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public abstract class Messages {
    public static View.OnClickListener dismissListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
        }
    };

    public static void logDebug(String str) {
        // All debug output shares the tag "payam".
        Log.d("payam", str);
    }

    public static void showSnackbar(String str, View view) {
        // -1 is Snackbar.LENGTH_SHORT. The action listener does nothing, because tapping an action
        // already hides the snackbar.
        Snackbar.make(view, str, -1).setAction("dismiss", dismissListener).show();
    }
}
