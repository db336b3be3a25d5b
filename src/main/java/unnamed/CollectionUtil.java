/*
 * The collection helpers of CollectionUtils, reached under this name.
 */
package unnamed;

public final class CollectionUtil extends CollectionUtils
{
}
