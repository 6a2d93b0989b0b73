/*
 * Callbacks for a change of network type and for a lost connection.
 */
package app.network.support;

import com.ixnotix.dingzang.network.tool.NetworkType;

public interface NetworkListener {

    void onNetworkChanged(NetworkType networkType);

    void onNetworkLost();

}
