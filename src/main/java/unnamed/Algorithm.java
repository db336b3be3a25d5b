/*
 * A signature algorithm known by its COSE algorithm identifier.
 */
package unnamed;

public interface Algorithm
{
    int coseValue();
}
