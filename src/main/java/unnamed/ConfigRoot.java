/*
 * The root type of the configuration classes; it has no members.
 */
package unnamed;

public abstract class ConfigRoot
{
}
