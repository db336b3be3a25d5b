/*
 * The shared empty list of ListUtil, reached under this name.
 */
package unnamed;

public final class EmptyListHolder extends ListUtil
{
}
