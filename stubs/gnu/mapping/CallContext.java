// Stand-in for Kawa's gnu.mapping.CallContext, written for this app: where a successful match
// keeps the procedure, its arguments and how many of them it stored.
package gnu.mapping;

import gnu.expr.ModuleMethod;

public class CallContext
{
  public Object value1;
  public Object value2;
  public Object value3;
  public Object value4;
  public ModuleMethod proc;
  public int pc;
}
