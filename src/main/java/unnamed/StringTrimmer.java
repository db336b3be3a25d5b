/*
 * The blank test and trim of StringUtil, reached under this name.
 */
package unnamed;

public final class StringTrimmer extends StringUtil
{
}
