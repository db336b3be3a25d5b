/*
 * The backend's verdict on this app build, as the /access call returns it. code picks the gate's
 * texts ("ok" opens it; "loading" and "error" are set by the client). For update_required, detail
 * is the title and message the body, both with TESTER101 in place of the app name; url is the
 * https update link that the Update button opens.
 */
package unnamed;

public final class AccessStatus
{
    public final String code;
    public final String detail;
    public final String message;
    public final String url;

    public AccessStatus(String code, String detail, String message, String url)
    {
        this.code = code;
        this.detail = detail;
        this.message = message;
        this.url = url;
    }
}
