/*
 * Launches the app's launcher screen under Robolectric, lets background image loading settle,
 * saves a picture of the screen and prints a few facts about it. It asserts nothing and fails only
 * if a step throws.
 */
package com.ixlerel.dev359743.app608611;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as its host does: the manifest's MAIN/LAUNCHER activity, under Robolectric. Run
 * it with: mvn -B test -Dtest=AppStart. It saves the screen to target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher through the package manager, so the test follows whatever activity
        // the manifest marks as MAIN/LAUNCHER.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume and makes its window
        // visible, so the views are laid out.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // Lets the pending work (the thumbnails, decoded in the background) finish.
        for (int i = 0; i < 50; i++) {
            // Up to 50 rounds of 20 ms, about one second: sleeping gives the decode thread time,
            // and idling the main looper runs the callbacks it posts.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, and NATIVE graphics mode makes
        // drawing produce real pixels.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        File png = new File("target/app-start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Assumes the launcher is an AppCompatActivity with an R.id.recycler grid; otherwise the
        // casts or calls below throw.
        RecyclerView grid = activity.findViewById(R.id.recycler);
        System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        System.out.println("Grid items shown: " + grid.getChildCount());
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }
}
