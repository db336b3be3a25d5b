/*
 * The media type of a resource's content.
 */
package unnamed;

public interface ContentType
{
}
