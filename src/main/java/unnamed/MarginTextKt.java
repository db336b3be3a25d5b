/*
 * Removes a "|" margin from multi-line text. The string is split into lines and blank first and
 * last lines are dropped. Each other line loses its leading whitespace and the "|" when that is
 * its first non-blank character, and the lines are rejoined with newlines. For lines "", "  |a", "
 * b", "" the result is "a\n  b".
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MarginTextKt extends SharedUtils
{
    public static String trimMargin(final String s) {
        if (!StringUtil.isBlank("|")) {
            final LineIterator lineIterator = new LineIterator(s);
            List lineList;
            // Collects the lines into a list: no lines gives the shared empty list, one gives a
            // single-element list, and more gives an ArrayList in order.
            if (!lineIterator.hasNext()) {
                lineList = ListUtil.EMPTY;
            }
            else {
                final Object next = lineIterator.next();
                if (!lineIterator.hasNext()) {
                    lineList = ListUtil.listOfOne(next);
                }
                else {
                    final ArrayList list = new ArrayList<Object>();
                    list.add(next);
                    while (lineIterator.hasNext()) {
                        list.add(lineIterator.next());
                    }
                    lineList = list;
                }
            }
            // The input length sizes the StringBuilder up front.
            final int length = s.length();
            final int lastIndex = lineList.size() - 1;
            final ArrayList collection = new ArrayList();
            final Iterator iterator = lineList.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                final Object element = iterator.next();
                final int nextIndex = index + 1;
                // index becomes negative only after int overflow past Integer.MAX_VALUE lines,
                // which is reported as an ArithmeticException.
                if (index < 0) {
                    throw new ArithmeticException("Index overflow has happened.");
                }
                String line = (String)element;
                // Blank first and last lines are dropped; others lose everything up to the margin prefix.
                if (index != 0 && index != lastIndex || !StringUtil.isBlank(line)) {
                    final int lineLength = line.length();
                    int firstNonBlank = 0;
                    // Finds the first character that is neither whitespace nor a space char, or -1
                    // for an all-blank line.
                    while (true) {
                        if (firstNonBlank >= lineLength) {
                            firstNonBlank = -1;
                            break;
                        }
                        final char c = line.charAt(firstNonBlank);
                        if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
                            break;
                        }
                        ++firstNonBlank;
                    }
                    String stripped;
                    // A line with no "|" after its leading blanks, including an all-blank middle
                    // line, keeps its original text.
                    if (firstNonBlank == -1 || !StringUtil.startsWith(line, "|", firstNonBlank, false)) {
                        stripped = null;
                    }
                    else {
                        stripped = line.substring("|".length() + firstNonBlank);
                    }
                    if (stripped != null) {
                        line = stripped;
                    }
                }
                else {
                    line = null;
                }
                if (line != null) {
                    collection.add(line);
                }
                index = nextIndex;
            }
            final StringBuilder sb = new StringBuilder(length);
            // Joins the kept lines with "\n" and no prefix or postfix.
            CollectionUtils.joinTo(collection, sb, "\n", "", "", "...", null);
            return sb.toString();
        }
        Failures.throwIllegalArgument("marginPrefix must be non-blank string.");
        return null;
    }
}
