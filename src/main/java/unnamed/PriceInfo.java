/*
 * One plan's price from the refresh reply: the display text and whether the plan can be bought
 * now.
 */
package unnamed;

public final class PriceInfo
{
    public final String price;
    public final boolean available;

    public PriceInfo(String price, boolean available)
    {
        this.price = price;
        this.available = available;
    }

    public final String format()
    {
        return this.price;
    }
}
