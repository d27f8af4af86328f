/*
 * main runs this class's single test through JUnitCore and exits with 0 or 1, so a script can
 * check the outcome. The screenshot path goes through the zeus.screen system property, which main
 * sets before the run and the test reads back. The test grants no all-files access, starts the
 * main activity, waits for the database file, prints the visible texts and the app's own table
 * names, and then draws the decor view into a bitmap.
 */
package unnamed;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fireflytechnologies.zeusdoku.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app: MainActivity under Robolectric; prints the screen's texts and saves it as a PNG (args[0]). */
@RunWith(ZeusTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    public static void main(String[] args) {
        // Without an argument, the screen is saved under target/screen.png.
        System.setProperty("zeus.screen", args.length > 0 ? args[0] : "target/screen.png");
        org.junit.runner.Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    static void texts(View view, StringBuilder out) {
        // isShown is false for a hidden view or any view under a hidden ancestor, so whole hidden
        // subtrees are skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }

    @Test
    public void start() throws Exception {
        ShadowEnvironment.addExternalDir("sdcard"); // the primary volume a device has
        Application app = RuntimeEnvironment.getApplication(); // a fresh install: all-files access not granted
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String path = activity.getDatabasePath("zeusdoku.db").getPath();
        // The database opens on its query executor; wait for it (bounded) while the main looper runs.
        for (int i = 0; i < 50 && !new java.io.File(path).exists(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(100);
        }
        // One more idle, after the file appears, lets the main-thread work queued meanwhile finish
        // before reading the screen.
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder();
        texts(root, out);
        System.out.print(out);
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT group_concat(name, ' ') FROM sqlite_master WHERE type = 'table' AND name NOT IN ('android_metadata', 'sqlite_sequence', 'room_master_table')", null)) {
            c.moveToFirst();
            System.out.println("database " + path + ": " + c.getString(0));
        }
        // Math.max keeps the width and height at least 1, so an unmeasured view still gets a valid
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(System.getProperty("zeus.screen"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("screen saved to " + System.getProperty("zeus.screen"));
    }
}
