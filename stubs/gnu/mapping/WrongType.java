// Stand-in for Kawa's gnu.mapping.WrongType, written for this app: an argument of a procedure is
// not of the type that the procedure casts it to.
package gnu.mapping;

/**
 * This stub extends IllegalArgumentException; Kawa's WrongType extends WrappedException.
 */
public class WrongType extends IllegalArgumentException
{
  /** The procedure's name. */
  public final String procname;
  /** The argument's position, from 1. */
  public final int number;

  public WrongType(ClassCastException cause, String procname, int number, Object argValue)
  {
    super("argument " + number + " of " + procname + " has the wrong type: " + argValue, cause);
    this.procname = procname;
    this.number = number;
  }
}
