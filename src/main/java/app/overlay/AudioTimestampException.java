/*
 * Checked exception with three messages: a fixed text, a text built from an expected and an actual
 * frame, or one given by the caller.
 */
package app.overlay;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTimestampException extends Exception {

  public AudioTimestampException() {
    super("Unable to calculate horizontal scroll range");
  }

  /**
   * The message names expected before actual, though this constructor takes actual first.
   */
  public AudioTimestampException(long actualFrame, long expectedFrame) {
    super(
        "Unexpected audio track timestamp discontinuity: expected " + expectedFrame + ", got " + actualFrame);
  }

  public AudioTimestampException(String message) {
    super(message);

    if (message != null) {
      String lowerCase = message.toLowerCase(Locale.US);
      Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
    }
  }
}
