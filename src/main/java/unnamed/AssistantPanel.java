/*
 * Builds the assistant panel as one vertical view. It has a fixed header, a 2×2 mode picker, a
 * scrolling area for hints, context controls, transcript and result, and a question row pinned at
 * the bottom. Each mode string keys its own Conversation in conversations, created on first use by
 * currentState, so switching modes swaps draft text, transcript and result together. setMode saves
 * the outgoing draft, restyles the mode buttons and calls refresh. refresh redraws the transcript
 * and then either shows the stored result through showResult or hides the result panel. setBusy
 * locks input while a request runs, and showResult releases that lock.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.destiny.a1assistant.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AssistantPanel extends LinearLayout {
    public final AssistantCallback callback;
    public final OverlayAction onBrowserOpen;
    public final ScrollView scrollView;
    public final LinearLayout modeButtons;
    public final TextView hintText;
    public final EditText questionInput;
    public final CheckBox contextToggle;
    public final TextView contextStatus;
    public final TextView submitButton;
    public final TextView newButton;
    public final LinearLayout transcriptLayout;
    public final LinearLayout resultPanel;
    public final TextView resultTitle;
    public final MarkdownView resultView;
    public final LinearLayout sourcesLayout;
    public final LinearLayout suggestionsLayout;
    /**
     * Created when the first non-empty search suggestions arrive, then reused for every later
     * result.
     */
    public WebView webView;
    /**
     * One Conversation per mode key; entries are only added, through currentState, and are never
     * removed in this class.
     */
    public final HashMap<String, Conversation> conversations = new HashMap<>();
    /**
     * Key of the active conversation and of the highlighted mode button; the constructor ends with
     * setMode on this same value.
     */
    public String mode = "meaning";
    /**
     * While this is empty, setBusy keeps the context toggle disabled even when the panel is idle.
     */
    public String capturedText = "";
    /**
     * Copied from the active conversation on every refresh, so it always matches the mode last
     * rendered.
     */
    public String serverState = "";
    /**
     * True while a request runs; setMode returns early, and the submit, new and mode buttons are
     * disabled.
     */
    public boolean busy;
    public Boolean contextChoice;
    public boolean pending;

    // Plain-text form of the latest answer.
    public String transcriptText = "";

    public AssistantPanel(
            final Context context,
            final AssistantCallback onCopy,
            final OverlayAction onDone,
            final ServiceActionRunnable onRefresh,
            final OverlayAction onBrowserOpen) {
        super(context);
        this.callback = onCopy;
        this.onBrowserOpen = onBrowserOpen;
        setOrientation(VERTICAL);
        setPadding(dp(16), dp(12), dp(16), dp(12));
        setBackgroundResource(R.drawable.assistant_panel);

        // The variable named close holds the bold header title, not a button; it takes the header
        // width the two 48dp buttons leave.
        final LinearLayout header = newRow();
        final TextView close = makeText(18, "Explore & plan");
        close.setTypeface(null, Typeface.BOLD);
        header.addView(close, new LayoutParams(0, dp(48), 1f));
        newButton = makeButton("New", new ActionClickListener(this, 4));
        newButton.setTag("workspace-new");
        newButton.setContentDescription("Start a new conversation in this tool");
        header.addView(newButton, new LayoutParams(dp(48), dp(48)));
        final TextView back = makeButton("Back", new ClickDispatcher(onDone, 7));
        header.addView(back, new LayoutParams(dp(48), dp(48)));
        addView(header);

        scrollView = new ScrollView(context);
        scrollView.setFillViewport(false);
        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        scrollView.addView(content);
        // Zero height with weight 1 makes the scroll view take exactly the height left by the
        // header, the mode picker and the question row.
        addView(scrollView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                1f));

        modeButtons = new LinearLayout(context);
        modeButtons.setOrientation(VERTICAL);
        final String[][] modes = {
                {"meaning", "Meaning"},
                {"places", "Places"},
                {"date", "Date plan"},
                {"appointment", "Appointment"},
        };
        // Lays the four modes out as two rows of two. The index row * 2 + column walks the table
        // in order, so row 1, column 0 gives modes[2], the date plan.
        for (int row = 0; row < 2; row++) {
            final LinearLayout line = newRow();
            for (int column = 0; column < 2; column++) {
                final String[] value = modes[row * 2 + column];
                final TextView button = makeButton(value[1], new PlanClickListener(this, value, 2));
                // The tag holds the mode key, which setMode compares against to choose the
                // highlighted background.
                button.setTag(value[0]);
                final LayoutParams params = new LayoutParams(0, dp(48), 1f);
                params.setMargins(0, dp(4), dp(4), dp(4));
                line.addView(button, params);
            }
            modeButtons.addView(line);
        }
        // Inserted at index 1, after the header and before the scroll view, so the picker stays in
        // place while the content scrolls.
        addView(modeButtons, 1);

        hintText = makeText(12, "");
        hintText.setTextColor(0xffa9bdd9);
        hintText.setPadding(0, dp(8), 0, dp(8));
        content.addView(hintText);
        questionInput = new EditText(context);
        questionInput.setTextColor(0xffffffff);
        questionInput.setHintTextColor(0xff8fa9d2);
        questionInput.setTag("workspace-question");
        questionInput.setTextSize(14);
        questionInput.setMinLines(2);
        questionInput.setMaxLines(4);
        questionInput.setGravity(Gravity.TOP);
        questionInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        questionInput.setBackgroundResource(R.drawable.assistant_status);
        questionInput.setPadding(dp(12), dp(10), dp(12), dp(10));
        final LinearLayout questionRow = newRow();
        questionRow.setPadding(0, dp(8), 0, 0);
        // These limits of one to three lines replace the two to four set above, and the 72dp row
        // height bounds the field as well.
        questionInput.setMinLines(1);
        questionInput.setMaxLines(3);
        questionRow.addView(questionInput, new LayoutParams(0, dp(72), 1f));

        contextToggle = new CheckBox(context);
        contextToggle.setText("Use captured chat context");
        contextToggle.setTextColor(0xffbfd9ff);
        contextToggle.setTextSize(12);
        contextToggle.setTag("workspace-context-toggle");
        contextToggle.setOnCheckedChangeListener(new PrefsCheckListener(this, 0));
        contextToggle.setMinHeight(dp(48));
        content.addView(contextToggle);

        final LinearLayout contextRow = newRow();
        contextStatus = makeText(11, "No chat captured. You can still ask anything.");
        contextStatus.setTextColor(0xff8fa9d2);
        contextRow.addView(contextStatus, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        final TextView refresh = makeButton("Refresh", new ClickDispatcher(onRefresh, 1));
        contextRow.addView(refresh, new LayoutParams(dp(78), dp(48)));
        content.addView(contextRow);

        // Full-width button inside the scrolling content, placed below the context row.
        content.addView(makeButton("Review captured text", new ActionClickListener(this, 0)),
                new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dp(48)));

        submitButton = makeButton("Ask assistant", new ActionClickListener(this, 1));
        submitButton.setBackgroundResource(R.drawable.assistant_primary);
        submitButton.setTag("workspace-submit");
        LayoutParams params = new LayoutParams(dp(76), dp(72));
        params.setMargins(dp(6), 0, 0, 0);
        // The submit button shares the row with the question field. The row is only added to the
        // panel here, after the scroll view, which pins it to the bottom.
        questionRow.addView(submitButton, params);
        addView(questionRow);

        transcriptLayout = new LinearLayout(context);
        transcriptLayout.setOrientation(VERTICAL);
        transcriptLayout.setTag("workspace-transcript");
        content.addView(transcriptLayout);

        resultPanel = new LinearLayout(context);
        resultPanel.setOrientation(VERTICAL);
        // Hidden until showResult fills it; refresh hides it again whenever the active
        // conversation has no stored result.
        resultPanel.setVisibility(GONE);
        resultTitle = makeText(11, "Assistant");
        resultTitle.setTextColor(0xff8fa9d2);
        resultPanel.addView(resultTitle);

        resultView = new MarkdownView(context);
        resultPanel.addView(resultView, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sourcesLayout = new LinearLayout(context);
        sourcesLayout.setOrientation(VERTICAL);
        resultPanel.addView(sourcesLayout);
        suggestionsLayout = new LinearLayout(context);
        suggestionsLayout.setOrientation(VERTICAL);
        // Stays hidden until showResult receives non-empty search suggestions.
        suggestionsLayout.setVisibility(GONE);
        resultPanel.addView(suggestionsLayout, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final LinearLayout secondary = newRow();
        secondary.addView(makeButton("Copy result", new PlanClickListener(this, context, 0)),
                new LayoutParams(
                        0,
                        dp(48),
                        1f));
        secondary.addView(makeButton("Search web", new ActionClickListener(this, 2)),
                new LayoutParams(
                        0,
                        dp(48),
                        1f));
        resultPanel.addView(secondary);
        final TextView maps = makeButton("Open Maps", new ActionClickListener(this, 3));
        // These tags let showResult find the Maps and booking buttons and show each only in the
        // modes where it applies.
        maps.setTag("maps");
        resultPanel.addView(maps, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        final TextView bookings = makeButton("Find booking page", new ActionClickListener(this, 5));
        bookings.setTag("booking");
        resultPanel.addView(bookings, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
        content.addView(resultPanel);
        // Applies the starting mode. It sets the hint and placeholder, restores the empty draft
        // and runs refresh, and refresh sets the submit label through setBusy.
        setMode("meaning");
    }

    /**
     * Every button in the panel comes from here: a 13sp centered text view that is made clickable
     * and focusable, so it also takes key focus.
     */
    public final TextView makeButton(final String label, final View.OnClickListener onClick) {
        final TextView button = makeText(13, label);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(8), 0, dp(8), 0);
        button.setBackgroundResource(R.drawable.assistant_button);
        button.setClickable(true);
        button.setFocusable(true);
        button.setOnClickListener(onClick);
        return button;
    }

    /**
     * Syncs the view with currentState() in a fixed order: transcript first, then serverState,
     * then either the stored result or a cleared busy state.
     */
    public final void refresh() {
        final Conversation state = currentState();
        // With a result on screen, the latest assistant reply is left out of the transcript.
        renderConversation(state.result != null);
        serverState = state.serverState;
        if (state.result != null) {
            showResult(state.result);
        } else {
            resultPanel.setVisibility(GONE);
            // Without a stored result, any leftover busy state is cleared here; when a result
            // exists, showResult clears it instead.
            setBusy(false);
        }
        if (!state.messages.isEmpty()) {
            questionInput.setHint("Reply with details or ask for a change…");
        }
    }

    public final void setBusy(final boolean value) {
        busy = value;
        final boolean enabled = !value;
        submitButton.setEnabled(enabled);
        newButton.setEnabled(enabled);
        // The label depends on the active conversation. Busy gives Thinking…, an empty message
        // list gives Ask, and anything else gives Send reply.
        submitButton.setText(value ? "Thinking…" : (currentState().messages.isEmpty() ? "Ask" : "Send reply"));
        questionInput.setEnabled(enabled);
        // The toggle needs both an idle panel and some captured text.
        contextToggle.setEnabled(enabled && !capturedText.isEmpty());
        // Walks the two nested rows built in the constructor; every child of modeButtons must be a
        // LinearLayout for this cast to hold.
        for (int row = 0; row < modeButtons.getChildCount(); row++) {
            final LinearLayout line = (LinearLayout) modeButtons.getChildAt(row);
            for (int column = 0; column < line.getChildCount(); column++) {
                line.getChildAt(column).setEnabled(enabled);
            }
        }
    }

    /**
     * Opens url in an external viewer and silently ignores anything Preconditions.isWebUrl rejects.
     */
    public final void openUrl(final String url) {
        if (!Preconditions.isWebUrl(url)) {
            return;
        }
        try {
            // onBrowserOpen runs before the launch and is not undone when no handler is found.
            onBrowserOpen.run();
            // NEW_TASK is set because Android requires it when an activity is started from a
            // context that is not an Activity.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (final ActivityNotFoundException error) {
            // ActivityNotFoundException means no installed app handles the view intent; the only
            // feedback is a short toast.
            Toast.makeText(getContext(), "No browser is available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends a speaker label and a MarkdownView to the transcript. Any role other than user is
     * labelled Assistant and rendered with its sources.
     */
    public final void addMessage(final String role, final String text, final List sources) {
        final TextView speaker = makeText(11, role.equals("user") ? "You" : "Assistant");
        speaker.setTextColor(0xff8fa9d2);
        speaker.setPadding(0, dp(12), 0, dp(4));
        transcriptLayout.addView(speaker);

        final MarkdownView view = new MarkdownView(getContext());
        if (role.equals("user")) {
            // User text is rendered without sources inside a padded, boxed background.
            view.removeAllViews();
            view.render(text, null, 2, 0, "", null);
            view.setBackgroundResource(R.drawable.assistant_status);
            view.setPadding(dp(10), dp(10), dp(10), dp(10));
        } else {
            view.renderWithSources(text, sources, new AssistantCallback(this, 0));
        }
        transcriptLayout.addView(view, new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Rebuilds the whole transcript from the active conversation, so calling it repeatedly never
     * duplicates entries.
     */
    public final void renderConversation(final boolean withoutLastAssistant) {
        transcriptLayout.removeAllViews();
        final List<ChatMessage> messages = Collections.unmodifiableList(currentState().messages);
        for (int index = 0; index < messages.size(); index++) {
            final ChatMessage message = messages.get(index);
            // A message is skipped only when all three conditions hold. For example, with [user,
            // assistant] and the flag set, only the user bubble is drawn; with [assistant, user],
            // both are drawn.
            if (!withoutLastAssistant
                    || index != messages.size() - 1
                    || !message.role.equals("assistant")) {
                addMessage(message.role, message.text, message.parts);
            }
        }
        // A pending reply is drawn as an extra user bubble after the stored messages, with no
        // sources.
        if (!currentState().pendingReply.isEmpty()) {
            addMessage("user", currentState().pendingReply, Collections.<Object>emptyList());
        }
        if (!currentState().messages.isEmpty()) {
            questionInput.setHint("Reply with details or ask for a change…");
        }
    }

    public final void setMode(final String value) {
        // Ignored while busy, so the mode and its draft stay unchanged until the request ends.
        if (busy) {
            return;
        }
        final EditText input = questionInput;
        if (input != null) {
            // Saves the typed text into the outgoing mode's conversation. This must happen before
            // mode changes, because currentState reads mode.
            currentState().draft = input.getText().toString();
        }
        mode = value;
        for (int row = 0; row < modeButtons.getChildCount(); row++) {
            final LinearLayout line = (LinearLayout) modeButtons.getChildAt(row);
            for (int column = 0; column < line.getChildCount(); column++) {
                line.getChildAt(column).setBackgroundResource(
                        value.equals(line.getChildAt(column).getTag())
                                ? R.drawable.assistant_primary : R.drawable.assistant_button);
            }
        }
        // Any key other than meaning, places or date falls through to the appointment hint, and
        // the placeholder below does the same.
        final String hint = value.equals("meaning")
                ? "Explain a word, phrase, or something mentioned in chat."
                : value.equals("places")
                ? "Look up a city or find a place. Include city, area, budget and vibe."
                : value.equals("date")
                ? "Plan a date. Include city, day, budget and what you both enjoy."
                : "Prepare an appointment or reservation. Include service, city, date, time and party size.";
        hintText.setText(hint);
        final String placeholder = value.equals("meaning")
                ? "What does ‘low-key’ mean here?"
                : value.equals("places") ? "Quiet date cafés in Manchester, under £30"
                : value.equals("date")
                ? "A relaxed Saturday date in London, £60 for two"
                : "Dinner for two in Leeds, Friday at 7pm";
        questionInput.setHint(placeholder);
        // Restores the incoming mode's saved draft, which is empty for a conversation that
        // currentState has just created.
        questionInput.setText(currentState().draft);
        refresh();
    }

    /**
     * Returns the conversation for mode, creating it with ConversationFactory on first access. It
     * never returns null, and each mode keeps a single instance.
     */
    public final Conversation currentState() {
        return conversations.computeIfAbsent(mode, new ConversationFactory());
    }

    /**
     * Shows data as the current answer. It rebuilds transcriptText, renders the answer with its
     * sources, lists the valid source links, loads search suggestions, shows the mode-specific
     * buttons and reveals the panel. A missing or non-string answer is replaced by a fixed retry
     * message.
     */
    @SuppressWarnings("unchecked")
    public final void showResult(final Map<String, Object> data) {
        setBusy(false);
        resultTitle.setText("Assistant");
        final String answer = data.get("answer") instanceof String
                ? (String) data.get("answer") : "No answer was returned. Please try again.";
        // Builds a plain-text copy of the answer from its parsed blocks.
        final StringBuilder builder = new StringBuilder();
        final ArrayList blocks = MarkdownParser.parseBlocks(answer);
        int previousKind = 0;
        for (int index = 0; index < blocks.size(); index++) {
            final Line block = (Line) blocks.get(index);
            final int kind = block.type;
            String text = block.text;
            final String marker = block.prefix;
            // Kind 6 blocks are left out. Because continue also skips the previousKind update, a
            // kind 6 block between two kind 3 blocks does not break their single-newline join.
            if (kind == 6) {
                continue;
            }
            if (builder.length() > 0) {
                // Blocks are joined by a blank line, except that consecutive kind 3 blocks get a
                // single newline. With empty markers and plain texts, kinds 3 "a", 3 "b" and then
                // any other kind "c" give "a\nb\n\nc".
                builder.append(kind == 3 && previousKind == 3 ? "\n" : "\n\n");
            }
            if (!marker.isEmpty()) {
                builder.append(marker);
                builder.append(' ');
            }
            final Block inline = MarkdownParser.parseInline(0, text);
            // Kind 5 blocks keep their raw text; every other kind uses the text that parseInline
            // produced.
            if (kind != 5) {
                text = (String) inline.text;
            }
            builder.append(text);
            if (kind != 5) {
                final ArrayList spans = (ArrayList) inline.spans;
                for (int spanIndex = 0; spanIndex < spans.size(); spanIndex++) {
                    final Span segment = (Span) spans.get(spanIndex);
                    // Inline spans of kind 5 (links) add their URL on a new line after the block text.
                    if (segment.style == 5) {
                        builder.append("\n");
                        builder.append(segment.url);
                    }
                }
            }
            previousKind = kind;
        }
        transcriptText = builder.toString();
        // Defaults to an empty list, so renderWithSources always receives a list.
        final List<Object> sources = data.get("sources") instanceof List
                ? (List<Object>) data.get("sources") : Collections.<Object>emptyList();
        resultView.renderWithSources(answer, sources, new AssistantCallback(this, 0));
        (sourcesLayout).removeAllViews();
        (sourcesLayout).setVisibility(VISIBLE);
        if (data.get("sources") instanceof List) {
            for (final Object item : (List<Object>) data.get("sources")) {
                if (item instanceof Map) {
                    final Map<Object, Object> source = (Map<Object, Object>) item;
                    // String.valueOf turns a missing url into the text "null"; a link is added
                    // only when the value passes isWebUrl.
                    final String url = String.valueOf(source.get("url"));
                    if (!Preconditions.isWebUrl(url)) {
                        continue;
                    }
                    // The heading is added just before the first valid link, so the section stays
                    // empty when no source has a web url.
                    if (sourcesLayout.getChildCount() == 0) {
                        final TextView heading = makeText(12, "Sources");
                        heading.setTextColor(0xff8fa9d2);
                        heading.setPadding(0, dp(8), 0, dp(10));
                        sourcesLayout.addView(heading);
                    }
                    // A missing title is shown as the text "null".
                    final TextView link = makeButton(String.valueOf(source.get("title")),
                            new PlanClickListener(this, url, 1));
                    link.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    link.setMaxLines(2);
                    link.setEllipsize(TextUtils.TruncateAt.END);
                    final LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
                    params.bottomMargin = dp(6);
                    sourcesLayout.addView(link, params);
                }
            }
        }
        // A missing or non-string value counts as empty, which hides the section and leaves the
        // WebView untouched.
        final String suggestions = data.get("searchSuggestions") instanceof String
                ? (String) data.get("searchSuggestions") : "";
        suggestionsLayout.setVisibility(suggestions.isEmpty() ? GONE : VISIBLE);
        if (!suggestions.isEmpty()) {
            try {
                // Built once, with scripts, file access, content access and network loads switched
                // off and a transparent background, then added to the suggestions layout.
                if (webView == null) {
                    webView = new WebView(getContext());
                    webView.getSettings().setJavaScriptEnabled(false);
                    webView.getSettings().setAllowFileAccess(false);
                    webView.getSettings().setAllowContentAccess(false);
                    webView.getSettings().setBlockNetworkLoads(true);
                    webView.setBackgroundColor(0);
                    webView.setWebViewClient(new SuggestionsWebClient(this));
                    suggestionsLayout.addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(90)));
                }
                webView.onResume();
                webView.loadDataWithBaseURL("https://www.google.com", suggestions, "text/html", "UTF-8", null);
            } catch (final RuntimeException | LinkageError error) {
                suggestionsLayout.setVisibility(GONE);
                Toast.makeText(getContext(),
                        "Search suggestions could not load. Source links are still available.",
                        Toast.LENGTH_SHORT).show();
            }
        }
        // Maps is hidden only in meaning mode, and booking appears only for date and appointment;
        // in places mode, Maps shows and booking stays hidden.
        resultPanel.findViewWithTag("maps").setVisibility(mode.equals("meaning") ? GONE : VISIBLE);
        resultPanel.findViewWithTag("booking").setVisibility(
                mode.equals("date") || mode.equals("appointment") ? VISIBLE : GONE);
        resultPanel.setVisibility(VISIBLE);
        // Posted to the scroll view's queue, so PanelRunnable runs after this method returns
        // rather than inline.
        scrollView.post(new PanelRunnable(this, 1));
    }

    /**
     * Converts dp to pixels using the display density, rounded to the nearest pixel; at density
     * 2.75, dp(48) = round(132.0) = 132.
     */
    public final int dp(final int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public final LinearLayout newRow() {
        final LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setOrientation(HORIZONTAL);
        return row;
    }

    /**
     * Base text view with the panel's default light color and vertical centering; makeButton
     * builds on it.
     */
    public final TextView makeText(final int size, final String text) {
        final TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(0xfff0f6ff);
        view.setGravity(Gravity.CENTER_VERTICAL);
        return view;
    }
}
