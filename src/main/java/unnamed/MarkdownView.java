/*
 * Shows Markdown as a vertical list of views, one per parsed Line. render appends one block with
 * its inline styles: bold, italic, code, strike, and links that hand their URL to onLink, with
 * each "[n]" citation linking to the url of the nth source. renderWithSources clears the view and
 * renders a whole answer.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MarkdownView extends LinearLayout {
    /** A citation such as "[2]", left as plain text by MarkdownParser.parseInline. */
    public static final Pattern CITATION_PATTERN = Pattern.compile("\\[(\\d{1,3})\\]");

    public MarkdownView(final Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Clears the view, then renders every Line of md; sources are the reply's title/url maps that
     * the citations point into.
     */
    public final void renderWithSources(final String md, final List sources, final AssistantCallback onLink) {
        removeAllViews();
        for (final Line line : MarkdownParser.parseBlocks(md)) {
            render(line.text, sources, line.type, line.indent, line.prefix, onLink);
        }
    }

    /**
     * Appends one block of the given Line type (1 heading, 2 paragraph, 3 bullet, 4 numbered, 5
     * code, 6 rule), indented by indent levels and led by prefix. Without onLink, links and
     * citations stay plain text.
     */
    public final void render(final String text, final List sources, final int type, final int indent,
            final String prefix, final AssistantCallback onLink) {
        if (type == 6) {
            final View rule = new View(getContext());
            rule.setBackgroundColor(0xff3a4d6b);
            final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, Math.max(1, ViewUtil.dpToPx(getContext(), 1)));
            params.setMargins(0, ViewUtil.dpToPx(getContext(), 8), 0, ViewUtil.dpToPx(getContext(), 8));
            addView(rule, params);
            return;
        }
        final TextView view = new TextView(getContext());
        view.setTextColor(0xfff0f6ff);
        view.setTextSize(type == 1 ? 16 : 14);
        view.setPadding(ViewUtil.dpToPx(getContext(), 16 * indent), ViewUtil.dpToPx(getContext(), 4), 0, ViewUtil.dpToPx(getContext(), 4));
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!prefix.isEmpty()) {
            builder.append(prefix).append(' ');
        }
        final int offset = builder.length();
        if (type == 5) {
            // A code block keeps its raw text, markup included.
            builder.append(text);
            view.setTypeface(Typeface.MONOSPACE);
        } else {
            final Block block = MarkdownParser.parseInline(0, text);
            builder.append((String) block.text);
            for (final Object item : (ArrayList) block.spans) {
                final Span span = (Span) item;
                final Object style = span.style == 1 ? new StyleSpan(Typeface.BOLD)
                        : span.style == 2 ? new StyleSpan(Typeface.ITALIC)
                        : span.style == 3 ? new TypefaceSpan("monospace")
                        : span.style == 4 ? new StrikethroughSpan()
                        : onLink != null ? new LinkSpan(span.url, onLink) : null;
                if (style != null) {
                    builder.setSpan(style, offset + span.start, offset + span.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (sources != null && onLink != null) {
                final Matcher citation = CITATION_PATTERN.matcher(builder);
                while (citation.find()) {
                    final int number = Integer.parseInt(citation.group(1));
                    if (number >= 1 && number <= sources.size() && sources.get(number - 1) instanceof Map) {
                        final String url = String.valueOf(((Map) sources.get(number - 1)).get("url"));
                        builder.setSpan(new LinkSpan(url, onLink), citation.start(), citation.end(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        if (type == 1) {
            view.setTypeface(null, Typeface.BOLD);
        }
        view.setText(builder);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** A tappable range that hands its URL to the callback. */
    public static final class LinkSpan extends ClickableSpan {
        public final String url;
        public final AssistantCallback onLink;

        public LinkSpan(final String url, final AssistantCallback onLink) {
            this.url = url;
            this.onLink = onLink;
        }

        @Override
        public final void onClick(final View widget) {
            onLink.accept(url);
        }
    }
}
