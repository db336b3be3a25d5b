/*
 * The observer a Manager tells about entries it drops.
 */
package unnamed;

public interface Cache
{
}
