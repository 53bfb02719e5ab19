/*
 * Part of the backend stand-in (see BackendServer): the web pages the app loads, as plain HTML made
 * from the store: articles (/api/common/article/view/{id}.jhtml).
 */
package backendstub;

import java.util.Map;

class Pages {

    static void register(BackendServer server) {
        server.page("/api/common/article/view/", (path, store) -> {
            Map<String, Object> article = store.find("articles", "id", idOf(path));
            return article == null ? null : html((String) article.get("title"), (String) article.get("content"));
        });
    }

    /** "/a/b/7.jhtml" → "7" */
    static String idOf(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3><p>" + escape(body) + "</p></body></html>";
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
