/*
 * The same null-safe equality as ObjectUtil, reached under this name.
 */
package unnamed;

public final class Checks extends ObjectUtil
{
}
