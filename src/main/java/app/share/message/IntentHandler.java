/*
 * Callback invoked by OpenApiImpl.handleIntent: responses for type 2, and requests for types 3 and
 * 4.
 */
package app.share.message;

import android.content.Intent;

public interface IntentHandler {
    void handleRequest(Intent intent);

    void handleResponse(Intent intent);
}
