/*
 * A task whose execute may throw, with separate callbacks for success and for the exception.
 */
package scramble.utils;

public interface AsyncCall {
	public abstract void execute() throws Exception;
	public abstract void onSuccess();
	public abstract void onFailure(Exception e);
}
