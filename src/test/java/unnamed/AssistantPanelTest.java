package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.destiny.a1assistant.AssistantService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AssistantPanelTest {
    private AssistantService service;
    private AssistantPanel panel;

    @Before
    public void setUp() {
        service = Robolectric.setupService(AssistantService.class);
        service.onServiceConnected();
        panel = service.overlay.chatPanel;
    }

    static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int index = 0; view instanceof ViewGroup && index < ((ViewGroup) view).getChildCount(); index++) {
            View found = find(((ViewGroup) view).getChildAt(index), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void click(String label) {
        find(panel, label).performClick();
    }

    private static String openedUrl() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return intent.getDataString();
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int index = 0; index < pairs.length; index += 2) {
            map.put((String) pairs[index], pairs[index + 1]);
        }
        return map;
    }

    private void addPair(Conversation state, String question, String answer) {
        state.messages.add(new ChatMessage("user", question, Collections.emptyList()));
        state.messages.add(new ChatMessage("assistant", answer, Collections.emptyList()));
    }

    @Test
    public void modesKeepTheirOwnDraftTranscriptAndResult() {
        String[] modes = {"meaning", "places", "date", "appointment"};
        for (String mode : modes) {
            panel.findViewWithTag(mode).performClick();
            assertEquals("", panel.questionInput.getText().toString());
            panel.questionInput.setText("draft " + mode);
        }
        addPair(panel.currentState(), "q", "**a**");
        panel.currentState().result = map("answer", "**a**");
        panel.findViewWithTag("date").performClick();
        assertEquals("draft date", panel.questionInput.getText().toString());
        assertEquals(0, panel.transcriptLayout.getChildCount());
        assertEquals(View.GONE, panel.resultPanel.getVisibility());
        panel.findViewWithTag("appointment").performClick();
        assertEquals("draft appointment", panel.questionInput.getText().toString());
        // Only the user bubble (label and text): the last answer is the shown result.
        assertEquals(2, panel.transcriptLayout.getChildCount());
        assertEquals(View.VISIBLE, panel.resultPanel.getVisibility());
        assertEquals("a", panel.transcriptText);
        assertEquals("Send reply", panel.submitButton.getText().toString());
        for (String mode : modes) {
            assertEquals("draft " + mode, panel.conversations.get(mode).draft);
        }
        panel.setBusy(true);
        panel.findViewWithTag("places").performClick();
        assertEquals("appointment", panel.mode);
    }

    @Test
    public void askSendsAGoodQuestionThroughTheMessengerAndShowsTheAnswer() throws Exception {
        panel.submitButton.performClick();
        assertEquals("Tell me what you want to explore or plan", String.valueOf(panel.questionInput.getError()));
        panel.questionInput.setText(new String(new char[2001]).replace('\0', 'x'));
        panel.submitButton.performClick();
        assertEquals("Keep your question under 2,000 characters", String.valueOf(panel.questionInput.getError()));
        assertFalse(panel.busy);
        assertEquals("", panel.currentState().pendingReply);

        service.overlay.openChat("Sam: ramen in Leeds?");
        Conversation state = panel.currentState();
        StringBuilder query = new StringBuilder();
        for (int index = 0; index < 15; index++) {
            addPair(state, "u" + index, "a" + index);
            query.append("u").append(index).append("\n");
        }
        panel.questionInput.setText("  Best ramen?  ");
        HttpServer server = BackendStub.start(8765, false, 0);
        try {
            panel.submitButton.performClick();
            assertTrue(panel.busy);
            assertEquals("Best ramen?", state.pendingReply);
            assertEquals(query + "Best ramen?", state.serverState);
            assertEquals(state.serverState, panel.serverState);
            MarkdownView bubble = (MarkdownView) panel.transcriptLayout.getChildAt(panel.transcriptLayout.getChildCount() - 1);
            assertEquals("Best ramen?", ((TextView) bubble.getChildAt(0)).getText().toString());
            for (int wait = 0; wait < 200 && state.result == null; wait++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop(0);
        }
        assertEquals(32, state.messages.size());
        assertEquals("Best ramen?", state.messages.get(30).text);
        String answer = (String) state.result.get("answer");
        assertTrue(answer, answer.contains("Best ramen?") && answer.contains("Sam: ramen in Leeds?"));
        assertEquals("", state.pendingReply);
        assertFalse(panel.busy);
        assertEquals(View.VISIBLE, panel.resultPanel.getVisibility());
        assertTrue(panel.transcriptText.contains("Best ramen?"));
    }

    @Test
    public void aResultShowsAsMarkdownWithSourcesSuggestionsAndModeButtons() {
        Map<String, Object> result = map("answer", "# Plan\n- **Ramen** at Ippudo [1]\n\n[Menu](https://ippudo.example/menu)",
                "sources", Arrays.asList(map("title", "Ippudo", "url", "https://ippudo.example/"), map("title", "Bad", "url", "ftp://x")),
                "searchSuggestions", "<a href=\"https://www.google.com/search?q=ramen\">ramen</a>");
        panel.findViewWithTag("places").performClick();
        panel.currentState().result = result;
        panel.refresh();
        assertEquals("Plan\n\n• Ramen at Ippudo [1]\n\nMenu\nhttps://ippudo.example/menu", panel.transcriptText);
        assertEquals(3, panel.resultView.getChildCount());
        Spanned item = (Spanned) ((TextView) panel.resultView.getChildAt(1)).getText();
        assertEquals("• Ramen at Ippudo [1]", item.toString());
        StyleSpan bold = item.getSpans(0, item.length(), StyleSpan.class)[0];
        assertEquals("Ramen", item.subSequence(item.getSpanStart(bold), item.getSpanEnd(bold)).toString());
        ClickableSpan citation = item.getSpans(0, item.length(), ClickableSpan.class)[0];
        assertEquals("[1]", item.subSequence(item.getSpanStart(citation), item.getSpanEnd(citation)).toString());
        citation.onClick(panel.resultView);
        assertEquals("https://ippudo.example/", openedUrl());
        Spanned link = (Spanned) ((TextView) panel.resultView.getChildAt(2)).getText();
        link.getSpans(0, link.length(), ClickableSpan.class)[0].onClick(panel.resultView);
        assertEquals("https://ippudo.example/menu", openedUrl());
        // The ftp source is left out of the list.
        assertEquals(2, panel.sourcesLayout.getChildCount());
        click("Ippudo");
        assertEquals("https://ippudo.example/", openedUrl());
        assertNotNull(panel.webView);
        assertEquals(View.VISIBLE, panel.resultPanel.findViewWithTag("maps").getVisibility());
        assertEquals(View.GONE, panel.resultPanel.findViewWithTag("booking").getVisibility());
        panel.findViewWithTag("date").performClick();
        panel.currentState().result = result;
        panel.refresh();
        assertEquals(View.VISIBLE, panel.resultPanel.findViewWithTag("booking").getVisibility());
        panel.findViewWithTag("meaning").performClick();
        panel.currentState().result = map();
        panel.refresh();
        assertEquals("No answer was returned. Please try again.", panel.transcriptText);
        assertEquals(1, panel.resultView.getChildCount());
        assertEquals(View.GONE, panel.resultPanel.findViewWithTag("maps").getVisibility());
    }

    @Test
    public void reviewShowsTheCapturedText() {
        click("Review captured text");
        assertEquals(View.GONE, panel.resultPanel.getVisibility());
        service.overlay.openChat("Sam: sushi or ramen?");
        click("Review captured text");
        assertEquals("Captured context", panel.resultTitle.getText().toString());
        assertEquals("Sam: sushi or ramen?", panel.transcriptText);
        assertEquals("Sam: sushi or ramen?", ((TextView) panel.resultView.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, panel.resultPanel.getVisibility());
        assertEquals(View.GONE, panel.sourcesLayout.getVisibility());
        assertEquals(View.GONE, panel.resultPanel.findViewWithTag("maps").getVisibility());
        assertEquals(View.GONE, panel.resultPanel.findViewWithTag("booking").getVisibility());
    }

    @Test
    public void searchMapsAndBookingUseTheStoredQuery() {
        panel.findViewWithTag("date").performClick();
        panel.currentState().serverState = "ramen Leeds";
        panel.refresh();
        click("Search web");
        assertEquals("https://www.google.com/search?q=ramen+Leeds", openedUrl());
        click("Open Maps");
        assertEquals("https://www.google.com/maps/search/?api=1&query=ramen+Leeds", openedUrl());
        click("Find booking page");
        assertEquals("https://www.google.com/search?q=ramen+Leeds+official+booking+appointments+reservations", openedUrl());
    }

    @Test
    public void newClearsTheConversationUnlessBusy() {
        Conversation state = panel.currentState();
        addPair(state, "q", "a");
        state.result = map("answer", "a");
        state.serverState = "q";
        panel.refresh();
        panel.questionInput.setText("draft");
        panel.setBusy(true);
        click("New");
        assertEquals(2, state.messages.size());
        panel.setBusy(false);
        click("New");
        assertTrue(state.messages.isEmpty());
        assertNull(state.result);
        assertEquals("", state.serverState + state.draft + panel.serverState + panel.transcriptText);
        assertEquals("", panel.questionInput.getText().toString());
        assertEquals(0, panel.transcriptLayout.getChildCount());
        panel.findViewWithTag("places").performClick();
        panel.findViewWithTag("meaning").performClick();
        assertEquals(View.GONE, panel.resultPanel.getVisibility());
        assertEquals("Ask", panel.submitButton.getText().toString());
    }

    @Test
    public void copyResultPutsThePlainTextOnTheClipboard() {
        panel.currentState().result = map("answer", "**Ramen** at [Ippudo](https://ippudo.example/)");
        panel.refresh();
        click("Copy result");
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Ramen at Ippudo\nhttps://ippudo.example/",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void backClosesTheChat() {
        service.overlay.openChat("");
        assertEquals(View.VISIBLE, panel.getVisibility());
        click("Back");
        assertFalse(service.overlay.chatOpen);
        assertEquals(View.GONE, panel.getVisibility());
    }

    private static String describe(List<Line> lines) {
        StringBuilder builder = new StringBuilder();
        for (Line line : lines) {
            builder.append(line.type).append('|').append(line.indent).append('|').append(line.prefix).append('|')
                    .append(line.text).append('\n');
        }
        return builder.toString();
    }

    @Test
    public void parseBlocksTellsTheBlockKinds() {
        assertEquals("1|0||Title\n3|0|•|item more\n3|1|•|sub\n4|0|12.|step\n1|0||**Key**\n5|0||  code\n"
                        + "6|0||\n1|0||**Bold line** [1]\n2|0||plain text\n",
                describe(MarkdownParser.parseBlocks("## Title ##\n- item\n  more\n  - sub\n12) step\n- **Key**\n"
                        + "```js\n  code\n```\n- - -\n**Bold line** [1]\nplain\r\ntext")));
    }

    @Test
    public void parseInlineStripsMarkupIntoSpans() {
        Block block = MarkdownParser.parseInline(0, "**bold _it_** \\*lit\\* `*code*` ~~x~~ [a](https://u.example/p) "
                + "[](https://www.host.example/x) ![img](p.png) a*b* [](docs/a b)");
        assertEquals("bold it *lit* *code* x a host.example img a*b* docs/a b", block.text);
        StringBuilder spans = new StringBuilder();
        for (Object item : (ArrayList) block.spans) {
            Span span = (Span) item;
            spans.append(span.start).append('-').append(span.end).append(' ').append(span.style).append(' ')
                    .append(span.url).append(';');
        }
        assertEquals("5-7 2 null;0-7 1 null;14-20 3 null;21-22 4 null;23-24 5 https://u.example/p;"
                + "25-37 5 https://www.host.example/x;47-55 5 docs/a b;", spans.toString());
    }
}
