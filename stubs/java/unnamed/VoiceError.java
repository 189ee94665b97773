/*
 * Stand-in for the speech service's error (iFlytek MSC's SpeechError): a code and its message.
 */
package unnamed;

public final class VoiceError {
	private final int code;
	private final String description;

	public VoiceError(int code, String description) {
		this.code = code;
		this.description = description;
	}

	@Override
	public String toString() {
		return description + " (" + code + ")";
	}
}
