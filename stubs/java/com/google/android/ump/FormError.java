// Stand-in for Google UMP consent SDK (not served by Maven Central): com.google.android.ump.FormError.
// The app only reads the message of errors it is given; this stand-in reports none.
package com.google.android.ump;

public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
