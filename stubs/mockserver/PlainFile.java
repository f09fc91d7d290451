// The backend stand-in's plain files: a GET of /a/b.zip (a package, an image ... that the app fetches from
// its *.example file hosts) answers the bytes of DATA/a/b.zip as they are, where that file exists.
package mockserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

final class PlainFile {
    private PlainFile() {
    }

    /** Sends the data folder's file at path and returns true; false (nothing sent) when there is none. */
    static boolean answer(HttpExchange exchange, File data, String path) throws IOException {
        File file = new File(data, path);
        if (!"GET".equals(exchange.getRequestMethod()) || path.isEmpty() || path.contains("..") || !file.isFile()) return false;
        BackendServer.send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        return true;
    }
}
