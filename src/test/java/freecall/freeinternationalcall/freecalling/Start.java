/*
 * Drives the app from launch to its settled screen under Robolectric with native graphics, so the
 * screen can be drawn into a real bitmap. Each intent that an activity starts is followed by
 * building that activity from it, so the chain runs from the splash to the intro or main screen as
 * far as intents lead. printTexts then walks the final decor view, and the same view is drawn and
 * written out as a PNG.
 */
package freecall.freeinternationalcall.freecalling;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import contacts.StubContactsProvider;

/**
 * The start (mvn test -Dtest=Start): does the host's part only. It launches MainActivity as the
 * launcher would, lets the splash's time pass, follows each activity that is started, prints the
 * texts that the last screen shows and writes a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        // Registered before launch, so contacts queries from the main screen find a provider.
        Robolectric.setupContentProvider(StubContactsProvider.class, ContactsContract.AUTHORITY);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // 4000 ms is the splash delay the splash test checks, so the next activity has been
        // started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        // Follows one started intent at a time; the loop ends at the first activity that starts
        // nothing once its looper is idle.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("started " + next.getComponent().getShortClassName());
            // The class comes from the intent's component, so any activity in the chain can be
            // built.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // Uses the decor view's size after setup; a zero width or height would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, so the run needs an existing target
        // folder there.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // A view that is not shown or has no visible area is skipped together with its whole
        // subtree, so only on-screen text is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty text views print nothing.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
