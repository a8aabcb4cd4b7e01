package gartevia.plantcare.com.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Pattern;

import gartevia.plantcare.com.R;
import gartevia.plantcare.com.classes.ProductPDF;
import gartevia.plantcare.com.databasemanager.DatabaseHelper;
import gartevia.plantcare.com.ui.Activity_login;
import gartevia.plantcare.com.ui.Activity_main;

/**
 * Helpers shared by the screens: dialogs and progress, analytics, the top bar, the PDF folder,
 * network, navigation, the database and list/string conversions.
 */
public class Commons {

    // Joins the items of a list into one stored string; occurs neither in URLs nor in SQL text
    private static final String SEPARATOR = "|@|";
    private static final int REQUEST_STORAGE = 300;

    private static Context mContext;
    private static ProgressDialog mProgressDialog;

    public static ArrayList<ProductPDF> mProductPDFList = new ArrayList<>();
    public static boolean userHasActiveSubscription = false;
    public static boolean isPDFDownloaded = false;

    //region DIALOGS
    public static void Show_Alert(Context context, String title, String msg, String button) {
        Show_Alert(context, title, msg, button, null);
    }

    /**
     * The listener, when given, runs when the button is pressed; the dialog closes either way.
     */
    public static void Show_Alert(Context context, String title, String msg, String button, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(button, listener)
                .show();
    }

    public static void showMsg(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Fatal-error alert: it cannot be dismissed other than with its button, which runs the listener.
     */
    public static void showAlertWithInput(Context context, String title, String msg, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .show();
    }

    /**
     * Asks for confirmation: onConfirm runs on OK, Cancel only closes the dialog.
     */
    public static void showAlertPermisos(Context context, String title, String msg, DialogInterface.OnClickListener onConfirm) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, onConfirm)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Shows the shared progress dialog, replacing one already shown. With a time above 0 (ms) it
     * hides itself after that time; with 0 it stays until Hide_Progrees.
     */
    public static void Show_Progrees(Context context, String msg, long time) {
        Hide_Progrees();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
        if (time > 0) {
            final ProgressDialog shown = mProgressDialog;
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mProgressDialog == shown) Hide_Progrees();
                }
            }, time);
        }
    }

    /**
     * Hides the shared progress dialog; does nothing when none is shown.
     */
    public static void Hide_Progrees() {
        if (mProgressDialog != null) {
            try {
                if (mProgressDialog.isShowing()) mProgressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its window is already gone with the activity that showed it
            }
            mProgressDialog = null;
        }
    }
    //endregion

    //region ANALYTICS AND UI
    /**
     * Logs a "select_content" event naming the screen or button (id) and the screen type.
     */
    public static void setAnalyticTrack(FirebaseAnalytics firebaseAnalytics, String id, String type) {
        if (firebaseAnalytics == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("item_id", id);
        bundle.putString("content_type", type);
        firebaseAnalytics.logEvent("select_content", bundle);
    }

    /**
     * Wires the shared top bar (navigation_layout): back closes the screen, menu goes back to home.
     */
    public static void setTopBarButtons(final Activity activity, View navBar) {
        View back = navBar.findViewById(R.id.rl_btn_nav_bar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        View menu = navBar.findViewById(R.id.rl_btn_nav_bar_menu);
        if (menu != null) {
            menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, Activity_main.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Colours the status bar with the theme's colorPrimaryDark; only an Activity has one.
     */
    public static void setStatusBarColors(Context context) {
        if (!(context instanceof Activity)) return;
        TypedValue color = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.colorPrimaryDark, color, true)) {
            Window window = ((Activity) context).getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color.data);
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
    //endregion

    //region FILES AND NETWORK
    /**
     * Keeps the application context that getDirectory and existFile use.
     */
    public static void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * Folder of the downloaded PDFs, ending with "/": PlantCare/ in the app's external files dir,
     * or in its internal one when no external storage is mounted. setContext must have run.
     */
    public static String getDirectory() {
        File base = mContext.getExternalFilesDir(null);
        if (base == null) base = mContext.getFilesDir();
        File dir = new File(base, "PlantCare");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static boolean existFile(String fileName) {
        return new File(getDirectory(), fileName).exists();
    }

    /**
     * The last path segment: ".../pdfFito/123.pdf" gives "123.pdf".
     */
    public static String getFileNameFromUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * True when files may be written; on API 23 to 28 without the storage permission it asks for it
     * (from an Activity) and returns false.
     */
    public static boolean requestPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
        }
        return false;
    }
    //endregion

    //region SUBSCRIPTION
    public static void setUserHasActiveSubscription(boolean hasSubscription) {
        userHasActiveSubscription = hasSubscription;
    }
    //endregion

    //region DATABASE
    /**
     * The database singleton, opened so that its DAOs are bound.
     */
    public static DatabaseHelper getDataBaseConfig(Context context) {
        DatabaseHelper db = DatabaseHelper.getInstance(context);
        db.getReadableDatabase();
        return db;
    }
    //endregion

    //region NAVIGATION
    public static void launchIntent(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Starts cls with each pair as a String extra (first is the key). A requestCode of 0 or more
     * is returned to the calling Activity's onActivityResult; -1 is a plain start.
     */
    public static void launchIntentForResult(Context context, Class<?> cls, ArrayList<? extends Pair> params, int requestCode) {
        Intent intent = new Intent(context, cls);
        if (params != null) {
            for (Pair param : params) {
                intent.putExtra((String) param.first, (String) param.second);
            }
        }
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static boolean isUserLogged(Context context) {
        return PlantCarePreferences.getLogedUser(context);
    }

    /**
     * Opens the login; tag names the screen to go to once logged in.
     */
    public static void launchLogin(Context context, String tag) {
        Intent intent = new Intent(context, Activity_login.class);
        intent.putExtra("TAG", tag);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    //endregion

    //region STRINGS
    /**
     * Joins the list into one string that splitString turns back into the same list; null gives "".
     */
    public static String compactArray(ArrayList<String> list) {
        return list == null ? "" : TextUtils.join(SEPARATOR, list);
    }

    /**
     * Inverse of compactArray; null or "" gives an empty list.
     */
    public static ArrayList<String> splitString(String str) {
        if (str == null || str.isEmpty()) return new ArrayList<>();
        return new ArrayList<>(Arrays.asList(str.split(Pattern.quote(SEPARATOR), -1)));
    }

    /**
     * Sorts the list in place in Spanish alphabetical order (accents and case do not split it).
     */
    public static void ordenar(ArrayList<String> list) {
        Collections.sort(list, Collator.getInstance(new Locale("es", "ES")));
    }
    //endregion
}
