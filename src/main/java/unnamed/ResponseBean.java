package unnamed;

import com.jalsania.wenta.network.entity.BTBean;

/**
 * A reply whose value the app does not read: only its result counts.
 */
public class ResponseBean extends BTBean {
}
