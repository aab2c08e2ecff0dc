/*
 * Declares the lifecycle notifications one operation reports to its caller, each carrying string
 * details.
 */
package callback;

public interface ResultCallback {
    void onStart();

    void onSuccess(String result);

    void onError(String error,String message);

    void onWarning(String warning,String message);

    void onRetry(String message);

    void onFinish();
}
