/*
 * Turns Markdown text into a flat list of typed Line records, and turns the markup inside one
 * piece of text into plain text plus styled Span ranges. parseBlocks reads the input one line at a
 * time. Consecutive plain lines collect in a buffer, and flushParagraph writes that buffer out as
 * a paragraph whenever a blank line or a block-level construct appears. parseInline works
 * separately on one string: it strips inline markup, recurses into link labels and emphasis
 * bodies, and uses appendSpan to move nested span offsets into the outer text.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class MarkdownParser {
    /**
     * Matches one to six '#' characters and whitespace, then captures the title in group 2 with
     * trailing spaces and closing '#' characters removed; for example "## Setup ##" gives group 2
     * "Setup".
     */
    public static final Pattern HEADER_PATTERN = Pattern.compile("^(#{1,6})\\s+(.+?)\\s*#*$");
    /**
     * Matches a line starting with '-', '*', '+' or a bullet character, followed by whitespace;
     * group 1 is the item text.
     */
    public static final Pattern BULLET_PATTERN = Pattern.compile("^[-*+\u2022]\\s+(.+)$");
    /**
     * Allows one to three digits followed by '.' or ')'; for example "12) Go" gives "12" and "Go",
     * and parseBlocks always turns the marker into "12.".
     */
    public static final Pattern NUMBERED_PATTERN = Pattern.compile("^(\\d{1,3})[.)]\\s+(.+)$");
    /**
     * Matches text that is entirely bold, wrapped in ** or __, optionally followed by bracketed
     * numbers; for example "**Intro** [1][2]" matches, but "**a** b" does not.
     */
    public static final Pattern BOLD_PATTERN = Pattern.compile("^(?:\\*\\*(.+?)\\*\\*|__(.+?)__)(\\s*\\[\\d+\\])*$");

    public static void appendSpan(StringBuilder sb, ArrayList<Span> dest, Block block) {
        // Records sb's length before appending, and every copied span is shifted by that amount so
        // it indexes into sb; for example, with sb "ab" and a block "cd" carrying span 0..2, the
        // new span is 2..4.
        int off = sb.length();
        sb.append((String) block.text);
        ArrayList<?> blockSpans = (ArrayList<?>) block.spans;
        Iterator<?> iter = blockSpans.iterator();
        while (iter.hasNext()) {
            Span s = (Span) iter.next();
            dest.add(new Span(s.start + off, s.end + off, s.style, s.url));
        }
    }

    // line types: 1 heading, 2 paragraph, 3 bullet, 4 numbered, 5 code block, 6 rule
    public static void flushParagraph(ArrayList<Line> lines, StringBuilder b) {
        // An empty buffer emits nothing, so callers can flush without checking first; clearing the
        // buffer afterwards lets the same builder collect the next paragraph.
        if (b.length() > 0) {
            lines.add(new Line(b.toString(), 2, 0, ""));
            b.setLength(0);
        }
    }

    /**
     * Produces the visible text with markup removed and spans given as start/end offsets into that
     * text; depth counts the recursion, and from 8 onward bodies are kept literal.
     */
    public static Block parseInline(int depth, String s) {
        StringBuilder sb = new StringBuilder();
        ArrayList<Span> spans = new ArrayList<>();
        int i = 0;
        while (i < s.length()) {
            char c = s.charAt(i);
            // Only the listed characters can be escaped; for example "\*x" becomes "*x", while a
            // backslash before any other character stays in the text.
            if (c == '\\' && i + 1 < s.length() && "*_`[]\\~".indexOf(s.charAt(i + 1)) >= 0) {
                sb.append(s.charAt(i + 1));
                i += 2;
                continue;
            }
            if (c == '[' || (c == '!' && i + 1 < s.length() && s.charAt(i + 1) == '[')) {
                boolean image = c == '!';
                int start = i + (image ? 1 : 0);
                // The label runs to the first "](" and the URL to the first ')' after it; for
                // example, in "[a](u) z" labelEnd is 2 and urlEnd is 5, and scanning resumes at 6.
                // Without both markers, the '[' or '!' falls through and is copied as plain text.
                int labelEnd = s.indexOf("](", start + 1);
                int urlEnd = labelEnd < 0 ? -1 : s.indexOf(')', labelEnd + 2);
                if (labelEnd >= 0 && urlEnd >= 0) {
                    String label = s.substring(start + 1, labelEnd);
                    String url = s.substring(labelEnd + 2, urlEnd);
                    if (!Preconditions.isNotEmpty(label) && Preconditions.isNotEmpty(url)) {
                        // A URL without a host, such as a relative one, is shown as it is.
                        String host = Uri.parse(url).getHost();
                        label = host == null ? url : host.replaceFirst("^www\\.", "");
                    }
                    // off marks where the label will begin in sb, so the link span covers exactly
                    // the label's output, including any styling nested inside it.
                    int off = sb.length();
                    Block labelBlock = depth >= 8
                            ? new Block(label, new ArrayList<>(), 27, false)
                            : parseInline(depth + 1, label);
                    appendSpan(sb, spans, labelBlock);
                    // An image contributes its label text but gets no style-5 link span.
                    if (!image && Preconditions.isNotEmpty(url)) {
                        spans.add(new Span(off, sb.length(), 5, url));
                    }
                    i = urlEnd + 1;
                    continue;
                }
            }
            // span style: 1 for ** or __, 2 for * or _, 3 for `, 4 for ~~
            String delim = null;
            int style = 0;
            // The two-character delimiters are tested before the single ones, so "**" is never
            // read as two single '*' markers.
            if (s.startsWith("**", i)) {
                delim = "**";
                style = 1;
            } else if (s.startsWith("__", i)) {
                delim = "__";
                style = 1;
            } else if (s.startsWith("~~", i)) {
                delim = "~~";
                style = 4;
            } else if (c == '`') {
                delim = "`";
                style = 3;
            } else if ((c == '*' || c == '_')
                    && (i == 0 || !Character.isLetterOrDigit(s.charAt(i - 1)))) {
                delim = String.valueOf(c);
                style = 2;
            }
            // The opener must be followed by a non-space character, and the closer is the next
            // occurrence of the same delimiter, with a non-empty body that does not end in
            // whitespace; for example "*a b*" is styled, but "* a*" is not.
            if (delim != null
                    && i + delim.length() < s.length()
                    && !Character.isWhitespace(s.charAt(i + delim.length()))) {
                int close = s.indexOf(delim, i + delim.length());
                if (close > i + delim.length()
                        && !Character.isWhitespace(s.charAt(close - 1))) {
                    String body = s.substring(i + delim.length(), close);
                    int off = sb.length();
                    // A code span's body is never parsed further, so markup inside backticks stays
                    // literal.
                    Block inner = style == 3 || depth >= 8
                            ? new Block(body, new ArrayList<>(), 27, false)
                            : parseInline(depth + 1, body);
                    appendSpan(sb, spans, inner);
                    // The outer style span is added after the inner spans and covers the whole
                    // output of the body.
                    spans.add(new Span(off, sb.length(), style, null));
                    i = close + delim.length();
                    continue;
                }
            }
            // Any character that opened nothing is copied unchanged.
            sb.append(c);
            i++;
        }
        return new Block(sb.toString(), spans, 27, false);
    }

    /**
     * Null input is treated as empty and yields an empty list.
     */
    public static ArrayList<Line> parseBlocks(String md) {
        ArrayList<Line> blocks = new ArrayList<Line>();
        StringBuilder pending = new StringBuilder();
        StringBuilder code = new StringBuilder();
        boolean inCode = false;
        // CRLF and lone CR are normalized to LF; the -1 limit keeps trailing empty lines so they
        // still act as paragraph breaks.
        for (String rawLine : (md == null ? "" : md).replace("\r\n", "\n").replace('\r', '\n').split("\n", -1)) {
            String line = rawLine.trim();
            // Fences are detected on the trimmed line, and any text after the backticks is
            // ignored; a closing fence emits the code block even when it is empty.
            if (line.startsWith("```")) {
                flushParagraph(blocks, pending);
                if (inCode) {
                    blocks.add(new Line(code.toString(), 5, 0, ""));
                    code.setLength(0);
                }
                inCode = !inCode;
                continue;
            }
            if (inCode) {
                if (code.length() > 0) {
                    code.append('\n');
                }
                // Code lines keep their untrimmed text, so indentation inside a fence is
                // preserved.
                code.append(rawLine);
                continue;
            }
            if (line.isEmpty()) {
                flushParagraph(blocks, pending);
                continue;
            }
            // Three or more of the same '*', '-' or '_', optionally spaced, form a rule; this
            // check runs before the bullet test, so "- - -" is not read as a bullet.
            if (line.matches("(?:\\*\\s*){3,}|(?:-\\s*){3,}|(?:_\\s*){3,}")) {
                flushParagraph(blocks, pending);
                blocks.add(new Line("", 6, 0, ""));
                continue;
            }
            int indentChars = 0;
            while (indentChars < rawLine.length() && Character.isWhitespace(rawLine.charAt(indentChars))) {
                indentChars++;
            }
            // Each two leading whitespace characters add one indent level, capped at 3; for
            // example 4 spaces give 2, and 10 give 3. A tab counts as one character.
            int level = Math.min(3, indentChars / 2);
            Matcher headerM = HEADER_PATTERN.matcher(line);
            Matcher bulletM = BULLET_PATTERN.matcher(line);
            Matcher numberedM = NUMBERED_PATTERN.matcher(line);
            // The number of '#' characters is discarded; every header becomes type 1 with indent
            // 0.
            if (headerM.matches()) {
                flushParagraph(blocks, pending);
                blocks.add(new Line(headerM.group(2), 1, 0, ""));
                continue;
            }
            if (bulletM.matches()) {
                flushParagraph(blocks, pending);
                // an unindented bullet holding only bold text becomes a heading
                boolean quote = level == 0 && BOLD_PATTERN.matcher(bulletM.group(1)).matches();
                // The stored text still holds the raw markup, for parseInline to handle later.
                blocks.add(new Line(bulletM.group(1),
                        quote ? 1 : 3,
                        quote ? 0 : level,
                        quote ? "" : "•"));
                continue;
            }
            if (numberedM.matches()) {
                flushParagraph(blocks, pending);
                // The marker is normalized to the number followed by ".", whether the source used
                // '.' or ')'.
                blocks.add(new Line(numberedM.group(2), 4, level, numberedM.group(1) + "."));
                continue;
            }
            // A standalone bold line becomes a heading, with its ** or __ markers kept in the
            // text.
            if (BOLD_PATTERN.matcher(line).matches()) {
                flushParagraph(blocks, pending);
                blocks.add(new Line(line, 1, 0, ""));
                continue;
            }
            // An indented line that comes right after a list item, with no paragraph pending,
            // continues that item; the item is replaced by a copy with the line appended after a
            // space.
            if (indentChars > 0 && pending.length() == 0 && !blocks.isEmpty()) {
                Line prev = blocks.get(blocks.size() - 1);
                if (prev.type == 3 || prev.type == 4) {
                    blocks.set(blocks.size() - 1,
                            new Line(prev.text + " " + line, prev.type, prev.indent, prev.prefix));
                    continue;
                }
            }
            // Plain lines are joined with single spaces into one paragraph.
            if (pending.length() > 0) {
                pending.append(' ');
            }
            pending.append(line);
        }
        flushParagraph(blocks, pending);
        // An unclosed fence still emits its collected code, but only when that code is non-empty.
        if (inCode && code.length() > 0) {
            blocks.add(new Line(code.toString(), 5, 0, ""));
        }
        return blocks;
    }
}
