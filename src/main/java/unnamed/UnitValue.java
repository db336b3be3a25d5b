/*
 * The value of a block that succeeded with nothing to return (Kotlin's Unit).
 */
package unnamed;

public enum UnitValue
{
    INSTANCE
}
