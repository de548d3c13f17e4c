/* Stand-in for the iFlytek speech SDK (a speech service no registry serves): the recognizer the
 * app configures; it accepts the calls, and the listening itself is done by RecognizerDialog. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (listener != null) {
            listener.onInit(0);
        }
        return new SpeechRecognizer();
    }

    public void setParameter(String key, String value) {
    }

    public void stopListening() {
    }

    public void cancel() {
    }

    public void destroy() {
    }
}
