package com.ixnotix.dingzang.network.tool;

/**
 * The kind of network a NetworkListener is told about (the app names no kind yet).
 */
public enum NetworkType {
}
