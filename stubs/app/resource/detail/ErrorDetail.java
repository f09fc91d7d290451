// Stands in for the resource engine's failure detail (the engine is outside code): the downloader's extra text of a failed fetch.
package app.resource.detail;

public class ErrorDetail {
    public final String extra;

    public ErrorDetail(String extra) {
        this.extra = extra;
    }

    @Override
    public String toString() {
        return "ErrorDetail(" + extra + ")";
    }
}
