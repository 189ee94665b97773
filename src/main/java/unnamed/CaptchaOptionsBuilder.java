package unnamed;

/**
 * Builder of CaptchaOptions with the two cache switches, handed on to KY.
 */
public final class CaptchaOptionsBuilder {
	public boolean cacheInMemory;
	public boolean cacheOnDisk;

	public CaptchaOptions build() {
		KY builder = new KY();
		builder.h = cacheInMemory;
		builder.i = cacheOnDisk;
		return builder.a();
	}
}
