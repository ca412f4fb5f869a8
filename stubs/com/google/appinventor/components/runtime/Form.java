// Stand-in for App Inventor's Form, written for this app: the screen that each of the app's
// screens extends. It keeps the screen's form environment (name to procedure, component or value)
// and global variable environment, and what the screen registers: components, events, global
// variables and thunks to run after creation. $define creates the components and runs the thunks,
// and events reach their handlers, all through the screen's frame.
package com.google.appinventor.components.runtime;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.Symbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Form extends Activity implements Component
{
  /** The generic procedures' names by selector, the same in every screen's frame. */
  private static final String[] PROCEDURES = {
    null, "get-simple-name", "onCreate", "android-log-form", "add-to-form-environment",
    "lookup-in-form-environment", null, "is-bound-in-form-environment",
    "add-to-global-var-environment", "add-to-events", "add-to-components", "add-to-global-vars",
    "add-to-form-do-after-creation", "send-error", "process-exception", "dispatchEvent",
    "dispatchGenericEvent", "lookup-handler", null, "$define" };

  private final Map<Symbol, Object> formEnvironment = new HashMap<>();
  /** The screen's global variables by name. */
  public final Map<Symbol, Object> globalVarEnvironment = new HashMap<>();
  private final Set<String> events = new HashSet<>();
  /** Each registered component's type, name and init thunk. */
  private final List<Object[]> components = new ArrayList<>();
  /** Each registered global variable's name and value thunk. */
  private final List<Object[]> globalVars = new ArrayList<>();
  private final List<Object> formDoAfterCreation = new ArrayList<>();
  /** The screen's content, where its components' views go. */
  LinearLayout layout;

  /** Binds the generic procedures of the screen's frame under their names. */
  protected void defineProcedures(ModuleBody frame)
  {
    for (int selector = 1; selector < PROCEDURES.length; selector++)
      if (PROCEDURES[selector] != null)
        define(frame, selector, PROCEDURES[selector]);
  }

  /** Binds the frame's procedure of this selector under name, and answers it. */
  protected ModuleMethod define(ModuleBody frame, int selector, String name)
  {
    ModuleMethod method = new ModuleMethod(frame, selector, name);
    addToFormEnvironment(Symbol.valueOf(name), method);
    return method;
  }

  /** Applies the procedure bound under name to args, through the screen's frame. */
  public Object call(String name, Object... args)
  {
    try {
      return ((ModuleMethod) lookupInFormEnvironment(Symbol.valueOf(name))).applyN(args);
    } catch (RuntimeException | Error e) {
      throw e;
    } catch (Throwable e) {
      throw new RuntimeException(e);
    }
  }

  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    layout = new LinearLayout(this);
    layout.setOrientation(LinearLayout.VERTICAL);
    setContentView(layout);
    call("$define");
  }

  public void $define()
  {
    try {
      addToFormEnvironment(Symbol.valueOf(getSimpleName(this)), this);
      for (Object[] component : components) {
        Object created = Class.forName(Form.class.getPackage().getName() + "." + component[0])
          .getConstructor(Form.class).newInstance(this);
        addToFormEnvironment((Symbol) component[1], created);
        getClass().getField(component[1].toString()).set(this, created);
        if (component[2] instanceof ModuleMethod)
          ((ModuleMethod) component[2]).apply0();
      }
      for (Object[] var : globalVars)
        addToGlobalVarEnvironment((Symbol) var[0], ((ModuleMethod) var[1]).apply0());
      for (Object thunk : formDoAfterCreation)
        ((ModuleMethod) thunk).apply0();
    } catch (Throwable e) {
      processException(e);
    }
  }

  public String getSimpleName(Object object)
  {
    return object.getClass().getSimpleName();
  }

  public void androidLogForm(Object message)
  {
    Log.i(getSimpleName(this), String.valueOf(message));
  }

  public void addToFormEnvironment(Symbol name, Object value)
  {
    formEnvironment.put(name, value);
  }

  public Object lookupInFormEnvironment(Symbol name)
  {
    return lookupInFormEnvironment(name, Boolean.FALSE);
  }

  public Object lookupInFormEnvironment(Symbol name, Object defaultValue)
  {
    return formEnvironment.getOrDefault(name, defaultValue);
  }

  public boolean isBoundInFormEnvironment(Symbol name)
  {
    return formEnvironment.containsKey(name);
  }

  public void addToGlobalVarEnvironment(Symbol name, Object value)
  {
    globalVarEnvironment.put(name, value);
  }

  public void addToEvents(Object componentName, Object eventName)
  {
    events.add(componentName + "$" + eventName);
  }

  public void addToComponents(Object containerName, Object componentType, Object componentName,
                              Object initThunk)
  {
    components.add(new Object[] { componentType, componentName, initThunk });
  }

  public void addToGlobalVars(Object varName, Object valueThunk)
  {
    globalVars.add(new Object[] { varName, valueThunk });
  }

  public void addToFormDoAfterCreation(Object thunk)
  {
    formDoAfterCreation.add(thunk);
  }

  public void sendError(Object message)
  {
    Log.e(getSimpleName(this), String.valueOf(message));
    Toast.makeText(this, String.valueOf(message), Toast.LENGTH_LONG).show();
  }

  public void processException(Object exception)
  {
    sendError(((Throwable) exception).getMessage());
  }

  public Object lookupHandler(Object componentName, Object eventName)
  {
    return lookupInFormEnvironment(Symbol.valueOf(componentName + "$" + eventName));
  }

  /** Runs the handler of a registered event; answers whether one ran. */
  public boolean dispatchEvent(Component component, String componentName, String eventName,
                               Object[] args)
  {
    return events.contains(componentName + "$" + eventName)
      && runHandler(lookupHandler(componentName, eventName), args);
  }

  /** Runs the handler for every component of this type, given the component and whether the
   * event is not handled yet before the event's own arguments. */
  public void dispatchGenericEvent(Component component, String eventName, boolean notAlreadyHandled,
                                   Object[] args)
  {
    Object[] all = new Object[args.length + 2];
    all[0] = component;
    all[1] = notAlreadyHandled;
    System.arraycopy(args, 0, all, 2, args.length);
    runHandler(lookupInFormEnvironment(
      Symbol.valueOf("any$" + getSimpleName(component) + "$" + eventName)), all);
  }

  private boolean runHandler(Object handler, Object[] args)
  {
    if (!(handler instanceof ModuleMethod))
      return false;
    try {
      ((ModuleMethod) handler).applyN(args);
    } catch (Throwable e) {
      processException(e);
    }
    return true;
  }

  /** Raises a component's event under the name that the component is bound by, then to a handler
   * for its type; answers whether its own handler ran. */
  boolean raiseEvent(Component component, String eventName, Object... args)
  {
    String componentName = null;
    for (Map.Entry<Symbol, Object> binding : formEnvironment.entrySet())
      if (binding.getValue() == component)
        componentName = binding.getKey().toString();
    boolean handled = dispatchEvent(component, componentName, eventName, args);
    dispatchGenericEvent(component, eventName, !handled, args);
    return handled;
  }

  /** Back raises BackPressed; when nothing handles it, the screen closes. */
  public void onBackPressed()
  {
    if (!raiseEvent(this, "BackPressed"))
      super.onBackPressed();
  }

  public void Title(String title)
  {
    setTitle(title);
  }

  public void ScreenOrientation(String orientation)
  {
    // Any other value requests unspecified in this stub, whereas App Inventor's Form also accepts
    // values such as sensor, user and reverseLandscape.
    switch (orientation)
    {
    case "landscape":
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      break;
    case "portrait":
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      break;
    default:
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
  }

  public void ShowStatusBar(boolean show)
  {
    if (show)
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    else
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  /** Shows or hides the action bar, which holds the title. */
  public void TitleVisible(boolean visible)
  {
    if (visible)
      getActionBar().show();
    else
      getActionBar().hide();
  }
}
