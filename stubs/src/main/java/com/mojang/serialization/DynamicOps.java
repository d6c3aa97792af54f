// Stand-in for the host's com.mojang.serialization.DynamicOps.
package com.mojang.serialization;


public interface DynamicOps<T> {
}
