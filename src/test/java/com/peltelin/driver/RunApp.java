package com.peltelin.driver;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.didiglobal.rabbit.Rabbit;
import com.didichuxing.apollo.sdk.ApolloSdk;
import com.peltelin.driver.privacy.PrivacyProtocolDialog;
import com.peltelin.driver.util.UrlHelper;
import com.didi.unifylogin.api.chengjimogdoukel;
import com.peltelin.stubserver.DriverServer;
import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: creates the Application from the manifest, launches the MAIN/LAUNCHER activity as the
 * system does, lets the main looper run, then prints the resumed activity and the texts that show
 * and saves a PNG of its window. Not a test of its own (its name does not end in Test).
 * It starts the stand-in driver server (stubs/server) and points the app's API host at it.
 * Run it with:  mvn -B -Prun test      Picture: target/screenshots/&lt;Activity&gt;.png
 * On the way it accepts the privacy dialog, signs in on the sign-in screen with the phone number of
 * the driver it puts on the server, and lets each screen's timers run (the splash's 3 s).
 * Where an activity of the start chain is not on the class path, it stops there and names it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class RunApp {

  /** Real time each screen gets to answer before the run takes it as the last one. */
  private static final long SETTLE_MS = 8_000;
  private static final int MAX_HOPS = 12;

  private static DriverServer server;

  /** The driver the run signs in as. */
  private static final String DRIVER_PHONE = "13800000000";

  /**
   * The stand-in driver server, on this machine, with the app's terms up for a first launch; the
   * app's API host setting and its network core's trust point at it. Started once the Application
   * exists: a server started before it (in @BeforeClass) fails the TLS handshake with the app.
   */
  private static void startServer() throws Exception {
    server = DriverServer.start();
    Map<String, Object> terms = new HashMap<>();
    terms.put("doc_id", "driver-terms");
    terms.put("title", "Driver terms");
    terms.put("content", "The terms of driving with the app.");
    server.addProtocol("app_local", terms);
    Map<String, Object> driver = new HashMap<>();
    driver.put("name", "Demo Driver");
    driver.put("company", "Demo Taxi");
    driver.put("company_id", 1);
    server.addDriver(DRIVER_PHONE, driver);
    Rabbit.instance.setTrustManager(server.trustManager());
    UrlHelper.setApiHost(server.url());
    // The sign-in SDK took its passport address from the host setting at the app's start, before
    // this server was up.
    chengjimogdoukel.chengjiuwrfsse().chengjifamjy(server.url());
    // The remote-config stand-in asks this server for the driver's toggles from its next refresh on.
    ApolloSdk.setServerUrl(server.url());
    System.out.println("Driver server: " + server.url());
  }

  @AfterClass
  public static void stopServer() {
    if (server != null) {
      server.close();
    }
  }

  @Test
  public void startApp() throws Exception {
    System.setSecurityManager(new SecurityManager() {
      @Override
      public void checkPermission(Permission perm) {
      }

      @Override
      public void checkPermission(Permission perm, Object context) {
      }

      @Override
      public void checkExit(int status) {
        throw new Exited();
      }
    });
    try {
      launchAndFollow();
    } finally {
      System.setSecurityManager(null);
    }
  }

  private void launchAndFollow() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    System.out.println("Application: " + app.getClass().getName());
    startServer();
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
      stop("launcher activity " + name + " is not on the class path");
      return;
    }
    Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
    Intent next = settle(activity);
    int hops = 0;
    while (next != null && next.getComponent() != null && hops++ < MAX_HOPS) {
      System.out.println("started: " + next.getComponent().getClassName());
      try {
        cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      } catch (ClassNotFoundException e) {
        stop("activity " + next.getComponent().getClassName() + " is not on the class path");
        return;
      }
      activity = Robolectric.buildActivity(cls, next).setup().get();
      next = settle(activity);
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

  /**
   * Lets the activity run as the device would: the main looper works off its messages, its clock
   * moves on (so the splash's 3 s pass) and the server's answers come in, until the activity
   * starts another one or SETTLE_MS of real time have passed. A privacy dialog on the way is
   * accepted, as a first-time user would; the app's exit after the consent is caught.
   */
  private static Intent settle(Activity activity) throws InterruptedException {
    long end = System.currentTimeMillis() + SETTLE_MS;
    while (System.currentTimeMillis() < end) {
      try {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
      } catch (Exited e) {
        System.out.println("app exited");
      }
      Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
      if (next != null) {
        return next;
      }
      Dialog dialog = ShadowDialog.getLatestDialog();
      if (dialog instanceof PrivacyProtocolDialog && dialog.isShowing()) {
        System.out.println("privacy dialog: " + ((TextView) dialog.findViewById(R.id.titleView)).getText() + " -> Accept");
        try {
          dialog.findViewById(R.id.acceptBtn).performClick();
        } catch (Exited e) {
          System.out.println("app exited");
        }
      }
      if (activity instanceof OneLoginActivity && !signingIn) {
        signingIn = true;
        ViewGroup form = activity.findViewById(android.R.id.content);
        System.out.println("sign-in screen: " + DRIVER_PHONE + " -> OK");
        fillAndSubmit(form);
      }
      Thread.sleep(20);
    }
    return null;
  }

  private static boolean signingIn;

  /** Types the driver's phone number into the sign-in form's field and taps its button. */
  private static void fillAndSubmit(View view) {
    if (view instanceof EditText) {
      ((EditText) view).setText(DRIVER_PHONE);
    } else if (view instanceof Button) {
      view.performClick();
    } else if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        fillAndSubmit(group.getChildAt(i));
      }
    }
  }

  /** Thrown in place of ending the JVM when the app exits (it does after the privacy consent, to relaunch). */
  static final class Exited extends SecurityException {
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
