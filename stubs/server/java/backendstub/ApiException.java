/* Part of the backend stand-in (see BackendServer): an answer with a failure code and message. */
package backendstub;

public class ApiException extends RuntimeException {
    final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(String message) {
        this(BackendServer.FAIL, message);
    }
}
