package scramble.exception;

/**
 * A fault of the device or its data that the game cannot recover from. The message is shown to
 * the user.
 */
public class DeviceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DeviceException(String message) {
		super(message);
	}

	public DeviceException(String message, Throwable cause) {
		super(message, cause);
	}
}
