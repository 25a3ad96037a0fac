/*
 * Holds shared dialog state (a general dialog, a horizontal progress dialog and a loading dialog)
 * and a Handler whose callback runs any IHandler sent as a message's obj. This lets dialog work be
 * queued to the thread that built the UtilLib. The progress and loading show handlers create a
 * dialog only when their field is null, and the matching dismiss handlers null it again. The class
 * also offers fullscreen setup for dialog windows, runtime permission requests and short toasts.
 */
package photogallery.gallery.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

import photogallery.gallery.frame.IHandler;

public class UtilLib {
    /**
     * Distinct bits (1 and 2), so both flips can be combined with | and tested with &.
     */
    public static final int FLIP_VERTICAL = 1;
    public static final int FLIP_HORIZONTAL = 1 << 1;

    /**
     * Static accessor pair used by the nested handlers and ShowDialogHandler to read and replace
     * another instance's dialog field.
     */
    public static Dialog getDialog(UtilLib object){
        return object.dialog;
    }
    public static void setDialog(UtilLib object, Dialog dialog){
        object.dialog = dialog;
    }
    /**
     * Null until the first getInstance call creates it. Later calls return that same object.
     */
    public static UtilLib instance = null;
    public Dialog dialog;
    public ProgressDialog progressDialog;
    public ProgressDialog loadingDialog;
    public final int permissionRequestCode = 10001;
    public final Handler handler;
    /**
     * The Handler binds to the constructing thread's Looper, so queued IHandlers run on that
     * thread. Constructing on a thread without a Looper throws RuntimeException.
     */
    public UtilLib() {
        handler = new Handler(new MessageCallback());
    };

    public static UtilLib getInstance() {
        if (instance == null) {
            instance = new UtilLib();
        }
        return instance;
    }

    /**
     * Does nothing when the dialog has no window. Otherwise it makes the status bar translucent,
     * uses the cutout area on newer devices, hides the status and navigation bars in sticky
     * immersive mode and keeps the soft keyboard hidden.
     */
    public static void applyFullscreenFlags(final Dialog dialog) {
        if (dialog.getWindow() != null) {
            final Window w = dialog.getWindow();

            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // The cutout layout mode exists only from API 28, so older versions skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                dialog.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            View decorView = dialog.getWindow().getDecorView();
            // With IMMERSIVE_STICKY, a swipe shows the bars only temporarily and they hide again
            // on their own. LAYOUT_STABLE keeps the content layout from jumping when that happens.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    /**
     * Wraps the one permission string in an array for ActivityCompat. Below API 23 nothing is
     * requested, because runtime permissions do not exist there.
     */
    public void requestPermission(Activity activity, String permissions, int requestCode) {
        if (ExtraUtils.getSdkVersion() >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            permissionList.add(permissions);
            String[] list = new String[permissionList.size()];
            ActivityCompat.requestPermissions(activity, permissionList.toArray(list), requestCode);
        }
    }

    public void showToast(final Context context, final String alert) {
        // A new Handler is tied to the calling thread's Looper, so the toast is posted back to
        // that same thread. Calling this from a thread without a Looper throws.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, alert, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Dismisses the general dialog if it is showing and clears the field. If dismiss throws, the
     * exception is printed and the field stays set, because setDialog is skipped. As an inner
     * class it also needs an enclosing UtilLib.
     */
    public class hidedialog implements IHandler{
        public UtilLib utilLib;
        @Override
        public void handle() {
            try {
                if (getDialog(utilLib) != null && getDialog(utilLib).isShowing()) {
                    getDialog(utilLib).dismiss();
                    setDialog(utilLib, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Casts msg.obj to IHandler and runs it. Every message sent to this handler must carry an
     * IHandler; any other obj throws ClassCastException and a null obj throws
     * NullPointerException. Returning true marks the message handled.
     */
    public class MessageCallback implements android.os.Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            ((IHandler) msg.obj).handle();
            return true;
        }
    }
    /**
     * Dismisses the loading dialog if it is showing. The finally block clears the field even when
     * dismiss throws, so LoadingDialogHandler can create a fresh dialog next time.
     */
    public class DismissDialogTask implements IHandler {
        public UtilLib utilLib;
        @Override
        public void handle() {
            if (utilLib.loadingDialog != null && utilLib.loadingDialog.isShowing()) {
                try {
                    utilLib.loadingDialog.dismiss();
                } catch (Exception ignored) {
                } finally {
                    utilLib.loadingDialog = null;
                }
            }
        }
    }

}
