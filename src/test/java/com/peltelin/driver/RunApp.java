package com.peltelin.driver;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import com.didiglobal.rabbit.Rabbit;
import com.peltelin.driver.util.UrlHelper;
import com.peltelin.stubserver.DriverServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: creates the Application from the manifest, launches the MAIN/LAUNCHER activity as the
 * system does, lets the main looper run, then prints the resumed activity and the texts that show
 * and saves a PNG of its window. Not a test of its own (its name does not end in Test).
 * It first starts the stand-in driver server (stubs/server) and points the app's API host at it.
 * Run it with:  mvn -B -Prun test      Picture: target/screenshots/&lt;Activity&gt;.png
 * Where a part of the start chain is not in the build yet, it stops there and says which part.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class RunApp {

  private static DriverServer server;

  /** The stand-in driver server, on this machine, before the Application starts; the app's API host setting points at it. */
  @BeforeClass
  public static void startServer() throws Exception {
    server = DriverServer.start();
    Rabbit.instance.setTrustManager(server.trustManager());
    UrlHelper.setApiHost(server.url());
    System.out.println("Driver server: " + server.url());
  }

  @AfterClass
  public static void stopServer() {
    server.close();
  }

  @Test
  public void startApp() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("Application: " + app.getClass().getName());
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (launch == null) {
      stop("no MAIN/LAUNCHER activity in the manifest");
      return;
    }
    String name = launch.getComponent().getClassName();
    Class<? extends Activity> cls;
    try {
      cls = Class.forName(name).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      stop("launcher activity " + name + " is not in the build yet (build/compile-excludes.txt)");
      return;
    }
    Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
    ShadowLooper.idleMainLooper();
    Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
    while (next != null && next.getComponent() != null) {
      System.out.println("started: " + next.getComponent().getClassName());
      try {
        cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      } catch (ClassNotFoundException e) {
        stop("activity " + next.getComponent().getClassName() + " is not in the build yet");
        return;
      }
      activity = Robolectric.buildActivity(cls, next).setup().get();
      ShadowLooper.idleMainLooper();
      next = Shadows.shadowOf(activity).getNextStartedActivity();
    }
    System.out.println("Resumed activity: " + activity.getClass().getName());
    View root = activity.getWindow().getDecorView().getRootView();
    printTexts(root);
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
    dir.mkdirs();
    File png = new File(dir, cls.getSimpleName() + ".png");
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + png.getAbsolutePath());
  }

  private static void printTexts(View view) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("text: " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        printTexts(group.getChildAt(i));
      }
    }
  }

  private static void stop(String part) {
    System.out.println("START STOPPED: " + part);
  }
}
