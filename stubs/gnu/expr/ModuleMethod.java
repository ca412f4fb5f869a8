// Stand-in for Kawa's gnu.expr.ModuleMethod, written for this app: one named procedure of a
// screen, which hands every call on to its frame with its selector.
package gnu.expr;

import gnu.mapping.CallContext;

public class ModuleMethod
{
  private final ModuleBody module;
  public final int selector;
  private final Object name;

  public ModuleMethod(ModuleBody module, int selector, Object name)
  {
    this.module = module;
    this.selector = selector;
    this.name = name;
  }

  public Object apply0() throws Throwable
  {
    return module.apply0(this);
  }

  public Object apply1(Object arg1) throws Throwable
  {
    return module.apply1(this, arg1);
  }

  public Object apply2(Object arg1, Object arg2) throws Throwable
  {
    return module.apply2(this, arg1, arg2);
  }

  public Object apply3(Object arg1, Object arg2, Object arg3) throws Throwable
  {
    return module.apply3(this, arg1, arg2, arg3);
  }

  public Object apply4(Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    return module.apply4(this, arg1, arg2, arg3, arg4);
  }

  /** Applies the procedure to as many arguments as args holds. */
  public Object applyN(Object[] args) throws Throwable
  {
    switch (args.length)
    {
    case 0:
      return apply0();
    case 1:
      return apply1(args[0]);
    case 2:
      return apply2(args[0], args[1]);
    case 3:
      return apply3(args[0], args[1], args[2]);
    case 4:
      return apply4(args[0], args[1], args[2], args[3]);
    // Five or more arguments throw here, unlike Kawa, whose ModuleMethod hands any count on to its
    // module's applyN.
    default:
      throw new IllegalArgumentException(this + " takes no call with " + args.length + " arguments");
    }
  }

  public int match0(CallContext context)
  {
    return module.match0(this, context);
  }

  public int match1(Object arg1, CallContext context)
  {
    return module.match1(this, arg1, context);
  }

  public int match2(Object arg1, Object arg2, CallContext context)
  {
    return module.match2(this, arg1, arg2, context);
  }

  public int match3(Object arg1, Object arg2, Object arg3, CallContext context)
  {
    return module.match3(this, arg1, arg2, arg3, context);
  }

  public int match4(Object arg1, Object arg2, Object arg3, Object arg4, CallContext context)
  {
    return module.match4(this, arg1, arg2, arg3, arg4, context);
  }

  public String toString()
  {
    return String.valueOf(name);
  }
}
