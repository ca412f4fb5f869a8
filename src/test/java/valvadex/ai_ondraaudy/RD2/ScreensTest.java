/*
 * Starts each of the four screens under Robolectric and checks what it shows and how it answers
 * Back, page errors and the passing of time. assertShows holds the checks common to every screen,
 * given the expected orientation and whether the action bar and status bar are showing. The loops
 * over SCREENS run the remaining checks on each screen. start and page are shared with
 * ProceduresTest, and toasts and looper time come from Robolectric's shadows.
 */
package valvadex.ai_ondraaudy.RD2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.pm.ActivityInfo;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest
{
  private static final List<Class<? extends Form>> SCREENS =
    Arrays.asList(Default.class, chat.class, land.class, port.class);

  static <T extends Form> T start(Class<T> type)
  {
    // setup runs create, start and resume, so $define and every thunk have already run when the
    // screen is returned.
    return Robolectric.buildActivity(type).setup().get();
  }

  static WebView page(Form screen)
  {
    // Looks WebViewer1 up by name so that any Form works; an unbound name answers FALSE and the
    // cast throws.
    return ((WebViewer) screen.lookupInFormEnvironment(Symbol.valueOf("WebViewer1"))).getView();
  }

  private static void assertShows(Class<? extends Form> type, int orientation, boolean bars)
    throws Exception
  {
    Form screen = start(type);
    String name = type.getSimpleName();
    assertEquals(name, screen.getTitle().toString());
    assertEquals(orientation, screen.getRequestedOrientation());
    assertEquals(bars, screen.getActionBar().isShowing());
    // A clear FLAG_FULLSCREEN means the status bar is showing, so bars set to false expects the
    // flag to be set.
    assertEquals(bars,
      (screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0);
    WebView page = page(screen);
    assertEquals("file:///android_asset/" + name + ".html", page.getUrl());
    // false from shouldOverrideUrlLoading means a followed link loads in the same WebView.
    assertFalse(shadowOf(page).getWebViewClient()
                .shouldOverrideUrlLoading(page, "file:///android_asset/link.html"));
    // Throws IOException when the page is not among the app's assets, which the URL check alone
    // cannot catch.
    screen.getAssets().open(name + ".html").close();
  }

  @Test
  public void defaultStartsFullScreenWithItsPage() throws Exception
  {
    assertShows(Default.class, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, false);
  }

  @Test
  public void chatStartsWithItsBarsAndPage() throws Exception
  {
    assertShows(chat.class, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, true);
  }

  @Test
  public void landStartsFullScreenInLandscape() throws Exception
  {
    assertShows(land.class, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, false);
  }

  @Test
  public void portStartsFullScreenInPortrait() throws Exception
  {
    assertShows(port.class, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, false);
  }

  @Test
  public void backGoesBackInThePageElseClosesTheScreen()
  {
    for (Class<? extends Form> type : SCREENS) {
      Form screen = start(type);
      ShadowWebView page = shadowOf(page(screen));
      page.pushEntryToHistory("file:///android_asset/first.html");
      page.pushEntryToHistory("file:///android_asset/second.html");
      // With second.html current, Back goes back to first.html and the screen stays open.
      screen.onBackPressed();
      assertEquals(1, page.getGoBackInvocations());
      assertFalse(type.getSimpleName(), screen.isFinishing());
      // There is nothing left to go back to, so the handler calls finish.
      screen.onBackPressed();
      assertTrue(type.getSimpleName(), screen.isFinishing());
    }
  }

  @Test
  public void backWithNoHandlerClosesTheScreen()
  {
    Form screen = start(Default.class);
    shadowOf(page(screen)).pushEntryToHistory("file:///android_asset/first.html");
    shadowOf(page(screen)).pushEntryToHistory("file:///android_asset/second.html");
    // The name now holds FALSE rather than a procedure, so runHandler answers false and Form takes
    // the default Back despite the history.
    screen.addToFormEnvironment(Symbol.valueOf("Default$BackPressed"), Boolean.FALSE);
    screen.onBackPressed();
    assertTrue(screen.isFinishing());
  }

  @Test
  public void aPageErrorShowsItsDescriptionAndUrl()
  {
    for (Class<? extends Form> type : SCREENS) {
      WebView page = page(start(type));
      WebViewClient client = shadowOf(page).getWebViewClient();
      client.onReceivedError(page, WebViewClient.ERROR_HOST_LOOKUP, "host not found",
                             "http://rd2.invalid/");
      // The toast is the description, one space, then the failing URL.
      assertEquals("host not found http://rd2.invalid/", ShadowToast.getTextOfLatestToast());
      client.onReceivedError(page, WebViewClient.ERROR_FILE_NOT_FOUND, "no file",
                             "file:///android_asset/x.html");
      assertEquals("no file file:///android_asset/x.html", ShadowToast.getTextOfLatestToast());
    }
  }

  @Test
  public void aFailingThunkIsReported()
  {
    ActivityController<Default> controller = Robolectric.buildActivity(Default.class);
    // This is added after the constructor's own thunks, so it runs last, inside $define during
    // setup; selector 99 throws, and processException shows the message.
    controller.get().call("add-to-form-do-after-creation",
                          new ModuleMethod(new Default$frame(), 99, "broken"));
    controller.setup();
    assertEquals("broken (selector 99) takes no call with 0 arguments",
                 ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void chatReloadsItsPageEverySecond()
  {
    // create alone starts the Clock in onCreate; its first tick falls at exactly 1000 ms, and each
    // later tick 1000 ms after the one before.
    ShadowWebView chatPage = shadowOf(page(Robolectric.buildActivity(chat.class).create().get()));
    shadowMainLooper().idleFor(Duration.ofMillis(999));
    assertEquals(0, chatPage.getReloadInvocations());
    shadowMainLooper().idleFor(Duration.ofMillis(1));
    assertEquals(1, chatPage.getReloadInvocations());
    shadowMainLooper().idleFor(Duration.ofSeconds(1));
    assertEquals(2, chatPage.getReloadInvocations());
    for (Class<? extends Form> type : Arrays.asList(Default.class, land.class, port.class)) {
      ShadowWebView page = shadowOf(page(start(type)));
      // Screens without a Clock never reload, however much looper time passes.
      shadowMainLooper().idleFor(Duration.ofSeconds(2));
      assertEquals(type.getSimpleName(), 0, page.getReloadInvocations());
    }
  }
}
