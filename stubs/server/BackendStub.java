/*
 * Stands in for the A1 assistant's backend, which can't be had here: the access check (/access),
 * billing (/refresh, /checkout, /payment, /restore) and the assistant model (/assistant). Billing
 * always answers unpaid: no access is ever active, checkouts stay pending and restores are
 * refused. Prices come from the table below; checkouts are kept per device while the server runs.
 * The assistant's answer is Markdown built from the request itself. Every call is a JSON POST;
 * a refusal is a non-2xx reply with a message. JDK HttpServer, with a small JSON reader and writer
 * of its own so that it runs as a single file:
 *
 *     java stubs/server/BackendStub.java [port] [--maintenance] [--min-version N]
 */
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendStub
{
    /** Plan id, display price, checkout amount. */
    static final String[][] PRICES = {
            {"monthly", "4.99 USD / month", "4.99 USD"},
            {"crypto", "12.00 USD", "12.00 USD"},
            {"onetime", "14.99 USD", "14.99 USD"},
    };

    final boolean maintenance;
    final int minVersion;
    final Map<String, Map<String, Object>> checkouts = new ConcurrentHashMap<>();
    final AtomicInteger orders = new AtomicInteger();

    BackendStub(boolean maintenance, int minVersion)
    {
        this.maintenance = maintenance;
        this.minVersion = minVersion;
    }

    public static void main(String[] args) throws IOException
    {
        int port = 8765;
        boolean maintenance = false;
        int minVersion = 0;
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("--maintenance"))
                maintenance = true;
            else if (args[i].equals("--min-version"))
                minVersion = Integer.parseInt(args[++i]);
            else
                port = Integer.parseInt(args[i]);
        }
        start(port, maintenance, minVersion);
        System.out.println("BackendStub listening on http://localhost:" + port + "/");
    }

    /** Starts a stand-in on the loopback address; stop it with stop(0). */
    public static HttpServer start(int port, boolean maintenance, int minVersion) throws IOException
    {
        BackendStub stub = new BackendStub(maintenance, minVersion);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::exchange);
        server.start();
        return server;
    }

    /** Thrown to refuse a call with an HTTP status and a message for the user. */
    static final class Refusal extends RuntimeException
    {
        final int status;

        Refusal(int status, String message)
        {
            super(message);
            this.status = status;
        }
    }

    void exchange(HttpExchange exchange) throws IOException
    {
        int status = 200;
        Object reply;
        try
        {
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object request = text.isBlank() ? new LinkedHashMap<>() : new Reader(text).read();
            if (!(request instanceof Map))
                throw new Refusal(400, "Expected a JSON object.");
            reply = this.answer(exchange.getRequestURI().getPath(), (Map<?, ?>) request);
        }
        catch (Refusal e)
        {
            status = e.status;
            reply = map("message", e.getMessage());
        }
        byte[] bytes = write(new StringBuilder(), reply).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    Map<String, Object> answer(String path, Map<?, ?> request)
    {
        String device = String.valueOf(request.get("device"));
        switch (path)
        {
            case "/access":
                if (this.maintenance)
                    return map("code", "maintenance", "detail", "Scheduled maintenance", "message", "Back soon.");
                Object versionCode = request.get("versionCode");
                if ((versionCode instanceof Number ? ((Number) versionCode).longValue() : 0) < this.minVersion)
                    return map("code", "update_required",
                            "detail", "Update TESTER101",
                            "message", "This version of TESTER101 is no longer supported. Install version "
                                    + this.minVersion + " or newer to continue.",
                            "url", "https://play.google.com/store/apps/details?id=" + request.get("package"));
                return map("code", "ok");
            case "/refresh":
                Map<String, Object> prices = new LinkedHashMap<>();
                for (String[] row : PRICES)
                    prices.put(row[0], map("price", row[1], "available", true));
                return map("active", false, "expiresAt", 0, "verified", true,
                        "statusMessage", "No active subscription on this device. Choose a plan or restore a purchase.",
                        "prices", prices, "checkout", this.checkouts.get(device),
                        "message", "Access checked: no active subscription.");
            case "/checkout":
                for (String[] row : PRICES)
                {
                    if (!row[0].equals(request.get("plan")))
                        continue;
                    String orderId = "A1-" + this.orders.incrementAndGet();
                    Map<String, Object> checkout = map("url", "https://checkout.example.com/pay/" + orderId,
                            "status", "pending_payment", "orderId", orderId, "amount", row[2], "plan", row[0]);
                    this.checkouts.put(device, checkout);
                    return checkout;
                }
                throw new Refusal(400, "Unknown plan.");
            case "/payment":
                Map<String, Object> checkout = this.checkouts.get(device);
                if (checkout == null || !checkout.get("orderId").equals(request.get("orderId")))
                    throw new Refusal(404, "No checkout with this order id on this device.");
                return map("checkout", checkout,
                        "message", "Payment not received yet. The checkout is still pending.");
            case "/restore":
                String email = String.valueOf(request.get("email")).trim().toLowerCase(Locale.ROOT);
                throw new Refusal(403, "No purchase found for " + email + " with this token.");
            case "/assistant":
                return assist(request);
            default:
                throw new Refusal(404, "Unknown call " + path);
        }
    }

    /** Markdown from the question, the mode and the context's lines, citing one search link. */
    static Map<String, Object> assist(Map<?, ?> request)
    {
        String question = String.valueOf(request.get("question"));
        StringBuilder answer = new StringBuilder("**").append(question).append("**\n\nMode: `")
                .append(request.get("mode")).append("`\n");
        String context = request.get("context") instanceof String ? (String) request.get("context") : "";
        String heading = "\nFrom the context:\n";
        for (String line : context.split("\n"))
        {
            if (line.isBlank())
                continue;
            answer.append(heading).append("- ").append(line.trim()).append('\n');
            heading = "";
        }
        answer.append("\nSearch the web for more on this [1].\n");
        String url = "https://www.google.com/search?q=" + URLEncoder.encode(question, StandardCharsets.UTF_8);
        String html = question.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return map("answer", answer.toString(),
                "sources", Collections.singletonList(map("title", "Search: " + question, "url", url)),
                "searchSuggestions", "<a href=\"" + url + "\">" + html + "</a>");
    }

    static Map<String, Object> map(Object... namesAndValues)
    {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2)
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        return map;
    }

    static StringBuilder write(StringBuilder out, Object value)
    {
        if (value instanceof Map)
        {
            out.append('{');
            String comma = "";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet())
            {
                write(out.append(comma), String.valueOf(entry.getKey())).append(':');
                write(out, entry.getValue());
                comma = ",";
            }
            return out.append('}');
        }
        if (value instanceof List)
        {
            out.append('[');
            String comma = "";
            for (Object item : (List<?>) value)
            {
                write(out.append(comma), item);
                comma = ",";
            }
            return out.append(']');
        }
        if (value instanceof String)
        {
            out.append('"');
            for (char c : ((String) value).toCharArray())
            {
                if (c == '"' || c == '\\')
                    out.append('\\').append(c);
                else if (c < 0x20)
                    out.append(String.format("\\u%04x", (int) c));
                else
                    out.append(c);
            }
            return out.append('"');
        }
        return out.append(value);
    }

    /** Reads JSON text into maps, lists, strings, longs, doubles, booleans and null. */
    static final class Reader
    {
        final String text;
        int at;

        Reader(String text)
        {
            this.text = text;
        }

        Object read()
        {
            Object value = this.value();
            if (this.skip() != -1)
                throw new Refusal(400, "Unreadable JSON.");
            return value;
        }

        /** Skips whitespace and gives the next character, or -1 at the end. */
        int skip()
        {
            while (this.at < this.text.length() && Character.isWhitespace(this.text.charAt(this.at)))
                this.at++;
            return this.at < this.text.length() ? this.text.charAt(this.at) : -1;
        }

        void expect(char c)
        {
            if (this.skip() != c)
                throw new Refusal(400, "Unreadable JSON: expected " + c + " at " + this.at);
            this.at++;
        }

        Object value()
        {
            int c = this.skip();
            if (c == '{')
            {
                Map<String, Object> map = new LinkedHashMap<>();
                this.at++;
                if (this.skip() == '}')
                {
                    this.at++;
                    return map;
                }
                do
                {
                    this.skip();
                    String key = this.string();
                    this.expect(':');
                    map.put(key, this.value());
                }
                while (this.skip() == ',' && this.at++ >= 0);
                this.expect('}');
                return map;
            }
            if (c == '[')
            {
                List<Object> list = new ArrayList<>();
                this.at++;
                if (this.skip() == ']')
                {
                    this.at++;
                    return list;
                }
                do
                    list.add(this.value());
                while (this.skip() == ',' && this.at++ >= 0);
                this.expect(']');
                return list;
            }
            if (c == '"')
                return this.string();
            for (String word : new String[] {"true", "false", "null"})
            {
                if (this.text.startsWith(word, this.at))
                {
                    this.at += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word.equals("true"));
                }
            }
            int start = this.at;
            while (this.at < this.text.length() && "+-.eE0123456789".indexOf(this.text.charAt(this.at)) >= 0)
                this.at++;
            String number = this.text.substring(start, this.at);
            try
            {
                return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
            }
            catch (NumberFormatException e)
            {
                throw new Refusal(400, "Unreadable JSON at " + start);
            }
        }

        String string()
        {
            this.expect('"');
            StringBuilder out = new StringBuilder();
            while (true)
            {
                if (this.at >= this.text.length())
                    throw new Refusal(400, "Unreadable JSON: unterminated string");
                char c = this.text.charAt(this.at++);
                if (c == '"')
                    return out.toString();
                if (c != '\\')
                {
                    out.append(c);
                    continue;
                }
                char e = this.text.charAt(this.at++);
                switch (e)
                {
                    case 'u':
                        out.append((char) Integer.parseInt(this.text.substring(this.at, this.at + 4), 16));
                        this.at += 4;
                        break;
                    case 'n':
                        out.append('\n');
                        break;
                    case 't':
                        out.append('\t');
                        break;
                    case 'r':
                        out.append('\r');
                        break;
                    case 'b':
                        out.append('\b');
                        break;
                    case 'f':
                        out.append('\f');
                        break;
                    default:
                        out.append(e);
                }
            }
        }
    }
}
