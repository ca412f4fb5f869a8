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
    running = this;
    Default$frame frame = new Default$frame();
    frame.$main = this;
    defineProcedures(frame);
    ModuleMethod lambda2 = define(frame, 18, "lambda2");
    ModuleMethod lambda3 = define(frame, 20, "lambda3");
    define(frame, 21, "Default$BackPressed");
    ModuleMethod lambda4 = define(frame, 22, "lambda4");
    ModuleMethod lambda5 = define(frame, 23, "lambda5");
    define(frame, 24, "WebViewer1$ErrorOccurred");
    ModuleMethod lambda6 = define(frame, 25, "lambda6");
    ModuleMethod lambda7 = define(frame, 26, "lambda7");
    call("add-to-components", Symbol.valueOf("Default"), Symbol.valueOf("WebViewer"),
         Symbol.valueOf("WebViewer1"), lambda4);
    call("add-to-events", Symbol.valueOf("Default"), Symbol.valueOf("BackPressed"));
    call("add-to-events", Symbol.valueOf("WebViewer1"), Symbol.valueOf("ErrorOccurred"));
    call("add-to-form-do-after-creation", lambda2);
    call("add-to-form-do-after-creation", lambda3);
    call("add-to-form-do-after-creation", lambda5);
    call("add-to-form-do-after-creation", lambda6);
    call("add-to-form-do-after-creation", lambda7);
  }

  static Object lambda2()
  {
    running.Title("Default");
    return Values.empty;
  }

  static Object lambda3()
  {
    running.ScreenOrientation("unspecified");
    return Values.empty;
  }

  static Object lambda4()
  {
    running.WebViewer1.FollowLinks(true);
    return Values.empty;
  }

  static Object lambda5()
  {
    running.WebViewer1.HomeUrl("file:///android_asset/Default.html");
    return Values.empty;
  }

  static Object lambda6()
  {
    running.ShowStatusBar(false);
    return Values.empty;
  }

  static Object lambda7()
  {
    running.TitleVisible(false);
    return Values.empty;
  }

  public Object Default$BackPressed()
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
}
