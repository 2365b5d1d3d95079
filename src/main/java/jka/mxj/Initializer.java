package jka.mxj;

/**
 * Marker interface implemented by JKaLoader
 */
public interface Initializer {}
