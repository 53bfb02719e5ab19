/* Part of the backend stand-in (see BackendServer): one request's form fields and session. */
package backendstub;

import java.util.Map;

public class Call {
    public final Store store;
    public final Map<String, String> params;
    public final String session;

    Call(Store store, Map<String, String> params, String session) {
        this.store = store;
        this.params = params;
        this.session = session;
    }

    /** A form field, "" when absent. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    /** A form field that must not be empty. */
    public String require(String name, String message) {
        String value = param(name).trim();
        if (value.isEmpty()) {
            throw new ApiException(message);
        }
        return value;
    }

    /** The signed-in user, or code 11001 when the session is unknown. */
    public Map<String, Object> user() {
        Map<String, Object> user = store.userBySession(session);
        if (user == null) {
            throw new ApiException(BackendServer.TOKEN_EXPIRED, "登录失效喽,请重新登录");
        }
        return user;
    }
}
