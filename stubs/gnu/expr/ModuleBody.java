// Stand-in for Kawa's gnu.expr.ModuleBody, written for this app: the base of a screen's frame. A
// frame runs the selectors that it knows; what reaches this base is refused.
package gnu.expr;

import gnu.mapping.CallContext;

public abstract class ModuleBody
{
  /** What match answers for a selector that the frame does not take with that many arguments. */
  public static final int NO_MATCH = -983040;

  public Object apply0(ModuleMethod method) throws Throwable
  {
    throw refused(method, 0);
  }

  public Object apply1(ModuleMethod method, Object arg1) throws Throwable
  {
    throw refused(method, 1);
  }

  public Object apply2(ModuleMethod method, Object arg1, Object arg2) throws Throwable
  {
    throw refused(method, 2);
  }

  public Object apply3(ModuleMethod method, Object arg1, Object arg2, Object arg3) throws Throwable
  {
    throw refused(method, 3);
  }

  public Object apply4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4)
    throws Throwable
  {
    throw refused(method, 4);
  }

  public int match0(ModuleMethod method, CallContext context)
  {
    return NO_MATCH;
  }

  public int match1(ModuleMethod method, Object arg1, CallContext context)
  {
    return NO_MATCH;
  }

  public int match2(ModuleMethod method, Object arg1, Object arg2, CallContext context)
  {
    return NO_MATCH;
  }

  public int match3(ModuleMethod method, Object arg1, Object arg2, Object arg3, CallContext context)
  {
    return NO_MATCH;
  }

  public int match4(ModuleMethod method, Object arg1, Object arg2, Object arg3, Object arg4,
                    CallContext context)
  {
    return NO_MATCH;
  }

  private static IllegalArgumentException refused(ModuleMethod method, int count)
  {
    return new IllegalArgumentException(
      method + " (selector " + method.selector + ") takes no call with " + count + " arguments");
  }
}
