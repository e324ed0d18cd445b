package com.melvibex.weather;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

// The app's host, Robolectric, for the README's start command; not part of the test run. It starts the activity of
// the manifest's launcher intent, then each activity that the app asks for (bringing back one already started, as
// CLEAR_TOP does), renders each screen to target/screens/<n>-<activity>.png and prints the toasts. When the app asks for
// nothing more, it taps the view showing the next word of -Dtaps (comma-separated), as the user would, and goes on.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String[] taps = System.getProperty("taps", "").isEmpty() ? new String[0] : System.getProperty("taps").split(",");
        Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> current = null;
        int next = 0;
        for (int screen = 1; ; screen++) {
            if (intent != null) {
                if (current != null) {
                    current.pause().stop();
                }
                String name = intent.getComponent().getClassName();
                current = started.get(name);
                if (current == null || current.get().isFinishing()) {
                    current = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
                    started.put(name, current);
                } else {
                    current.newIntent(intent).restart().start().resume();
                }
            }
            settle();
            render(current.get(), screen);
            intent = nextStarted(current.get());
            if (intent == null) {
                if (next == taps.length || !tap(current.get().getWindow().getDecorView(), taps[next++])) {
                    break;
                }
                settle();
                intent = nextStarted(current.get());
            }
        }
    }

    // An intent for another app (the browser, for the satellite picture) is the host's to open: it is printed.
    private static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent != null && intent.getComponent() == null) {
            System.out.println("opens: " + intent);
            return null;
        }
        return intent;
    }

    private static int toasts;

    // Waits for the app's worker threads, up to ten seconds, and prints the latest toast if one was shown meanwhile.
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog == null || !dialog.isShowing()) {
                break;
            }
            Thread.sleep(20);
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static boolean tap(View view, String word) {
        if (view instanceof TextView && word.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), word)) {
                return true;
            }
        }
        return false;
    }

    private static void render(Activity activity, int screen) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
