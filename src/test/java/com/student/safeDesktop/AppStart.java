package com.student.safeDesktop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.student.safeDesktop.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app the way the phone's home screen would, under Robolectric: run it with
 * {@code mvn test -Dtest=AppStart} (README). It plays the host and the person and nothing more:
 * starts SlashActivity as its icon would (or -Dstart.activity=class, or -Dstart.action and
 * -Dstart.category, e.g. the HOME intent), lets the main looper run the app's delays, taps the views
 * named by -Dstart.taps=id,id,... where they show, follows each activity the app starts, and for each
 * screen prints its visible texts and saves target/screens/N-Name.png. The backend stand-in answers
 * unless -Dbackend.url names another.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AppStart {

    private final List<String> taps = new ArrayList<>();
    private final File screens = new File(System.getProperty("start.screens", "target/screens"));

    @Test
    public void start() throws Exception {
        if (System.getProperty("backend.url", "").isEmpty()) {
            Backend.start();
        }
        String tapList = System.getProperty("start.taps", "");
        if (!tapList.isEmpty()) {
            taps.addAll(Arrays.asList(tapList.split(",")));
        }
        screens.mkdirs();
        Intent intent = firstIntent();
        for (int n = 1; intent != null && n <= 10; n++) {
            Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
            idle();
            while (tap(activity)) {
                idle();
            }
            show(n, activity);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
                System.out.println("-> " + intent + (info == null ? " (outside the app)" : ""));
                intent = info == null ? null : intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
    }

    private Intent firstIntent() {
        String name = System.getProperty("start.activity", "");
        String action = System.getProperty("start.action", "");
        if (!name.isEmpty()) {
            return new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        if (action.isEmpty()) {
            return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), "com.student.safeDesktop.ui.SlashActivity");
        }
        Intent intent = new Intent(action);
        String category = System.getProperty("start.category", "");
        if (!category.isEmpty()) {
            intent.addCategory(category);
        }
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    /** Runs what the app posted for the next few seconds (its splash and polling delays). */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private boolean tap(Activity activity) {
        for (View root : roots(activity)) {
            for (String name : taps) {
                int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
                View view = id == 0 ? null : root.findViewById(id);
                if (view != null && view.isShown()) {
                    taps.remove(name);
                    System.out.println("tap " + name);
                    view.performClick();
                    return true;
                }
            }
        }
        return false;
    }

    private List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    private void show(int n, Activity activity) throws Exception {
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + n + ": " + activity.getClass().getName()
                + (activity.isFinishing() ? " (finishing)" : ""));
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        List<View> roots = roots(activity);
        for (View root : roots.subList(0, roots.size() - 1)) {
            canvas.drawColor(0x99000000);
            int width = View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.AT_MOST);
            int height = View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.AT_MOST);
            root.measure(width, height);
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            canvas.save();
            canvas.translate((decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
            System.out.println("  [dialog]");
            printTexts(root, "    ");
        }
        printTexts(decor, "  ");
        File file = new File(screens, n + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file.getPath());
    }

    private void printTexts(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println(indent + text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
