package com.ixnotix.dingzang.utils.acache.cacheprovider.exception;

/**
 * Nothing (or null) is cached under the key asked for.
 */
public class RxCacheNullException extends Exception {
}
