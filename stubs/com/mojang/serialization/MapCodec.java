/* Plain stand-in for DataFixerUpper's map codec (stubs/, not part of the mod): a codec with no fields that yields one value. */
package com.mojang.serialization;

public final class MapCodec<A> {

    private final A value;

    private MapCodec(A value) {
        this.value = value;
    }

    public static <A> MapCodec<A> unit(A value) {
        return new MapCodec<>(value);
    }
}
