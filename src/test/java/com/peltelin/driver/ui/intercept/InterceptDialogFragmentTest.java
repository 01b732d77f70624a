/*
 * Exercises InterceptDialogFragment and PageInterceptProxy inside a bare FragmentActivity. The
 * main looper is idled after each step so fragment transactions and timers run. One test checks a
 * timed page's title countdown and its result when time runs out. One checks that a button's
 * command opens the web screen and closes the page. One compares the dialog window height for
 * window sizes 1 and 2.
 */
package com.peltelin.driver.ui.intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.model.NInterceptPageInfo;
import com.peltelin.driver.sdk.app.PageInterceptProxy;
import com.peltelin.driver.sdk.webview.WebviewActivity;
import com.peltelin.driver.sdk.webview.WebviewFragment;
import com.sdu.didi.gsui.coreservices.command.CommandResponse;
import com.sdu.didi.gsui.coreservices.command.dispatch.CommandDispatcher;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterceptDialogFragmentTest {

  @Test
  public void aTimedPageCountsDownInItsTitleAndClosesWithAResult() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    List<String> results = new ArrayList<>();
    InterceptDialogFragment page = new InterceptDialogFragment();
    // Each result is recorded as type/scheme/key, so the list's text shows every result and its
    // order.
    page.setResultListener((type, scheme, key) -> results.add(type + "/" + scheme + "/" + key));
    // The page info and a countdown of 3 are given first, and the fragment is shown in the
    // activity afterwards. The title's %s takes the seconds left.
    page.show(new NInterceptPageInfo.Builder().setTitle("Closing in %s").build(), 3);
    page.show(activity);
    shadowOf(Looper.getMainLooper()).idle();

    TextView title = page.getView().findViewById(R.id.intercept_title);
    // Just under 3000 ms remain after the first idle, so, for example, 2999 ms shows as 2.
    assertEquals("Closing in 2", title.getText().toString()); // whole seconds left, truncated
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    assertEquals("Closing in 1", title.getText().toString());
    // Three more seconds pass the end. The page then reports exactly one result, type 2, scheme 0
    // and a null key, and removes itself.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals("[2/0/null]", results.toString());
    assertFalse(page.isAdded());
  }

  @Test
  public void aButtonRunsItsCommandAndOpensTheWebPageItNames() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    CommandResponse open = new CommandResponse();
    open.command = CommandDispatcher.OPEN_URL;
    // The singleton map is copied into a HashMap so the command's params are mutable.
    open.params = new HashMap<>(Collections.singletonMap(CommandDispatcher.URL, "https://driver.example/rules"));
    NInterceptPageInfo.InterceptPageButton button = new NInterceptPageInfo.InterceptPageButton.Builder().setText("Read").build();
    // The button's only command is OPEN_URL for the rules page, so clicking it should start the
    // web screen with that url.
    button.dynamicCommand = Collections.singletonList(open);
    InterceptDialogFragment page = new InterceptDialogFragment();
    page.show(new NInterceptPageInfo.Builder().setTitle("Rules").addButton(button).build());
    page.show(activity);
    shadowOf(Looper.getMainLooper()).idle();

    ((ViewGroup) page.getView().findViewById(R.id.intercept_buttons)).getChildAt(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
    assertEquals("https://driver.example/rules", web.getStringExtra(WebviewFragment.EXTRA_URL));
    // Running the button's command also dismisses the page.
    assertFalse(page.isAdded());
  }

  @Test
  public void aLargePageFillsTheScreenAndASmallOneDoesNot() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    int[] heights = new int[3];
    // Sizes 1 and 2 are tried in turn. heights has three slots so it can be indexed by size, and
    // slot 0 stays unused.
    for (int size = 1; size <= 2; size++) {
      PageInterceptProxy.getInstance().intercept(activity, "oid",
          new NInterceptPageInfo.Builder().setTitle("Check").setWindowSize(size).build(), null, null);
      shadowOf(Looper.getMainLooper()).idle();
      List<androidx.fragment.app.Fragment> shown = activity.getSupportFragmentManager().getFragments();
      // The newest fragment in the manager is the page the proxy just added.
      DialogFragment page = (DialogFragment) shown.get(shown.size() - 1);
      heights[size] = page.getDialog().getWindow().getAttributes().height;
      // Each page is closed before the next pass, so only one intercept page is shown at a time
      // and the newest fragment is always the current one.
      page.getView().findViewById(R.id.intercept_close).performClick();
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Size 1 keeps a height other than MATCH_PARENT, while size 2 fills the screen.
    assertNotEquals(ViewGroup.LayoutParams.MATCH_PARENT, heights[1]);
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, heights[2]);
  }
}
