// Stand-in: Play services (sign-in service); a finished task.
package com.google.android.gms.tasks;

public class Task<T> {
	private final T result;
	private final Exception exception;

	public Task(T result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	public <X extends Throwable> T getResult(Class<X> type) throws X {
		if (exception != null) {
			throw type.cast(exception);
		}
		return result;
	}
}
