/*
 * Dispatches Kawa module procedures to the form class port by the numeric selector that each
 * ModuleMethod carries. For every arity there is a matchN method that checks and stores arguments
 * in a CallContext, and an applyN method that casts them and calls the form method chosen by the
 * selector on $main. Selector numbers are shared across arities, so selector 5 appears in both
 * apply1 and apply2 with one and two arguments. Instance calls need $main set first. Selectors not
 * handled here are delegated to ModuleBody.
 */
package valvadex.ai_ondraaudy.RD2;

import android.os.Bundle;

import com.google.appinventor.components.runtime.Component;

import gnu.expr.ModuleBody;
import gnu.expr.ModuleMethod;
import gnu.mapping.CallContext;
import gnu.mapping.Symbol;
import gnu.mapping.Values;
import gnu.mapping.WrongType;

/* Routes calls of the form's module procedures to the form by selector. */
public class port$frame extends ModuleBody
{
  /**
   * The port form that receives every instance-method call. It is null until assigned, and any
   * instance selector applied before then throws NullPointerException. The static init selectors
   * of apply0 do not depend on it.
   */
  port $main;

  /**
   * Dispatches one-argument procedures. Void form methods are answered with Values.empty so that
   * Scheme receives no value.
   */
  public Object apply1(ModuleMethod proc, Object arg1) throws Throwable
  {
    switch (proc.selector)
      {
      case 1:
        return this.$main.getSimpleName(arg1);
      case 2:
        {
          Bundle bundle;
          // A ClassCastException here is rethrown as WrongType naming the procedure and argument
          // position 1, which gives the caller a typed argument error.
          try
            {
              bundle = (Bundle)arg1;
            } catch (ClassCastException e) {
              throw new WrongType(e, "onCreate", 1, arg1);
            }
          this.$main.onCreate(bundle);
          return Values.empty;
        }
      case 3:
        this.$main.androidLogForm(arg1);
        return Values.empty;
      case 5:
        {
          Symbol symbol;
          try
            {
              symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
              throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }
          // The single-argument lookup. The same selector with two arguments is served by apply2,
          // which passes an extra value through to the form.
          return this.$main.lookupInFormEnvironment(symbol);
        }
      case 7:
        {
          Symbol symbol;
          try
            {
              symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
              throw new WrongType(e, "is-bound-in-form-environment", 1, arg1);
            }
          // The boxed result is always one of the two shared Boolean constants.
          return this.$main.isBoundInFormEnvironment(symbol) ? Boolean.TRUE : Boolean.FALSE;
        }
      case 12:
        this.$main.addToFormDoAfterCreation(arg1);
        return Values.empty;
      case 13:
        this.$main.sendError(arg1);
        return Values.empty;
      case 14:
        this.$main.processException(arg1);
        return Values.empty;
      }
    // Selectors not served here are left to the ModuleBody superclass.
    return super.apply1(proc, arg1);
  }
  
  /**
   * An accepted call fills ctx.value1, ctx.proc, and ctx.pc with the argument count 1, then
   * returns 0. Selectors that test instanceof return the negative code on failure, before storing
   * anything.
   */
  public int match1(ModuleMethod proc, Object arg1, CallContext ctx) {
    switch (proc.selector)
      {
      case 1:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 2:
        if (arg1 instanceof port)
          {
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
          }
        return -786431;
      case 3:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 5:
        if (arg1 instanceof Symbol)
          {
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
          }
        return -786431;
      case 7:
        if (arg1 instanceof Symbol)
          {
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
          }
        return -786431;
      case 12:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 13:
        ctx.value1 = arg1;
        ctx.proc = proc;
        ctx.pc = 1;
        return 0;
      case 14:
        if (arg1 instanceof port)
          {
            ctx.value1 = arg1;
            ctx.proc = proc;
            ctx.pc = 1;
            return 0;
          }
        return -786431;
      }
    return super.match1(proc, arg1, ctx);
  }

  /**
   * Dispatches two-argument procedures. Where a cast exists, it applies to the first argument
   * only; the second reaches the form as an Object.
   */
  public Object apply2(ModuleMethod proc, Object arg1, Object arg2) throws Throwable {
    switch (proc.selector)
      {
      case 4:
        {
          Symbol symbol;
          try
            {
              symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
              throw new WrongType(e, "add-to-form-environment", 1, arg1);
            }
          this.$main.addToFormEnvironment(symbol, arg2);
          return Values.empty;
        }
      case 5:
        {
          Symbol symbol;
          try
            {
              symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
              throw new WrongType(e, "lookup-in-form-environment", 1, arg1);
            }
          return this.$main.lookupInFormEnvironment(symbol, arg2);
        }
      case 8:
        {
          Symbol symbol;
          try
            {
              symbol = (Symbol)arg1;
            } catch (ClassCastException e) {
              throw new WrongType(e, "add-to-global-var-environment", 1, arg1);
            }
          this.$main.addToGlobalVarEnvironment(symbol, arg2);
          return Values.empty;
        }
      // Selectors 9, 11 and 17 perform no casts.
      case 9:
        this.$main.addToEvents(arg1, arg2);
        return Values.empty;
      case 11:
        this.$main.addToGlobalVars(arg1, arg2);
        return Values.empty;
      case 17:
        return this.$main.lookupHandler(arg1, arg2);
      }
    return super.apply2(proc, arg1, arg2);
  }
  
  /**
   * Follows match1 with ctx.pc set to 2. Selectors 4, 5 and 8 require a Symbol as the first
   * argument.
   */
  public int match2(ModuleMethod proc, Object arg1, Object arg2, CallContext ctx) {
    switch (proc.selector)
      {
      case 4:
        if (!(arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 5:
        if (!(arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 8:
        if (!(arg1 instanceof Symbol))
          return -786431;
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 9:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 11:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      case 17:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.proc = proc;
        ctx.pc = 2;
        return 0;
      }
    
    return super.match2(proc, arg1, arg2, ctx);
  }

  /**
   * Dispatches four-argument procedures. Selector 10 forwards its arguments without casting.
   */
  public Object apply4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4) throws Throwable
  {
    switch (proc.selector)
      {
      case 10:
        this.$main.addToComponents(arg1, arg2, arg3, arg4);
        return Values.empty;
      case 15:
        {
          Component component;
          try
            {
              component = (Component)arg1;
            } catch (ClassCastException e) {
              throw new WrongType(e, "dispatchEvent", 1, arg1);
            }
          // The casts are done one argument at a time in order, so the earliest argument of the
          // wrong type is the one reported. For example, if arguments 3 and 4 are both wrong,
          // position 3 is named.
          String componentName;
          try
            {
              componentName = (String)arg2;
            } catch (ClassCastException e) {
              throw new WrongType(e, "dispatchEvent", 2, arg2);
            }
          String eventName;
          try
            {
              eventName = (String)arg3;
            } catch (ClassCastException e) {
              throw new WrongType(e, "dispatchEvent", 3, arg3);
            }
          Object[] args;
          try
            {
              args = (Object[])arg4;
            } catch (ClassCastException e) {
              throw new WrongType(e, "dispatchEvent", 4, arg4);
            }
          return this.$main.dispatchEvent(component, componentName, eventName, args)
            ? Boolean.TRUE : Boolean.FALSE;
        }
      case 16:
        {
          Component component;
          try
            {
              component = (Component)arg1;
            } catch (ClassCastException e) {
              throw new WrongType(e, "dispatchGenericEvent", 1, arg1);
            }
          String eventName;
          try
            {
              eventName = (String)arg2;
            } catch (ClassCastException e) {
              throw new WrongType(e, "dispatchGenericEvent", 2, arg2);
            }
          // Only the exact Boolean.FALSE object yields false. null, any other object, or a
          // different false Boolean instance yields true.
          boolean notAlreadyHandled = arg3 != Boolean.FALSE;
          Object[] args;
          try
            {
              args = (Object[])arg4;
            } catch (ClassCastException e) {
              throw new WrongType(e, "dispatchGenericEvent", 4, arg4);
            }
          this.$main.dispatchGenericEvent(component, eventName, notAlreadyHandled, args);
          return Values.empty;
        }
      }
    return super.apply4(proc, arg1, arg2, arg3, arg4);
  }
  
  /**
   * On the checked selectors, earlier ctx.value fields are written before later checks run, so a
   * rejected call may leave partial values in ctx.
   */
  public int match4(ModuleMethod proc, Object arg1, Object arg2, Object arg3, Object arg4, CallContext ctx) {
    switch (proc.selector)
      {
      // Selector 10 accepts four arguments of any type.
      case 10:
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.value3 = arg3;
        ctx.value4 = arg4;
        ctx.proc = proc;
        ctx.pc = 4;
        return 0;
      case 15:
        if (!(arg1 instanceof port))
          return -786431;
        ctx.value1 = arg1;
        if (!(arg2 instanceof Component))
          return -786430;
        ctx.value2 = arg2;
        if (!(arg3 instanceof String))
          return -786429;
        ctx.value3 = arg3;
        if (!(arg4 instanceof String))
          return -786428;
        ctx.value4 = arg4;
        ctx.proc = proc;
        ctx.pc = 4;
        return 0;
      case 16:
        if (!(arg1 instanceof port))
          return -786431;
        ctx.value1 = arg1;
        if (!(arg2 instanceof Component))
          return -786430;
        ctx.value2 = arg2;
        if (!(arg3 instanceof String))
          return -786429;
        ctx.value3 = arg3;
        ctx.value4 = arg4;
        ctx.proc = proc;
        ctx.pc = 4;
        return 0;
      }
    
    return super.match4(proc, arg1, arg2, arg3, arg4, ctx);
  }
  
  /**
   * Dispatches zero-argument procedures. Selectors 19 and 21 call instance methods on $main. The
   * others call static init methods on port.
   */
  public Object apply0(ModuleMethod proc) throws Throwable {
    switch (proc.selector)
      {
      case 18:
        return port.initTitle();
      case 19:
        this.$main.$define();
        return Values.empty;
      case 20:
        return port.initScreenOrientation();
      case 21:
        return this.$main.port$BackPressed();
      case 22:
        return port.initWebViewer1();
      case 23:
        return port.initHomeUrl();
      case 25:
        return port.initShowStatusBar();
      case 26:
        return port.initTitleVisible();
      }
    return super.apply0(proc);
  }
  
  /**
   * Each listed selector records only the procedure, sets ctx.pc to 0, and returns 0 without any
   * checks.
   */
  public int match0(ModuleMethod proc, CallContext ctx) {
    switch (proc.selector)
      {
      case 18:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 19:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 20:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 21:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 22:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 23:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 25:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      case 26:
        ctx.proc = proc;
        ctx.pc = 0;
        return 0;
      }
    return super.match0(proc, ctx);
  }
  
  public Object apply3(ModuleMethod proc, Object arg1, Object arg2, Object arg3) throws Throwable {
    // Selector 24 is the only three-argument procedure handled here. Its arguments pass to the
    // form uncast.
    if (proc.selector == 24) return this.$main.WebViewer1$ErrorOccurred(arg1, arg2, arg3);
    return super.apply3(proc, arg1, arg2, arg3);
  }
  
  /**
   * Selector 24 accepts any three arguments and sets ctx.pc to 3. Everything else goes to the
   * superclass.
   */
  public int match3(ModuleMethod proc, Object arg1, Object arg2, Object arg3, CallContext ctx) {
    if (proc.selector == 24)
      {
        ctx.value1 = arg1;
        ctx.value2 = arg2;
        ctx.value3 = arg3;
        ctx.proc = proc;
        ctx.pc = 3;
        return 0;
      }
    return super.match3(proc, arg1, arg2, arg3, ctx);
  }
}
