/*
 * The same argument checks as AppDetector, reached under this name.
 */
package unnamed;

public final class Preconditions extends AppDetector
{
}
