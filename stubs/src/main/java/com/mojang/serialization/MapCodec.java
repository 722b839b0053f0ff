// Stand-in for Mojang's DataFixerUpper: a codec for a map of fields.
package com.mojang.serialization;

/**
 * Empty, unlike DataFixerUpper's codec.
 */
public abstract class MapCodec<A> {
}
