/*
 * Sets up one screen that shows a page bundled with the app in a WebViewer. The constructor only
 * registers things: it binds the frame's procedures by name, then adds WebViewer1 with its init
 * lambda, the two events it handles and five thunks. Form's onCreate later runs $define, which
 * creates WebViewer1, stores it in the public field and runs the thunks in the order they were
 * added. The static lambdas work on the screen through running.
 */
package valvadex.ai_ondraaudy.RD2;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;

import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;
import gnu.mapping.Values;

// The launcher screen: its page in WebViewer1, with neither action bar nor status bar.
public class Default extends Form
{
  /** The running screen, which the static lambdas act on. */
  static Default running;

  public WebViewer WebViewer1;

  public Default()
  {
    // This must come before everything below, because the static lambdas find the screen only
    // through running, and a later instance replaces it.
    running = this;
    Default$frame frame = new Default$frame();
    frame.$main = this;
    defineProcedures(frame);
    // Selectors 18 and 20 and up belong to this screen; selectors 1 to 17 and 19 are already taken
    // by defineProcedures.
    ModuleMethod initTitle = define(frame, 18, "initTitle");
    ModuleMethod initScreenOrientation = define(frame, 20, "initScreenOrientation");
    define(frame, 21, "Default$BackPressed");
    ModuleMethod initWebViewer1 = define(frame, 22, "initWebViewer1");
    ModuleMethod initHomeUrl = define(frame, 23, "initHomeUrl");
    define(frame, 24, "WebViewer1$ErrorOccurred");
    ModuleMethod initShowStatusBar = define(frame, 25, "initShowStatusBar");
    ModuleMethod initTitleVisible = define(frame, 26, "initTitleVisible");
    call("add-to-components", Symbol.valueOf("Default"), Symbol.valueOf("WebViewer"),
         Symbol.valueOf("WebViewer1"), initWebViewer1);
    // Without this registration, dispatchEvent skips the bound handler and Back closes the screen
    // at once.
    call("add-to-events", Symbol.valueOf("Default"), Symbol.valueOf("BackPressed"));
    call("add-to-events", Symbol.valueOf("WebViewer1"), Symbol.valueOf("ErrorOccurred"));
    call("add-to-form-do-after-creation", initTitle);
    call("add-to-form-do-after-creation", initScreenOrientation);
    call("add-to-form-do-after-creation", initHomeUrl);
    call("add-to-form-do-after-creation", initShowStatusBar);
    call("add-to-form-do-after-creation", initTitleVisible);
  }

  static Object initTitle()
  {
    running.Title("Default");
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
    running.WebViewer1.HomeUrl("file:///android_asset/Default.html");
    return Values.empty;
  }

  static Object initShowStatusBar()
  {
    running.ShowStatusBar(false);
    return Values.empty;
  }

  static Object initTitleVisible()
  {
    running.TitleVisible(false);
    return Values.empty;
  }

  public Object Default$BackPressed()
  {
    // Returning from here counts as handled, so Form never also runs the default Back.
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
}
