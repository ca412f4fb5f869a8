/*
 * Prints one started screen's name, title, orientation, bar visibility and WebViewer1 URL. Each
 * value is read back from the activity rather than from the screen's code, so the output shows
 * what actually took effect.
 */
package valvadex.ai_ondraaudy.RD2;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.google.appinventor.components.runtime.Form;
import com.google.appinventor.components.runtime.WebViewer;

import gnu.mapping.Symbol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts a screen under Robolectric and prints what it shows: the manifest's launcher, or the
 * screen named by -Dscreen. Run it with: mvn test -Dtest=Start [-Dscreen=chat]
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
  @Test
  public void start() throws Exception
  {
    Context app = RuntimeEnvironment.getApplication();
    String screen = System.getProperty("screen");
    // Without -Dscreen, this is the launcher activity's class from the manifest; otherwise it is
    // the property joined to the application's package name, so chat gives the package plus .chat.
    String name = screen == null
      ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName()
      : app.getPackageName() + "." + screen;
    // asSubclass throws ClassCastException if the class is not a Form.
    Form form = Robolectric.buildActivity(Class.forName(name).asSubclass(Form.class)).setup().get();
    WebViewer viewer = (WebViewer) form.lookupInFormEnvironment(Symbol.valueOf("WebViewer1"));
    int orientation = form.getRequestedOrientation();
    System.out.println("screen: " + form.getSimpleName(form));
    System.out.println("title: " + form.getTitle());
    // Only landscape and portrait are named; any other value prints as unspecified.
    System.out.println("orientation: "
      + (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "landscape"
         : orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "portrait" : "unspecified"));
    System.out.println("action bar: " + (form.getActionBar().isShowing() ? "shown" : "hidden"));
    // Shown means FLAG_FULLSCREEN is clear.
    System.out.println("status bar: "
      + ((form.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0
         ? "shown" : "hidden"));
    System.out.println("WebViewer1: " + viewer.getView().getUrl());
  }
}
