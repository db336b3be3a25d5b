/*
 * The list helpers of ListUtil under this name, and the marker that IntObjectMap leaves in a
 * removed slot.
 */
package unnamed;

public final class WhatsAppNodes extends ListUtil
{
    /** Compared by identity only. */
    public static final Object DELETED = new Object();
}
