/*
 * Exercises the generic procedures that the screens reach by name through Form.call, on a running
 * chat screen and a launcher screen. The first test walks through the form environment, event
 * dispatch, generic handlers, $define and error reporting in sequence. Later steps rely on earlier
 * state, since the Recorder's call count and the reload count carry over. The second test checks
 * how the frames answer a wrong argument type or an unknown selector.
 */
package valvadex.ai_ondraaudy.RD2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.WrongType;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ProceduresTest
{
  /** A procedure body that keeps the arguments of each call and answers the count of calls. */
  private static class Recorder extends ModuleBody
  {
    /**
     * Holds one argument list per call, in call order; each apply answers the new size, so the nth
     * call answers n.
     */
    final List<List<Object>> calls = new ArrayList<>();

    public Object apply0(ModuleMethod method)
    {
      calls.add(Arrays.asList());
      return calls.size();
    }

    public Object apply2(ModuleMethod method, Object arg1, Object arg2)
    {
      calls.add(Arrays.asList(arg1, arg2));
      return calls.size();
    }
  }

  @Test
  public void proceduresAnswerByName()
  {
    chat screen = ScreensTest.start(chat.class);
    Symbol x = Symbol.valueOf("x");
    Symbol unbound = Symbol.valueOf("unbound");
    assertEquals("chat", screen.call("get-simple-name", screen));
    screen.call("add-to-form-environment", x, 42);
    assertEquals(42, screen.call("lookup-in-form-environment", x));
    assertEquals(Boolean.TRUE, screen.call("is-bound-in-form-environment", x));
    // The given default comes back only for an unbound name; with no default given, Form answers
    // FALSE.
    assertEquals("none", screen.call("lookup-in-form-environment", unbound, "none"));
    assertEquals(Boolean.FALSE, screen.call("is-bound-in-form-environment", unbound));
    Object timer = screen.call("lookup-handler", Symbol.valueOf("Clock1"), Symbol.valueOf("Timer"));
    // lookup-handler joins Clock1, a dollar sign and Timer, so it finds the handler bound as
    // Clock1$Timer.
    assertSame(screen.call("lookup-in-form-environment", Symbol.valueOf("Clock1$Timer")), timer);
    screen.call("add-to-global-var-environment", x, 7);
    assertEquals(7, screen.globalVarEnvironment.get(x));

    ShadowWebView page = shadowOf(screen.WebViewer1.getView());
    Object[] none = new Object[0];
    assertEquals(Boolean.TRUE, screen.call("dispatchEvent", screen.Clock1, "Clock1", "Timer", none));
    assertEquals(1, page.getReloadInvocations());
    screen.call("add-to-form-environment", Symbol.valueOf("Clock1$Tick"), timer);
    // The name is bound but was never registered as an event, so dispatchEvent answers false
    // without running it and the reload count stays at 1.
    assertEquals(Boolean.FALSE, screen.call("dispatchEvent", screen.Clock1, "Clock1", "Tick", none));
    screen.call("add-to-events", Symbol.valueOf("Clock1"), Symbol.valueOf("Tick"));
    assertEquals(Boolean.TRUE, screen.call("dispatchEvent", screen.Clock1, "Clock1", "Tick", none));
    assertEquals(2, page.getReloadInvocations());

    Recorder recorder = new Recorder();
    // Selector 2 with two arguments reaches apply2; a generic handler gets the component and the
    // not-handled flag ahead of the event's own arguments.
    screen.call("add-to-form-environment", Symbol.valueOf("any$Clock$Timer"),
                new ModuleMethod(recorder, 2, "any$Clock$Timer"));
    screen.call("dispatchGenericEvent", screen.Clock1, "Timer", Boolean.TRUE, none);
    assertEquals(Arrays.asList(screen.Clock1, true), recorder.calls.get(0));
    // The Clock's own tick goes through raiseEvent, and Clock1$Timer handles it, so the generic
    // handler now receives false.
    shadowMainLooper().idleFor(Duration.ofSeconds(1));
    assertEquals(Arrays.asList(screen.Clock1, false), recorder.calls.get(1));

    Symbol global = Symbol.valueOf("global");
    screen.call("add-to-global-vars", global, new ModuleMethod(recorder, 0, "value"));
    screen.call("add-to-form-do-after-creation", new ModuleMethod(recorder, 0, "after"));
    screen.call("$define");
    assertEquals(3, screen.globalVarEnvironment.get(global));
    // Calls 1 and 2 came from the generic handler; call 3 is the global's value thunk, hence the
    // value 3, and call 4 is the after-creation thunk, which runs after the globals.
    assertEquals(4, recorder.calls.size());

    screen.call("send-error", "sent");
    assertEquals("sent", ShadowToast.getTextOfLatestToast());
    screen.call("process-exception", new IllegalStateException("thrown"));
    assertEquals("thrown", ShadowToast.getTextOfLatestToast());
    screen.call("android-log-form", "logged");
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("chat");
    assertEquals("logged", logs.get(logs.size() - 1).msg);
  }

  @Test
  public void wrongArgumentsFailAsTheFramesSay() throws Throwable
  {
    Default screen = ScreensTest.start(Default.class);
    ModuleMethod lookup =
      (ModuleMethod) screen.lookupInFormEnvironment(Symbol.valueOf("lookup-in-form-environment"));
    WrongType wrong = assertThrows(WrongType.class, () -> lookup.apply1("x"));
    assertEquals("lookup-in-form-environment", wrong.procname);
    assertEquals(1, wrong.number);
    // match1 reports the same mismatch as a return code instead of throwing.
    assertEquals(-786431, lookup.match1("x", new CallContext()));
    CallContext context = new CallContext();
    assertEquals(0, lookup.match2(Symbol.valueOf("x"), "default", context));
    assertSame(lookup, context.proc);
    // A successful match answers 0 and leaves the procedure and its argument count, 2, in the
    // context.
    assertEquals(2, context.pc);

    ModuleMethod unknown = new ModuleMethod(new Default$frame(), 99, "unknown");
    assertThrows(IllegalArgumentException.class, unknown::apply0);
    // Selector 99 is in no frame's table, so applying it throws and matching it answers NO_MATCH.
    assertEquals(ModuleBody.NO_MATCH, unknown.match0(new CallContext()));
  }
}
