// Stand-in for DataFixerUpper's MapCodec (not served by any reachable registry): decodes to a value built on demand.
package com.mojang.serialization;

import java.util.function.Supplier;

public final class MapCodec<A> {
    private final Supplier<A> value;

    private MapCodec(Supplier<A> value) { this.value = value; }
    public static <A> MapCodec<A> unit(Supplier<A> value) { return new MapCodec<>(value); }
    public A decode() { return value.get(); }
}
