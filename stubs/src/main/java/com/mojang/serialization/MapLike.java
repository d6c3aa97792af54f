// Stand-in for the host's com.mojang.serialization.MapLike.
package com.mojang.serialization;


public interface MapLike<T> {
}
