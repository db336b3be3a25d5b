/*
 * Keeps a TextView's two text flags: the first is set with all caps, the second says whether the
 * text processing is enabled.
 */
package unnamed;

public final class TextViewFlags
{
    public boolean firstFlag;
    public boolean secondFlag;

    public void setFirstFlag(final boolean firstFlag) {
        this.firstFlag = firstFlag;
    }

    public void setSecondFlag(final boolean secondFlag) {
        this.secondFlag = secondFlag;
    }
}
