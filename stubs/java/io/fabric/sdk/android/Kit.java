/*
 * Stand-in for a Fabric kit (see Fabric in this folder): a plain type, nothing more.
 */
package io.fabric.sdk.android;

public abstract class Kit {
}
