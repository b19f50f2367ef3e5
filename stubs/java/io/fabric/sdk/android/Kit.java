/*
 * Stand-in for the Fabric SDK's kit type (no registry serves it).
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
