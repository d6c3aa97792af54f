// Stand-in for the host's com.mojang.serialization.RecordBuilder.
package com.mojang.serialization;


public interface RecordBuilder<T> {
}
