/*
 * Handles clicks on the assistant panel's buttons, with the action number picking the behaviour:
 * show captured context, send a question, open a web or map search, reset the conversation, or
 * search for booking pages. Sending reads the current Conversation, trims its history, builds
 * a context query, and stores that query in the state and in the panel's serverState. It then
 * hands an AssistantRequest to the panel's callback while the panel shows as busy. The search
 * actions reuse serverState as their query, so their result depends on the last send or reset.
 * Every action reads and writes the host panel's fields directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final AssistantPanel host;

    public ActionClickListener(AssistantPanel assistantPanel, int action) {
        this.action = action;
        this.host = assistantPanel;
    }

    @Override
    public final void onClick(View view) {
        String query;
        AssistantPanel panel = this.host;
        switch (this.action) {
            case 0:
                View llResultPanel = panel.resultPanel;
                // Acts only when some context was captured and no request is running. The maps and
                // booking rows are hidden because they belong to answers, not to raw context.
                if (!panel.capturedText.isEmpty() && !panel.busy) {
                    panel.resultTitle.setText("Captured context");
                    panel.resultView.removeAllViews();
                    panel.resultView.render(panel.capturedText, null, 2, 0, "", null);
                    panel.transcriptText = panel.capturedText;
                    llResultPanel.setVisibility(View.VISIBLE);
                    panel.sourcesLayout.setVisibility(View.GONE);
                    panel.suggestionsLayout.setVisibility(View.GONE);
                    llResultPanel.findViewWithTag("maps").setVisibility(View.GONE);
                    llResultPanel.findViewWithTag("booking").setVisibility(View.GONE);
                }
                return;
            case 1:
                EditText etQuestion = panel.questionInput;
                String question = etQuestion.getText().toString().trim();
                // Questions are ignored while busy. Empty questions, or ones over 2000 characters,
                // set an error on the field and send nothing.
                if (!panel.busy) {
                    if (question.isEmpty()) {
                        etQuestion.setError("Tell me what you want to explore or plan");
                    } else if (question.length() > 2000) {
                        etQuestion.setError("Keep your question under 2,000 characters");
                    } else {
                        Conversation currentState = panel.currentState();
                        List<ChatMessage> list = currentState.messages;
                        ArrayList<ChatMessage> history = new ArrayList<>(list);
                        // Keep the first exchange and drop the ones after it until the history fits the limits.
                        while (true) {
                            // Example: with 30 messages, each pass removes indexes 2 and 3 until
                            // 24 remain, and passes continue while the texts total more than 32000
                            // characters. Removal always starts at index 2, so the first two
                            // messages are never dropped; with three left, only index 2 goes.
                            if (history.size() <= 24) {
                                int totalLength = 0;
                                for (ChatMessage message : history) {
                                    totalLength += message.text.length();
                                }
                                if (totalLength <= 32000) {
                                    break;
                                }
                            }
                            if (history.size() <= 2) {
                                break;
                            }
                            history.remove(2);
                            if (history.size() > 2) {
                                history.remove(2);
                            }
                        }
                        // The request carries each kept message as an unmodifiable role/text map
                        // inside an unmodifiable list.
                        ArrayList messageMaps = new ArrayList();
                        for (ChatMessage message : history) {
                            HashMap entry = new HashMap();
                            entry.put("role", message.role);
                            entry.put("text", message.text);
                            messageMaps.add(Collections.unmodifiableMap(entry));
                        }
                        List payload = Collections.unmodifiableList(messageMaps);
                        currentState.pendingReply = question;
                        currentState.draft = question;
                        StringBuilder sb = new StringBuilder();
                        // The context query uses every user message of the untrimmed history, one
                        // per line, followed by the new question.
                        for (ChatMessage message : list) {
                            if (message.role.equals("user")) {
                                sb.append(message.text);
                                sb.append("\n");
                            }
                        }
                        sb.append(question);
                        query = sb.toString();
                        // Above 2000 characters, the first 800 and the last 1199 are kept with a
                        // newline between them, giving 2000 in all.
                        if (query.length() > 2000) {
                            query = query.substring(0, 800) + "\n" + query.substring(query.length() - 1199);
                        }
                        currentState.serverState = query;
                        // serverState keeps this query for the search, map and booking buttons.
                        panel.serverState = query;
                        panel.resultPanel.setVisibility(View.GONE);
                        panel.renderConversation(false);
                        ((InputMethodManager) panel.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etQuestion.getWindowToken(), 0);
                        etQuestion.clearFocus();
                        // The panel is set busy before the request goes out, which blocks further
                        // sends and resets until busy is cleared.
                        panel.setBusy(true);
                        panel.scrollView.post(new PanelRunnable(panel, 0));
                        // Captured text is sent only when the context toggle is checked; otherwise
                        // an empty string is sent.
                        panel.callback.accept(new AssistantRequest(panel.mode, question, panel.contextToggle.isChecked() ? panel.capturedText : "", payload));
                        return;
                    }
                }
                return;
            case 2:
                query = panel.serverState;
                StringBuilder searchUrl = new StringBuilder();
                searchUrl.append("https://www.google.com/search?q=");
                try {
                    // UTF-8 is a charset every Java platform must support, so the checked
                    // exception is turned into an AssertionError.
                    searchUrl.append(URLEncoder.encode(query, "UTF-8"));
                    panel.openUrl(searchUrl.toString());
                    return;
                } catch (UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
            case 3:
                query = panel.serverState;
                StringBuilder mapsUrl = new StringBuilder();
                mapsUrl.append("https://www.google.com/maps/search/?api=1&query=");
                try {
                    mapsUrl.append(URLEncoder.encode(query, "UTF-8"));
                    panel.openUrl(mapsUrl.toString());
                    return;
                } catch (UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
            case 4:
                TextView tvQuestion = panel.questionInput;
                // Resetting is skipped while busy. Otherwise it clears the state's messages and
                // texts, the panel's views and any map web view, and clears busy.
                if (!panel.busy) {
                    Conversation currentState = panel.currentState();
                    currentState.messages.clear();
                    currentState.result = null;
                    currentState.draft = "";
                    currentState.pendingReply = "";
                    currentState.serverState = "";
                    tvQuestion.setText("");
                    panel.transcriptText = "";
                    panel.serverState = "";
                    panel.transcriptLayout.removeAllViews();
                    panel.resultPanel.setVisibility(View.GONE);
                    panel.sourcesLayout.removeAllViews();
                    panel.suggestionsLayout.setVisibility(View.GONE);
                    WebView wvMaps = panel.webView;
                    if (wvMaps != null) {
                        wvMaps.stopLoading();
                        panel.webView.onPause();
                    }
                    panel.setBusy(false);
                    panel.scrollView.scrollTo(0, 0);
                    tvQuestion.setHint("What would you like to explore or plan?");
                    return;
                }
                return;
            default:
                // The booking search appends fixed keywords to the stored query before encoding
                // it.
                query = panel.serverState + " official booking appointments reservations";
                StringBuilder bookingUrl = new StringBuilder();
                bookingUrl.append("https://www.google.com/search?q=");
                try {
                    bookingUrl.append(URLEncoder.encode(query, "UTF-8"));
                    panel.openUrl(bookingUrl.toString());
                    return;
                } catch (UnsupportedEncodingException e) {
                    throw new AssertionError(e);
                }
        }
    }
}
