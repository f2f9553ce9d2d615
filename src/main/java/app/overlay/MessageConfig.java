/*
 * Mutable settings for a message: its text, icon (info by default), style and three optional
 * analytics events, with the duration fixed at MEDIUM.
 */
package app.overlay;

import app.analytics.AnalyticsEvent;
import ixvelio.app.remove.R;

public final class MessageConfig {
	public final MessageDuration duration;
	public String message;
	public int iconRes = R.drawable.ic_info;
	public ToastType style;
	public AnalyticsEvent primaryAction;
	public AnalyticsEvent secondaryAction;
	public AnalyticsEvent closeAction;

	public MessageConfig() {
		duration = MessageDuration.MEDIUM;
	}
}
