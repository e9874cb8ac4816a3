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

    public static void logDebug(String message) {
        // All debug output shares the tag "payam".
        Log.d("payam", message);
    }

    public static void showSnackbar(String message, View view) {
        // The action listener does nothing, because tapping an action already hides the snackbar.
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).setAction("dismiss", dismissListener).show();
    }
}
