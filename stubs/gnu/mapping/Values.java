// Stand-in for Kawa's gnu.mapping.Values, written for this app: only the value that a procedure
// with no result answers.
package gnu.mapping;

public final class Values
{
  /** The no-result value. */
  public static final Values empty = new Values();

  private Values()
  {
  }
}
