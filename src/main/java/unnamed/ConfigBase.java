/*
 * Declares an abstract subtype of ConfigRoot that adds no members.
 */
package unnamed;

public abstract class ConfigBase extends ConfigRoot {}
