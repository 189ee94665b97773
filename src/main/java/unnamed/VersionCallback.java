package unnamed;

import com.jalsania.wenta.network.entity.BTVersion;

/**
 * Receives the server version that the launch check settled on.
 */
public interface VersionCallback {
	void onVersion(BTVersion version);
}
