/*
 * Callback contract whose single method, runJob, carries the work to run.
 */
package app.ad;

public interface Job {
	void runJob();
}
