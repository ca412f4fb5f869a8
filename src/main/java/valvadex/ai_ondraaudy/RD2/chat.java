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
    running = this;
    chat$frame frame = new chat$frame();
    frame.$main = this;
    defineProcedures(frame);
    ModuleMethod lambda2 = define(frame, 18, "lambda2");
    ModuleMethod lambda3 = define(frame, 20, "lambda3");
    define(frame, 21, "chat$BackPressed");
    ModuleMethod lambda4 = define(frame, 22, "lambda4");
    ModuleMethod lambda5 = define(frame, 23, "lambda5");
    define(frame, 24, "WebViewer1$ErrorOccurred");
    define(frame, 25, "Clock1$Timer");
    call("add-to-components", Symbol.valueOf("chat"), Symbol.valueOf("WebViewer"),
         Symbol.valueOf("WebViewer1"), lambda4);
    call("add-to-components", Symbol.valueOf("chat"), Symbol.valueOf("Clock"),
         Symbol.valueOf("Clock1"), Boolean.FALSE);
    call("add-to-events", Symbol.valueOf("chat"), Symbol.valueOf("BackPressed"));
    call("add-to-events", Symbol.valueOf("WebViewer1"), Symbol.valueOf("ErrorOccurred"));
    call("add-to-events", Symbol.valueOf("Clock1"), Symbol.valueOf("Timer"));
    call("add-to-form-do-after-creation", lambda2);
    call("add-to-form-do-after-creation", lambda3);
    call("add-to-form-do-after-creation", lambda5);
  }

  static Object lambda2()
  {
    running.Title("chat");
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
    WebViewer1.Reload();
    return Values.empty;
  }
}
