/*
 * Sets up a screen that shows its bundled page in a WebViewer and reloads that page from a Clock.
 * Registration follows the launcher screen's pattern, with Clock1 added after WebViewer1 and a
 * third event, Clock1's Timer. $define, run by Form's onCreate, creates both components in that
 * order. Title and orientation are the only thunks, so the action bar and status bar keep their
 * defaults.
 */
package valvadex.ai_ondraaudy.RD2;

import com.google.appinventor.components.runtime.Clock;
import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

// The chat screen: its page in WebViewer1, reloaded every second by Clock1, below the action bar.
public class chat extends Form
{
  /** The running screen, which the static lambdas act on. */
  static chat running;

  public WebViewer WebViewer1;
  public Clock Clock1;

  public chat()
  {
    // This is set before any lambda can run, since the lambdas read the screen from running alone.
    running = this;
    chat$frame frame = new chat$frame();
    frame.$main = this;
    defineProcedures(frame);
    ModuleMethod initTitle = define(frame, 18, "initTitle");
    ModuleMethod initScreenOrientation = define(frame, 20, "initScreenOrientation");
    define(frame, 21, "chat$BackPressed");
    ModuleMethod initWebViewer1 = define(frame, 22, "initWebViewer1");
    ModuleMethod initHomeUrl = define(frame, 23, "initHomeUrl");
    define(frame, 24, "WebViewer1$ErrorOccurred");
    define(frame, 25, "Clock1$Timer");
    call("add-to-components", Symbol.valueOf("chat"), Symbol.valueOf("WebViewer"),
         Symbol.valueOf("WebViewer1"), initWebViewer1);
    // Boolean.FALSE means there is no init lambda, so $define only creates the Clock, which starts
    // counting its first second at that point.
    call("add-to-components", Symbol.valueOf("chat"), Symbol.valueOf("Clock"),
         Symbol.valueOf("Clock1"), Boolean.FALSE);
    call("add-to-events", Symbol.valueOf("chat"), Symbol.valueOf("BackPressed"));
    call("add-to-events", Symbol.valueOf("WebViewer1"), Symbol.valueOf("ErrorOccurred"));
    // If Timer were not registered, each tick would reach no handler and the page would never
    // reload.
    call("add-to-events", Symbol.valueOf("Clock1"), Symbol.valueOf("Timer"));
    call("add-to-form-do-after-creation", initTitle);
    call("add-to-form-do-after-creation", initScreenOrientation);
    call("add-to-form-do-after-creation", initHomeUrl);
  }

  static Object initTitle()
  {
    running.Title("chat");
    return Values.empty;
  }

  static Object initScreenOrientation()
  {
    running.ScreenOrientation("unspecified");
    return Values.empty;
  }

  static Object initWebViewer1()
  {
    running.WebViewer1.FollowLinks(true);
    return Values.empty;
  }

  static Object initHomeUrl()
  {
    running.WebViewer1.HomeUrl("file:///android_asset/chat.html");
    return Values.empty;
  }

  public Object chat$BackPressed()
  {
    if (WebViewer1.CanGoBack())
      WebViewer1.GoBack();
    else
      finish();
    return Values.empty;
  }

  public Object WebViewer1$ErrorOccurred(Object errorCode, Object description, Object failingUrl)
  {
    sendError(description + " " + failingUrl);
    return Values.empty;
  }

  public Object Clock1$Timer()
  {
    // This reloads whatever page is current, not HomeUrl; with one-second ticks, the page has
    // reloaded twice 2.5 seconds after creation.
    WebViewer1.Reload();
    return Values.empty;
  }
}
